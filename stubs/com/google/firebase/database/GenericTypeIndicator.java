/*
 * Stand-in for Firebase Realtime Database's GenericTypeIndicator: subclass it anonymously to pass
 * a generic type (e.g. Map<String, Long>) to DataSnapshot.getValue.
 */
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
