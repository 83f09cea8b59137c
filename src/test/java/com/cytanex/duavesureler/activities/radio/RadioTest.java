/*
 * Drives the radio screen end to end under Robolectric: the language set before launch picks which
 * channel list the screen shows, and a tap on a row goes through RadioManager to a RadioService
 * that plays a registered fake stream. The first test hands the service's binder to bindService by
 * hand, records each status sent through StaticEventDistributor, and checks the list, the loading
 * indicator and the item's playing flag after each step. The second test builds the activity with
 * a saved state and checks the list still shows the channels. Both tests share RadioManager, so
 * the second tears its activity down at the end.
 */
package com.cytanex.duavesureler.activities.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytanex.duavesureler.KeepLanguage;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.language.LanguageUtils;
import com.squareup.picasso.PicassoProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {

    @Rule
    public final KeepLanguage keepLanguage = new KeepLanguage();

    /** Radio as the More grid starts it, in the language. */
    private static RadioMainActivity openRadio(String language) {
        // The language is set before the activity is built, so the screen shows that language's
        // channels: the same helper gives Turkish titles for "tr" and English ones for "en".
        LanguageUtils.setLanguage(language);
        RadioMainActivity radio = Robolectric.buildActivity(RadioMainActivity.class).setup().get();
        // Running the main looper's queued tasks lets work posted during setup finish before
        // callers read the views.
        shadowOf(Looper.getMainLooper()).idle();
        return radio;
    }

    private static Set<String> titles(RecyclerView list) {
        // Titles come from the adapter's items rather than the drawn rows, so channels scrolled
        // off screen still count. Comparing them as a set ignores their order.
        return ((RadioChannelsAdapter) list.getAdapter()).getItems().stream().map(RadioItem::getTitle).collect(Collectors.toSet());
    }

    /**
     * Only rows attached to the RecyclerView are searched, so a channel that is not laid out is
     * not found, and the test fails with an AssertionError naming it.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (title.contentEquals(((TextView) v.findViewById(R.id.tv_radioName)).getText())) return v;
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void theLanguagesChannelsAreListedAndATapPlaysThenPauses() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers media info (60,000 ms long, no preparation delay) for the Turkish Quran
        // stream, so ShadowMediaPlayer can prepare that data source when the service sets it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://radio-host.example/tr/kuran"),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Hand the radio service's binder to RadioManager's bindService, as the system would.
        // Picasso.get() takes its context from its provider, as the manifest declares it.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Robolectric binds no service by itself; registering this binder for the RadioService
        // component makes bindService deliver it, which is why RadioManager.getService is later
        // the same instance.
        RadioService service = Robolectric.setupService(RadioService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RadioService.class), service.onBind(null));

        List<String> statuses = new ArrayList<>();
        StaticEventDistributor.registerAsListener(new StaticEventDistributor.EventListener() {
            @Override public void onEvent(String status) { statuses.add(status); }
            @Override public void onAudioSessionId(Integer id) { }
            @Override public void onMetaDataReceived(Metadata meta, Bitmap image) { }
        });

        // Turkish reads the seeded "radio" node.
        RadioMainActivity activity = openRadio("tr");
        RecyclerView list = activity.findViewById(R.id.rv_radioList);
        assertEquals(new HashSet<>(Arrays.asList("Sohbet Radyosu", "Kuran Radyosu", "İlahi Radyosu")), titles(list));

        row(list, "Kuran Radyosu").findViewById(R.id.cv_radioItem).performClick();
        // Before the looper runs, the click has only produced LOADING: the bind callback and
        // playback wait for the idle call below.
        assertEquals(Arrays.asList(RadioService.LOADING), statuses);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.audio_loading_indicator).getVisibility());
        // Idling lets the binding complete and the player prepare, so PLAYING follows LOADING in
        // the recorded statuses.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(service, RadioManager.getService());
        assertEquals(Arrays.asList(RadioService.LOADING, RadioService.PLAYING), statuses);
        assertEquals("http://radio-host.example/tr/kuran", service.getStream().getUrl());
        assertTrue(((RadioChannelsAdapter) list.getAdapter()).getItems().stream()
                .anyMatch(i -> "Kuran Radyosu".equals(i.getTitle()) && Boolean.TRUE.equals(i.isPlaying())));

        // A tap on the playing channel pauses it.
        row(list, "Kuran Radyosu").findViewById(R.id.cv_radioItem).performClick();
        // The status at index 2 is the one after LOADING and PLAYING, so a second tap on the
        // playing row must produce PAUSED.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RadioService.PAUSED, statuses.get(2));
        assertFalse(RadioManager.with().isPlaying());
        // The indicator is expected to be INVISIBLE, not GONE, once paused.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.audio_loading_indicator).getVisibility());

        // English reads "radio_en".
        assertEquals(new HashSet<>(Arrays.asList("Talk Radio", "Quran Radio", "Nasheed Radio")),
                titles(openRadio("en").findViewById(R.id.rv_radioList)));
    }

    @Test
    public void turningTheDeviceWhileTheListLoadsStillShowsTheChannels() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        LanguageUtils.setLanguage("tr");
        // Turned before the list came: the old screen's commit is dropped, so the new screen's
        // saved state holds no fragment.
        ActivityController<RadioMainActivity> radio = Robolectric.buildActivity(RadioMainActivity.class).setup(new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = radio.get().findViewById(R.id.rv_radioList);
        assertNotNull(list);
        assertEquals(3, titles(list).size());
        radio.pause().stop().destroy(); // unbinds the shared RadioManager for the next test
    }
}
