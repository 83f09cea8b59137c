/*
 * Turns an alarm broadcast into a notification, using the "alram_id" extra to pick a slot. Slot -1
 * posts R.string.last_ezan_msg with the default sound and returns. Slot 1 uses R.string.gunes_msg,
 * and other slots use R.string.ezan_msg, both filled with the entry of R.array.VakitlerArray at
 * that index. A non-negative slot is notified only when it is enabled in preferences. The
 * notification-voice preference chooses either the default sound or a slot-specific raw sound, and
 * each notification is posted between MyUtils.acquire and MyUtils.release.
 */
package com.cytanex.duavesureler.activities.prayertime.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.prayertime.utils.MBHNotificationHandler;
import com.cytanex.duavesureler.activities.prayertime.utils.MyUtils;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;

import timber.log.Timber;

public class NVReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(final Context context, Intent intent) {

        // Indexed by the slot number further down.
        final boolean[] activatedAlarmsArray = EasySharedPreferences.getActiveAlarmTiems(context);
        // Stays 0 when the intent has no extras, because the exception from the null bundle is
        // swallowed. getInt also returns 0 for a missing key.
        int prayerItem = 0;

        try {
            prayerItem = intent.getExtras().getInt("alram_id");
        } catch (Exception ex) {
        }


        String alarm_staRowsy = "";


        if (prayerItem != -1) {

            // The slot number indexes the string array directly. For example, slot 3 takes the
            // fourth entry, which is then formatted into the message.
            alarm_staRowsy = context.getResources().getStringArray(R.array.VakitlerArray)[prayerItem];

        }


        String arr = "";

        // Slot -1 skips the enabled-flag check and the sound preference: it always posts with the
        // default sound and returns.
        if (prayerItem == -1) {
            arr = "" + context.getString(R.string.last_ezan_msg);
            try {
                MyUtils.acquire(context);
                MBHNotificationHandler.Build(context, context.getString(R.string.app_name), arr, "default");
                MyUtils.release();
            } catch (Exception ex) {
                Timber.e(ex);
            }
            return;

        } else if (prayerItem == 1) {

            arr = context.getString(R.string.gunes_msg, alarm_staRowsy);

        } else {

            arr = context.getString(R.string.ezan_msg, alarm_staRowsy);
        }


        int selectedNotifSoundID = EasySharedPreferences.getNotificationVoice(context);

        if (prayerItem != -1) {

            // A disabled slot produces no notification, even though its message text was already
            // built.
            if (activatedAlarmsArray[prayerItem]) {

                MyUtils.acquire(context);

                // A stored value of 0 selects the default sound; any other value selects the
                // per-slot raw sound below.
                if (selectedNotifSoundID == 0) { // default notifcation sound

                    Log.i("namaz alarmi default" + prayerItem, String.valueOf(activatedAlarmsArray[prayerItem]));
                    MBHNotificationHandler.Build(context, context.getString(R.string.app_name), arr, "default");

                } else {

                    Log.i("namaz alarmi ezan" + prayerItem, String.valueOf(activatedAlarmsArray[prayerItem]));
                    // Slots 0, 2, 3, 4 and 5 map to their own raw resources. Slot 1 matches no
                    // branch, so resID keeps -1 and is passed on as is.
                    int resID = -1;
                    // Ezan sound for the prayer time
                    if (prayerItem == 0) {
                        resID = R.raw.sabah;
                    } else if (prayerItem == 2) {
                        resID = R.raw.ogle;
                    } else if (prayerItem == 3) {
                        resID = R.raw.ikindi;
                    } else if (prayerItem == 4) {
                        resID = R.raw.aksam;
                    } else if (prayerItem == 5) {
                        resID = R.raw.yatsi;
                    }

                    MBHNotificationHandler.Build(context, context.getString(R.string.app_name), arr, resID, "" + resID);

                }


                MyUtils.release();

            }

        }


    }


}
