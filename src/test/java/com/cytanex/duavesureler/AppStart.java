package com.cytanex.duavesureler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytanex.duavesureler.activities.BottomMainActivity;
import com.cytanex.duavesureler.activities.language.LanguageUtils;
import com.cytanex.duavesureler.activities.prayertime.Constants;
import com.cytanex.duavesureler.activities.prayertime.model.PrayerTime;
import com.cytanex.duavesureler.activities.prayertime.network.NVNetApi;
import com.cytanex.duavesureler.activities.prayertime.utils.CountriesJsonHelper;
import com.cytanex.duavesureler.activities.prayertime.utils.DateUtils;
import com.cytanex.stubserver.IpLocationServer;
import com.cytanex.stubserver.PlacesServer;
import com.cytanex.stubserver.PrayerTimesServer;
import com.cytanex.stubserver.StoriesServer;
import com.cytanex.stubserver.StreamListServer;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.PicassoProvider;

import me.toptas.fancyshowcase.FancyShowCaseView;
import nl.joery.animatedbottombar.AnimatedBottomBar;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The app's start (README: {@code mvn -B test -Dtest=AppStart}): with the replacement servers of
 * stubs/ up, it launches the manifest's launcher, walks the first run (language, region) to the
 * home screen, opens each tab, then More > Radio and home's zikir circles, and writes a PNG of each
 * screen it shows to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AppStart {

    private static int shots; // numbers the PNGs across the tests

    @Rule
    public final KeepLanguage keepLanguage = new KeepLanguage();

    /** The main screen's flags are process-wide: leave them as found. */
    @After
    public void restoreFlags() {
        Constants.IS_AT_HOME = false;
        Constants.IS_ANOTHER_FRAGMENT_OPEN = false;
    }

    @BeforeClass
    public static void startServers() throws Exception {
        PrayerTimesServer.startForApp();
        StoriesServer.startForApp();
        PlacesServer.startForApp();
        StreamListServer.startForApp();
        IpLocationServer.startForApp();
    }

    @AfterClass
    public static void stopServers() {
        PrayerTimesServer.stop();
        StoriesServer.stop();
        PlacesServer.stop();
        StreamListServer.stop();
        IpLocationServer.stop();
    }

    @Test
    public void firstRunReachesHomeWithTheChosenCitysTimes() throws Exception {
        Activity main = firstRun(R.id.imgButton_turkish, "Türkiye", "Ankara");
        TextView imsak = main.findViewById(R.id.txtImsak);
        assertEquals("Ankara", ((TextView) main.findViewById(R.id.imgFlag)).getText().toString());
        PrayerTime today = null;
        for (PrayerTime t : NVNetApi.getWebService().getTimesByCityID("102").blockingFirst().getPrayerTimes())
            if (t.getDate().equals(DateUtils.GetTodaysDateNVFormate())) today = t;
        assertNotNull(today);
        assertEquals(today.getImsak(), imsak.getText().toString());
        assertEquals(today.getYatsi(), ((TextView) main.findViewById(R.id.txtYatsi)).getText().toString());

        // The first-run tour over home, one tap per step.
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        for (int step = 1; decor.getChildAt(decor.getChildCount() - 1) instanceof FancyShowCaseView; step++) {
            shot(main, "home-tour-" + step);
            decor.getChildAt(decor.getChildCount() - 1).performClick();
        }
        shot(main, "home");

        // Each tab shows its page; the dua-request tab opens the sign-in screen.
        AnimatedBottomBar bar = main.findViewById(R.id.bn_menu);
        String[] names = {"home", "duas-and-surahs", "quran", "dua-requests", "more"};
        for (int tab = 1; tab < names.length; tab++) {
            bar.selectTabAt(tab, false);
            idle(1100);
            if (tab == BottomMainActivity.Companion.getINDEX_DUAREQUEST()) {
                shot(start(next(main)).get(), names[tab]);
            } else {
                androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.vpPager);
                assertEquals(Math.min(tab, 3), pager.getCurrentItem()); // the bar's fifth tab is the fourth page
                assertNotNull(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView());
                shot(main, names[tab]);
            }
        }

        // More > Radio: the Turkish channels of the database's seed. Picasso (the channel icons) takes its
        // context from its provider, which the system starts with the process, as the manifest declares it.
        Robolectric.setupContentProvider(PicassoProvider.class);
        RecyclerView grid = main.findViewById(R.id.rv_moreItems);
        for (int i = 0; shadowOf(main).peekNextStartedActivity() == null; i++) {
            grid.scrollToPosition(i);
            idle(0);
            View item = grid.findViewHolderForAdapterPosition(i).itemView;
            if (main.getString(R.string.radio_title).contentEquals(((TextView) item.findViewById(R.id.tv_title)).getText()))
                item.findViewById(R.id.cl_view).performClick();
        }
        Activity radio = start(next(main)).get();
        RecyclerView channels = radio.findViewById(R.id.rv_radioList);
        assertEquals(3, channels.getAdapter().getItemCount());
        waitUntil(() -> { // Picasso hands the icons over in batches 200 ms apart
            idle(200);
            for (int i = 0; i < channels.getChildCount(); i++)
                if (((ImageView) channels.getChildAt(i).findViewById(R.id.iv_radioImage)).getDrawable() == null) return false;
            return true;
        });
        shot(radio, "radio");

        // Home's circles card: sign in first, then the seeded open circles and one circle's live counter.
        bar.selectTabAt(0, false);
        idle(1100);
        main.findViewById(R.id.cl_halaka).performClick();
        Activity login = start(next(main)).get();
        ((TextView) login.findViewById(R.id.et_login_name)).setText("Ali Demir");
        ((TextView) login.findViewById(R.id.et_login_email)).setText("ali@example.com");
        login.findViewById(R.id.btn_login_google).performClick();
        waitUntil(login::isFinishing);
        idle(1100);
        main.findViewById(R.id.cl_halaka).performClick();
        Activity circles = start(next(main)).get();
        RecyclerView list = circles.findViewById(R.id.rv_halakas);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        shot(circles, "circles");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<? extends Activity> circle = start(next(circles));
        TextView online = circle.get().findViewById(R.id.tv_halakaOnlineUserCount);
        waitUntil(() -> online.getText().toString().equals("1"));
        shot(circle.get(), "circle");
        circle.pause(); // leaves the circle: its online count drops again
        FirebaseAuth.getInstance().signOut();
    }

    /** In English home shows the daily hadith and verse from the English assets; the verse card shares the verse. */
    @Test
    public void firstRunInEnglishShowsTheDailyCardsInEnglish() throws Exception {
        Activity main = firstRun(R.id.imgButton_american, "Germany", "Cologne");
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        while (decor.getChildAt(decor.getChildCount() - 1) instanceof FancyShowCaseView)
            decor.getChildAt(decor.getChildCount() - 1).performClick();
        shot(main, "home-en");
        int day = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR);
        String verse = "Verse of day " + day + "\nSurah " + day;
        assertEquals(verse, ((TextView) main.findViewById(R.id.txtDailyAyet)).getText().toString());
        assertEquals("Hadith of day " + day + "\nSource " + day, ((TextView) main.findViewById(R.id.txtDailyHadis)).getText().toString());
        main.findViewById(R.id.ll_shareAyah).performClick();
        Intent chooser = next(main);
        assertEquals(verse + "\n http://www.prayer-app.example",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Walks a fresh install's first run (language, country, city) to the home screen with the city's times shown. */
    private Activity firstRun(int languageButton, String country, String city) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LanguageUtils.setLanguage(""); // a fresh install: no language chosen yet
        CountriesJsonHelper.getInstance().loadAllCountries(app.getAssets(), "").blockingFirst();
        CountriesJsonHelper.getInstance().clear(); // and no country list read yet (the helper keeps what it reads)
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();

        Activity language = start(next(splash)).get();
        shot(language, "language");
        language.findViewById(languageButton).performClick();

        ActivityController<? extends Activity> region = start(next(language));
        shot(region.get(), "region");
        region.get().findViewById(R.id.cv_country).performClick();
        pick(start(next(region.get())).get(), country, "country");
        region.pause().resume();
        region.get().findViewById(R.id.cv_city).performClick();
        pick(start(next(region.get())).get(), city, "city");
        region.pause().resume();
        shot(region.get(), "region-chosen");
        region.get().findViewById(R.id.cv_ok).performClick();

        Activity main = start(next(region.get())).get();
        TextView imsak = main.findViewById(R.id.txtImsak);
        waitUntil(() -> imsak.getText().length() > 0);
        idle(1100); // home starts the countdown to the next time a second after it shows
        return main;
    }

    /** Starts the activity an intent names, as the system would. */
    private static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        assertNotNull("no screen was started", intent);
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        idle(0);
        return controller;
    }

    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Taps the row of a loaded country or city list that shows the name. */
    private void pick(Activity list, String name, String shot) throws Exception {
        ListView rows = list.findViewById(R.id.lv_countries);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        shot(list, shot);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (name.equals(item.getClass().getMethod("getName").invoke(item))) {
                rows.performItemClick(null, i, i);
                assertTrue(list.isFinishing());
                return;
            }
        }
        throw new AssertionError(name + " is not in the list");
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main looper and the app's background work run until the condition holds (10 s at most). */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertFalse("timed out", System.currentTimeMillis() > end);
            Thread.sleep(20);
            idle(0);
        }
    }

    /** Writes what the activity's window shows to target/screens/NN-name.png. */
    private void shot(Activity activity, String name) throws Exception {
        idle(0);
        View decor = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++shots, name)))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
