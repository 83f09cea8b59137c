/*
 * Stand-in for Firebase Realtime Database's ValueEventListener: gets the whole (queried) value of
 * a location once at first and again after every change, on the main thread.
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
