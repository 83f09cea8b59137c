/*
 * Checks the ezan listening screen under Robolectric's ShadowMediaPlayer. Each of the five times,
 * passed as the "vakit" extra, must play its own raw recording. The play, loop and stop buttons
 * must move the player through started, paused, looping and stopped. Every recording's resource
 * URI is registered with media info before a screen is built, and a create listener collects each
 * new player's shadow so the test can inspect the one the screen just made. The second test checks
 * that destroying the screen without pressing back leaves the player ended.
 */
package com.cytanex.duavesureler.activities.ezan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.cytanex.duavesureler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EzanDinleNewTest {

    /**
     * The array index is the vakit extra, so 0 expects sabah and 4 expects yatsi. This order must
     * match the screen's own mapping from time to recording.
     */
    private static final int[] RECORDINGS = {R.raw.sabah, R.raw.ogle, R.raw.ikindi, R.raw.aksam, R.raw.yatsi};

    @Test
    public void eachTimePlaysItsOwnRecordingAndStopStopsIt() {
        Application app = RuntimeEnvironment.getApplication();
        for (int raw : RECORDINGS) {
            // Registers each raw resource URI with a 3000 ms duration and no preparation delay, so
            // the shadow player knows the source and prepares it at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Because shadows are added as players are created, the last entry is always the player
        // for the newest screen.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        for (int vakit = 0; vakit < RECORDINGS.length; vakit++) {
            // As EzanFragment's listen grid starts it.
            Intent intent = new Intent(app, EzanDinleNew.class).putExtra("vakit", vakit);
            EzanDinleNew screen = Robolectric.buildActivity(EzanDinleNew.class, intent).setup().get();

            screen.findViewById(R.id.btn_playPuseSound).performClick();
            assertTrue(screen.getMyMediaPlayer().isPlaying());
            ShadowMediaPlayer playing = players.get(players.size() - 1);
            assertEquals(ShadowMediaPlayer.State.STARTED, playing.getState());
            assertEquals(RECORDINGS[vakit], playing.getSourceResId());

            // The same button toggles: the second press pauses and the third starts playback
            // again.
            screen.findViewById(R.id.btn_playPuseSound).performClick();
            assertEquals(ShadowMediaPlayer.State.PAUSED, playing.getState());
            screen.findViewById(R.id.btn_playPuseSound).performClick();
            assertEquals(ShadowMediaPlayer.State.STARTED, playing.getState());

            screen.findViewById(R.id.btn_loopSound).performClick();
            assertTrue(screen.getMyMediaPlayer().isLooping());

            screen.findViewById(R.id.btn_StopSound).performClick();
            assertFalse(screen.getMyMediaPlayer().isPlaying());
            assertEquals(ShadowMediaPlayer.State.STOPPED, playing.getState());
            // Leaves each screen with back before the next time's screen is built.
            screen.onBackPressed();
        }

        // Without a time (the info grid's last entries) the screen closes.
        assertTrue(Robolectric.buildActivity(EzanDinleNew.class).setup().get().isFinishing());
    }

    @Test
    public void leavingWithoutBackReleasesThePlayingRecording() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.sabah),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<EzanDinleNew> screen = Robolectric.buildActivity(EzanDinleNew.class,
                new Intent(app, EzanDinleNew.class).putExtra("vakit", 0)).setup();
        screen.get().findViewById(R.id.btn_playPuseSound).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());

        // Ending through the lifecycle rather than back must still release the player, which
        // leaves its shadow in END.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, players.get(players.size() - 1).getState());
    }
}
