/*
 * Follows the ongoing prayer-times notification from boot to removal, using data seeded straight
 * into the DAO and preferences, so no server is needed. With widget mode on, the boot receiver
 * starts OngoingWidgetService with action 13, schedules a daily alarm at 01:00 and writes the
 * alarm defaults. The service, started with that same intent, posts notification 9999, whose
 * remote view shows the city and today's times. OngoingWidgetService.stop sends action 14, and
 * handling it removes both the notification and the alarm.
 */
package com.cytanex.duavesureler.activities.prayertime.receiver;

import static com.cytanex.duavesureler.activities.prayertime.PrayerTestSupport.app;
import static com.cytanex.duavesureler.activities.prayertime.PrayerTestSupport.dao;
import static com.cytanex.duavesureler.activities.prayertime.PrayerTestSupport.storeCity;
import static com.cytanex.duavesureler.activities.prayertime.PrayerTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.prayertime.model.PrayerTime;
import com.cytanex.duavesureler.activities.prayertime.utils.DateUtils;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class OngoingWidgetServiceTest {

    @Test
    public void widgetSettingStartsTheOngoingNotificationWithTodaysTimesAndStopsIt() {
        MyApp app = app();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The row is dated today in the format the lookup of today uses. A null id lets the DAO
        // assign one.
        dao().insert(new PrayerTime(null, DateUtils.GetTodaysDateNVFormate(), "05:01", "06:32", "13:05", "16:30", "19:40", "21:02"));
        storeCity("1", "102", "Ankara");
        EasySharedPreferences.setWidgetMode(app, true);

        // After a reboot, with the setting on: the service is started, the 01:00 refresh is set
        // and the alarm defaults are written.
        new DeviceBootReciever().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The receiver may start the service from background work, so the test idles until a
        // started service is recorded.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        // The extra defaults to 0, so a missing action fails this check instead of passing by
        // chance.
        assertEquals(13, start.getIntExtra("action", 0));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm daily = alarms.getNextScheduledAlarm();
        // The trigger time is turned into a local Calendar to check the 01:00 hour, and the
        // interval checks that it repeats daily.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(daily.triggerAtTime);
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval);
        assertEquals(1, at.get(Calendar.HOUR_OF_DAY));
        waitFor(() -> EasySharedPreferences.getActiveAlarmTiems(app) != null);
        // The defaults are six zero-minute offsets, one per prayer time.
        assertArrayEquals(new int[6], EasySharedPreferences.getMinutesForAlarmTiems(app));

        // Robolectric only records started services, so the service is built here with the
        // recorded intent, flags 0 and start id 1.
        OngoingWidgetService service = Robolectric.buildService(OngoingWidgetService.class, start).create().startCommand(0, 1).get();
        // The notification fills in after background loading, so the test waits until the city
        // text appears.
        waitFor(() -> shown(nm, R.id.textViewSabahCity).equals("Ankara"));
        assertEquals("05:01", shown(nm, R.id.textViewSabahImsak));
        assertEquals("21:02", shown(nm, R.id.textViewSabahYatsi));
        Notification n = shadowOf(nm).getNotification(9999);
        // A channel importance above NONE means the notification can actually be shown.
        assertTrue(nm.getNotificationChannel(n.getChannelId()).getImportance() > NotificationManager.IMPORTANCE_NONE);

        // The setting turned off: stop() sends the exit action, which removes the notification.
        OngoingWidgetService.stop(app);
        Intent exit = shadowOf(app).getNextStartedService();
        assertEquals(14, exit.getIntExtra("action", 0));
        // The exit intent is handed by hand to the same service instance, because a recorded start
        // does not run anything.
        service.onStartCommand(exit, 0, 2);
        assertNull(shadowOf(nm).getNotification(9999));
        // Handling the exit also cancels the daily refresh alarm.
        assertNull(alarms.peekNextScheduledAlarm());
    }

    /**
     * Applies the notification's RemoteViews into a throwaway FrameLayout and reads a TextView
     * from it. It returns "" while nothing is posted, so waitFor can poll it without a null
     * pointer.
     */
    private static String shown(NotificationManager nm, int id) {
        Notification n = shadowOf(nm).getNotification(9999);
        if (n == null || n.contentView == null) return "";
        View v = n.contentView.apply(app(), new FrameLayout(app()));
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
