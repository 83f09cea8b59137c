/*
 * Checks two ways special days reach the screen. SpecialDatesActivity fetches them from the local
 * server, stores them through the session's SpecialDateDao and lists them. Tapping a day and
 * confirming shares text that starts with its title. SpecialDaysFragment, with the server stopped,
 * lists what the DAO already holds. The servers start and stop once for the class through
 * PrayerTestSupport.
 */
package com.cytanex.duavesureler.activities;

import static com.cytanex.duavesureler.activities.prayertime.PrayerTestSupport.app;
import static com.cytanex.duavesureler.activities.prayertime.PrayerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.prayertime.PrayerTestSupport;
import com.cytanex.duavesureler.activities.prayertime.model.SpecialDate;
import com.cytanex.duavesureler.activities.prayertime.model.SpecialDateDao;
import com.cytanex.stubserver.PrayerTimesServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SpecialDatesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PrayerTestSupport.startServers();
    }

    @AfterClass
    public static void stopServer() {
        PrayerTestSupport.stopServers();
    }

    @Test
    public void activityFetchesAndStoresTheDaysAndSharingADaySharesItsText() {
        SpecialDatesActivity activity = Robolectric.buildActivity(SpecialDatesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_specialDates);
        // The list has no adapter until the fetch is answered, so waitFor polls until it is set.
        waitFor(() -> list.getAdapter() != null);
        SpecialDateDao dao = app().getSession().getSpecialDateDao();
        // Ten days stored and ten rows listed: the list shows what was stored.
        assertEquals(10, dao.count());
        assertEquals(10, list.getAdapter().getItemCount());

        // Measuring with 0 specs (UNSPECIFIED) and laying out 480 by 2000 makes the RecyclerView
        // create rows, so position 0 has a holder.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        String title = ((TextView) first.itemView.findViewById(R.id.tv_title)).getText().toString();
        // Row 0 shows the title of the first entry loadAll returns, so the list order matches the
        // stored order.
        assertEquals(dao.loadAll().get(0).getTitle(), title);
        first.itemView.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the dialog starts a chooser; the share intent inside its EXTRA_INTENT carries
        // the text, which must start with the title and a newline.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith(title + "\n"));
    }

    @Test
    public void moreMenuFragmentShowsTheStoredDaysWithoutAsking() throws Exception {
        // With the server stopped, anything listed must come from storage; the finally block
        // restarts the server for the other tests.
        PrayerTimesServer.stop();
        try {
            SpecialDateDao dao = app().getSession().getSpecialDateDao();
            // The fixed key 1L means insertOrReplaceInTx overwrites any row with that key instead
            // of adding one.
            dao.insertOrReplaceInTx(new SpecialDate(
                    1L, "Kadir Gecesi", "2030-01-01", "1451-09-26"));
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // commitNow creates the fragment's view synchronously, so the list is read with no
            // idling and must already hold exactly the stored day.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SpecialDaysFragment()).commitNow();
            RecyclerView list = host.findViewById(R.id.rv_specialDates);
            assertEquals(1, list.getAdapter().getItemCount());
        } finally {
            PrayerTimesServer.startForApp();
        }
    }
}
