/*
 * Firebase-backed halaka store, rooted at the halaka table whose name comes from DuaaFeedComment.
 * The list methods do a single read, and getHalakaListener follows one record. The counter methods
 * run Firebase transactions inside Observable.create and emit whether the transaction committed,
 * or an error when Firebase reports one. Because the transaction starts in the create lambda, each
 * subscription runs it again, so subscribing twice to an increase adds twice.
 */
package com.cytanex.duavesureler.db.repos.impl;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.alnolin.utilcommon.rxfirebase.RxFirebase;
import com.cytanex.duavesureler.db.firebasemodels.DuaaFeedComment;
import com.cytanex.duavesureler.db.firebasemodels.Halaka;
import com.cytanex.duavesureler.db.repos.IHalakaRepo;

import io.reactivex.Observable;

import java.util.List;

public class HalakaRepo extends FirebaseRepo implements IHalakaRepo {

    public HalakaRepo(DatabaseReference databaseReference) {
        super(databaseReference.child(DuaaFeedComment.getHALAKA_TABLE_NAME()));
    }

    /**
     * Orders by added_at in a one-shot read.
     */
    @Override
    public Observable<List<Halaka>> getAllHalakas() {
        return RxFirebase.observeListSingle(databaseReference.orderByChild("added_at"), Halaka.class);
    }

    /**
     * Keeps only records whose opened key equals true.
     */
    @Override
    public Observable<List<Halaka>> getOpenedHalakas() {
        return RxFirebase.observeListSingle(databaseReference.orderByChild("opened").equalTo(true), Halaka.class);
    }

    @Override
    public Observable<Halaka> getHalakaListener(String halakaId) {
        return RxFirebase.observeValue(databaseReference.child(halakaId).orderByKey(), Halaka.class);
    }

    /**
     * addedValue can be any int, including a negative one; a read_count of 5 with addedValue 3
     * commits 8.
     */
    @Override
    public Observable<Boolean> increaseHalakaCounter(final String halakaId, final int addedValue) {
        // The reference is built before create, so every subscription runs its transaction on the
        // same read_count node.
        DatabaseReference countField = databaseReference.child(halakaId).child("read_count");
        return Observable.create(emitter -> {
            countField.runTransaction(new Transaction.Handler() {
                @Override
                public Transaction.Result doTransaction(MutableData mutableData) {
                    try {
                        // A missing read_count counts as 0: the first pass may see null before the
                        // server value arrives, and Firebase then runs it again on that value. A
                        // non-Long read_count throws here; the transaction is then aborted and
                        // false is emitted, not an error.
                        mutableData.setValue((mutableData.getValue() == null ? 0L : (Long) mutableData.getValue()) + addedValue);
                        return Transaction.success(mutableData);
                    } catch (Exception e){
                        // Abort makes onComplete report committed as false with no error, so a bad
                        // stored value reaches subscribers as false.
                        return Transaction.abort();
                    }
                }

                @Override
                public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {
                    // A DatabaseError ends the stream as an error; otherwise committed is emitted,
                    // false when doTransaction aborted.
                    if (databaseError != null){
                        emitter.onError(databaseError.toException());
                    } else {
                        emitter.onNext(committed);
                    }
                }
            });
        });
    }

    @Override
    public Observable<Boolean> increaseHalakaOnlineUser(String halakaId) {
        return changeHalakaOnlineUserCount(halakaId, +1L);
    }




    @Override
    public Observable<Boolean> decreaseHalakaOnlineUser(String halakaId) {
        return changeHalakaOnlineUserCount(halakaId, -1L);
    }

    /**
     * Shared by the increase and decrease methods. The current value goes through tryParseLong, so
     * a stored "5" counts as 5 and any unparsable value counts as 0. Example: online_user_count 4
     * with numToAdd -1 commits 3, while a decrease at 0 aborts and emits false.
     */
    private Observable<Boolean> changeHalakaOnlineUserCount(final String halakaId, final long numToAdd) {
        DatabaseReference countField = databaseReference.child(halakaId).child("online_user_count");
        return Observable.create(emitter -> {
            countField.runTransaction(new Transaction.Handler() {
                @Override
                public Transaction.Result doTransaction(MutableData mutableData) {
                    try {
                        long currentValue = mutableData.getValue() == null ? 0L : tryParseLong(mutableData.getValue());
                        // do not let the online count drop below zero; a null first pass is handed
                        // back unchanged, so Firebase runs it again on the server value
                        if(currentValue == 0L && numToAdd < 0L)
                            return mutableData.getValue() == null ? Transaction.success(mutableData) : Transaction.abort();
                        mutableData.setValue(currentValue + numToAdd);
                        return Transaction.success(mutableData);
                    } catch (Exception e){
                        return Transaction.abort();
                    }
                }

                @Override
                public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {
                    if (databaseError != null){
                        emitter.onError(databaseError.toException());
                    } else {
                        emitter.onNext(committed);
                    }
                }
            });
        });
    }

    /**
     * Parses the value's text form; anything that is not an integer in text, such as 2.5, gives 0.
     * The only caller checks for null first.
     */
    private long tryParseLong(Object obj){
        try {
            return Long.parseLong(obj.toString());
        }catch (Exception e){
            return 0L;
        }
    }
}
