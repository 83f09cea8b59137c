/*
 * Robolectric test of RxFirebase's wrappers against the dua feed table of the Firebase Realtime
 * Database. Each test subscribes to list, value, push, update and remove observables, runs the
 * main looper's queue with idle so the database callbacks arrive, then checks the latest emitted
 * state. All subscriptions go into one CompositeDisposable, so a single clear drops every
 * listener.
 */
package com.alnolin.utilcommon.rxfirebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cytanex.duavesureler.db.firebasemodels.DuaaFeed;
import com.cytanex.duavesureler.db.firebasemodels.DuaaFeedComment;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The dua-request paths and queries of DuaaFeedRepo, driven through RxFirebase.
 */
@RunWith(RobolectricTestRunner.class)
public class RxFirebaseTest {
    private final DatabaseReference feeds =
            FirebaseDatabase.getInstance().getReference().child(DuaaFeedComment.getDUA_FEED_TABLE_NAME());
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Running both before and after each test disposes leftover listeners and issues a removal of
     * the whole table, so one test's data and subscriptions do not reach the next.
     */
    @Before
    @After
    public void clear() {
        disposables.clear();
        feeds.removeValue();
    }

    private DuaaFeed feed(String title, String uid) {
        DuaaFeed f = new DuaaFeed();
        f.setTitle(title);
        f.setOs("Android");
        f.setUserId(uid);
        f.setInteractionCount(0L);
        // ServerValue.TIMESTAMP is a placeholder the database replaces with server time; read back
        // it arrives as a Long, as the test asserts.
        f.setTimestamp(ServerValue.TIMESTAMP);
        return f;
    }

    /**
     * Each list emission is a full snapshot, so the last one is the current state; an empty list,
     * meaning nothing was emitted, throws IndexOutOfBoundsException.
     */
    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    @Test
    public void pushedDuaReachesBothListsAndItsRemovalEndsTheWatchedFeed() {
        List<List<DuaaFeed>> own = new ArrayList<>(), all = new ArrayList<>();
        // own holds only the feeds of user u1, all the last 400 by timestamp; both re-emit a
        // complete list on every change.
        disposables.add(RxFirebase.observeList(feeds.orderByChild("user_id").equalTo("u1"), DuaaFeed.class).subscribe(own::add));
        disposables.add(RxFirebase.observeList(feeds.orderByChild("timestamp").limitToLast(400), DuaaFeed.class).subscribe(all::add));
        disposables.add(RxFirebase.observePush(feeds, feed("other", "u2")).subscribe());
        disposables.add(RxFirebase.observePush(feeds, feed("mine", "u1")).subscribe());
        // Without this idle the pushes' callbacks stay queued and the lists stay empty.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, last(all).size());
        // Ordered by timestamp, the feed pushed second, 'mine', comes last, at index 1.
        assertEquals("mine", last(all).get(1).getTitle());
        DuaaFeed mine = last(own).get(0);
        assertEquals(1, last(own).size());
        assertTrue(mine.getTimestamp() instanceof Long);

        // The comments screen gets the feed as JSON and watches it by its key.
        DuaaFeed handedOver = DuaaFeed.fromJson(mine.toJson());
        List<Throwable> errors = new ArrayList<>();
        // Errors from this value watch are collected; after the node is removed the test requires
        // exactly one, so deleting a watched feed ends the watch with an error rather than a null
        // value.
        disposables.add(RxFirebase.observeValue(feeds.child(handedOver.getFbkey()).orderByValue(), DuaaFeed.class)
                .subscribe(f -> { }, errors::add));
        // Writes only the interaction_count child, which makes the filtered list re-emit with 1.
        disposables.add(RxFirebase.observeUpdate(feeds.child(mine.getFbkey()).child("interaction_count"), 1L).subscribe());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1L, (long) last(own).get(0).getInteractionCount());

        disposables.add(RxFirebase.observeRemoveSingle(feeds.child(mine.getFbkey())).subscribe());
        shadowOf(Looper.getMainLooper()).idle();
        // Removing the only u1 feed leaves the filtered list empty.
        assertEquals(0, last(own).size());
        assertEquals(1, errors.size());
    }

    @Test
    public void aReplacingWriteEmitsItsTaskAndCompletes() {
        // A write of a whole feed to key f1 must emit its task exactly once and then complete.
        TestObserver<?> update = RxFirebase.observeUpdateTask(feeds.child("f1"), feed("mine", "u1")).test();
        shadowOf(Looper.getMainLooper()).idle();
        update.assertValueCount(1).assertComplete();
    }
}
