/*
 * Checks that DailyHadisOnMainScreen returns that day's texts in several languages for a
 * day-of-year number, and that for a day with no row it returns the text it returned last, or null
 * before any.
 */
package com.cytanex.duavesureler.gunlukhatirlatici;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DailyHadisOnMainScreenTest {

    @Test
    public void givesTodaysHadithDuaAndVerse() {
        // Uses today's day of the year, 1 to 366, so the test covers whichever row is current.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        DailyHadisOnMainScreen daily = new DailyHadisOnMainScreen(RuntimeEnvironment.getApplication());
        assertEquals("Günün hadisi " + day + "\nKaynak " + day, daily.getDailyHadis(day));
        assertEquals("Günün duası " + day + "\nKaynak " + day, daily.getDailyDua(day));
        assertEquals("Günün ayeti " + day + "\nSure " + day, daily.getDailyAyet(day));
        assertEquals("Hadith of day " + day + "\nSource " + day, daily.getDailyHadisEn(day));
        assertEquals("آية اليوم " + day + "\nالسورة " + day, daily.getDailyAyetAr(day));
    }

    @Test
    public void dayWithoutRowKeepsThePreviousText() {
        DailyHadisOnMainScreen daily = new DailyHadisOnMainScreen(RuntimeEnvironment.getApplication());
        // Day 0 has no row and nothing was read before, so the result is null.
        assertEquals(null, daily.getDailyDua(0));
        daily.getDailyDua(366);
        // Day 367 has no row, so it repeats the text of day 366 read just before.
        assertEquals("Günün duası 366\nKaynak 366", daily.getDailyDua(367));
    }
}
