package com.cytanex.duavesureler.activities.language;

import androidx.annotation.DrawableRes;

/**
 * A language the app offers: its code, its shown name and its flag.
 */
public class Language {
    private final String code;
    private final String name;
    @DrawableRes
    private final int icon;

    public Language(String code, String name, @DrawableRes int icon) {
        this.code = code;
        this.name = name;
        this.icon = icon;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
