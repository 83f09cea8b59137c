/*
 * Checks under Robolectric that the running application is the instance its companion hands out
 * and that both of its stores work. A prayer-time row written through the session's DAO comes back
 * as today's times, a habit added through the app database's DAO is read back, and the network
 * component supplies a service.
 */
package com.cytanex.duavesureler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.cytanex.duavesureler.activities.prayertime.model.PrayerTime;
import com.cytanex.duavesureler.activities.prayertime.model.PrayerTimeDao;
import com.cytanex.duavesureler.activities.prayertime.utils.DateUtils;
import com.cytanex.duavesureler.db.Habit;
import com.cytanex.duavesureler.db.dao.HabitDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void applicationOpensBothDatabases() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertSame(app, MyApp.Companion.getInstance());

        PrayerTimeDao dao = app.getSession().getPrayerTimeDao();
        // The date comes from the same DateUtils call that today's lookup relies on, so
        // GetTodayPrayertime finds this row; the fifth of the six times, "17:55", is what getAksam
        // returns.
        dao.insertInTx(new PrayerTime(null, DateUtils.GetTodaysDateNVFormate(),
                "05:10", "06:40", "12:15", "15:30", "17:55", "19:20"));
        PrayerTime today = PrayerTime.GetTodayPrayertime(dao);
        assertEquals("17:55", today.getAksam());
        assertEquals(6, today.getTimesAsArray().length);

        HabitDao habits = app.appDatabase.habitDao();
        // blockingAwait waits for the RxJava insert to finish before the read, and blockingFirst
        // takes the list's first emission, so exactly the one habit is seen.
        habits.addHabit(new Habit(null, "Tesbih", "0,2,4", 33, 0, "rosary", null)).blockingAwait();
        List<Habit> all = habits.getAll().blockingFirst();
        assertEquals(1, all.size());
        assertEquals(33, all.get(0).getTarget());
        assertTrue(app.getNetComponent().provideMBService() != null);
    }
}
