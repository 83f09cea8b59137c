/*
 * Contract for reading and changing the comments of one duaa feed as RxJava Observables: listing,
 * adding, deleting one or all, per-user complain, like and unlike marks, and a filter by user id.
 */
package com.cytanex.duavesureler.db.repos;

import com.cytanex.duavesureler.db.firebasemodels.DuaaFeedComment;

import io.reactivex.Observable;

import java.util.List;

public interface IDuaaFeedCommentRepo {
    Observable<List<DuaaFeedComment>> getFeedsComments();
    Observable<String> addDuaaFeedComment(DuaaFeedComment duaaFeedComment);
    Observable<Boolean> deleteDuaaFeedComment(DuaaFeedComment duaaFeedComment);
    Observable<Boolean> deleteAllComments();
    Observable<String> complain(DuaaFeedComment duaaFeedComment);
    Observable<String> like(DuaaFeedComment duaaFeedComment);
    Observable<Boolean> removeLike(DuaaFeedComment duaaFeedComment);
    Observable<List<DuaaFeedComment>> getUsersDuaaFeedComments(String userId);
}
