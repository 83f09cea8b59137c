/*
 * Stand-in for Firebase Realtime Database's DatabaseException: thrown for values that cannot be
 * stored or converted, and the exception form of a DatabaseError.
 */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
