package com.cytanex.duavesureler.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;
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
        JSONObject sura = new JSONObject().put("tp", "7").put("ectnt", "18");
        PushDelivery.receive(app, "n-1", "Read Al-Kahf today", sura);
        PushDelivery.receive(app, "n-1", "Read Al-Kahf today", sura);

        List<PushItem> pushes = new MyDatabase(app).getPushItems();
        // newest first; the table starts with the app's welcome message
        assertEquals(2, pushes.size());
        assertEquals("Read Al-Kahf today", pushes.get(0).getContent());
        assertEquals(PushItem.TYPE_SURE, pushes.get(0).getType());
        assertEquals("18", pushes.get(0).getExtra_content());
        assertEquals(1, EasySharedPreferences.getBadgeCount(app));
    }
}
