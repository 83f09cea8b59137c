/*
 * Fetches stories from the local stories server through GlobalStories and opens StoryViewActivity
 * at index 1 through Social's caller. It checks that the viewer moved on to the last page and
 * finished. That page must show the right texts, pages 1 and 2 must be marked seen, and page 0
 * must not. Social.closeAll runs after each test, and the server runs once for the class.
 */
package com.cytanex.duavesureler.activities;

import static com.cytanex.duavesureler.activities.dua_istekleri.Social.caller;
import static com.cytanex.duavesureler.activities.dua_istekleri.Social.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.dua_istekleri.Social;
import com.cytanex.duavesureler.db.StoryPost;
import com.cytanex.stubserver.StoriesServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A refused token giving no stories is StoriesApiTest's (di.module). */
@RunWith(RobolectricTestRunner.class)
public class StoryViewerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StoriesServer.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        StoriesServer.stop();
    }

    @After
    public void close() {
        Social.closeAll();
    }

    @Test
    public void storiesFromTheServerPlayPageByPageAreMarkedSeenAndTheViewerCloses() {
        // Forces a fresh fetch from the server, which serves three stories, rather than a list
        // kept in memory.
        GlobalStories.INSTANCE.setRefreshNextTime(true);
        List<StoryPost> stories = GlobalStories.INSTANCE.getStories().blockingFirst();
        assertEquals(3, stories.size());

        // Robolectric plays animations out while it shows the screen: from page 1 the 8-second
        // progress moves on to page 2, and the end of the last page closes the viewer.
        StoryViewActivity.start(caller(), stories, 1, new View(caller()));
        // started returns the StoryViewActivity that the start call above launched.
        StoryViewActivity viewer = started(StoryViewActivity.class);
        ViewPager2 pager = viewer.findViewById(R.id.storyViewPager);
        // Opened at index 1 and ending on index 2: the progress moved on once, and the end of the
        // last page finished the viewer.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(viewer.isFinishing());
        // ViewPager2's first child is its inner RecyclerView, which holds the view holder for page
        // 2.
        View page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(2).itemView;
        // tvTitle shows the story's content and tvSubtitle shows its title.
        assertEquals(stories.get(2).getContent(), ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(stories.get(2).getTitle(), ((TextView) page.findViewById(R.id.tvSubtitle)).getText().toString());
        List<StoryPost> kept = GlobalStories.INSTANCE.getInMemStories();
        // Story 0 was never shown, so its seen flag is not TRUE (null or false both pass); stories
        // 1 and 2 were shown and are TRUE.
        assertNotEquals(Boolean.TRUE, kept.get(0).getSeen());
        assertEquals(Boolean.TRUE, kept.get(1).getSeen());
        assertEquals(Boolean.TRUE, kept.get(2).getSeen());
    }
}
