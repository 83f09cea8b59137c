/*
 * Holds the parsed getTimes answer: a status block and the day rows.
 */
package com.cytanex.duavesureler.activities.prayertime.model.responses;

import com.google.gson.annotations.SerializedName;
import com.cytanex.duavesureler.activities.prayertime.model.PrayerTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of the getTimes call: one PrayerTime per day, from today on.
 */
public class PrayerTimeResponse {

    @SerializedName("Info")
    private SimpleInfo info;

    @SerializedName("PrayerTimes")
    private List<PrayerTime> prayerTimes = new ArrayList<>();

    public SimpleInfo getInfo()
    {
        return info;
    }

    public List<PrayerTime> getPrayerTimes()
    {
        return prayerTimes;
    }
}
