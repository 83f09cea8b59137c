/*
 * Keeps the app's settings in static fields that mirror a private SharedPreferences file named
 * "settings_pref". Both the constructor and loadData open that file and a fresh editor and store
 * them in static fields, so every caller shares whichever handle was opened last. loadData also
 * copies each stored key into a matching static field, using a default when the key is missing.
 * Writes go through qiblaDirectionEditor and only reach the static fields after loadData runs
 * again, so callers that need a just-written value must read the preferences directly.
 */
package com.cytanex.duavesureler.activities.kible_pusulasi;

import android.content.Context;
import android.content.SharedPreferences;

public class KiblePusulasi {

    /**
     * Process-wide handle to the settings file; it stays null until the constructor or loadData
     * has run, so static callers must load first.
     */
    public static SharedPreferences qiblaDirection;
    /**
     * Replaced by a new editor on each load; callers put values into it and must call commit for
     * them to be stored.
     */
    public static SharedPreferences.Editor qiblaDirectionEditor;

    public static final String PREF_NAME = "settings_pref";

    /**
     * Zero is the value of Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    static int PRIVATE_MODE = 0;

    public static String cityName;
    public static String countryName;
    public static double latitude;
    public static double longitude;
    public static boolean isGpschange;

    public static boolean showLocation;
    public static boolean showWarning;
    public static boolean showAdvetisment;
    public static boolean isLocation;
    public static boolean isWarning;
    public static boolean isAdvertismenet;
    public static boolean isAngle;
    public static boolean ispurchage;
    public static boolean isRateUs;

    public static int themeCode;
    public static int locationTag;
    public static int warningTag;
    public static int advertismentTag;
    public static int angleTag;

    public static int totalPurchaseCount;
    public static int totalRateCount;

    Context context;

    public KiblePusulasi(Context context)
    {
        this.context = context;

        qiblaDirection = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        qiblaDirectionEditor = qiblaDirection.edit();

    }

    public static void loadData(Context context)
    {
        // Reopened here so static callers can load settings without creating an instance.
        qiblaDirection = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        qiblaDirectionEditor = qiblaDirection.edit();

        cityName = qiblaDirection.getString("cityName", " ");
        countryName = qiblaDirection.getString("countryName", " ");
        // Coordinates are stored as strings and parsed here, so a stored value that is not a
        // number throws NumberFormatException from loadData.
        latitude = Double.parseDouble(qiblaDirection.getString("latitude", "21.7216385"));
        longitude = Double.parseDouble(qiblaDirection.getString("longitude", "71.9579"));
        isGpschange = qiblaDirection.getBoolean("isGpschange", false);

        showLocation = qiblaDirection.getBoolean("showLocation", true);
        showWarning = qiblaDirection.getBoolean("showWarning", true);
        showAdvetisment = qiblaDirection.getBoolean("showAdvetisment", true);
        isLocation = qiblaDirection.getBoolean("isLocation", true);
        isWarning = qiblaDirection.getBoolean("isWarning", true);
        isAdvertismenet = qiblaDirection.getBoolean("isAdvertismenet", true);
        isAngle = qiblaDirection.getBoolean("isAngle", true);
        ispurchage = qiblaDirection.getBoolean("ispurchage", false);
        // The stored key is the lowercase "israteus", not the field name, so writers must use that
        // exact key.
        isRateUs = qiblaDirection.getBoolean("israteus", false);

        // Defaults to 1; the settings screen maps codes 1 to 5 to background images.
        themeCode = qiblaDirection.getInt("themeCode", 1);
        locationTag = qiblaDirection.getInt("locationTag", 1);
        warningTag = qiblaDirection.getInt("warningTag", 1);
        advertismentTag = qiblaDirection.getInt("advertismentTag", 1);
        angleTag = qiblaDirection.getInt("angleTag", 1);

        totalPurchaseCount = qiblaDirection.getInt("totalPurchaseCount", 0);
        totalRateCount = qiblaDirection.getInt("totalRateCount", 0);

    }
}
