/*
 * Drives the notifications fragment against real storage. Two pushes are received through
 * PushDelivery before the fragment opens. The test then checks order and count, filters by type
 * through a spinner in a MaterialDialog, deletes a row after confirming, and turns receiving off.
 * Last, it pauses the host and expects one EBNotificationsSeen event. The test registers itself on
 * the default EventBus to count those events and unregisters after each test, so the shared bus
 * keeps no subscriber from an ended test.
 */
package com.cytanex.duavesureler.activities;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;
import com.cytanex.duavesureler.db.MyDatabase;
import com.cytanex.duavesureler.util.EBNotificationsSeen;
import com.onesignal.PushDelivery;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationsScreenTest {
    /**
     * Counts EBNotificationsSeen posts delivered to onSeen while this test is registered.
     */
    private int seenEvents;

    @Subscribe
    public void onSeen(EBNotificationsSeen event) {
        seenEvents++;
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private static String content(ListView list, int row) {
        // Builds a fresh row view from the adapter, outside any layout, and reads the push text
        // from it.
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(R.id.item_push_content)).getText().toString();
    }

    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** The home card puts the screen over the shell; here a plain host activity holds it. */
    @Test
    public void listsPushesNewestFirstFiltersDeletesStopsReceivingAndMarksThemSeen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The database ends up holding three push items, these two and one more, as deleting one
        // below leaves two.
        PushDelivery.receive(app, "n-1", "Say subhanallah 33 times", new JSONObject().put("tp", "1"));
        PushDelivery.receive(app, "n-2", "A dua for travellers", new JSONObject().put("tp", "5"));
        // The test registers after the receives and before the fragment opens, so only events
        // posted from here on are counted.
        EventBus.getDefault().register(this);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new BildirimlerFragment()).commitNow();

        ListView list = host.get().findViewById(R.id.listViewBildirimler);
        assertEquals(3, list.getAdapter().getCount());
        // Row 0 holds the later push, so the list shows the newest first.
        assertEquals("A dua for travellers", content(list, 0));
        assertEquals(3, EasySharedPreferences.getNotifCount(app));

        host.get().findViewById(R.id.iv_filter).performClick();
        MaterialDialog filter = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((Spinner) filter.getCustomView().findViewById(R.id.sp_items)).setSelection(1 + 1); // after "all": type 1, zikir
        confirm();
        // Filtering to type 1 leaves only the zikir push.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Say subhanallah 33 times", content(list, 0));

        // The options button of the filtered list's only row leads to a confirmation; once
        // confirmed, the filtered list is empty and the database drops from three items to two.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_options).performClick();
        confirm();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(2, new MyDatabase(app).getPushItems().size());

        // Turning receiving off also needs a confirmation; a push received afterwards is not
        // stored, so the count stays at two.
        host.get().findViewById(R.id.iv_notif_bildirim).performClick(); // receive: off
        confirm();
        PushDelivery.receive(app, "n-3", "Not stored while receiving is off", new JSONObject());
        assertEquals(2, new MyDatabase(app).getPushItems().size());

        // Pausing the host is what posts the seen event, counted once.
        host.pause();
        assertEquals(1, seenEvents);
    }
}
