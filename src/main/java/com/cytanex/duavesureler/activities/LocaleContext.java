package com.cytanex.duavesureler.activities;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * A context whose resources follow the in-app language rather than the device's.
 */
public class LocaleContext extends ContextWrapper {

    public LocaleContext(Context base) {
        super(base);
    }

    /**
     * Wraps base in the given language code ("tr", "en", ...), which also becomes the default
     * Locale. An empty or null language leaves the device's language.
     */
    public static Context wrap(Context base, String language) {
        if (language == null || language.isEmpty()) return base;
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return new LocaleContext(base.createConfigurationContext(config));
    }
}
