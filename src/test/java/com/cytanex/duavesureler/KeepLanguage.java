package com.cytanex.duavesureler;

import com.cytanex.duavesureler.activities.language.LanguageUtils;

import org.junit.rules.ExternalResource;

import java.util.Locale;

/** The language (and with it the default Locale) is process-wide: a test class with this rule leaves it as found. */
public class KeepLanguage extends ExternalResource {

    private String language;
    private Locale locale;

    @Override
    protected void before() {
        language = LanguageUtils.getLanguage();
        locale = Locale.getDefault();
    }

    @Override
    protected void after() {
        LanguageUtils.setLanguage(language);
        Locale.setDefault(locale);
    }
}
