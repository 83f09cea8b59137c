/*
 * Gson model for the daily hadith reply: the "Hadith" key maps to a Hadith object and "Info" to a
 * SimpleInfo block. Either field stays null when its key is missing.
 */
package com.cytanex.duavesureler.activities.prayertime.model.responses;

import com.google.gson.annotations.SerializedName;
import com.cytanex.duavesureler.activities.prayertime.model.Hadith;

public class DailyHadithResponse {

    @SerializedName("Hadith")
    private Hadith hadith;

    @SerializedName("Info")
    private SimpleInfo info;

    public SimpleInfo getInfo()
    {
        return info;
    }

    public void setInfo(SimpleInfo info)
    {
        this.info = info;
    }

    public Hadith getHadith()
    {
        return hadith;
    }

    public void setHadith(Hadith hadith)
    {
        this.hadith = hadith;
    }
}
