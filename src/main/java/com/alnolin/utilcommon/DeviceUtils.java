/*
 * Provides the platform's ANDROID_ID setting and a random UUID identifier that is generated once,
 * stored in private shared preferences, and then served from a static field for the rest of the
 * process.
 */
package com.alnolin.utilcommon;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public final class DeviceUtils {

    private static String UNIQUE_ID;
    private static final String PREF_KEY_DEVICE_ID = "_id";
    private static final String SHARED_PREF_NAME = "sh_ID";

    private DeviceUtils() {
    }


    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static synchronized String id(Context context) {
        // The method is synchronized, so two threads can't each generate and store a different
        // UUID. Once the static field is set, later calls return it without reading preferences.
        if (UNIQUE_ID == null) {
            SharedPreferences preferences = getDeviceIdSharedPreferences(context);
            UNIQUE_ID = preferences.getString(PREF_KEY_DEVICE_ID, null);
            if (UNIQUE_ID == null) {
                UNIQUE_ID = UUID.randomUUID().toString();
                preferences.edit().putString(PREF_KEY_DEVICE_ID, UNIQUE_ID).apply();
            }
        }
        return UNIQUE_ID;
    }

    private static SharedPreferences getDeviceIdSharedPreferences(Context context) {
        return context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }


}
