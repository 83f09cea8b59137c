/*
 * Tests LanguageActivity's language buttons: a click stores the code in the preferences,
 * LanguageUtils' cache and Lingver, then starts the next screen. That screen is BottomMainActivity
 * with is_lang_changed or ChooseRegionActivity, depending on the app-intro flag. The first test
 * also checks that the Quran list then uses the German sura names.
 */
package com.cytanex.duavesureler.activities.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.BottomMainActivity;
import com.cytanex.duavesureler.activities.ChooseRegionActivity;
import com.cytanex.duavesureler.activities.quran.KuranFragment;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;
import com.cytanex.duavesureler.db.QuranDBHelper;
import com.yariksoffice.lingver.Lingver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    private final Locale before = Locale.getDefault();

    /** The chosen language lives in statics (LanguageUtils' cache, the default Locale). */
    @After
    public void forgetLanguage() {
        LanguageUtils.setLanguage("");
        Locale.setDefault(before);
    }

    @Test
    public void choosingALanguageFromSettingsStoresItAndRestartsTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // With the intro marked as done, the click counts as a change from settings and leads back
        // to the main screen, not on to the region choice.
        EasySharedPreferences.setAppIntro(app, true);
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();

        screen.findViewById(R.id.imgButton_german).performClick();

        assertEquals("de", EasySharedPreferences.GetDefLanguage(app));
        assertEquals("de", LanguageUtils.getLanguage());
        assertEquals("de", Lingver.getInstance().getLocale().getLanguage());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BottomMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_lang_changed", false));
        assertTrue(screen.isFinishing());

        // The Quran tab lists the German sura names.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        KuranFragment quran = new KuranFragment();
        // commitNow attaches the fragment synchronously, so its adapter is filled before the names
        // are compared.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, quran).commitNow();
        QuranDBHelper names = new QuranDBHelper(app);
        String german = names.getSuraNamesDe().get(1).getSure();
        // The German name must differ from the default one, or the final assertion would pass
        // without proving the German list was used.
        assertNotEquals(names.getSuraNames().get(1).getSure(), german);
        names.close();
        assertEquals(german, quran.adapter.getItems().get(1).getSure());
    }

    @Test
    public void theFirstChoiceGoesOnToTheRegion() {
        Application app = RuntimeEnvironment.getApplication();
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();

        screen.findViewById(R.id.imgButton_turkish).performClick();

        assertEquals("tr", EasySharedPreferences.GetDefLanguage(app));
        // The intro flag was not set beforehand; the first choice sets it and goes on to region
        // selection.
        assertTrue(EasySharedPreferences.getAppIntro(app));
        assertEquals(ChooseRegionActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
