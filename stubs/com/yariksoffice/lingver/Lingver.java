/*
 * Stand-in for Lingver (com.yariksoffice:lingver), which Maven Central does not serve: the app's
 * language is kept in its own preferences file and applied as the default Locale and to the
 * resources' configuration of the application and the given context.
 */
package com.yariksoffice.lingver;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class Lingver {

    private static final String PREFS = "lingver_prefs";
    private static final String KEY_LANGUAGE = "language";
    private static Lingver instance;

    private final Application application;
    private final SharedPreferences prefs;

    private Lingver(Application application) {
        this.application = application;
        this.prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Applies the stored language, if one was set before. */
    public static Lingver init(Application application) {
        instance = new Lingver(application);
        String stored = instance.prefs.getString(KEY_LANGUAGE, null);
        if (stored != null) instance.apply(application, new Locale(stored));
        return instance;
    }

    public static Lingver getInstance() {
        if (instance == null) throw new IllegalStateException("Lingver should be initialized first");
        return instance;
    }

    public void setLocale(Context context, String language) {
        prefs.edit().putString(KEY_LANGUAGE, language).apply();
        Locale locale = new Locale(language);
        apply(application, locale);
        if (context != application) apply(context, locale);
    }

    public Locale getLocale() {
        String stored = prefs.getString(KEY_LANGUAGE, null);
        return stored != null ? new Locale(stored) : Locale.getDefault();
    }

    public String getLanguage() {
        return getLocale().getLanguage();
    }

    @SuppressWarnings("deprecation")
    private static void apply(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
