/*
 * Stand-in for Firebase Analytics (not served by Maven Central). Plain: events are kept in
 * memory and sent nowhere.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;
    private final List<String> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(name);
    }

    public static class Param {
        public static final String CURRENCY = "currency";
        public static final String SUCCESS = "success";
        public static final String PRICE = "price";
    }
}
