/*
 * Stand-in for Firebase Realtime Database's ServerValue: the TIMESTAMP placeholder, replaced by
 * the write time in milliseconds (a Long) when the value is stored.
 */
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
