/*
 * Drives the dua request screens end to end under Robolectric, using FirebaseDatabase and
 * FirebaseAuth, with the IP location server started once for the whole class. Each test begins
 * with the request and comment tables emptied and no user signed in, and ends with every screen
 * built through Social destroyed. addDuaa is the shared setup: sign in, open the feeds screen,
 * wait for the location lookup, post one request and wait until it appears in both the all list
 * and the own list. The tests then follow that request through the amin count, live comments from
 * a second user, the bad-word check, deletion and the location label.
 */
package com.cytanex.duavesureler.activities.dua_istekleri;

import static com.cytanex.duavesureler.activities.dua_istekleri.Social.confirmDialog;
import static com.cytanex.duavesureler.activities.dua_istekleri.Social.signIn;
import static com.cytanex.duavesureler.activities.dua_istekleri.Social.started;
import static com.cytanex.duavesureler.activities.dua_istekleri.Social.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;
import com.cytanex.duavesureler.db.firebasemodels.DuaaFeed;
import com.cytanex.duavesureler.db.firebasemodels.DuaaFeedComment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.cytanex.stubserver.IpLocationServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DuaaRequestsTest {

    /**
     * Started once for the class, because every addDuaa waits for the location lookup this server
     * answers.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        IpLocationServer.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        IpLocationServer.stop();
    }

    @Before
    public void reset() {
        // The dua requests and their comments start empty; the seeded radio and circles stay.
        FirebaseDatabase.getInstance().getReference().child(DuaaFeedComment.getDUA_FEED_TABLE_NAME()).removeValue();
        FirebaseDatabase.getInstance().getReference().child(DuaaFeedComment.getTABLE_NAME()).removeValue();
        // Signing out makes each test sign in through the login screen itself instead of keeping
        // the previous test's user.
        FirebaseAuth.getInstance().signOut();
    }

    @After
    public void close() {
        // Destroys every screen built through Social during the test, so listeners left by one
        // test cannot react to the next test's data.
        Social.closeAll();
    }

    /**
     * Picks the list by the fragment's IS_USER_FEED argument: true gives the signed-in user's own
     * requests and false gives the list of all requests. If no fragment matches, the test fails at
     * once.
     */
    private static RecyclerView list(DuaaFeedsActivity activity, boolean own) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.requireArguments().getBoolean("IS_USER_FEED") == own)
                return f.requireView().findViewById(R.id.rv_duaaFeeds);
        }
        throw new AssertionError("no list");
    }

    private static List<DuaaFeed> items(RecyclerView list) {
        return ((DuaaFeedsAdapter) list.getAdapter()).getItems();
    }

    /**
     * Reads a text view from the row bound at that adapter position. The row must already be laid
     * out, because findViewHolderForAdapterPosition returns null otherwise.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** Signs in, opens the dua requests as the bottom tab does, lets its location lookup land and adds a request. */
    private static DuaaFeedsActivity addDuaa(String text) {
        signIn("Ayse Yilmaz", "ayse@example.com");
        DuaaFeedsActivity.start(Social.caller());
        DuaaFeedsActivity feeds = started(DuaaFeedsActivity.class);
        // Waits until the helper has saved a country and city before posting, so the location test
        // can expect the looked-up city on the new request.
        waitFor(() -> IPLocationHelper.getInstance().getLastSavedCountryCity() != null);
        ((EditText) feeds.findViewById(R.id.et_duaa)).setText(text);
        feeds.findViewById(R.id.iv_addDuaa).performClick();
        // Done when each list holds exactly one item. That count is exact because reset emptied
        // the table.
        waitFor(() -> items(list(feeds, false)).size() == 1 && items(list(feeds, true)).size() == 1);
        return feeds;
    }

    @Test
    public void signedInUserAddsADuaaSeesItInBothListsAndSaysAmin() {
        DuaaFeedsActivity feeds = addDuaa("Please pray for my mother's health");
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // The login button gives a named account, not an anonymous one, and the login type stored
        // in preferences is "g".
        assertFalse(user.isAnonymous());
        assertEquals("g", EasySharedPreferences.getSocialLoginType(feeds));

        DuaaFeed own = items(list(feeds, true)).get(0);
        assertEquals("Please pray for my mother's health", own.getTitle());
        assertEquals(user.getUid(), own.getUserId());
        assertEquals("Ayse Yilmaz", own.getFullname());
        assertTrue(own.getTimestamp() instanceof Long);

        RecyclerView all = list(feeds, false);
        // Tapping amin in the all list must raise the count in both lists: the data goes to 1 and
        // the row label becomes the amin string followed by " (1)".
        all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_sayDuaa).performClick();
        waitFor(() -> items(all).get(0).getInteractionCount() == 1L);
        waitFor(() -> text(all, 0, R.id.tv_amin).equals(feeds.getString(R.string.amin) + " (1)"));
        assertEquals(1L, (long) items(list(feeds, true)).get(0).getInteractionCount());
    }

    @Test
    public void anotherUsersCommentAppearsLiveAndABadWordIsRefused() {
        DuaaFeedsActivity feeds = addDuaa("Pray for rain in our village");
        list(feeds, false).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_comments).performClick();
        DuaaFeedCommentsActivity first = started(DuaaFeedCommentsActivity.class);

        // A second user signs in while the first user's comments screen stays open, so the comment
        // can only reach that screen through the database.
        signIn("Mehmet Kaya", "mehmet@example.com");
        // Switches to the all tab before opening the same request from the second user's side.
        feeds.findViewById(R.id.tv_tab_all).performClick();
        list(feeds, false).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_comments).performClick();
        DuaaFeedCommentsActivity second = started(DuaaFeedCommentsActivity.class);
        EditText box = second.findViewById(R.id.et_comment);
        // This text is refused: the box shows the correction error and nothing is sent, so only
        // one comment arrives later.
        box.setText("Bu bir hikaye");
        second.findViewById(R.id.iv_sendComment).performClick();
        assertEquals(second.getString(R.string.txt_yazinizi_duzeltiniz), box.getError().toString());
        box.setText("Amin, may it come soon");
        second.findViewById(R.id.iv_sendComment).performClick();

        RecyclerView comments = first.findViewById(R.id.rvComments);
        // The first user's screen receives the second user's comment and its title counts it as "
        // (1)". The feed's comment count then follows to 1.
        waitFor(() -> ((DuaaFeedCommentsAdapter) comments.getAdapter()).getItems().size() == 1);
        DuaaFeedComment comment = ((DuaaFeedCommentsAdapter) comments.getAdapter()).getItems().get(0);
        assertEquals("Amin, may it come soon", comment.getText());
        assertEquals("Mehmet Kaya", comment.getFullname());
        assertEquals(first.getString(R.string.comment) + " (1)",
                ((TextView) first.findViewById(R.id.tv_commentTitle)).getText().toString());
        waitFor(() -> items(list(feeds, false)).get(0).getCommentCount() == 1L);
    }

    @Test
    public void aBadWordInCapitalsIsRefusedOnATurkishDevice() {
        signIn("Ayse Yilmaz", "ayse@example.com");
        DuaaFeedsActivity.start(Social.caller());
        DuaaFeedsActivity feeds = started(DuaaFeedsActivity.class);
        EditText box = feeds.findViewById(R.id.et_duaa);
        box.setText("BU BIR HIKAYE");
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            feeds.findViewById(R.id.iv_addDuaa).performClick();
        } finally {
            // Restores the default locale in finally, so later tests do not run under Turkish.
            Locale.setDefault(before);
        }
        assertEquals(feeds.getString(R.string.txt_yazinizi_duzeltiniz), box.getError().toString());
    }

    @Test
    public void deletingTheDuaaClosesItsCommentsScreen() {
        DuaaFeedsActivity feeds = addDuaa("Pray that my exam goes well");
        feeds.findViewById(R.id.tv_tab_mine).performClick();
        RecyclerView mine = list(feeds, true);
        // The comments screen is opened from the own list's row, the same row whose delete button
        // is pressed next.
        mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_comments).performClick();
        DuaaFeedCommentsActivity comments = started(DuaaFeedCommentsActivity.class);

        mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete_dua_feed).performClick();
        // The first confirmation answers the delete dialog, after which the request leaves both
        // lists.
        confirmDialog();
        waitFor(() -> items(list(feeds, false)).isEmpty() && items(mine).isEmpty());
        confirmDialog(); // the comments screen: "this dua was removed"
        assertTrue(comments.isFinishing());
    }

    @Test
    public void aNewDuaaAndACommentCarryTheCityTheLookupAnswered() {
        DuaaFeedsActivity feeds = addDuaa("Pray for our new neighbours");
        // The location label is a leading space, the city, " / ", then the country, and it must
        // match in both lists.
        waitFor(() -> text(list(feeds, false), 0, R.id.tv_feedLocation).equals(" Ankara / Turkey"));
        waitFor(() -> text(list(feeds, true), 0, R.id.tv_feedLocation).equals(" Ankara / Turkey"));

        list(feeds, false).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_comments).performClick();
        DuaaFeedCommentsActivity comments = started(DuaaFeedCommentsActivity.class);
        // The comments screen's header repeats the same label as the feed row.
        assertEquals(" Ankara / Turkey", ((TextView) comments.findViewById(R.id.tv_feedLocation)).getText().toString());
        ((EditText) comments.findViewById(R.id.et_comment)).setText("Amin");
        comments.findViewById(R.id.iv_sendComment).performClick();
        RecyclerView rv = comments.findViewById(R.id.rvComments);
        waitFor(() -> ((DuaaFeedCommentsAdapter) rv.getAdapter()).getItems().size() == 1);
        // The adapter's items hold one comment, yet its row sits at adapter position 1, so the
        // adapter places one row before the comments. The comment row shows the city alone.
        assertEquals("Ankara", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvLocation)).getText().toString());
    }
}
