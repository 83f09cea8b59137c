/*
 * Builds and posts app notifications that open Splash when tapped. Each builder picks a channel
 * id: from MBHNotificationHandler on Oreo or later, otherwise the app name string. It wraps a
 * Splash intent in a TaskStackBuilder and posts through NotificationManager.
 * notifySimpleNotification always uses id 123, so it replaces its own previous notification. Both
 * BuildNotification overloads go through fireNotification, which takes a fresh time-based id, so
 * their notifications accumulate in the NOTIF_GROUP group. Build, CancelAll and CancelById are
 * thin entry points over these.
 */
package com.cytanex.duavesureler.gunlukhatirlatici;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.alnolin.utilcommon.AndroidVersionUtils;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.Splash;
import com.cytanex.duavesureler.activities.prayertime.utils.MBHNotificationHandler;

public class NotificationHandler {

    public static final int NAMAZ_ALARMI_NOTIFICATION_ID = 1;
    /**
     * Group key set by both BuildNotification overloads, so the system can bundle their
     * notifications together.
     */
    public static final String NOTIF_GROUP = "namaz";

    /**
     * Posts a notification with caller-chosen icons and text. DEFAULT_ALL takes sound, vibration
     * and lights from system defaults, not from the custom helpers that BuildNotification uses.
     */
    public static void notifySimpleNotification(final Context context, int icon, int iconLarge,
                                                String not_title, String not_message) {
        // Build the notification
        String channelId;
        // Before Oreo there are no channels and the compat builder ignores the id, so the app name
        // string only fills the required argument.
        if (AndroidVersionUtils.isOreoOrMore())
            channelId = MBHNotificationHandler.getChannelId(context);
        else
            channelId = context.getString(R.string.app_name);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconLarge))
                .setContentTitle(not_title)
                .setContentText(not_message)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL);


        Intent resultIntent = new Intent(context, Splash.class);

        // addParentStack adds any parent activities declared for Splash in the manifest, so Back
        // from the opened Splash follows that chain.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        stackBuilder.addParentStack(Splash.class);

        stackBuilder.addNextIntent(resultIntent);

        PendingIntent resultPendingIntent;
        // Written with its full name to use the prayertime AndroidVersionUtils, not the imported
        // one used for the Oreo check. Request code 0 with FLAG_UPDATE_CURRENT makes every
        // notification share one PendingIntent, with its extras overwritten each time.
        if (com.cytanex.duavesureler.activities.prayertime.utils.AndroidVersionUtils.isSorMore())
            resultPendingIntent = stackBuilder.getPendingIntent(0,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        else
            resultPendingIntent = stackBuilder.getPendingIntent(0,
                    PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder.setContentIntent(resultPendingIntent);

        NotificationManager mNotifyMgr = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Fixed id 123: a new call replaces the notification still showing from the previous call.
        mNotifyMgr.notify(123, notificationBuilder.build());
    }

    /**
     * Decodes the launcher icon; BitmapFactory returns null if the resource cannot be decoded as a
     * bitmap.
     */
    static Bitmap convertDrawableToBitmap(Context context){
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        return icon;
    }

    /**
     * autoCancel controls whether tapping removes the notification. The message serves as the
     * collapsed text and, through BigTextStyle, is shown in full when expanded.
     */
    public static void BuildNotification(final Context context, String title, String message, boolean autoCancel) {

        PreferenceManager.getDefaultSharedPreferences(context);

        Intent resultIntent = new Intent(context, Splash.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        stackBuilder.addParentStack(Splash.class);

        stackBuilder.addNextIntent(resultIntent);

        PendingIntent resultPendingIntent;
        if (com.cytanex.duavesureler.activities.prayertime.utils.AndroidVersionUtils.isSorMore())
            resultPendingIntent = stackBuilder.getPendingIntent(0,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        else
            resultPendingIntent = stackBuilder.getPendingIntent(0,
                    PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId;
        if (AndroidVersionUtils.isOreoOrMore())
            channelId = MBHNotificationHandler.getChannelId(context);
        else
            channelId = context.getString(R.string.app_name);


        NotificationCompat.Builder normalNotification = new NotificationCompat.Builder(context, channelId);
        normalNotification
                .setAutoCancel(autoCancel)
                .setSmallIcon(R.drawable.app_icon_small)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setGroup(NOTIF_GROUP)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setVibrate(getVibrationPatern())
                .setLights(getLightColor(), 1000, 1000)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentIntent(resultPendingIntent);


        // The sound comes from getRingtoneUri's fallback chain.
        normalNotification.setSound(getRingtoneUri());

        // false keeps the notification swipeable; fireNotification chooses the id.
        fireNotification(context, normalNotification.build(), false);

    }
    /**
     * Variant with a third text. Collapsed, it shows title and message with submessage as
     * sub-text. Expanded, the style shows title as the heading, submessage as the body and message
     * as the summary line.
     */
    public static void BuildNotification(final Context context, String title, String message, String submessage, boolean autoCancel) {

        PreferenceManager.getDefaultSharedPreferences(context);

        Intent resultIntent = new Intent(context, Splash.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        stackBuilder.addParentStack(Splash.class);

        stackBuilder.addNextIntent(resultIntent);

        PendingIntent resultPendingIntent;
        if (com.cytanex.duavesureler.activities.prayertime.utils.AndroidVersionUtils.isSorMore())
            resultPendingIntent = stackBuilder.getPendingIntent(0,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        else
            resultPendingIntent = stackBuilder.getPendingIntent(0,
                    PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.BigTextStyle style  = new NotificationCompat.BigTextStyle();
        style.bigText(submessage);
        style.setSummaryText(message);
        style.setBigContentTitle(title);

        String channelId;
        if (AndroidVersionUtils.isOreoOrMore())
            channelId = MBHNotificationHandler.getChannelId(context);
        else
            channelId = context.getString(R.string.app_name);


        NotificationCompat.Builder normalNotification = new NotificationCompat.Builder(context, channelId);
        normalNotification
                .setAutoCancel(autoCancel)
                .setSmallIcon(R.drawable.app_icon_small)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .setContentTitle(title)
                .setContentText(message)
                .setSubText(submessage)
                .setWhen(System.currentTimeMillis())
                .setGroup(NOTIF_GROUP)
                .setLights(getLightColor(), 1000, 1000)
                .setStyle(style)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentIntent(resultPendingIntent);


        normalNotification.setVibrate(getVibrationPatern());
        normalNotification.setSound(getRingtoneUri());

        fireNotification(context, normalNotification.build(), false);

    }

    /**
     * makeSticky adds FLAG_ONGOING_EVENT and FLAG_NO_CLEAR so the notification cannot be swiped
     * away or cleared with Clear all; both callers here pass false.
     */
    private static void fireNotification(Context context, Notification notification, boolean makeSticky) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (makeSticky)
            notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;

        notificationManager.notify(getNewNotificationId(), notification);
    }

    /**
     * Truncates the millisecond clock to its low 32 bits, so ids can be negative:
     * 1,700,000,000,000 ms becomes -807,049,216. Two posts in the same millisecond get the same
     * id, and the second replaces the first.
     */
    private static int getNewNotificationId() {
        return (int) System.currentTimeMillis();
    }

    /**
     * Android reads the array as alternating off/on durations that start with a delay: wait 500
     * ms, vibrate 500 ms, wait 500 ms, vibrate 500 ms.
     */
    private static long[] getVibrationPatern() {
        return new long[]{500, 500, 500, 500};
    }

    /**
     * Parsed into an ARGB int with full alpha; the callers flash it 1000 ms on and 1000 ms off.
     */
    private static int getLightColor() {
        return Color.parseColor("#D2691E");
    }

    /**
     * Tries the default notification sound, then the default alarm sound, then the default
     * ringtone. The result can still be null when none of the three is set.
     */
    private static Uri getRingtoneUri() {
        Uri alarmTone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (alarmTone == null) {
            alarmTone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            if (alarmTone == null) {
                alarmTone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            }
        }

        return alarmTone;
    }

    /**
     * Always passes autoCancel true, so tapping the notification removes it.
     */
    public static void Build(final Context context, String title, String message) {
        BuildNotification(context, title, message, true);
    }

    /**
     * Same as Build above, for the submessage layout.
     */
    public static void Build(final Context context, String title, String message, String submessage) {
        BuildNotification(context, title, message, submessage, true);
    }

    /**
     * Removes every notification this app has posted, including the time-id ones from
     * BuildNotification.
     */
    public static void CancelAll(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * A caller can target id 123 from notifySimpleNotification; the ids chosen by
     * getNewNotificationId are not returned anywhere.
     */
    public static void CancelById(Context context, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }
}
