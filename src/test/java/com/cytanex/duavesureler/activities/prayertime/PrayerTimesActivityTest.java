/*
 * Walks the prayer-times screens in Robolectric against replacement servers that run once for the
 * whole class. The first test follows a user from the start: with no stored city the times screen
 * closes and opens region choice, the country and city pickers fill the region screen, and OK
 * stores the city. The times screen then fetches that city's days and shows six times and a
 * countdown. Reopening it reuses the stored days, and a stale last-updated stamp makes it fetch
 * again. Shared preferences and the DAO keep their contents between the steps of a test, so each
 * step builds on the one before.
 */
package com.cytanex.duavesureler.activities.prayertime;

import static com.cytanex.duavesureler.activities.prayertime.PrayerTestSupport.app;
import static com.cytanex.duavesureler.activities.prayertime.PrayerTestSupport.dao;
import static com.cytanex.duavesureler.activities.prayertime.PrayerTestSupport.nextStarted;
import static com.cytanex.duavesureler.activities.prayertime.PrayerTestSupport.openTimes;
import static com.cytanex.duavesureler.activities.prayertime.PrayerTestSupport.storeCity;
import static com.cytanex.duavesureler.activities.prayertime.PrayerTestSupport.text;
import static com.cytanex.duavesureler.activities.prayertime.PrayerTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.ChooseRegionActivity;
import com.cytanex.duavesureler.activities.InAdvancePrayerTimes;
import com.cytanex.duavesureler.activities.prayertime.activities.SelectCityActivity;
import com.cytanex.duavesureler.activities.prayertime.activities.SelectCountryActivity;
import com.cytanex.duavesureler.activities.prayertime.adapters.CountryAdapter;
import com.cytanex.duavesureler.activities.prayertime.model.PrayerTime;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;
import com.cytanex.stubserver.PrayerTimesServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PrayerTimesActivityTest {

    /**
     * Every test opens screens that call the servers, so they start once here and stop after the
     * last test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        PrayerTestSupport.startServers();
    }

    @AfterClass
    public static void stopServer() {
        PrayerTestSupport.stopServers();
    }

    @Test
    public void chosenCityShowsItsTimesAndCountdownThenTheCacheWithoutAsking() throws Exception {
        // No city yet: the times screen sends the user to the region choice.
        PrayerTimesActivity first = Robolectric.buildActivity(PrayerTimesActivity.class).setup().get();
        // With no stored city the screen finishes itself; nextStarted checks that the next started
        // intent targets ChooseRegionActivity and hands it on, so the region screen gets the same
        // extras.
        assertTrue(first.isFinishing());
        // The controller is kept so the region screen can be paused and resumed later.
        ActivityController<ChooseRegionActivity> regionCtl =
                Robolectric.buildActivity(ChooseRegionActivity.class, nextStarted(first, ChooseRegionActivity.class)).setup();
        ChooseRegionActivity region = regionCtl.get();

        region.findViewById(R.id.cv_country).performClick();
        SelectCountryActivity countries = Robolectric.buildActivity(SelectCountryActivity.class,
                nextStarted(region, SelectCountryActivity.class)).setup().get();
        ListView countryList = countries.findViewById(R.id.lv_countries);
        // The list gets its adapter only after background loading posts to the main looper, so
        // waitFor keeps idling the looper until it appears.
        waitFor(() -> countryList.getAdapter() != null);
        CountryAdapter countryAdapter = (CountryAdapter) countryList.getAdapter();
        // Turkey is found by its id "1", not by a fixed row. The loop has no bound and depends on
        // that id being in the list.
        int turkey = 0;
        while (!countryAdapter.getItem(turkey).getId().equals("1")) turkey++;
        shadowOf(countryList).performItemClick(turkey);
        // Picking a country finishes the picker, which returns control to the region screen.
        assertTrue(countries.isFinishing());

        region.findViewById(R.id.cv_city).performClick();
        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class,
                nextStarted(region, SelectCityActivity.class)).setup().get();
        // The city picker reuses the lv_countries id for its own list.
        ListView cityList = cities.findViewById(R.id.lv_countries);
        waitFor(() -> cityList.getAdapter() != null);
        ((EditText) cities.findViewById(R.id.et_search)).setText("ANK");
        // The search text "ANK" should narrow the cities to a single row, Ankara, whose id is
        // checked below as "102".
        assertEquals(1, cityList.getAdapter().getCount());
        shadowOf(cityList).performItemClick(0);
        // The region screen is expected to show the picked city only after a pause/resume cycle,
        // so the check comes after it.
        regionCtl.pause().resume();
        assertEquals("Ankara", text(region, R.id.tv_city));
        region.findViewById(R.id.cv_ok).performClick();
        assertEquals("102", EasySharedPreferences.GetCity(app()).getId());

        // The times screen asks the server for that city and shows its six times and a countdown.
        PrayerTimesActivity times = openTimes();
        // Today's row is read from the DAO that openTimes filled through the fetch, so the screen
        // is compared with stored data, not with fixed times.
        PrayerTime today = PrayerTime.GetTodayPrayertime(dao());
        assertEquals("Ankara", text(times, R.id.imgFlag));
        assertArrayEquals(today.getTimesAsArray(), new String[]{text(times, R.id.txtImsak), text(times, R.id.txtGunes),
                text(times, R.id.txtOgle), text(times, R.id.txtIkindi), text(times, R.id.txtAksam), text(times, R.id.txtYatsi)});
        // This advances the main looper clock by 1.5 s so the scheduled countdown updates run at
        // least once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(text(times, R.id.tv_comingTimeName).isEmpty());
        StringBuilder counter = new StringBuilder();
        for (int id : new int[]{R.id.ttv_hours_left, R.id.ttv_hours_right, R.id.ttv_minutes_left,
                R.id.ttv_minutes_right, R.id.ttv_seconds_left, R.id.ttv_seconds_right}) counter.append(text(times, id));
        // The six digits read as hh mm ss. A value other than "000000" means a prayer time is
        // still ahead.
        assertTrue(counter.toString(), counter.toString().matches("\\d{6}") && !counter.toString().equals("000000"));

        // Within 25 days a second opening shows the stored days without asking the server.
        PrayerTimesServer.stop();
        // The server is stopped before this second opening, so noon can only come from the stored
        // days. The finally block restarts the server so later steps and tests can reach it.
        try {
            assertEquals(today.getOgle(), text(openTimes(), R.id.txtOgle));
        } finally {
            PrayerTimesServer.startForApp();
        }
        // After 25 days it asks again (and saves anew).
        long stale = System.currentTimeMillis() - 26 * 86_400_000L;
        // 26 days is 26 × 86,400,000 = 2,246,400,000 ms, which is larger than int's maximum of
        // 2,147,483,647. The L suffix keeps the product a long.
        EasySharedPreferences.setPrayerTimesActivityLastUpdated(app(), stale);
        Robolectric.buildActivity(PrayerTimesActivity.class).setup();
        // A new fetch shows up as the last-updated stamp moving past the stale value.
        waitFor(() -> EasySharedPreferences.getPrayerTimesActivityLastUpdated(app()) > stale);
    }

    @Test
    public void emptyDaysCloseTheScreenAndAnOfflineErrorShowsTheDialog() throws Exception {
        // City 999 in country 9 is expected to get no days, and the screen closes when it has
        // none.
        storeCity("9", "999", "Nowhere");
        PrayerTimesActivity empty = Robolectric.buildActivity(PrayerTimesActivity.class).setup().get();
        waitFor(empty::isFinishing);

        storeCity("1", "101", "Istanbul");
        // With no active network and the server stopped, the screen must stay open with empty
        // times and show a MaterialDialog.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PrayerTimesServer.stop();
        try {
            PrayerTimesActivity offline = Robolectric.buildActivity(PrayerTimesActivity.class).setup().get();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
            assertFalse(offline.isFinishing());
            assertEquals("", text(offline, R.id.txtImsak));
        } finally {
            PrayerTimesServer.startForApp();
        }
    }

    @Test
    public void monthlyListAndSettingsMenuOpenTheirScreens() {
        storeCity("3", "301", "Mecca");
        PrayerTimesActivity times = openTimes();

        times.findViewById(R.id.btn_monthly_times).performClick();
        InAdvancePrayerTimes monthly = Robolectric.buildActivity(InAdvancePrayerTimes.class,
                nextStarted(times, InAdvancePrayerTimes.class)).setup().get();
        RecyclerView rows = monthly.findViewById(R.id.rv_prayerTimes);
        // The monthly list should have one row for each stored day.
        assertEquals(dao().loadAll().size(), rows.getAdapter().getItemCount());

        times.findViewById(R.id.fab_settings).performClick();
        PrayTimeSettingChoices menu = Robolectric.buildActivity(PrayTimeSettingChoices.class,
                nextStarted(times, PrayTimeSettingChoices.class)).setup().get();
        menu.findViewById(R.id.btn_times_alarm).performClick();
        nextStarted(menu, NamazAlarmSettings.class);
        // Changing the location first asks for confirmation, and only the positive button leads on
        // to region choice.
        menu.findViewById(R.id.btn_times_change_location).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        nextStarted(menu, ChooseRegionActivity.class);
    }
}
