/*
 * Handles each OneSignal notification before it is shown. It completes the event with null, which
 * suppresses display, when the user has turned notifications off or the id matches one of the last
 * eight remembered in shared preferences. Otherwise it turns the body and additional data into a
 * PushItem, saves it through MyDatabase.addPushItemAndCheckTable, raises the stored badge count by
 * one and lets the notification display.
 */
package com.cytanex.duavesureler.db;

import android.content.Context;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;

import java.util.LinkedList;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

public class OneSignalReceiver implements OneSignal.OSRemoteNotificationReceivedHandler {

    // remembers the last 8 notification ids to skip duplicates
    private boolean checkLastNotificationExists(Context context, String notifId) {
        // A new id goes to the front and the oldest falls off the back, e.g. eight stored ids plus
        // one new one make nine, so the last is removed. Preferences are written only for new ids.
        LinkedList<String> lastIDs = EasySharedPreferences.GetLastNotifications(context);
        if(listContainsString(lastIDs,notifId)){
            return true;
        }else{
            lastIDs.addFirst(notifId);
            if(lastIDs.size() > 8)
                lastIDs.removeLast();
            EasySharedPreferences.SetLastNotifications(context,lastIDs);
        }
        return false;
    }

    private boolean listContainsString(LinkedList<String> list,String search){
        for (String str:list) {
            if (search.equals(str))
                return true;
        }

        return false;
    }

    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent) {
        OSNotification notification = notificationReceivedEvent.getNotification();
        try {

            boolean pushEnabled = EasySharedPreferences.getNotificationOnOff(context);
            if (!pushEnabled) {
                notificationReceivedEvent.complete(null);
                return;
            }
            EasySharedPreferences.getNotificationMode(context);

            boolean exists = checkLastNotificationExists(context, notification.getNotificationId());
            if(exists) {
                notificationReceivedEvent.complete(null);
                return;
            }

            String message = notification.getBody();
            notification.getTitle();
            JSONObject data = notification.getAdditionalData();


            // Missing data or missing keys give type "0" and empty extra content; PushItem.getType
            // then maps any unknown type string to 0.
            String typeStr = "0";
            String extra_content = "";

            if(data != null && data.has(PushItem.KEY_TYPE)) {
                typeStr = data.getString(PushItem.KEY_TYPE);
            } else {
                typeStr = "0";
            }
            if(data != null && data.has(PushItem.KEY_EXTRA_CONTENT)) {
                extra_content = data.getString(PushItem.KEY_EXTRA_CONTENT);
            } else {
                extra_content = "";
            }
            int type = PushItem.getType(typeStr);
            PushItem pushItem = new PushItem();
            pushItem.setContent(message);
            pushItem.setExtraContent(extra_content);
            pushItem.setType(type);

            MyDatabase db = new MyDatabase(context);
            db.addPushItemAndCheckTable(pushItem);
            db.close();

            //increase badge count
            int badg = EasySharedPreferences.getBadgeCount(context);
            badg += 1;
            EasySharedPreferences.setBadgeCount(context, badg);
            ShortcutBadger.applyCount(context, badg);
            notificationReceivedEvent.complete(notification);

        } catch (Exception ex) {
            ex.printStackTrace();
            notificationReceivedEvent.complete(notification);
        }
    }
}
