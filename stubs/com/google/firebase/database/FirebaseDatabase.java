/*
 * Stand-in for Firebase Realtime Database's FirebaseDatabase (not served by Maven Central): one
 * in-memory database per process, kept while the process lives.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }
}
