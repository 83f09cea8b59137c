/*
 * Gson model for the daily ayet reply: the "Ayet" key maps to an Ayet object and "Info" to a
 * SimpleInfo block. Either field stays null when its key is missing.
 */
package com.cytanex.duavesureler.activities.prayertime.model.responses;

import com.google.gson.annotations.SerializedName;
import com.cytanex.duavesureler.activities.prayertime.model.Ayet;

public class DailyAyetResponse {

    @SerializedName("Ayet")
    private Ayet ayet;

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

    public Ayet getAyet()
    {
        return ayet;
    }

    public void setAyet(Ayet ayet)
    {
        this.ayet = ayet;
    }
}
