/*
 * Checks that the singleton YoutubeVideoManager, after getJson against the stream-list server
 * started for the class, exposes the served entry as an active stream with id kaabaLive01.
 */
package com.cytanex.duavesureler.activities.kabe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytanex.stubserver.StreamListServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YoutubeVideoManagerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StreamListServer.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        StreamListServer.stop();
    }

    @Test
    public void getInstanceFetchesTheStreamList() throws Exception {
        YoutubeVideoManager manager = YoutubeVideoManager.getInstance();
        // getUrls is read only after getJson has filled the manager.
        manager.getJson();
        YoutubeUrl url = manager.getUrls();
        assertTrue(url.getStream_active());
        assertEquals("kaabaLive01", url.getVideo_url());
    }
}
