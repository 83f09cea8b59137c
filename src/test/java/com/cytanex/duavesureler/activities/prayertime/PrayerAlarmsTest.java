/*
 * Tests prayer-time alarms end to end with the servers PrayerTestSupport starts. prayerAlarms
 * reads what AlarmManager holds for NVReceiver, and expected recomputes the same minutes from the
 * stored days, the enabled flags and the offsets. Each scheduling test stores a city, opens the
 * times screen and changes the settings through NamazAlarmSettings. It then compares the two lists
 * after opening the times screen again. The last test calls NVReceiver directly to check the
 * notification text, its open intent and the ezan sound, and that a prayer turned off posts
 * nothing.
 */
package com.cytanex.duavesureler.activities.prayertime;

import static com.cytanex.duavesureler.activities.prayertime.PrayerTestSupport.app;
import static com.cytanex.duavesureler.activities.prayertime.PrayerTestSupport.dao;
import static com.cytanex.duavesureler.activities.prayertime.PrayerTestSupport.nextStarted;
import static com.cytanex.duavesureler.activities.prayertime.PrayerTestSupport.openTimes;
import static com.cytanex.duavesureler.activities.prayertime.PrayerTestSupport.storeCity;
import static com.cytanex.duavesureler.activities.prayertime.PrayerTestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.prayertime.model.PrayerTime;
import com.cytanex.duavesureler.activities.prayertime.receiver.NVReceiver;
import com.cytanex.duavesureler.activities.prayertime.utils.DateUtils;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;
import com.cytanex.stubserver.PrayerTimesServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrayerAlarmsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PrayerTestSupport.startServers();
    }

    @AfterClass
    public static void stopServer() {
        PrayerTestSupport.stopServers();
    }

    /** The minutes (since the epoch) of the prayer alarms AlarmManager holds, in order. */
    private static List<Long> prayerAlarms() {
        List<Long> minutes = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Only alarms whose PendingIntent targets NVReceiver count; the trigger time in ms is
            // divided into whole minutes, e.g. 120000 ms gives 2.
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(NVReceiver.class.getName())) {
                minutes.add(alarm.triggerAtTime / 60000);
            }
        }
        // A null comparator sorts in natural order, so the comparison with expected does not
        // depend on scheduling order.
        minutes.sort(null);
        return minutes;
    }

    /** Today and the six days after it, each enabled prayer at its time plus its offset, if still to come. */
    private static List<Long> expected(boolean[] on, int[] offset) {
        List<PrayerTime> days = dao().loadAll();
        // Scans for the row dated today in the app's own format; the DAO must hold today and the
        // six following days, or an index runs past the list.
        int today = 0;
        while (!days.get(today).getDate().equals(DateUtils.GetTodaysDateNVFormate())) today++;
        List<Long> minutes = new ArrayList<>();
        for (int d = 0; d < 7; d++) {
            String[] times = days.get(today + d).getTimesAsArray();
            for (int i = 0; i < 6; i++) {
                Calendar c = Calendar.getInstance();
                // Each time is read as HH:mm: the first two characters give the hour and
                // everything after the colon the minute, plus the offset. Calendar is lenient, so
                // 23:59 with an offset of 2 rolls over to 00:01 of the next day.
                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(times[i].substring(0, 2)));
                c.set(Calendar.MINUTE, Integer.parseInt(times[i].substring(3)) + offset[i]);
                c.set(Calendar.SECOND, 0);
                c.add(Calendar.DATE, d);
                // Only enabled prayers still in the future count, as the scheduling code is
                // expected to skip past ones.
                if (on[i] && c.after(Calendar.getInstance())) minutes.add(c.getTimeInMillis() / 60000);
            }
        }
        minutes.sort(null);
        return minutes;
    }

    @Test
    public void storedTimesAndTheAlarmSettingsGiveTheScheduledAlarms() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        storeCity("1", "101", "Istanbul");
        openTimes();
        // new int[6] gives six zero offsets, with all six prayers on.
        assertEquals(expected(new boolean[]{true, true, true, true, true, true}, new int[6]), prayerAlarms());

        // The alarm settings: ogle off, aksam two minutes later; an emptied field counts as 0.
        NamazAlarmSettings settings = Robolectric.buildActivity(NamazAlarmSettings.class).setup().get();
        // The alarm button turns ogle, index 2, off, and two plus clicks raise aksam, index 4, to
        // 2.
        settings.findViewById(R.id.img_btn_setAlarm_ogle).performClick();
        settings.findViewById(R.id.img_btn_plus_aksam).performClick();
        settings.findViewById(R.id.img_btn_plus_aksam).performClick();
        ((EditText) settings.findViewById(R.id.et_imsak_time)).setText("");
        // Minus and then plus on the emptied field must net out to 0.
        settings.findViewById(R.id.img_btn_minus_imsak).performClick();
        settings.findViewById(R.id.img_btn_plus_imsak).performClick();
        assertEquals("0", text(settings, R.id.et_imsak_time));
        settings.findViewById(R.id.radio_btn_ezan).performClick();
        boolean[] on = {true, true, false, true, true, true};
        int[] offset = {0, 0, 0, 0, 2, 0};
        assertArrayEquals(on, EasySharedPreferences.getActiveAlarmTiems(app()));
        assertArrayEquals(offset, EasySharedPreferences.getMinutesForAlarmTiems(app()));
        assertEquals(NamazAlarmSettings.VOICE_EZAN, EasySharedPreferences.getNotificationVoice(app()));

        // The next scheduling (the times screen opened again) uses them.
        openTimes();
        assertEquals(expected(on, offset), prayerAlarms());
    }

    @Test
    public void typedMinutesSavedWithOkGiveTheNextScheduling() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        storeCity("1", "101", "Istanbul");
        PrayerTimesActivity times = openTimes();
        // A stored 7 for imsak shows that saving replaces it with the emptied field's 0.
        EasySharedPreferences.setMinutesForAlarmTimes(app(), new int[]{7, 0, 0, 0, 0, 0});
        // The settings screen is reached the user's way: the times screen's button opens the menu,
        // whose alarm button opens NamazAlarmSettings, each built from the intent it started.
        times.findViewById(R.id.fab_settings).performClick();
        PrayTimeSettingChoices menu = Robolectric.buildActivity(PrayTimeSettingChoices.class,
                nextStarted(times, PrayTimeSettingChoices.class)).setup().get();
        menu.findViewById(R.id.btn_times_alarm).performClick();
        NamazAlarmSettings settings = Robolectric.buildActivity(NamazAlarmSettings.class,
                nextStarted(menu, NamazAlarmSettings.class)).setup().get();
        ((EditText) settings.findViewById(R.id.et_imsak_time)).setText(""); // counts as 0
        ((EditText) settings.findViewById(R.id.et_ikindi_time)).setText("-5");
        ((EditText) settings.findViewById(R.id.et_yatsi_time)).setText("3");
        // Saving writes the typed values, including -5 for ikindi, and closes the screen.
        settings.findViewById(R.id.img_btn_save_alarm_times).performClick();
        assertTrue(settings.isFinishing());
        int[] offset = {0, 0, 0, -5, 0, 3};
        assertArrayEquals(offset, EasySharedPreferences.getMinutesForAlarmTiems(app()));

        openTimes();
        assertEquals(expected(new boolean[]{true, true, true, true, true, true}, offset), prayerAlarms());
    }

    @Test
    public void firedAlarmPostsItsNotificationWhenThatPrayerIsOn() {
        Context app = app();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        EasySharedPreferences.setActiveAlarmTimes(app, new boolean[]{true, true, true, true, false, true});
        // alram_id picks the prayer: 2 is ogle, whose name from VakitlerArray goes into the ezan
        // message.
        new NVReceiver().onReceive(app, new Intent(app, NVReceiver.class).putExtra("alram_id", 2));
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        String ogle = app.getResources().getStringArray(R.array.VakitlerArray)[2];
        assertEquals(app.getString(R.string.ezan_msg, ogle), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent may hold a stack of intents; the last one, the screen that opens,
        // must be PrayerTimesActivity.
        Intent[] opens = shadowOf(n.contentIntent).getSavedIntents();
        assertEquals(PrayerTimesActivity.class.getName(), opens[opens.length - 1].getComponent().getClassName());

        // Ezan voice: the prayer's own sound; a prayer turned off posts nothing.
        EasySharedPreferences.setNotificationVoice(app, NamazAlarmSettings.VOICE_EZAN);
        // Clearing first makes get(0) the notification this call posts.
        nm.cancelAll();
        new NVReceiver().onReceive(app, new Intent(app, NVReceiver.class).putExtra("alram_id", 5));
        Notification yatsi = shadowOf(nm).getAllNotifications().get(0);
        // The channel's sound URI ends with the yatsi raw resource id, so the ezan voice uses the
        // prayer's own sound.
        assertTrue(nm.getNotificationChannel(yatsi.getChannelId()).getSound().toString().endsWith("/" + R.raw.yatsi));
        nm.cancelAll();
        // Aksam, index 4, was set off above, so this call posts nothing.
        new NVReceiver().onReceive(app, new Intent(app, NVReceiver.class).putExtra("alram_id", 4));
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }
}
