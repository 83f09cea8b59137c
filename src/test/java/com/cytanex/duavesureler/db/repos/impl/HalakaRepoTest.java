package com.cytanex.duavesureler.db.repos.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cytanex.duavesureler.db.firebasemodels.DuaaFeedComment;
import com.cytanex.duavesureler.db.firebasemodels.Halaka;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HalakaRepoTest {
    private final DatabaseReference root = FirebaseDatabase.getInstance().getReference();
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Before
    public void emptyDatabase() {
        root.removeValue();
    }

    @After
    public void dispose() {
        disposables.clear();
    }

    private void seed(String id, boolean opened, long readCount) {
        Map<String, Object> halaka = new HashMap<>();
        halaka.put("title", "Salavat " + id);
        halaka.put("opened", opened);
        halaka.put("read_count", readCount);
        root.child(DuaaFeedComment.getHALAKA_TABLE_NAME()).child(id).setValue(halaka);
    }

    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    @Test
    public void tapsAreAddedByTransactionAndReachAnotherListener() {
        seed("h1", true, 5);
        List<Halaka> seen = new ArrayList<>();
        List<Boolean> committed = new ArrayList<>();
        disposables.add(new HalakaRepo(root).getHalakaListener("h1").subscribe(seen::add));
        disposables.add(new HalakaRepo(root).increaseHalakaCounter("h1", 3).subscribe(committed::add));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(true), committed);
        assertEquals(8L, (long) last(seen).getReadCount());
        assertEquals("h1", last(seen).getFbkey());
    }

    @Test
    public void onlineUserCountNeverGoesBelowZero() {
        seed("h1", true, 0);
        HalakaRepo repo = new HalakaRepo(root);
        List<Boolean> committed = new ArrayList<>();
        List<Halaka> seen = new ArrayList<>();
        disposables.add(repo.getHalakaListener("h1").subscribe(seen::add));
        disposables.add(repo.decreaseHalakaOnlineUser("h1").subscribe(committed::add));
        disposables.add(repo.increaseHalakaOnlineUser("h1").subscribe(committed::add));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(false, true), committed);
        assertEquals(1L, (long) last(seen).getOnlineUserCount());
    }

    @Test
    public void onlyOpenedHalakasAreListed() {
        seed("a", true, 1);
        seed("b", false, 2);
        List<List<Halaka>> lists = new ArrayList<>();
        disposables.add(new HalakaRepo(root).getOpenedHalakas().subscribe(lists::add));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, lists.size());
        assertEquals(1, lists.get(0).size());
        assertEquals("a", lists.get(0).get(0).getFbkey());
        assertEquals("Salavat a", lists.get(0).get(0).getTitle());
    }
}
