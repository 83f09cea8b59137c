/*
 * Stand-in for Firebase Realtime Database's ChildEventListener: one callback per added, changed,
 * moved or removed child of a (queried) location, on the main thread. previousChildName is the
 * key of the child before it in query order, null for the first.
 */
package com.google.firebase.database;

public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
