/*
 * Puts the contact fragment into a bare AppCompatActivity's content view and taps its mail card.
 * It then reads the started intent through Robolectric's shadow and checks three things: the
 * SENDTO action, a mailto URI built from the contact_email string, and the app name as the
 * subject.
 */
package com.cytanex.duavesureler.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.cytanex.duavesureler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IletisimFragmentTest {

    @Test
    public void theMailCardWritesToTheAppsAddress() {
        // As the More menu opens it: the fragment in the main screen's container.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        IletisimFragment contact = new IletisimFragment();
        // commitNow attaches the fragment synchronously, so requireView below already has a view
        // without idling the looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, contact).commitNow();

        contact.requireView().findViewById(R.id.cv_mail).performClick();

        // getNextStartedActivity takes the intent recorded by startActivity off Robolectric's
        // queue; if the click started nothing, it returns null and the next line fails.
        Intent mail = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + host.getString(R.string.contact_email), mail.getDataString());
        assertEquals(host.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
