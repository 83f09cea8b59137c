/*
 * Drives the live Kaaba screen, LiveKaba2, against the stream-list server started once for the
 * class. openAndReady fetches the list into the process-wide YoutubeVideoManager, opens the
 * screen, reports the network and signals the player bridge ready. After that, the last URL loaded
 * into the player WebView shows whether a video was asked for. The first test swaps the served
 * file to reach the inactive and offline dialogs, and the second checks that a stop-and-restart
 * cycle keeps the same player.
 */
package com.cytanex.duavesureler.activities.kabe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.base.BaseActivityVideo;
import com.cytanex.duavesureler.activities.base.BaseActivityVideoHuawei;
import com.cytanex.stubserver.StreamListServer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** The live Kaaba video from the More grid: the stream list's id is played; an inactive stream or no network says so. */
@RunWith(RobolectricTestRunner.class)
public class LiveKaba2Test {

    @BeforeClass
    public static void startServer() throws Exception {
        StreamListServer.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        // The manager is one per process: leave it with the served list.
        StreamListServer.serve(StreamListServer.LIST_FILE);
        YoutubeVideoManager.getInstance().getJson();
        StreamListServer.stop();
    }

    /**
     * Depth-first search of the view tree: returns the view itself if it is a WebView, else the
     * first WebView among the children in index order, or null when the subtree has none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the screen with the list fetched (as every banner screen's start does) and the player page ready. */
    private static WebView openAndReady() {
        YoutubeVideoManager.getInstance().getJson();
        LiveKaba2 screen = Robolectric.buildActivity(LiveKaba2.class).setup().get();
        // The player starts once the system reports the network.
        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every callback the screen registered gets onAvailable with the current active network,
        // and the idle after the loop runs whatever those callbacks posted to the main looper.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        WebView player = webView(screen.findViewById(R.id.youtube_player_view));
        // The page reaches Java through the JavaScript interface registered under this name;
        // firing its two ready signals in this order lets the screen's load request reach the
        // WebView once the looper idles again.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(player).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    /**
     * The cast fails if the latest dialog is not a MaterialDialog.
     */
    private static String latestDialogText() {
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
    }

    @Test
    public void playsTheActiveStreamElseShowsADialog() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WebView player = openAndReady();
        assertTrue(shadowOf(player).getLastLoadedUrl().startsWith("javascript:loadVideo('kaabaLive01'"));

        // A temporary file with the same id but stream_active false is served instead, so the
        // fetch in the next openAndReady sees an inactive stream.
        File inactive = File.createTempFile("youtube_urls", ".json");
        Files.write(inactive.toPath(), "{\"youtube_urls\":[{\"stream_active\":false,\"video_url\":\"kaabaLive01\"}]}"
                .getBytes(StandardCharsets.UTF_8));
        StreamListServer.serve(inactive.getPath());
        player = openAndReady();
        // String.valueOf turns a null last URL into "null", so the check holds whether nothing was
        // loaded or something other than loadVideo was.
        assertTrue(!String.valueOf(shadowOf(player).getLastLoadedUrl()).contains("loadVideo"));
        assertEquals(app.getString(R.string.youtube_video_updating), latestDialogText());

        // An entry without stream_active counts as inactive.
        Files.write(inactive.toPath(), "{\"youtube_urls\":[{\"video_url\":\"kaabaLive01\"}]}".getBytes(StandardCharsets.UTF_8));
        // The server keeps the same path, so rewriting the file changes the next fetch; clearing
        // the recorded dialogs makes the text checked come from this opening alone.
        ShadowDialog.reset();
        player = openAndReady();
        assertTrue(!String.valueOf(shadowOf(player).getLastLoadedUrl()).contains("loadVideo"));
        assertEquals(app.getString(R.string.youtube_video_updating), latestDialogText());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen is built without any callback being fired and shows
        // the internet-needed dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LiveKaba2 offline = Robolectric.buildActivity(LiveKaba2.class).setup().get();
        assertNotNull(offline);
        assertEquals(app.getString(R.string.txt_you_need_internet), latestDialogText());
    }

    /** Leaving briefly and coming back keeps the player, here and on the plain video screen. */
    @Test
    public void comingBackAfterLeavingBrieflyKeepsThePlayer() {
        // Serving the normal list again undoes the inactive file, whichever test ran first.
        StreamListServer.serve(StreamListServer.LIST_FILE);
        YoutubeVideoManager.getInstance().getJson();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent StartVideoActivity fires from a bare activity is captured and used to build
        // the plain video screen.
        BaseActivityVideoHuawei.StartVideoActivity(from, BaseActivityVideo.FATIHA_VIDEO_ID);
        for (ActivityController<?> screen : Arrays.asList(Robolectric.buildActivity(LiveKaba2.class).setup(),
                Robolectric.buildActivity(BaseActivityVideoHuawei.class, shadowOf(from).getNextStartedActivity()).setup())) {
            WebView player = webView(screen.get().findViewById(R.id.youtube_player_view));
            // A full pause, stop, restart, start, resume cycle; the player found afterwards must
            // be the same instance, not destroyed.
            screen.pause().stop().restart().start().resume();
            assertSame(player, webView(screen.get().findViewById(R.id.youtube_player_view)));
            assertFalse(shadowOf(player).wasDestroyCalled());
        }
    }
}
