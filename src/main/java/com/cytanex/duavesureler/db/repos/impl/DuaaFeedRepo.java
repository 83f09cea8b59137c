/*
 * Firebase-backed store for duaa feeds, rooted at the feed table whose name comes from
 * DuaaFeedComment. Reads come back as Observables of DuaaFeed lists or single values, and writes
 * address a feed by its fbkey. The counter methods first change the passed DuaaFeed, then write
 * its new number to the matching field.
 */
package com.cytanex.duavesureler.db.repos.impl;

import com.google.firebase.database.DatabaseReference;
import com.alnolin.utilcommon.rxfirebase.RxFirebase;
import com.cytanex.duavesureler.activities.halaka.LoginHelper;
import com.cytanex.duavesureler.db.firebasemodels.DuaaFeed;
import com.cytanex.duavesureler.db.firebasemodels.DuaaFeedComment;
import com.cytanex.duavesureler.db.repos.IDuaaFeedRepo;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class DuaaFeedRepo extends FirebaseRepo implements IDuaaFeedRepo {

    public DuaaFeedRepo(DatabaseReference databaseReference) {
        super(databaseReference.child(DuaaFeedComment.getDUA_FEED_TABLE_NAME()));
    }

    public Observable<List<DuaaFeed> > getLastDuaaFeeds(){
        return RxFirebase.observeList(databaseReference, DuaaFeed.class);
    }

    /**
     * limitToLast(count + offset) fetches the count+offset feeds with the highest timestamps, in
     * ascending order, and the map then drops the last offset entries, which are the newest.
     * Example: count 10, offset 20 fetches 30 and keeps the first 10, the 21st to 30th newest.
     * With only 25 stored it keeps 5, and with fewer than 20 stored Math.max gives an empty list.
     */
    public Observable<List<DuaaFeed>> getDuaaFeeds(int count, final int offset){
        return RxFirebase.observeList(databaseReference.orderByChild("timestamp").limitToLast(count + offset), DuaaFeed.class)
                .map(new Function<List<DuaaFeed>, List<DuaaFeed>>() {
                    @Override
                    public List<DuaaFeed> apply(List<DuaaFeed> feeds) {
                        return new ArrayList<>(feeds.subList(0, Math.max(0, feeds.size() - offset)));
                    }
                });
    }

    public Observable<DuaaFeed> getSingleFeed(DuaaFeed feed){
        return RxFirebase.observeValue(databaseReference.child(feed.getFbkey()).orderByValue(), DuaaFeed.class);
    }


    public Observable<String> addDuaaFeed(DuaaFeed book){
        return RxFirebase.observePush(databaseReference, book);
    }

    public Observable<Boolean> deleteDuaaFeed(DuaaFeed book){
        return RxFirebase.observeRemoveSingle(databaseReference.child(book.getFbkey()));
    }

    /**
     * Writes the whole feed object at its key.
     */
    public Observable<String> updateDuaaFeed(DuaaFeed book){
        return RxFirebase.observeUpdate(databaseReference.child(book.getFbkey()).getRef(), book);
    }

    /**
     * The new value is computed from the caller's copy and stored on it before the write, so the
     * passed object shows the increment even if the write fails.
     */
    @Override
    public Observable<String> increaseDuaaFeedInteractionCount(DuaaFeed duaaFeed) {
        duaaFeed.setInteractionCount(duaaFeed.getInteractionCount() + 1L);
        return RxFirebase.observeUpdate(databaseReference.child(duaaFeed.getFbkey()).child("interaction_count"), duaaFeed.getInteractionCount());
    }

    @Override
    public Observable<String> increaseDuaaFeedCommentsCount(DuaaFeed duaaFeed) {
        duaaFeed.setCommentCount(duaaFeed.getCommentCount() + 1L);
        return RxFirebase.observeUpdate(databaseReference.child(duaaFeed.getFbkey()).child("comment_count"), duaaFeed.getCommentCount());
    }

    @Override
    public Observable<String> decreaseDuaaFeedCommentsCount(DuaaFeed duaaFeed) {
        duaaFeed.setCommentCount(duaaFeed.getCommentCount() - 1L);
        return RxFirebase.observeUpdate(databaseReference.child(duaaFeed.getFbkey()).child("comment_count"), duaaFeed.getCommentCount());
    }

    @Override
    public Observable<String> complain(DuaaFeed duaaFeed) {
        if(LoginHelper.getCurrentUser() == null) return Observable.just("");
        else
            return RxFirebase.observeUpdate(databaseReference.child(duaaFeed.getFbkey()).child("complainers").child(LoginHelper.getCurrentUser().getUid()), true);
    }

    /**
     * Filters on the user_id key across all feeds.
     */
    @Override
    public Observable<List<DuaaFeed>> getUsersDuaa(String userId) {
        return RxFirebase.observeList(databaseReference.orderByChild("user_id").equalTo(userId), DuaaFeed.class);
    }


}
