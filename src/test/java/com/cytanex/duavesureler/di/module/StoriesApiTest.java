/*
 * Runs the app's stories networking against a local StoriesServer that is started once for the
 * class and stopped after it. fetchStories sets the refresh flag on the shared GlobalStories
 * instance and blocks for its first list. The tests cover a signed request getting the server's
 * stories, a refresh failing while the server is down and the cached list still being returned,
 * and a request whose token payload was changed getting an empty list.
 */
package com.cytanex.duavesureler.di.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.activities.GlobalStories;
import com.cytanex.duavesureler.db.StoryPost;
import com.cytanex.duavesureler.di.component.DaggerNetComponent;
import com.cytanex.stubserver.StoriesServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class StoriesApiTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StoriesServer.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        StoriesServer.stop();
    }

    private static List<StoryPost> fetchStories() {
        // Setting the refresh flag before every fetch makes each call ask the server again, which
        // the failed-refresh test needs to reach the stopped server.
        GlobalStories.INSTANCE.setRefreshNextTime(true);
        return GlobalStories.INSTANCE.getStories().blockingFirst();
    }

    @Test
    public void signedRequestsGetTheServersStories() {
        List<StoryPost> stories = fetchStories();
        assertEquals(3, stories.size());
        assertEquals("Al-Ikhlas 112:1", stories.get(1).getTitle());
        assertEquals(2, stories.get(2).getId());
        assertEquals(Integer.valueOf(20), stories.get(2).getType());
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        List<StoryPost> friday = app.getNetComponent().provideMBService().fridayMessage().blockingFirst().getData();
        assertEquals(Integer.valueOf(50), friday.get(0).getType());
    }

    @Test
    public void aFailedRefreshKeepsTheCachedStories() throws Exception {
        // The first fetch, with the server up, fills the cache that the next fetch must fall back
        // on.
        assertEquals(3, fetchStories().size());
        StoriesServer.stop();
        try {
            assertEquals(3, fetchStories().size());
        } finally {
            // The server is restarted even if the assertion fails, because other tests in the
            // class fetch from it.
            StoriesServer.startForApp();
        }
    }

    /** The app's own token with its payload changed (exp an hour later) no longer verifies: no stories. */
    @Test
    public void tamperedTokenGetsNoStories() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // Builds a NetModule with the same server URL but overrides its package-visible client
        // builder to add the interceptor below.
        NetModule tampering = new NetModule(System.getProperty(MyApp.STORIES_URL_PROPERTY)) {
            @Override
            OkHttpClient.Builder providesOkHttpClientBuilder() {
                return super.providesOkHttpClientBuilder().addInterceptor(chain -> {
                    // substring(7) drops the "Bearer " prefix; splitting on dots gives the header,
                    // payload and signature segments.
                    String[] jwt = chain.request().header("Authorization").substring(7).split("\\.");
                    // Token segments are URL-safe base64 without padding or line breaks, and are
                    // decoded and re-encoded with the same flags.
                    int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
                    String payload = new String(Base64.decode(jwt[1], flags), StandardCharsets.UTF_8);
                    String exp = payload.replaceAll(".*\"exp\":(\\d+).*", "$1");
                    // The regex extracts the exp digits, which are then raised by 3600; for
                    // example, 1000 becomes 4600. The signature segment is left as it was.
                    payload = payload.replace("\"exp\":" + exp, "\"exp\":" + (Long.parseLong(exp) + 3600));
                    jwt[1] = Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), flags);
                    return chain.proceed(chain.request().newBuilder()
                            .header("Authorization", "Bearer " + String.join(".", jwt)).build());
                });
            }
        };
        // Replacing the app's net component makes later fetches go through the tampering client.
        app.setNetComponent(DaggerNetComponent.builder().appComponent(app.getAppComponent()).netModule(tampering).build());
        assertTrue(fetchStories().isEmpty());
    }
}
