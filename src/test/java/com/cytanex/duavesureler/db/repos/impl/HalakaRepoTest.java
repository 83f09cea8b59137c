/*
 * Exercises HalakaRepo against a Firebase Realtime Database reference. A listener on one halaka
 * emits Halaka snapshots, counter changes run as transactions that emit whether they committed,
 * and getOpenedHalakas emits the list of open ones. Each test collects emissions into lists and
 * idles the main looper so the callbacks arrive. All subscriptions go into one CompositeDisposable
 * that is cleared after each test, so listeners from one test stop before the next. The tests rely
 * on seeded halakas such as c1 and c2.
 */
package com.cytanex.duavesureler.db.repos.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cytanex.duavesureler.db.firebasemodels.DuaaFeedComment;
import com.cytanex.duavesureler.db.firebasemodels.Halaka;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class HalakaRepoTest {
    private final DatabaseReference root = FirebaseDatabase.getInstance().getReference();
    private final CompositeDisposable disposables = new CompositeDisposable();

    @After
    public void dispose() {
        // clear disposes every subscription but leaves the container usable for the next test.
        disposables.clear();
    }

    private static <T> T last(List<T> list) {
        // The latest emission is the current state of the halaka; an empty list throws.
        return list.get(list.size() - 1);
    }

    @Test
    public void tapsAreAddedByTransactionAndReachAnotherListener() {
        List<Halaka> seen = new ArrayList<>();
        List<Boolean> committed = new ArrayList<>();
        disposables.add(new HalakaRepo(root).getHalakaListener("c1").subscribe(seen::add));
        shadowOf(Looper.getMainLooper()).idle();
        // The count is read from the first snapshot, so the check below holds whatever the seeded
        // value is; for example, 10 must become 13.
        long before = seen.get(0).getReadCount();
        disposables.add(new HalakaRepo(root).increaseHalakaCounter("c1", 3).subscribe(committed::add));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(true), committed);
        assertEquals(before + 3, (long) last(seen).getReadCount());
        assertEquals("c1", last(seen).getFbkey());
    }

    @Test
    public void tapsOnACircleWithNoCountYetStartItFromZero() {
        // Only a title is written, so c9 has no read count and the transaction must start it from
        // zero: 0 + 2 gives the 2 checked below.
        DatabaseReference circle = root.child(DuaaFeedComment.getHALAKA_TABLE_NAME()).child("c9");
        circle.child("title").setValue("Estağfirullah");
        List<Boolean> committed = new ArrayList<>();
        List<Halaka> seen = new ArrayList<>();
        disposables.add(new HalakaRepo(root).getHalakaListener("c9").subscribe(seen::add));
        disposables.add(new HalakaRepo(root).increaseHalakaCounter("c9", 2).subscribe(committed::add));
        shadowOf(Looper.getMainLooper()).idle();
        // The node is removed after the emissions are collected, so c9 does not stay in the shared
        // database for later tests.
        circle.removeValue();

        assertEquals(Arrays.asList(true), committed);
        assertEquals(2L, (long) last(seen).getReadCount());
    }

    @Test
    public void onlineUserCountNeverGoesBelowZero() {
        HalakaRepo repo = new HalakaRepo(root);
        List<Boolean> committed = new ArrayList<>();
        List<Halaka> seen = new ArrayList<>();
        disposables.add(repo.getHalakaListener("c3").subscribe(seen::add));
        // Decreasing at zero aborts the transaction (false), the increase makes it 1, and the
        // later decrease brings it back to 0, giving false, true, true in call order.
        disposables.add(repo.decreaseHalakaOnlineUser("c3").subscribe(committed::add));
        disposables.add(repo.increaseHalakaOnlineUser("c3").subscribe(committed::add));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1L, (long) last(seen).getOnlineUserCount());
        disposables.add(repo.decreaseHalakaOnlineUser("c3").subscribe(committed::add));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(false, true, true), committed);
        assertEquals(0L, (long) last(seen).getOnlineUserCount());
    }

    @Test
    public void onlyOpenedHalakasAreListed() {
        List<List<Halaka>> lists = new ArrayList<>();
        disposables.add(new HalakaRepo(root).getOpenedHalakas().subscribe(lists::add));
        shadowOf(Looper.getMainLooper()).idle();

        // A single emission is expected, holding c1 then c2 in that order; order is checked, not
        // just membership.
        assertEquals(1, lists.size());
        assertEquals(Arrays.asList("c1", "c2"), lists.get(0).stream().map(Halaka::getFbkey).collect(Collectors.toList()));
        assertEquals("Sübhanallah", lists.get(0).get(0).getTitle());
    }
}
