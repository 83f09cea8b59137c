/*
 * Abstract base for services that, on Android O and later, move themselves to the foreground as
 * soon as they are created. onCreate calls setupForOreo, which hands getNotificationId() and the
 * notification from oreoNotification to startForeground; oreoNotification registers the channel
 * first. The static startServiceCompat is the matching start path: it turns start failures into a
 * battery-optimisation flag and error reports.
 */
package com.cytanex.duavesureler.services;

import android.annotation.TargetApi;
import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.prayertime.utils.AndroidVersionUtils;
import com.cytanex.duavesureler.util.Analytics;
import com.cytanex.duavesureler.util.BatteryOptimizationUtils;

import timber.log.Timber;

public abstract class BaseService extends Service {

    private static final int NV_NOTIF_ID = 13117;

    @Override
    public void onCreate() {
        super.onCreate();
        setupForOreo();
    }

    public void setupForOreo(){
        if (AndroidVersionUtils.isOreoOrMore()) {
            try {
                // Any failure is only logged, so the service keeps running without a foreground
                // notification.
                startForeground(getNotificationId(), oreoNotification());
            }catch (Exception e){
                Log.e("Foreground",""+e);
            }
        }
    }
    @TargetApi(Build.VERSION_CODES.O)
   private String createNotificationChannel() {
        // Id and name both come from the app name string, so every subclass shares one channel;
        // registering an existing id again does not add a second channel.
        String channelId = getString(R.string.app_name);
        String channelName = getString(R.string.app_name);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setImportance(NotificationManager.IMPORTANCE_NONE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // With a null manager no channel is registered, but the id is still returned and used
            // by the builder.
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        return channelId;
    }

    public static void startServiceCompat(Context context, Intent intent) {
        if (AndroidVersionUtils.isOreoOrMore()) {
            try {
                ContextCompat.startForegroundService(context, intent);
            } catch (Exception e) {
                e.printStackTrace();
                // On Android S and later every caught exception sets the flag; only those other
                // than ForegroundServiceStartNotAllowedException are also logged and reported.
                if(AndroidVersionUtils.isSorMore()){
                    if(e instanceof ForegroundServiceStartNotAllowedException){
                        BatteryOptimizationUtils.INSTANCE.setMustAskForBatteryOptimization(true);
                    }else {
                        BatteryOptimizationUtils.INSTANCE.setMustAskForBatteryOptimization(true);
                        Timber.e(e);
                        Analytics.exception(e);
                    }
                }else{
                    // Below S the flag is set only from Marshmallow up, while logging and
                    // reporting happen on every version.
                    if(AndroidVersionUtils.isMarshmallowOrMore()){
                        BatteryOptimizationUtils.INSTANCE.setMustAskForBatteryOptimization(true);
                    }
                    Timber.e(e);
                    Analytics.exception(e);
                }
            }
        } else {
            // Below O a plain start is used; exceptions from it are not caught and reach the
            // caller.
            context.startService(intent);
        }
    }
    @TargetApi(Build.VERSION_CODES.O)
    public Notification oreoNotification() {
        String channel = createNotificationChannel();
        NotificationCompat.Builder builder = new  NotificationCompat.Builder(this,channel);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setSmallIcon(R.drawable.app_icon_small);
        return builder.build();
    }

    public Context getContext() {
        return this;
    }

    public int getNotificationId(){
        return NV_NOTIF_ID;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; a subclass that needs binding must override
        // this.
        return null;
    }


}
