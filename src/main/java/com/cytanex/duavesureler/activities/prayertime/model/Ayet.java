package com.cytanex.duavesureler.activities.prayertime.model;

import com.google.gson.annotations.SerializedName;

/**
 * A verse of the day: its text and its source.
 */
public class Ayet {

    @SerializedName("Text")
    private String text;

    @SerializedName("Source")
    private String source;

    public String getText() {
        return text;
    }

    public String getSource() {
        return source;
    }
}
