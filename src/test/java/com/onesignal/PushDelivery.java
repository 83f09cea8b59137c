package com.onesignal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands a push to the app the way OneSignal 4's NotificationWorker does: OneSignal finds the
 * notification service extension named in the manifest, builds the notification from the FCM
 * payload ("alert", "custom": {"i": id, "a": additional data}) and calls the extension.
 */
public final class PushDelivery {
    private PushDelivery() {
    }

    public static OSNotificationReceivedEvent receive(Context context, String id, String body, JSONObject data) throws JSONException {
        OSNotificationController.setupNotificationServiceExtension(context);
        JSONObject payload = new JSONObject().put("alert", body)
                .put("custom", new JSONObject().put("i", id).put("a", data).toString());
        OSNotification notification = new OSNotification(null, payload, id.hashCode());
        OSNotificationController controller = new OSNotificationController(context, notification, payload,
                false, true, System.currentTimeMillis() / 1000);
        OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(controller, notification);
        OneSignal.remoteNotificationReceivedHandler.remoteNotificationReceived(context, event);
        return event;
    }
}
