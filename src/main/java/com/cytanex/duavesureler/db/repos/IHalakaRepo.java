/*
 * Contract for halaka records as RxJava Observables: one-shot lists of all or opened halakas, a
 * listener for one, and Boolean results for counter changes.
 */
package com.cytanex.duavesureler.db.repos;

import com.cytanex.duavesureler.db.firebasemodels.Halaka;

import io.reactivex.Observable;

import java.util.List;

public interface IHalakaRepo {
    Observable<List<Halaka>> getAllHalakas();
    Observable<List<Halaka>> getOpenedHalakas();
    Observable<Halaka> getHalakaListener(String halakaId);
    Observable<Boolean> increaseHalakaCounter(String halakaId, int addedValue);
    Observable<Boolean> increaseHalakaOnlineUser(String halakaId);
    Observable<Boolean> decreaseHalakaOnlineUser(String halakaId);
}
