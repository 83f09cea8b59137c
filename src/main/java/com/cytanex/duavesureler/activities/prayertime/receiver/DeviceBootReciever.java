/*
 * Handles the boot-completed broadcast by starting a background thread. That thread refreshes the
 * ongoing widget when widget mode is on and makes sure the alarm-minute and alarm-enabled
 * preferences exist. It then loads today's PrayerTime row from the database. fillMinutesArray
 * keeps the preference values in two fields and writes six zero offsets and six enabled flags when
 * they are missing or fail to load. Exceptions from preference setup or the database lookup are
 * printed, not thrown.
 */
package com.cytanex.duavesureler.activities.prayertime.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.activities.prayertime.model.PrayerTime;
import com.cytanex.duavesureler.activities.prayertime.model.PrayerTimeDao;
import com.cytanex.duavesureler.activities.prayertime.utils.DateUtils;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;

import java.util.List;

public class DeviceBootReciever extends BroadcastReceiver {

    private int[] minutesArray;
    private boolean[] activatedAlarmsArray;


    @Override
    public void onReceive(final Context context, Intent intent) {

        // Only BOOT_COMPLETED is acted on; any other action reaching this receiver does nothing.
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {

            // The work runs on a separate thread so the database query does not block onReceive.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SetupAlarmOnBoot(context);
                }
            }).start();

        }

    }

    private void SetupAlarmOnBoot(Context context) {

        // Check if need to update on boot
        if (EasySharedPreferences.getWidgetMode((context)))
            OngoingWidgetService.startOrUpdate(context);

        try{

            // Runs before the database lookup, so the preference defaults are written even if
            // getting the DAO or running the query fails afterwards.
            fillMinutesArray(context);

            PrayerTimeDao prayerTimeDao =  MyApp.Companion.getInstance().getSession().getPrayerTimeDao();

            PrayerTime todayPrayerTime = getTodayPrayertime(prayerTimeDao);


        }
        catch (Exception ex){
            ex.printStackTrace();
        }



    }


    /**
     * Returns the first row whose Date equals today's date in the format DateUtils produces, or
     * null when no such row is stored.
     */
    private PrayerTime getTodayPrayertime(PrayerTimeDao prayerTimeDao){


        String date = DateUtils.GetTodaysDateNVFormate();

        List<PrayerTime> prs = prayerTimeDao.queryBuilder().where(PrayerTimeDao.Properties.Date.eq(date)).list();


        if(prs.size() >= 1){
            return prs.get(0);
        }

        return null;
    }

    /**
     * Fills minutesArray and activatedAlarmsArray from preferences and writes defaults for
     * whichever one is missing.
     */
    private void fillMinutesArray(Context context){

        try{

            minutesArray =  EasySharedPreferences.getMinutesForAlarmTiems(context);

            // Null means no offsets were saved yet, so six zeros are stored.
            if(minutesArray == null){

                minutesArray = new int[6];

                for(int si = 0;si < minutesArray.length;si++){
                    minutesArray[si] = 0;
                }

                EasySharedPreferences.setMinutesForAlarmTimes(context, minutesArray);

            }

            activatedAlarmsArray = EasySharedPreferences.getActiveAlarmTiems(context);

            // Missing enabled flags default to all six slots on.
            if(activatedAlarmsArray == null){

                activatedAlarmsArray = new boolean[6];

                for(int i = 0;i < activatedAlarmsArray.length;i++){

                    activatedAlarmsArray[i] = true;

                }

                EasySharedPreferences.setActiveAlarmTimes(context, activatedAlarmsArray);

            }
        }
        catch (Exception ex){

            // If reading or writing either preference throws, both are reset to defaults and
            // written back, replacing whatever was stored.
            minutesArray = new int[6];

            for(int si = 0;si < minutesArray.length;si++){
                minutesArray[si] = 0;
            }

            EasySharedPreferences.setMinutesForAlarmTimes(context,minutesArray);


            activatedAlarmsArray = new boolean[6];

            for(int i = 0;i < activatedAlarmsArray.length;i++){

                activatedAlarmsArray[i] = true;

            }

            EasySharedPreferences.setActiveAlarmTimes(context, activatedAlarmsArray);
        }


    }


}
