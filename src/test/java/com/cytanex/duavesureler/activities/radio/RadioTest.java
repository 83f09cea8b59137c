package com.cytanex.duavesureler.activities.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytanex.duavesureler.R;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {

    private static Map<String, Object> channel(String title, String url) {
        Map<String, Object> c = new HashMap<>();
        c.put("title", title);
        c.put("subtitle", "Sohbet");
        c.put("drawable", "");
        c.put("url", url);
        c.put("isActive", true);
        return c;
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (title.contentEquals(((TextView) v.findViewById(R.id.tv_radioName)).getText())) return v;
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void channelsFromFirebaseAreListedAndATapPlaysThenPauses() {
        Application app = RuntimeEnvironment.getApplication();
        // No language chosen: the default node "radio".
        DatabaseReference node = FirebaseDatabase.getInstance().getReference().child("radio");
        node.removeValue();
        node.child("a").setValue(channel("Radyo Bir", "http://127.0.0.1:9/bir"));
        node.child("b").setValue(channel("Radyo Iki", "http://127.0.0.1:9/iki"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:9/iki"),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Hand the radio service's binder to RadioManager's bindService, as the system would.
        // Picasso.get() takes its context from its provider, as the manifest declares it.
        Robolectric.setupContentProvider(PicassoProvider.class);
        RadioService service = Robolectric.setupService(RadioService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RadioService.class), service.onBind(null));

        List<String> statuses = new ArrayList<>();
        StaticEventDistributor.registerAsListener(new StaticEventDistributor.EventListener() {
            @Override public void onEvent(String status) { statuses.add(status); }
            @Override public void onAudioSessionId(Integer id) { }
            @Override public void onMetaDataReceived(Metadata meta, Bitmap image) { }
        });

        RadioMainActivity activity = Robolectric.buildActivity(RadioMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_radioList);
        assertEquals(2, list.getAdapter().getItemCount());

        row(list, "Radyo Iki").findViewById(R.id.cv_radioItem).performClick();
        assertEquals(Arrays.asList(RadioService.LOADING), statuses);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.audio_loading_indicator).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(service, RadioManager.getService());
        assertEquals(Arrays.asList(RadioService.LOADING, RadioService.PLAYING), statuses);
        assertEquals("http://127.0.0.1:9/iki", service.getStream().getUrl());
        assertTrue(((RadioChannelsAdapter) list.getAdapter()).getItems().stream()
                .anyMatch(i -> "Radyo Iki".equals(i.getTitle()) && Boolean.TRUE.equals(i.isPlaying())));

        // A tap on the playing channel pauses it.
        row(list, "Radyo Iki").findViewById(R.id.cv_radioItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RadioService.PAUSED, statuses.get(2));
        assertFalse(RadioManager.with().isPlaying());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.audio_loading_indicator).getVisibility());
    }
}
