/*
 * Keeps the chosen language code in a static field that mirrors the stored default-language
 * preference. The setter writes both, and the getters reload from preferences only while the field
 * is null or empty.
 */
package com.cytanex.duavesureler.activities;

import android.content.Context;

import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;
import com.cytanex.duavesureler.MyApp;

public final class LanguageUtils {
    private static String LANGUAGE = "";

    public static String getLanguage() {
        if(LANGUAGE==null || LANGUAGE.isEmpty())
        {
            LANGUAGE = EasySharedPreferences.GetDefLanguage(MyApp.getInstance());
        }
        return LANGUAGE;
    }

    public static void setLanguage(String language) {
        LANGUAGE = language;
        EasySharedPreferences.SetDefLanguage(MyApp.getInstance(),LANGUAGE);
    }

    public static String getLanguage(Context context) {
        if(LANGUAGE==null || LANGUAGE.isEmpty())
        {
            LANGUAGE = EasySharedPreferences.GetDefLanguage(context);
        }
        return LANGUAGE;
    }
    public static boolean isLanguageSelected() {
        // Goes through getLanguage, so it reads preferences when nothing is cached.
        return !getLanguage().isEmpty();
    }

    public static boolean isTurkish() {
        // Tests the cached field with contains and does not load from preferences, so call a
        // getter or setLanguage first. A value like "tr-TR" also matches.
        return LANGUAGE.contains("tr");
    }

    public static boolean isEnglish() {
        return LANGUAGE.contains("en");
    }
}
