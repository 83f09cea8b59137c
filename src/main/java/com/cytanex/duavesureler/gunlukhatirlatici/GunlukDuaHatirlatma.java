/*
 * Schedules and cancels one daily repeating alarm that broadcasts to SabahMasaReciever. The
 * constructor stores the context and builds the PendingIntent once, and startAlarm and cancelAlarm
 * both use that object. The PendingIntent has a fixed request code and FLAG_UPDATE_CURRENT, so a
 * new instance resolves to the same broadcast identity and can cancel an alarm set through another
 * instance.
 */
package com.cytanex.duavesureler.gunlukhatirlatici;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cytanex.duavesureler.activities.prayertime.utils.AndroidVersionUtils;

import java.util.Calendar;
import java.util.Date;

public class GunlukDuaHatirlatma {

    // Values for setRepeating
    public static final int HOUR = 3600000;
    /**
     * 24 hours in milliseconds (24 × 3,600,000 = 86,400,000), the repeat interval startAlarm
     * passes to setRepeating.
     */
    public static final int DAY = 86400000;
    public static final int MINUTE  = 60000;


    private Context mContext;

    /**
     * Built once in SetupAlarms and shared by startAlarm and cancelAlarm.
     */
    private PendingIntent mSabahPendingIntent;

    private void SetupAlarms() {

        Intent myIntent;

        // Sabah
        myIntent = new Intent(mContext, SabahMasaReciever.class);


        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there; older versions get only FLAG_UPDATE_CURRENT.
        if(AndroidVersionUtils.isSorMore()) {
            mSabahPendingIntent = PendingIntent.getBroadcast(
                    mContext, 101, myIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            mSabahPendingIntent = PendingIntent.getBroadcast(
                    mContext, 101, myIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }


    //#######================= Start Sabah Masa ALARM  =================########
    public void startAlarm(int saat, int dakika) {

        // Finds the next occurrence of saat:dakika. At 14:30 with saat 9 and dakika 0, the
        // calendar becomes today 09:00:00, which is before now, so one day is added and the first
        // alarm is tomorrow at 09:00. With saat 18 it stays today at 18:00.
        Date tarihSu = Calendar.getInstance().getTime();

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, saat);
        calendar.set(Calendar.MINUTE, dakika);
        calendar.set(Calendar.SECOND, 0);
        if(calendar.getTime().before(tarihSu)) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        AlarmManager sabah = (AlarmManager)
                mContext.getSystemService(Context.ALARM_SERVICE);

        // RTC_WAKEUP uses wall-clock time and wakes the device. Calling startAlarm again replaces
        // the earlier schedule, because the PendingIntent is the same.
        sabah.setRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(), DAY,
                mSabahPendingIntent);
    }
    //#######================= End Sabah Masa ALARM  =================########

    //#######=============== CANCEL SABAH MASA REMINDER ALARm  =======================########
    public void cancelAlarm(){
        // Cancel sabah alarm
        AlarmManager sabah = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // Cancels by matching the PendingIntent; it has no effect if no alarm was registered with
        // it.
        sabah.cancel(mSabahPendingIntent);
    }
    //#######=============== CANCEL SABAH MASA REMINDER ALARm  =======================########

    public GunlukDuaHatirlatma(Context context){
        mContext = context;
        // mContext must be assigned first because SetupAlarms builds the intent from it.
        SetupAlarms();
    }
}
