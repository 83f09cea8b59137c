/*
 * Schedules itself as a daily repeating wake-up alarm. Each time it fires, it refreshes the
 * ongoing widget when widget mode is on and writes default alarm preferences if none exist yet.
 * SetupDailyReceiver and CancelDailyUpdate build matching PendingIntents with the same request
 * code and target class, so the second removes what the first registered. onReceive then runs
 * setAlarm, which seeds six enabled flags and six zero-minute offsets on first use and loads
 * today's PrayerTime row into a field.
 */
package com.cytanex.duavesureler.activities.prayertime.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.activities.prayertime.model.PrayerTime;
import com.cytanex.duavesureler.activities.prayertime.model.PrayerTimeDao;
import com.cytanex.duavesureler.activities.prayertime.utils.AndroidVersionUtils;
import com.cytanex.duavesureler.activities.prayertime.utils.DateUtils;
import com.cytanex.duavesureler.activities.prayertime.utils.NVAlarmUtils;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;

import java.util.Calendar;
import java.util.List;

/**
 * Receiver triggered at 1 AM everyday to refresh the ongoing widget
 * and make sure the alarm preferences are initialised.
 *
 */

public class DailyUpdate extends BroadcastReceiver {


    /**
     * Pending intent request code id.
     */
    private static final int id = 554;

    /**
     * Intent extra key.
     */
    private static final String KEY_ID = "dailUpdate";
    NVAlarmUtils alarmUtils;
    /**
     * Set by setAlarm to today's row, or to null when the database holds no entry for today's
     * date.
     */
    PrayerTime todayPrayerTime;
    PrayerTimeDao prayerTimeDao;

    public DailyUpdate() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Refresh the ongoing widget if enabled
        if (EasySharedPreferences.getWidgetMode((context)))
            OngoingWidgetService.startOrUpdate(context);

        // An exception from the preference reads and writes or the database query is caught here,
        // so onReceive still returns normally.
        try{
            setAlarm(context);
        }
        catch (Exception ex){

        }

    }

    private void setAlarm(Context context) {

        final Intent notificationIntent = new Intent(context, NVReceiver.class);

        // Both arrays hold one entry per alarm slot, and six slots are used whenever defaults are
        // written.
        boolean[] activatedAlarmsArray = EasySharedPreferences.getActiveAlarmTiems(context);
        int[] minutes =  EasySharedPreferences.getMinutesForAlarmTiems(context);

        // Null means the preference was never stored. Every slot is enabled and the result is
        // saved, so later reads find a value.
        if (activatedAlarmsArray == null) {
            activatedAlarmsArray = new boolean[6];

            for (int i = 0; i < activatedAlarmsArray.length; i++) {
                activatedAlarmsArray[i] = true;
            }
            EasySharedPreferences.setActiveAlarmTimes(context, activatedAlarmsArray);
        }

        // Each slot defaults to an offset of 0 minutes, saved back the same way.
        if (minutes == null) {
            minutes = new int[6];

            for (int i = 0; i < minutes.length; i++) {
                minutes[i] = 0;
            }
            EasySharedPreferences.setMinutesForAlarmTimes(context,minutes);
        }

        todayPrayerTime = getTodayPrayertime();
    }

    private PrayerTime getTodayPrayertime(){

        prayerTimeDao =  MyApp.Companion.getInstance().getSession().getPrayerTimeDao();
        String date = DateUtils.GetTodaysDateNVFormate();
        List<PrayerTime> prs = prayerTimeDao.queryBuilder().where(PrayerTimeDao.Properties.Date.eq(date)).list();

        // Several rows may share a date; only the first row returned by the query is used.
        if(prs.size() >= 1){
            return prs.get(0);
        }

        return null;
    }

    /**
     * Function to be called each time you updating/initialising app to
     * setup daily update.
     *
     * @param ctx Current context
     */
    public static void SetupDailyReceiver(final Context ctx) {

        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ctx, DailyUpdate.class);
        intent.putExtra(KEY_ID, id);
        PendingIntent pi;

        // Android S and later require an explicit mutability flag, so FLAG_IMMUTABLE is added
        // there. FLAG_UPDATE_CURRENT reuses the PendingIntent for this request code and replaces
        // its extras.
        if (AndroidVersionUtils.isSorMore())
            pi = PendingIntent.getBroadcast(ctx, id, intent, PendingIntent.FLAG_IMMUTABLE |
                    PendingIntent.FLAG_UPDATE_CURRENT);

        else
            pi = PendingIntent.getBroadcast(ctx, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Clears any alarm already registered with this PendingIntent before the new schedule is
        // set.
        am.cancel(pi);
        // Worked example: at 14:30 the calendar becomes today at 01:00:00. That is not after the
        // current time, so a day is added and the first firing is tomorrow at 01:00. At 00:20 it
        // stays today at 01:00.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 1);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);

        // If 1 AM has already passed today, schedule for tomorrow.
        if (!Calendar.getInstance().before(now)) {
            now.add(Calendar.DATE,1);
        }

        long sometime = now.getTimeInMillis();

        // RTC_WAKEUP uses wall-clock time and wakes the device. After the first firing the alarm
        // repeats every INTERVAL_DAY, which is 24 hours.
        am.setRepeating(AlarmManager.RTC_WAKEUP, sometime,
                AlarmManager.INTERVAL_DAY, pi);
    }

    /**
     * Function to cancel daily update
     *
     * @param ctx Current context
     */
    public static void CancelDailyUpdate(final Context ctx) {

        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ctx, DailyUpdate.class);
        intent.putExtra(KEY_ID, id);
        PendingIntent pi;

        // Uses the same request code and target class as SetupDailyReceiver, so the cancel targets
        // the alarm registered there.
        if (AndroidVersionUtils.isSorMore())
            pi = PendingIntent.getBroadcast(ctx, id, intent, PendingIntent.FLAG_IMMUTABLE |
                    PendingIntent.FLAG_UPDATE_CURRENT);

        else
            pi = PendingIntent.getBroadcast(ctx, id, intent, 0);

        am.cancel(pi);
    }

}
