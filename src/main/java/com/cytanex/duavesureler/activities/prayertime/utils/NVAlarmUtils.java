/*
 * Keeps a fixed array of broadcast PendingIntents to NVReceiver and schedules them with
 * AlarmManager for prayer times given as "HH:mm" strings. The constructor must run first: it
 * creates numberOfDays * 7 intents, each with a fresh request code from a counter stored in
 * preferences. setAlarmsForActivatedNamazTimesWithMinutes fills the six slots of one day at
 * indices position * 6 to position * 6 + 5, as single exact alarms. setAlarms puts daily repeating
 * alarms on slots 0 to 5. cancelAlarmsInArrayOfPendingIntents cancels every intent and resets the
 * counter.
 */
package com.cytanex.duavesureler.activities.prayertime.utils;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cytanex.duavesureler.activities.prayertime.receiver.NVReceiver;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NVAlarmUtils {
    /**
     * Extra key carrying each intent's slot number, 0 to 5, or -1 for index 41.
     */
    public final static String AlarmIntentId = "alram_id";
    private final PendingIntent[] mAlarmIntents;
    private final AlarmManager mAlarmManager;
    private final int NUM_OF_PENDING_INTENTS;
    private final int NUM_TO_UPDATE_ID = 1441;

    public final static String TIME_FORMAT = "hh:mm";

    /**
     * Extras do not make PendingIntents distinct, and these intents differ only in extras. Each
     * one therefore takes a new request code from the stored counter (stored value + 1, saved
     * back), so codes keep rising across instances until a cancel resets the counter.
     */
    public NVAlarmUtils(Context ctx, Intent intent, int numberOfDays) {
        mAlarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        this.NUM_OF_PENDING_INTENTS = numberOfDays * 7;
        mAlarmIntents = new PendingIntent[NUM_OF_PENDING_INTENTS];
        for (int i = 0; i < NUM_OF_PENDING_INTENTS; i++) {
            Intent alramIntent = new Intent(ctx, NVReceiver.class);

            // Slot number cycles through 0 to 5; for example i = 13 gives 1. Index 41 gets -1
            // instead of 41 % 6 = 5.
            int vakit_Id = i % 6;
            if (i == 41) alramIntent.putExtra(AlarmIntentId, -1);
            else alramIntent.putExtra(AlarmIntentId, vakit_Id);
            final int PENDING_UNIQUE_ID = EasySharedPreferences.getUniqueAlarmCount(ctx) + 1;
            EasySharedPreferences.setUniqueAlarmCount(ctx, PENDING_UNIQUE_ID);
            PendingIntent mPendingIntent;
            if (AndroidVersionUtils.isSorMore())
                mPendingIntent = PendingIntent.getBroadcast(ctx, PENDING_UNIQUE_ID, alramIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            else
                mPendingIntent = PendingIntent.getBroadcast(ctx, PENDING_UNIQUE_ID, alramIntent, 0);
            mAlarmIntents[i] = mPendingIntent;

        }
    }


    public AlarmManager getAlarmManager() {
        return mAlarmManager;
    }

    public PendingIntent[] getPendingIntentArray() {
        return mAlarmIntents;
    }

    public int getNumberOfAlarms() {
        return NUM_OF_PENDING_INTENTS;
    }


    public void setAlarmsForNamazTimesWithMinutes(int[] timeInMinutes, String[] vakitler) {
        // Intentionally does nothing
    }

    /**
     * Returns false if any cancel throws. The counter is reset only after all cancels succeed, so
     * later instances reuse request codes from 1 and replace these intents.
     */
    public boolean cancelAlarmsInArrayOfPendingIntents(Context ctx) {
        try {
            for (PendingIntent pendingIntent: mAlarmIntents) {
                this.mAlarmManager.cancel(pendingIntent);
            }
            EasySharedPreferences.setUniqueAlarmCount(ctx, 0);
            return true;//cancelled
        } catch (Exception e) {
            return false;//cannot cancel
        }

    }

    /**
     * Uses array indices 0 to 5, so vakitler needs at least six entries. Each alarm repeats daily
     * from its next occurrence.
     */
    public void setAlarms(String[] vakitler) {
        for (int i = 0; i < 6; i++) {
            setAlarmFromString(vakitler[i], mAlarmIntents[i]);
        }
    }

    /**
     * position selects the day block and the day offset together. For example, position 2 uses
     * indices 12 to 17 and dates two days ahead. Inactive slots are skipped, which leaves any
     * alarm already set on that intent in place.
     */
    public void setAlarmsForActivatedNamazTimesWithMinutes(int[] extraMins, boolean[] NamazActivated, String[] vakitler, int position) {
        for (int i = 0; i < 6; i++) {
            if (NamazActivated[i])
                setAlarmFromStringWithExtraMinutes(vakitler[i], extraMins[i], mAlarmIntents[position * 6 + i], position);
        }
    }

    @SuppressLint("NewApi")
    private void setAlarmFromStringWithExtraMinutes(String vakitStrParam, int extraMinutes, PendingIntent pendingIntent, int daysToAdd) {
       try {
           // "05:30" gives hour 5 and minute 30. Input without exactly one colon, or with a part
           // that is not a number (or is "-1"), returns without scheduling anything.
           String[] namaz_saat = vakitStrParam.split(":");
           if (namaz_saat == null || namaz_saat.length != 2) return;
           int namaz_saat1 =  MyUtils.TryParseInt(namaz_saat[0], -1);
           int namaz_saat2 =  MyUtils.TryParseInt(namaz_saat[1], -1);
           if (namaz_saat1 == -1 || namaz_saat2 == -1) return;
           final Calendar AlramCalender = Calendar.getInstance();
           AlramCalender.set(Calendar.HOUR_OF_DAY, namaz_saat1);
           AlramCalender.set(Calendar.MINUTE, namaz_saat2);
           AlramCalender.set(Calendar.SECOND, 0);
           // Calendar.add carries the change into the hour and day. For example, "00:10" with -20
           // gives 23:50 on the previous day, before daysToAdd is applied.
           if (extraMinutes != 0)
               AlramCalender.add(Calendar.MINUTE, extraMinutes);

           final Calendar NowCalendar = Calendar.getInstance();

           AlramCalender.add(Calendar.DATE, daysToAdd);
           // A time that is not in the future is skipped, not moved to the next day as
           // setAlarmFromString does.
           if (!NowCalendar.before(AlramCalender)) return;
           final long CalculatedPrayerTimeInMS = AlramCalender.getTimeInMillis();
           if (Build.VERSION.SDK_INT >= 21) { // daha yüksek
               // setAlarmClock fires exactly, even in idle mode. The same broadcast intent doubles
               // as the show intent for the system's alarm display.
               final AlarmManager.AlarmClockInfo ALARM_CLOCK_INFO = new AlarmManager.AlarmClockInfo(CalculatedPrayerTimeInMS, pendingIntent);
               mAlarmManager.setAlarmClock(ALARM_CLOCK_INFO, pendingIntent);
           } else {
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                   mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, CalculatedPrayerTimeInMS, pendingIntent);
               } else {
                   mAlarmManager.set(AlarmManager.RTC_WAKEUP, CalculatedPrayerTimeInMS, pendingIntent);
               }
           }
       }  catch (Exception e) {
           e.printStackTrace();
       }
    }

    private void setAlarmFromString(String vakitStrParam, PendingIntent pendingIntent) {
        try {
            // Prayer times are in 24-hour form
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            // A string that does not fit HH:mm throws ParseException, which is printed, and no
            // alarm is set.
            Date d = df.parse(vakitStrParam);
            final Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, d.getHours());
            calendar.set(Calendar.MINUTE, d.getMinutes());
            calendar.set(Calendar.SECOND, 0);

            final Calendar nowTime = Calendar.getInstance();
            // A time equal to or earlier than now moves to tomorrow. Example: at 14:00, "13:30" is
            // set for 13:30 the next day. On Android 4.4+ setRepeating is inexact, so delivery can
            // drift.
            boolean isVaktiniGecmis = !nowTime.before(calendar);
            if (isVaktiniGecmis)
                calendar.add(Calendar.DATE, 1);
            final long alarmTime = calendar.getTimeInMillis();
            mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime, AlarmManager.INTERVAL_DAY, pendingIntent);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

}
