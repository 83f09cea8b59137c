/*
 * Calls the app's Retrofit service against the prayer-times replacement server, blocking on the
 * first emission of each Observable. One test checks that a city's days can be stored and yield
 * today's row with plausible times. Another checks that an unknown city gives an empty list and
 * that a wrong token is refused with HTTP 401. The last checks that special dates start from today
 * and can be stored.
 */
package com.cytanex.duavesureler.activities.prayertime.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.activities.prayertime.Constants;
import com.cytanex.duavesureler.activities.prayertime.model.PrayerTime;
import com.cytanex.duavesureler.activities.prayertime.model.PrayerTimeDao;
import com.cytanex.duavesureler.activities.prayertime.model.SpecialDate;
import com.cytanex.duavesureler.activities.prayertime.model.SpecialDateDao;
import com.cytanex.duavesureler.activities.prayertime.utils.DateUtils;
import com.cytanex.stubserver.PrayerTimesServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class NVNetApiTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PrayerTimesServer.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        PrayerTimesServer.stop();
    }

    /**
     * blockingFirst waits for the first emission. A failed HTTP call surfaces here as a thrown
     * HttpException, which the token test catches.
     */
    private static List<PrayerTime> times(String cityId) {
        return NVNetApi.getWebService().getTimesByCityID(cityId).blockingFirst().getPrayerTimes();
    }

    /**
     * The table is cleared before inserting, so today's row can come only from these days. Each
     * call therefore replaces the previous city's days.
     */
    private static PrayerTime storedToday(List<PrayerTime> days) {
        PrayerTimeDao dao = ((MyApp) RuntimeEnvironment.getApplication()).getSession().getPrayerTimeDao();
        dao.deleteAll();
        dao.insertInTx(days);
        return PrayerTime.GetTodayPrayertime(dao);
    }

    @Test
    public void getTimesGivesTheCitysDaysWhichAreStored() {
        List<PrayerTime> istanbul = times("101");
        assertTrue(istanbul.size() > 32);
        PrayerTime today = storedToday(istanbul);
        assertNotNull(today);
        String[] six = today.getTimesAsArray();
        // "HH:mm" strings compare by text in time order, so each of the five pairs must rise
        // strictly.
        for (int i = 1; i < 6; i++) assertTrue(six[i - 1].compareTo(six[i]) < 0);
        // noon follows the longitude: Istanbul (29°E) near 13:05, Mecca (40°E) near 12:25, both UTC+3
        assertTrue(today.getOgle(), today.getOgle().compareTo("12:45") > 0 && today.getOgle().compareTo("13:30") < 0);
        String meccaNoon = storedToday(times("301")).getOgle();
        assertTrue(meccaNoon, meccaNoon.compareTo("12:05") > 0 && meccaNoon.compareTo("12:45") < 0);
    }

    @Test
    public void unknownCityIsEmptyAndWrongTokenIsRefused() {
        assertTrue(times("999").isEmpty());
        String token = Constants.NV_TOKEN;
        // NV_TOKEN is a static field read by the service. The finally block restores it so later
        // calls in this or other tests are not refused.
        Constants.NV_TOKEN = "0";
        try {
            times("101");
            fail();
        } catch (HttpException e) {
            assertEquals(401, e.code());
        } finally {
            Constants.NV_TOKEN = token;
        }
    }

    @Test
    public void specialDatesAreUpcomingAndStored() {
        List<SpecialDate> dates = NVNetApi.getWebService().getSpecialDates().blockingFirst().getSpecialDates();
        assertEquals(10, dates.size());
        // The first date may not be earlier than today. Both values are strings in the same NV
        // format and are compared by text.
        assertTrue(dates.get(0).getDate().compareTo(DateUtils.GetTodaysDateNVFormate()) >= 0);
        SpecialDateDao dao = ((MyApp) RuntimeEnvironment.getApplication()).getSession().getSpecialDateDao();
        // insertOrReplace keeps the count at 10 even if these dates were stored before.
        dao.insertOrReplaceInTx(dates);
        assertEquals(10, dao.count());
    }
}
