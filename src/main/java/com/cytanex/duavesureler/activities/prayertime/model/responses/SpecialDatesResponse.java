/*
 * Holds the parsed specialDates answer: a status block and the SpecialDate rows.
 */
package com.cytanex.duavesureler.activities.prayertime.model.responses;

import com.google.gson.annotations.SerializedName;
import com.cytanex.duavesureler.activities.prayertime.model.SpecialDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of the specialDates call.
 */
public class SpecialDatesResponse {

    @SerializedName("Info")
    private SimpleInfo info;

    @SerializedName("SpecialDates")
    private List<SpecialDate> specialDates = new ArrayList<>();

    public SimpleInfo getInfo()
    {
        return info;
    }

    public List<SpecialDate> getSpecialDates()
    {
        return specialDates;
    }
}
