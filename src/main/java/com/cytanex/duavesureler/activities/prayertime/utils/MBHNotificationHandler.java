/*
 * Posts notifications that open PrayerTimesActivity on top of its parent stack, and manages the
 * channels they need on Android 8+. notifySimpleNotification takes the icons from the caller,
 * registers the channel from getChannelId and uses a random id. BuildNotification reads the
 * vibrate and sound preferences and picks either the device default tone or a raw resource as the
 * sound. On 8+ it registers a channel named after the title and carrying that sound; below 8 it
 * puts the sound on the builder. The Build overloads delegate to it with auto-cancel on, and
 * CancelAll/CancelById remove posted notifications.
 */
package com.cytanex.duavesureler.activities.prayertime.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.prayertime.PrayerTimesActivity;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;

import timber.log.Timber;

public class MBHNotificationHandler {


    /**
     * Group key given to setGroup in BuildNotification, so the notifications it posts are bundled
     * under one group.
     */
    public static final String NOTIF_GROUP = "namaz";
    public static final int NAMAZ_ALARMI_NOTIFICATION_ID = 1;

    /**
     * DEFAULT_ALL asks for the default sound, vibration and lights, which apply below Android 8.
     * The id is drawn from 1 to 200 inclusive, so two calls can draw the same id and the later
     * notification then replaces the earlier one.
     */
    public static void notifySimpleNotification(Context mContext, int icon, int largIcon, String title, String message) {
        // On 8+ getChannelId registers the package-named channel before it is used. Below 8 the
        // app name is passed only to satisfy the builder, since channels are ignored there.
        String CHANNEL_ID = com.alnolin.utilcommon.AndroidVersionUtils.isOreoOrMore() ? MBHNotificationHandler.getChannelId(mContext) : mContext.getString(R.string.app_name);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(mContext, CHANNEL_ID)
                        .setSmallIcon(icon)
                        .setLargeIcon(MyUtils.convertDrawableToBitmap(mContext, largIcon))
                        .setContentTitle(title)
                        .setContentText(message).setAutoCancel(true).setDefaults(
                        Notification.DEFAULT_ALL);

        Intent resultIntent = new Intent(mContext, PrayerTimesActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
        // Adding the parent stack means Back from PrayerTimesActivity goes to its
        // manifest-declared parent instead of leaving the app.
        stackBuilder.addParentStack(PrayerTimesActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        // Android 12+ requires an explicit mutability flag. Both methods build the same stack with
        // request code 0, so they share one PendingIntent, which FLAG_UPDATE_CURRENT refreshes on
        // each call.
        PendingIntent resultPendingIntent = AndroidVersionUtils.isSorMore() ? stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(resultPendingIntent);
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(MyUtils.randInt(1, 200), notificationBuilder.build());
    }

    /**
     * myFlag sets auto-cancel, and resImgId is a raw sound resource id or -1 for the device
     * default tone. channelID is used only on Android 8+.
     */
    public static void BuildNotification(Context ctx, String title, String content, boolean myFlag, int resImgId, String channelID) {
        // Preferences are read on every call, so a changed setting applies from the next
        // notification on.
        boolean Vibr = EasySharedPreferences.GetIsVibrate(ctx);
        boolean sound = EasySharedPreferences.GetIsWithSound(ctx);

        Intent resultIntent = new Intent(ctx, PrayerTimesActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(ctx);
        stackBuilder.addParentStack(PrayerTimesActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent resultPendingIntent =
                AndroidVersionUtils.isSorMore() ? stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        // Stays null when the sound preference is off, which leaves the channel or the builder
        // without a sound.
        Uri alarmSound = null;
        if (sound)
            if (resImgId == -1)
                alarmSound = getRingtoneUri();
            else
                alarmSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                        "://" + ctx.getPackageName() + "/" + resImgId);

        channelID = com.alnolin.utilcommon.AndroidVersionUtils.isOreoOrMore() ? channelID : ctx.getString(R.string.app_name);
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        // Once a channel exists, re-creating it with the same id only updates its name and
        // description, not its sound or importance. A different sound therefore needs a different
        // channelID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelID,
                    title,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLightColor(Color.GRAY);
            notificationChannel.enableLights(true);
            notificationChannel.setDescription(content);
            AudioAttributes attrs = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            notificationChannel.setSound(alarmSound, attrs);
            if (notificationManager != null) {
                try {
                    notificationManager.createNotificationChannel(notificationChannel);
                } catch (Exception e) {
                    // A failure here is only logged, and the notification is still posted on the
                    // same channel id.
                    Timber.e(e);
                }
            }
        }

        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(ctx, channelID);
        // PRIORITY_HIGH and setLights matter only below Android 8, where the channel is not used.
        // The lights flash yellow, 1000 ms on and 1000 ms off.
        notifyBuilder.setAutoCancel(myFlag)
                .setSmallIcon(R.drawable.app_icon_small)
                .setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher))
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(Notification.PRIORITY_HIGH)
                .setWhen(System.currentTimeMillis())
                .setGroup(NOTIF_GROUP)
                .setLights(getLightColor(), 1000, 1000)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC) // public to show on lockscreen
                .setContentIntent(resultPendingIntent);
        // Below Android 8 there is no channel to carry the sound, so it goes on the builder
        // instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notifyBuilder.setSound(alarmSound);
        }

        if (Vibr) {
            // The builder's vibration takes effect below Android 8. On 8+ the channel's vibration
            // setting governs.
            notifyBuilder.setVibrate(getVibrationPatern());
        }

        // The time-derived id keeps successive notifications from replacing one another, except
        // when two are posted in the same millisecond.
        if (notificationManager != null)
            notificationManager.notify(getNewNotificationId(), notifyBuilder.build());
    }

    /**
     * When makeFlagStiky is set, this sets the no-clear and ongoing flags on the passed
     * Notification itself, so the user cannot swipe it away.
     */
    private static void fireNotification(Context mContext, Notification n, boolean makeFlagStiky) {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (makeFlagStiky) {
            n.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
        }

        notificationManager.notify(getNewNotificationId(), n);
    }

    private static int getNewNotificationId() {
        long time = System.currentTimeMillis();
        // The cast keeps only the low 32 bits of the millisecond clock, so the id can be negative
        // and wraps around every few weeks.
        return (int) time;
    }

    private static long[] getVibrationPatern() {
        // The first value is the delay before the first buzz: wait 500 ms, vibrate 500, pause 500,
        // vibrate 500.
        return new long[]{500, 500, 500, 500};
    }

    private static int getLightColor() {
        return Color.YELLOW;
    }

    /**
     * Falls back from the notification tone to the alarm tone and then to the ringtone. It can
     * still return null, which leaves the notification silent.
     */
    private static Uri getRingtoneUri() {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        if (uri == null) {
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);

            if (uri == null) {
                uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            }
        }

        return uri;
    }

    /**
     * Auto-cancelling notification with the default device tone (-1) on the given channel.
     */
    public static void Build(Context context, String title, String message, String groupID) {
        BuildNotification(context, title, message, true, -1, groupID);
    }

    // Uses the given raw voice resource as the notification sound
    public static void Build(Context c, String header, String msg, int resImgID, String groupID) {
        BuildNotification(c, header, msg, true, resImgID, groupID);
    }

    /**
     * Removes every notification this app has posted, including ones posted outside this class.
     */
    public static void CancelAll(Context c) {
        NotificationManager mgr = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        mgr.cancelAll();
    }

    /**
     * Ids posted by this class are random or time-derived and are not returned. Only ids known to
     * the caller can be cancelled here.
     */
    public static void CancelById(Context c, int notifId) {
        NotificationManager mgr = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        mgr.cancel(notifId);
    }

    /**
     * NotificationChannel exists only on Android 8+, so callers must guard the call, as
     * notifySimpleNotification does. Calling it again with the same id only re-registers the
     * existing channel. Its id is not BaseService's silent channel (id app_name, IMPORTANCE_NONE):
     * a channel keeps the importance it was first made with.
     */
    public static String getChannelId(Context ctx) {

        String mChannelID = ctx.getPackageName();
        NotificationChannel notificationChannel = new NotificationChannel(mChannelID, ctx.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
        // PUBLIC shows the full content on the lock screen.
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
        return mChannelID;
    }

    /**
     * The channel id and its visible name are both the app name followed by the
     * channel_imsak_vakti string. With a null Uri no sound is set and the channel keeps the
     * default one. Because channel settings are fixed after the first creation, a later call with
     * a different Uri does not change the sound of an existing channel.
     */
    public static String getChannelIdWithRingtone(Context ctx, Uri ringToneUri) {

        String mChannelID = ctx.getString(R.string.app_name) + ctx.getString(R.string.channel_imsak_vakti);
        NotificationChannel notificationChannel = new NotificationChannel(mChannelID, mChannelID, NotificationManager.IMPORTANCE_HIGH);
        if (ringToneUri != null) {
            notificationChannel.setSound(ringToneUri,
                    new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                            .build());
        }
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
        return mChannelID;
    }
}
