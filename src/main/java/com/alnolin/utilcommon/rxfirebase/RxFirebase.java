/*
 * Wraps Firebase Realtime Database listeners and write Tasks as RxJava Observables. Each
 * subscription registers its own listener. The continuous streams (observe, observeExists,
 * observeChildren) remove that listener on dispose through setCancellable, while single-shot
 * variants emit one value and complete. The typed helpers map the raw snapshots from observe or
 * observeSingle into FirebaseModel subclasses, copying each snapshot key into fbkey. The
 * child-event helpers filter the one observeChildren stream by EventType.
 */
package com.alnolin.utilcommon.rxfirebase;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public final class RxFirebase {

    public enum EventType {
        CHILD_ADDED,
        CHILD_CHANGED,
        CHILD_REMOVED,
        CHILD_MOVED
    }

    /**
     * One child callback; prevName is the sibling key Firebase passes with added, changed and
     * moved events, and is always null for removals.
     */
    public static class FirebaseChildEvent {
        public DataSnapshot snapshot;
        public EventType eventType;
        public String prevName;

        FirebaseChildEvent(DataSnapshot snap, EventType type, String name) {
            snapshot = snap;
            eventType = type;
            prevName = name;
        }
    }

    /**
     * Each Firebase child callback becomes a FirebaseChildEvent tagged with its EventType, so all
     * four kinds share one stream; a cancelled query ends it with the DatabaseError converted to
     * an exception.
     */
    public static Observable<FirebaseChildEvent> observeChildren(final Query query) {
        return Observable.create(e -> {
            final ChildEventListener listener = query.addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                    e.onNext(new FirebaseChildEvent(dataSnapshot, EventType.CHILD_ADDED, s));
                }

                @Override
                public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                    e.onNext(new FirebaseChildEvent(dataSnapshot, EventType.CHILD_CHANGED, s));
                }

                @Override
                public void onChildRemoved(DataSnapshot dataSnapshot) {
                    e.onNext(new FirebaseChildEvent(dataSnapshot, EventType.CHILD_REMOVED, null));
                }

                @Override
                public void onChildMoved(DataSnapshot dataSnapshot, String s) {
                    e.onNext(new FirebaseChildEvent(dataSnapshot, EventType.CHILD_MOVED, s));
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    e.onError(databaseError.toException());
                }
            });

            // Disposing the subscription detaches the listener; without this the query keeps
            // delivering events to a dead emitter.
            e.setCancellable(() -> query.removeEventListener(listener));
        });
    }
    /**
     * Emits whether data exists at ref exactly once, then completes; the single-value listener
     * detaches itself after firing.
     */
    public static Observable<Boolean> observeExistsSingle(final DatabaseReference ref) {
        return Observable.create(e -> {
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    e.onNext(dataSnapshot.exists());
                    e.onComplete();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    e.onError(databaseError.toException());
                }
            });
        });
    }
    /**
     * Like observeExistsSingle but keeps listening, emitting true or false again each time the
     * value at ref changes.
     */
    public static Observable<Boolean> observeExists(final DatabaseReference ref) {
        return Observable.create(e -> {
            final ValueEventListener listener = ref.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    e.onNext(dataSnapshot.exists());
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    e.onError(databaseError.toException());
                }
            });

            e.setCancellable(() -> ref.removeEventListener(listener));
        });
    }

    /**
     * Re-emits on every change at ref, deserializing the whole snapshot into clazz and stamping
     * the snapshot key into fbkey before returning it as T.
     */
    public static <T extends FirebaseModel> Observable<T> observeValue(final Query ref, final Class<T> clazz) {
        return observe(ref).map(snapshot -> {
            FirebaseModel model = (FirebaseModel)snapshot.getValue(clazz);
            model.setFbkey(snapshot.getKey());

            return (T)model;
        });
    }

    public static <T extends FirebaseModel> Observable<T> observeValueSingle(final Query ref, final Class<T> clazz) {
        return observeSingle(ref).map(snapshot -> {
            FirebaseModel model = (FirebaseModel)snapshot.getValue(clazz);
            model.setFbkey(snapshot.getKey());

            return (T)model;
        });
    }

    /**
     * Uses a GenericTypeIndicator for generic types such as maps, which a Class cannot describe;
     * no key is attached because T need not be a FirebaseModel.
     */
    public static <T> Observable<T> observeValueSingleInd(final Query ref, final GenericTypeIndicator<T> ind) {
        return observeSingle(ref).map(snapshot -> (T)snapshot.getValue(ind));
    }
    /**
     * Raw continuous stream that the other continuous mappers build on; it emits the full snapshot
     * on every change.
     */
    public static Observable<DataSnapshot> observe(final Query ref) {
        return Observable.create(e -> {
            final ValueEventListener listener = ref.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    e.onNext(snapshot);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    e.onError(databaseError.toException());
                }
            });

            e.setCancellable(() -> ref.removeEventListener(listener));
        });
    }


    /**
     * Turns each snapshot into a fresh list of its children, so a location with children "a" and
     * "b" yields two models whose fbkey values are "a" and "b". A location with no children yields
     * an empty list instead of no emission.
     */
    public static <T extends FirebaseModel> Observable<List<T>> observeList(final Query ref, final Class<T> clazz) {
        return observe(ref).map(snapshot -> {
            List<T> newList = new ArrayList<>();

            if (snapshot != null && snapshot.getChildrenCount() > 0) {
                for (DataSnapshot child : snapshot.getChildren()) {
                    T newVal = child.getValue(clazz);
                    newVal.setFbkey(child.getKey());
                    newList.add(newVal);
                }
            }

            return newList;
        });
    }
    /**
     * Same child-to-list mapping as observeList, but read once through observeSingle.
     */
    public static <T extends FirebaseModel> Observable<List<T>> observeListSingle(final Query ref, final Class<T> clazz) {
        return observeSingle(ref).map(snapshot -> {
            List<T> newList = new ArrayList<>();

            if (snapshot != null && snapshot.getChildrenCount() > 0) {
                for (DataSnapshot child : snapshot.getChildren()) {
                    T newVal = child.getValue(clazz);
                    newVal.setFbkey(child.getKey());
                    newList.add(newVal);
                }
            }

            return newList;
        });
    }

    public static <T> Observable<List<T>> observeListSingleInd(final Query ref, final GenericTypeIndicator<T> ind) {
        return observeSingle(ref).map(snapshot -> {
            List<T> newList = new ArrayList<>();

            if (snapshot != null && snapshot.getChildrenCount() > 0) {
                for (DataSnapshot child : snapshot.getChildren()) {
                    newList.add(child.getValue(ind));
                }
            }

            return newList;
        });
    }

    /**
     * Emits true and completes once the delete Task succeeds; a failed delete goes to onError.
     */
    public static Observable<Boolean> observeRemoveSingle(final DatabaseReference ref) {
        return Observable.create(e -> ref
                .removeValue()
                .addOnFailureListener(e::onError)
                .addOnSuccessListener(aVoid -> {
                    e.onNext(true);
                    e.onComplete();
                }));
    }

    /**
     * Raw one-shot read that the single-value mappers build on: one snapshot, then completion.
     */
    public static Observable<DataSnapshot> observeSingle(final Query ref) {
        return Observable.create(e -> ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                e.onNext(dataSnapshot);
                e.onComplete();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                e.onError(databaseError.toException());
            }
        }));
    }

    /**
     * Writes value under a new child key created by push and emits the finished Task itself, so
     * the caller sees the outcome rather than the key.
     */
    public static Observable<Task<Void>> observePushTask(final DatabaseReference ref, final Object value) {
        return Observable.create(e -> ref
                .push()
                .setValue(value)
                .addOnFailureListener(e::onError)
                .addOnCompleteListener(task -> {
                    e.onNext(task);
                    e.onComplete();
                }));
    }

    public static Observable<String> observePush(final DatabaseReference ref, final Object value) {
        return Observable.create(e -> {
            // push creates the child key on the client before the write, so the key can be
            // captured now and emitted only after the write succeeds.
            DatabaseReference pushRef = ref.push();
            final String key = pushRef.getKey();
            pushRef
                    .setValue(value)
                    .addOnFailureListener(e::onError)
                    .addOnCompleteListener(task -> {
                        // Success and failure listeners hang off the completed task, so the key is
                        // emitted only if setValue really succeeded.
                        task.addOnSuccessListener(aVoid -> {
                            e.onNext(key);
                            e.onComplete();
                        });
                        task.addOnFailureListener(e::onError);
                    });
        });
    }
    /**
     * Overwrites the value at ref itself, not a new child, and emits the finished Task.
     */
    public static Observable<Task<Void>> observeUpdateTask(final DatabaseReference ref, final Object value) {
        return Observable.create(e -> ref
                .setValue(value)
                .addOnFailureListener(e::onError)
                .addOnCompleteListener(task -> {
                    e.onNext(task);
                    e.onComplete();
                }));
    }
    public static Observable<String> observeUpdate(final DatabaseReference ref, final Object value) {
        // Runs when observeUpdate is called, while the log inside the create lambda runs again for
        // each subscription.
        Log.i("observeUpdate","Object : "+value.toString());
        return Observable.create(e -> {
            Log.i("observeUpdate","Object INside : "+value.toString());
            // The key is that of ref itself, since the write replaces its value in place.
            final String key = ref.getKey();
            // Emits the key on success; completes once the write has finished either way
            ref
                    .setValue(value)
                    .addOnFailureListener(e::onError)
                    .addOnSuccessListener(aVoid -> e.onNext(key))
                    .addOnCompleteListener(task -> {
                        e.onComplete();
                    });

        });
    }

    /**
     * Builds a filter that keeps only events whose eventType matches type, shared by the four
     * observeChild helpers below.
     */
    private static Predicate<FirebaseChildEvent> makeEventFilter(final EventType type) {
        return snapObj -> snapObj.eventType == type;
    }

    public static Observable<FirebaseChildEvent> observeChildAdded(final Query ref) {
        return observeChildren(ref).filter(makeEventFilter(EventType.CHILD_ADDED));
    }

    public static Observable<FirebaseChildEvent> observeChildChanged(final Query ref) {
        return observeChildren(ref).filter(makeEventFilter(EventType.CHILD_CHANGED));
    }

    public static Observable<FirebaseChildEvent> observeChildMoved(final Query ref) {
        return observeChildren(ref).filter(makeEventFilter(EventType.CHILD_MOVED));
    }

    public static Observable<FirebaseChildEvent> observeChildRemoved(final Query ref) {
        return observeChildren(ref).filter(makeEventFilter(EventType.CHILD_REMOVED));
    }
}
