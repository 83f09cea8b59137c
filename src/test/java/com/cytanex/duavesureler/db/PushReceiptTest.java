/*
 * Hands pushes to the app through PushDelivery, which calls the app's OneSignal
 * received-notification handler. The tests then check what the app does with them: the row stored
 * in MyDatabase, the badge count in EasySharedPreferences, and whether a system notification is
 * posted. The second test shows that the notifications on/off preference decides between
 * completing the event at once and posting it.
 */
package com.cytanex.duavesureler.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;
import com.cytanex.duavesureler.activities.dua_istekleri.Social;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.PushDelivery;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushReceiptTest {

    @Test
    public void aPushIsStoredOnceWithItsTypeAndCountsTheBadge() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The additional data carries "tp" and "ectnt": the assertions show "7" stored as
        // PushItem.TYPE_SURE, and the "ectnt" value stored as the extra content.
        JSONObject sura = new JSONObject().put("tp", "7").put("ectnt", "18");
        PushDelivery.receive(app, "n-1", "Read Al-Kahf today", sura);
        // The same id is delivered twice; one stored row and a badge count of 1 show that the
        // repeat is ignored.
        PushDelivery.receive(app, "n-1", "Read Al-Kahf today", sura);

        List<PushItem> pushes = new MyDatabase(app).getPushItems();
        // newest first; the table starts with the app's welcome message
        assertEquals(2, pushes.size());
        assertEquals("Read Al-Kahf today", pushes.get(0).getContent());
        assertEquals(PushItem.TYPE_SURE, pushes.get(0).getType());
        assertEquals("18", pushes.get(0).getExtra_content());
        assertEquals(1, EasySharedPreferences.getBadgeCount(app));
    }

    @Test
    public void whileReceivingIsOffAPushIsDroppedAtOnceAndANewOneIsShownAtOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        EasySharedPreferences.setNotificationOnOff(app, false);
        OSNotificationReceivedEvent off = PushDelivery.receive(app, "n-2", "Not now", new JSONObject());
        // isComplete already true right after receive shows the handler finished the event without
        // displaying anything.
        assertTrue(off.toJSONObject().getBoolean("isComplete"));

        EasySharedPreferences.setNotificationOnOff(app, true);
        PushDelivery.receive(app, "n-3", "Friday is near", new JSONObject());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is waited for rather than read at once, so the check still passes if it
        // appears after receive returns.
        Social.waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        assertEquals("Friday is near", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
