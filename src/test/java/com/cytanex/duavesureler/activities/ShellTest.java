/*
 * Exercises BottomMainActivity under Robolectric, with local prayer-times and stories servers
 * started once for the class. The tests cover the splash hand-off and update gate, the More grid
 * and home shortcuts, the countdown after a delayed server answer, and cached times with the
 * server down. They also cover the story ring colours and Back on home. The helpers share one
 * pattern: set the language, build the activity, then idle the main looper 1100 ms so work posted
 * within that time runs. The static flags in Constants are reset after each test.
 */
package com.cytanex.duavesureler.activities;

import static com.cytanex.duavesureler.activities.prayertime.PrayerTestSupport.storeCity;
import static com.cytanex.duavesureler.activities.prayertime.PrayerTestSupport.text;
import static com.cytanex.duavesureler.activities.prayertime.PrayerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cytanex.duavesureler.KeepLanguage;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.db.StoryPost;
import de.hdodenhof.circleimageview.CircleImageView;
import com.cytanex.duavesureler.activities.abdest.AbdestFragment;
import com.cytanex.duavesureler.activities.dua_istekleri.LoginActivity;
import com.cytanex.duavesureler.activities.esmaulhusna.EsmaulHusnaFragmentNew;
import com.cytanex.duavesureler.activities.ezan.EzanFragment;
import com.cytanex.duavesureler.activities.friday_sunnah.FridaySunnahDetailActivity;
import com.cytanex.duavesureler.activities.habit.HabitListActivity;
import com.cytanex.duavesureler.activities.kabe.LiveKaba2;
import com.cytanex.duavesureler.activities.kible_pusulasi.KiblePusulasiMainActivity;
import com.cytanex.duavesureler.activities.language.LanguageUtils;
import com.cytanex.duavesureler.activities.nearmosque.NearbyMosquesActivity;
import com.cytanex.duavesureler.activities.oruc.OrucFragment;
import com.cytanex.duavesureler.activities.prayertime.Constants;
import com.cytanex.duavesureler.activities.prayertime.PrayerTimesActivity;
import com.cytanex.duavesureler.activities.radio.RadioMainActivity;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;
import com.cytanex.stubserver.PrayerTimesServer;
import com.cytanex.stubserver.StoriesServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.greenrobot.eventbus.EventBus;
import com.cytanex.duavesureler.util.EBRemoteConfigFetched;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The main screen: a later start, its tabs, the More menu, the home shortcuts and Back. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @Rule
    public final KeepLanguage keepLanguage = new KeepLanguage();

    /** The main screen's flags are process-wide: leave them as found. */
    @After
    public void restoreFlags() {
        // Both flags go back to false whatever they held before the test, not to a saved value.
        Constants.IS_AT_HOME = false;
        Constants.IS_ANOTHER_FRAGMENT_OPEN = false;
    }

    @BeforeClass
    public static void startServers() throws Exception {
        // The servers start once for the whole class; a test that stops one has to start it again
        // with startForApp, so later tests and the teardown find it running.
        PrayerTimesServer.startForApp();
        StoriesServer.startForApp();
    }

    @AfterClass
    public static void stopServers() {
        PrayerTimesServer.stop();
        StoriesServer.stop();
    }

    private static void idle(long millis) {
        // Moves the main looper's clock ahead by millis and runs every task due by then; idle(0)
        // runs only tasks due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The main screen of an install whose first run is done (language chosen). */
    private static BottomMainActivity main(String language) {
        // The language is set before setup, so the screen is built in that language.
        LanguageUtils.setLanguage(language);
        BottomMainActivity main = Robolectric.buildActivity(BottomMainActivity.class).setup().get();
        // 1100 ms is enough for tasks posted with up to a 1.1-second delay, such as the one-second
        // timer in onResume.
        idle(1100);
        return main;
    }

    private static String started(BottomMainActivity main) {
        // Takes the next recorded intent off the queue and returns its target class, so each call
        // must match exactly one click that started something.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent.getComponent().getClassName();
    }

    private static Fragment inner(BottomMainActivity main) {
        // Returns the fragment now in frag_container and requires it to have a view, so a page
        // that failed to load fails here.
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.frag_container);
        assertNotNull("no inner page", fragment);
        assertNotNull(fragment.getView());
        return fragment;
    }

    @Test
    public void secondStartGoesStraightToTheMainScreenAndItsUpdateGate() {
        LanguageUtils.setLanguage("tr");
        long minVersion = Constants.MinVersion;
        Constants.MinVersion = 116; // newer than this build (115): the update gate closes
        // try/finally puts MinVersion back even when an assert fails, because the field is static
        // and other tests read it.
        try {
            Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
            // idle(0) runs the splash's immediately posted work: after it, a sticky
            // EBRemoteConfigFetched sits on the default bus, the main screen has been started and
            // the splash is finishing.
            idle(0);
            assertNotNull(EventBus.getDefault().getStickyEvent(EBRemoteConfigFetched.class));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(BottomMainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());

            // The main screen is built from the very intent the splash started; after idling, the
            // latest dialog is the gate showing force_update_content.
            Robolectric.buildActivity(BottomMainActivity.class, next).setup();
            idle(1100);
            Dialog gate = ShadowDialog.getLatestDialog();
            assertTrue(gate.isShowing());
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.force_update_content),
                    ((TextView) gate.findViewById(com.afollestad.materialdialogs.R.id.md_content)).getText().toString());
        } finally {
            Constants.MinVersion = minVersion;
        }
    }

    @Test
    public void eachMoreItemOpensItsScreen() {
        BottomMainActivity main = main("tr");
        // EBChangeFragment(4) selects the More tab, which the pager reports as item 3; the cl_more
        // shortcut below reaches the same page.
        main.onChangeFragment(new com.cytanex.duavesureler.util.EBChangeFragment(4));
        idle(1100);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vpPager)).getCurrentItem());
        RecyclerView grid = main.findViewById(R.id.rv_moreItems);
        // Expected screens in grid order; fragment classes must load into frag_container, and any
        // other class must be started as an activity.
        Class<?>[] screens = {EsmaulHusnaFragmentNew.class, ZikirMatikFragment.class, AbdestFragment.class,
                NamazFragment.class, EzanFragment.class, SpecialDaysFragment.class, OrucFragment.class,
                HadisFragment.class, IslaminSartlariFragment.class, ImaninSartlariFragment.class,
                KiblePusulasiMainActivity.class, HabitListActivity.class, NearbyMosquesActivity.class,
                LiveKaba2.class, RadioMainActivity.class, InAdvancePrayerTimes.class, HafizFragment.class,
                AyarlarFragment.class, IletisimFragment.class};
        // The grid holds one item for each class, 19 in Turkish.
        assertEquals(screens.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            // Scrolling and then idling puts position i into the layout, so
            // findViewHolderForAdapterPosition does not return null for items past the first
            // screen.
            grid.scrollToPosition(i);
            idle(0);
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            idle(1100);
            if (Fragment.class.isAssignableFrom(screens[i])) {
                assertEquals(screens[i], inner(main).getClass());
                // The page hides the grid and keeps the taps its own views leave, so none reaches the grid.
                View page = inner(main).requireView();
                // Alpha 255 is a fully opaque background.
                assertEquals(255, page.getBackground().getAlpha());
                assertTrue(page.isClickable());
                // Back removes the inner page, so the next item is tapped on the bare grid.
                main.onBackPressed();
                idle(1100);
            } else {
                // For an activity, started consumes its intent, so the next iteration reads only
                // its own.
                assertEquals(screens[i].getName(), started(main));
            }
        }

        // German leaves out the hadiths.
        RecyclerView german = main("de").findViewById(R.id.rv_moreItems);
        // Rebuilt in German, the grid has 18 items, one fewer than the 19 in Turkish.
        assertEquals(18, german.getAdapter().getItemCount());
    }

    @Test
    public void homeShortcutsOpenTheirScreens() {
        BottomMainActivity main = main("tr");
        // cl_notif and cl_zikirmatik load fragments into the main screen, so Back is needed after
        // each; the other shortcuts start activities.
        main.findViewById(R.id.cl_notif).performClick();
        idle(1100);
        assertEquals(BildirimlerFragment.class, inner(main).getClass());
        main.onBackPressed();
        idle(1100);
        main.findViewById(R.id.cl_zikirmatik).performClick();
        idle(1100);
        assertEquals(ZikirMatikFragment.class, inner(main).getClass());
        main.onBackPressed();
        idle(1100);

        main.findViewById(R.id.img_btn_pray_times).performClick();
        assertEquals(PrayerTimesActivity.class.getName(), started(main));
        idle(1100);
        main.findViewById(R.id.img_btn_qibla_compass).performClick();
        assertEquals(KiblePusulasiMainActivity.class.getName(), started(main));
        idle(1100);
        main.findViewById(R.id.iv_cuma_sunnetleri).performClick();
        assertEquals(FridaySunnahDetailActivity.class.getName(), started(main));
        idle(1100);
        // Signing out first makes the halaka card's target independent of any user left signed in
        // by earlier work.
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut();
        main.findViewById(R.id.cl_halaka).performClick(); // nobody signed in: the sign-in screen
        assertEquals(LoginActivity.class.getName(), started(main));
        idle(1100);
        main.findViewById(R.id.cl_more).performClick();
        idle(1100);
        // cl_more switches the pager to page 3, the More page.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vpPager)).getCurrentItem());
    }

    /** The countdown's six digits show a time still to come. */
    private static void assertCounting(android.app.Activity a) {
        // Joins the six digit views left to right; for example 01 h 23 min 45 s gives "012345",
        // which passes, while "000000" or anything that is not six digits fails and shows the
        // digits read.
        StringBuilder digits = new StringBuilder();
        for (int id : new int[]{R.id.ttv_hours_left, R.id.ttv_hours_right, R.id.ttv_minutes_left,
                R.id.ttv_minutes_right, R.id.ttv_seconds_left, R.id.ttv_seconds_right}) digits.append(text(a, id));
        assertTrue(digits.toString(), digits.toString().matches("\\d{6}") && !digits.toString().equals("000000"));
    }

    @Test
    public void countdownRunsAsSoonAsALateAnswerShowsTheTimes() {
        // A stored city makes both screens ask the prayer-times server for that city's times.
        storeCity("1", "102", "Ankara");
        PrayerTimesServer.delayMillis = 2500; // after onResume's one-second timer
        try {
            BottomMainActivity main = main("tr");
            // After main() has idled 1100 ms the delayed answer has not arrived yet, so the Imsak
            // field is empty; the countdown then has to start from the late answer, not from the
            // timer.
            assertEquals("", text(main, R.id.txtImsak));
            // waitFor repeats until the times appear; the digits must already be counting at that
            // moment.
            waitFor(() -> text(main, R.id.txtImsak).length() > 0);
            assertCounting(main);

            main.findViewById(R.id.img_btn_pray_times).performClick();
            // The same check for PrayerTimesActivity, built from the intent the home button
            // started, while the server still answers 2.5 s late.
            PrayerTimesActivity times = Robolectric.buildActivity(PrayerTimesActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            idle(1100);
            assertEquals("", text(times, R.id.txtImsak));
            waitFor(() -> text(times, R.id.txtImsak).length() > 0);
            assertCounting(times);
        } finally {
            // Reset in finally, so other tests get immediate answers.
            PrayerTimesServer.delayMillis = 0;
        }
    }

    /**
     * Home keeps its saved times 25 days by the date, offline too; a year-old save is asked again. The JVM's
     * clock runs (Robolectric does not move java.util.Date): in December the offline part is the December
     * case, on other days the year-old save is the one the day-of-year rule kept.
     */
    @Test
    public void homeShowsItsCachedTimesOfflineAndAsksAgainWhenStale() throws Exception {
        storeCity("1", "102", "Ankara");
        BottomMainActivity online = main("tr");
        waitFor(() -> !text(online, R.id.txtOgle).isEmpty());
        // The noon time shown online is kept to compare with the offline load.
        String ogle = text(online, R.id.txtOgle);
        // With the server stopped, a second main screen has to reach the same noon time from its
        // stored copy.
        PrayerTimesServer.stop();
        try {
            BottomMainActivity offline = main("tr");
            waitFor(() -> text(offline, R.id.txtOgle).equals(ogle));
        } finally {
            // Restarted in finally, so later tests and the class teardown find the server.
            PrayerTimesServer.startForApp();
        }
        // 366 days before now: 366 × 86,400,000 = 31,622,400,000 ms, which is more than a year
        // ago.
        long stale = System.currentTimeMillis() - 366 * 86_400_000L;
        EasySharedPreferences.setPrayerTimesLastUpdated(RuntimeEnvironment.getApplication(), stale);
        main("tr");
        // The stored timestamp rising above stale shows that the main screen fetched again and
        // saved the new time.
        waitFor(() -> EasySharedPreferences.getPrayerTimesLastUpdated(RuntimeEnvironment.getApplication()) > stale);
    }

    @Test
    public void homeStoriesRingSeenAndUnseenInTheirColours() throws Exception {
        // Forces the next getStories to fetch from the stories server; blockingFirst waits for the
        // first list.
        GlobalStories.INSTANCE.setRefreshNextTime(true);
        List<StoryPost> stories = GlobalStories.INSTANCE.getStories().blockingFirst();
        // Reading the first story should ring it grey, while the second, left unread, is ringed
        // green.
        GlobalStories.INSTANCE.readStory(stories.get(0));
        RecyclerView row = main("tr").findViewById(R.id.rv_stories);
        // Polls up to 50 times, 100 ms apart, about five seconds in all, running main-looper tasks
        // between sleeps, until the adapter has items.
        for (int i = 0; i < 50 && ((StoryMainAdapter) row.getAdapter()).getItems().isEmpty(); i++) {
            Thread.sleep(100);
            idle(0);
        }
        List<StoryPost> shown = ((StoryMainAdapter) row.getAdapter()).getItems();
        // Positions come from the shown list, so the check does not depend on the adapter keeping
        // the fetched order.
        int unseen = shown.indexOf(stories.get(1)), seen = shown.indexOf(stories.get(0));
        CircleImageView unseenRing = row.findViewHolderForAdapterPosition(unseen).itemView.findViewById(R.id.civImage);
        CircleImageView seenRing = row.findViewHolderForAdapterPosition(seen).itemView.findViewById(R.id.civImage);
        // The unseen ring has a nonzero border in green; the seen ring's border is grey.
        assertTrue(unseenRing.getBorderWidth() > 0);
        assertEquals(row.getContext().getColor(R.color.green), unseenRing.getBorderColor());
        assertEquals(row.getContext().getColor(R.color.grey), seenRing.getBorderColor());
        // Set again, so a later fetch does not reuse this test's in-memory list with its read
        // story.
        GlobalStories.INSTANCE.setRefreshNextTime(true);
    }

    @Test
    public void backOnHomeAsksToLeave() {
        BottomMainActivity main = main("tr");
        // EBChangeFragment(2) moves to a tab other than home.
        main.onChangeFragment(new com.cytanex.duavesureler.util.EBChangeFragment(2));
        idle(1100);
        main.onBackPressed(); // another tab: back to home
        idle(1100);
        // Page 0 is home, and Back from another tab does not finish the activity.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vpPager)).getCurrentItem());
        assertFalse(main.isFinishing());

        // On home, Back opens a dialog with uygulamadan_cik instead of finishing; only its
        // positive button finishes the activity.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.uygulamadan_cik),
                ((TextView) dialog.findViewById(com.afollestad.materialdialogs.R.id.md_content)).getText().toString());
        ((com.afollestad.materialdialogs.MaterialDialog) dialog)
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        assertTrue(main.isFinishing());
    }
}
