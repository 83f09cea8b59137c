/*
 * Schedules the daily reminder with GunlukDuaHatirlatma and reads the alarm back from the shadow
 * AlarmManager. It then delivers the alarm's saved intent straight to SabahMasaReciever, checking
 * the notification that is posted and that turning the reminder preference off stops the posting.
 */
package com.cytanex.duavesureler.gunlukhatirlatici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.Splash;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DailyReminderTest {

    @Test
    public void reminderIsScheduledDailyAndPostsItsNotificationWhileOn() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        new GunlukDuaHatirlatma(app).startAlarm(7, 30);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // The alarm time is compared as minutes since midnight, 7 * 60 + 30 = 450; the date is not
        // checked, so a trigger today or tomorrow both pass.
        assertEquals(7 * 60 + 30, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        assertEquals(GunlukDuaHatirlatma.DAY, alarm.interval);
        // The intent is taken from the alarm's PendingIntent, so the receiver gets the intent the
        // alarm would deliver.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();

        new SabahMasaReciever().onReceive(app, fired);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.btn_txt_habit_tracker), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.txt_habit_reminder_notification), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent can hold a stack of intents; the last one is the screen opened, here
        // Splash.
        Intent[] opens = shadowOf(n.contentIntent).getSavedIntents();
        assertEquals(Splash.class.getName(), opens[opens.length - 1].getComponent().getClassName());

        // Turned off in the settings: the alarm still fires but posts nothing.
        nm.cancelAll();
        // The first notification was cancelled above, so an empty list after this firing reflects
        // only the preference being off.
        EasySharedPreferences.setHatirlatmaBildirim(app, false);
        new SabahMasaReciever().onReceive(app, fired);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }
}
