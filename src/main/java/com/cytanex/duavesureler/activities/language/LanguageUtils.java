/*
 * Caches the selected language code in a static string and backs it with a stored preference. The
 * getters load from storage only while the cache is empty, setLanguage updates both, and the isX
 * checks test the cached code.
 */
package com.cytanex.duavesureler.activities.language;

import android.content.Context;

import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;

public final class LanguageUtils {

    /**
     * Empty means not loaded yet, and the getters treat it that way.
     */
    private static String LANGUAGE = "";

    public static String getLanguage()
    {
        // A stored empty value keeps the cache empty, so each call reads storage again until a
        // language is set.
        if(LANGUAGE==null || LANGUAGE.isEmpty())
        {
            LANGUAGE = EasySharedPreferences.GetDefLanguage(MyApp.Companion.getInstance());
        }
        return LANGUAGE;
    }

    public static void setLanguage(String code)
    {
        LANGUAGE = code;
        EasySharedPreferences.SetDefLanguage(MyApp.Companion.getInstance(), LANGUAGE);
    }

    /**
     * Same lookup, but it reads through the given context instead of the application instance.
     */
    public static String getLanguage(Context context)
    {
        if(LANGUAGE==null || LANGUAGE.isEmpty())
        {
            LANGUAGE = EasySharedPreferences.GetDefLanguage(context);
        }
        return LANGUAGE;
    }

    public static boolean isLanguageSelected() {
        return !getLanguage().isEmpty();
    }

    public static boolean isTurkish() {
        // Reads the cache without loading it, so before any getLanguage or setLanguage call all
        // four checks return false; contains also matches codes such as "tr-TR".
        return LANGUAGE.contains("tr");
    }

    public static boolean isEnglish() {
        return LANGUAGE.contains("en");
    }

    public static boolean isGerman() {
        return LANGUAGE.contains("de");
    }

    public static boolean isArabic() {
        return LANGUAGE.contains("ar");
    }
}
