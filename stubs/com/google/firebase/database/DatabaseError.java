/*
 * Stand-in for Firebase Realtime Database's DatabaseError. The local tree fails only a
 * transaction that keeps losing to other writers (MAX_RETRIES) or whose handler throws.
 */
package com.google.firebase.database;

public class DatabaseError {
    public static final int MAX_RETRIES = -8;
    public static final int USER_CODE_EXCEPTION = -11;

    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
