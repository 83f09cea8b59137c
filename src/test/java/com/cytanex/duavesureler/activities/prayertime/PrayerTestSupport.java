package com.cytanex.duavesureler.activities.prayertime;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.prayertime.model.City;
import com.cytanex.duavesureler.activities.prayertime.model.Country;
import com.cytanex.duavesureler.activities.prayertime.model.PrayerTimeDao;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;

import com.cytanex.stubserver.PrayerTimesServer;
import com.cytanex.stubserver.StreamListServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** What the prayer-times tests share: waiting for Rx work, a stored city, opening the times screen. */
public final class PrayerTestSupport {

    private PrayerTestSupport() {
    }

    /**
     * The replacement servers these screens talk to: prayer times, and the live-stream list that
     * the banner screens fetch once per run (YoutubeVideoManager).
     */
    public static void startServers() throws IOException {
        PrayerTimesServer.startForApp();
        StreamListServer.startForApp();
    }

    public static void stopServers() {
        PrayerTimesServer.stop();
        StreamListServer.stop();
    }

    public static MyApp app() {
        return (MyApp) RuntimeEnvironment.getApplication();
    }

    public static PrayerTimeDao dao() {
        return app().getSession().getPrayerTimeDao();
    }

    /** Runs the main looper until the condition holds (background Rx work posts to it). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    public static void storeCity(String countryId, String cityId, String cityName) {
        EasySharedPreferences.PutCountryCity(app(),
                Country.fromJson("{\"Id\":\"" + countryId + "\",\"Name\":\"C" + countryId + "\"}"), new City(cityId, cityName));
    }

    /** Opens the times screen and waits until it shows the times. */
    public static PrayerTimesActivity openTimes() {
        PrayerTimesActivity a = Robolectric.buildActivity(PrayerTimesActivity.class).setup().get();
        waitFor(() -> text(a, R.id.txtImsak).length() > 0);
        return a;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static Intent nextStarted(Activity a, Class<?> expected) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && next.getComponent().getClassName().equals(expected.getName()));
        return next;
    }
}
