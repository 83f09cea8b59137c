/*
 * Contract for the duaa feed store as RxJava Observables: recent and paged lists, one feed by key,
 * add, update and delete, counter changes for interactions and comments, complaints and a per-user
 * filter.
 */
package com.cytanex.duavesureler.db.repos;

import com.cytanex.duavesureler.db.firebasemodels.DuaaFeed;

import io.reactivex.Observable;

import java.util.List;

public interface IDuaaFeedRepo {
    Observable<List<DuaaFeed>> getLastDuaaFeeds();
    Observable<List<DuaaFeed>> getDuaaFeeds(int count, int offset);
    Observable<DuaaFeed> getSingleFeed(DuaaFeed duaaFeed);
    Observable<String> addDuaaFeed(DuaaFeed duaaFeed);
    Observable<Boolean> deleteDuaaFeed(DuaaFeed duaaFeed);
    Observable<String> updateDuaaFeed(DuaaFeed duaaFeed);
    Observable<String> increaseDuaaFeedInteractionCount(DuaaFeed duaaFeed);
    Observable<String> increaseDuaaFeedCommentsCount(DuaaFeed duaaFeed);
    Observable<String> decreaseDuaaFeedCommentsCount(DuaaFeed duaaFeed);
    Observable<String> complain(DuaaFeed duaaFeed);
    Observable<List<DuaaFeed>> getUsersDuaa(String userId);
}
