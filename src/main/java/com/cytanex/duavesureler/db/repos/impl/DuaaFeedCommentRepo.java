/*
 * Firebase-backed comment store for a single duaa feed. The constructor roots every query and
 * write at that feed id's child of the comment table, so each method acts only on that feed's
 * comments. Likes and complaints are stored as true under the signed-in user's uid. Without a
 * signed-in user those methods return a fixed value and write nothing.
 */
package com.cytanex.duavesureler.db.repos.impl;

import com.google.firebase.database.DatabaseReference;
import com.alnolin.utilcommon.rxfirebase.RxFirebase;
import com.cytanex.duavesureler.activities.halaka.LoginHelper;
import com.cytanex.duavesureler.db.firebasemodels.DuaaFeedComment;
import com.cytanex.duavesureler.db.repos.IDuaaFeedCommentRepo;

import io.reactivex.Observable;

import java.util.List;

public class DuaaFeedCommentRepo extends FirebaseRepo implements IDuaaFeedCommentRepo {
    final String duaaFeedId;

    public DuaaFeedCommentRepo(DatabaseReference databaseReference, String duaaFeedId) {
        super(databaseReference.child(DuaaFeedComment.getTABLE_NAME()).child(duaaFeedId));
        this.duaaFeedId = duaaFeedId;
    }

    /**
     * Orders by timestamp and keeps the last 300, so only the 300 comments with the highest
     * timestamps are listed.
     */
    public Observable<List<DuaaFeedComment> > getFeedsComments(){
        return RxFirebase.observeList(databaseReference.orderByChild("timestamp").limitToLast(300), DuaaFeedComment.class);
    }

    /**
     * Each add goes under a fresh push key, so adding two equal comments creates two entries.
     */
    public Observable<String> addDuaaFeedComment(DuaaFeedComment duaaFeedComment){
        return RxFirebase.observePush(databaseReference, duaaFeedComment);
    }

    public Observable<Boolean> deleteDuaaFeedComment(DuaaFeedComment duaaFeedComment){
        return RxFirebase.observeRemoveSingle(databaseReference.child(duaaFeedComment.getFbkey()));
    }

    /**
     * Removes this feed's whole comment node, not the whole comment table.
     */
    @Override
    public Observable<Boolean> deleteAllComments() {
        return RxFirebase.observeRemoveSingle(databaseReference);
    }

    public Observable<String> complain(DuaaFeedComment duaaFeedComment){
        if(LoginHelper.getCurrentUser() == null) return Observable.just("");
        else
        return RxFirebase.observeUpdate(databaseReference.child(duaaFeedComment.getFbkey()).child("complainers").child(LoginHelper.getCurrentUser().getUid()), true);
    }

    /**
     * The entry is keyed by uid, so a second like from the same user rewrites the same true entry
     * instead of adding one; removeLike deletes that entry.
     */
    @Override
    public Observable<String> like(DuaaFeedComment duaaFeedComment) {
        if(LoginHelper.getCurrentUser() == null) return Observable.just("");
        else
            return RxFirebase.observeUpdate(databaseReference.child(duaaFeedComment.getFbkey()).child("likes").child(LoginHelper.getCurrentUser().getUid()), true);
    }

    @Override
    public Observable<Boolean> removeLike(DuaaFeedComment duaaFeedComment) {
        if(LoginHelper.getCurrentUser() == null) return Observable.just(false);
        else
            return RxFirebase.observeRemoveSingle(databaseReference.child(duaaFeedComment.getFbkey()).child("likes").child(LoginHelper.getCurrentUser().getUid()));
    }

    @Override
    public Observable<List<DuaaFeedComment>> getUsersDuaaFeedComments(String userId) {
        return RxFirebase.observeList(databaseReference.orderByChild("userId").equalTo(userId), DuaaFeedComment.class);
    }
}
