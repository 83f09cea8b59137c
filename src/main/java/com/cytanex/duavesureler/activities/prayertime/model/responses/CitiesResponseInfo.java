/*
 * Gson model for the metadata block of a city-list reply, mapping the JSON keys "Status",
 * "CityCount" and "Language" to fields with plain getters and setters.
 */
package com.cytanex.duavesureler.activities.prayertime.model.responses;

import com.google.gson.annotations.SerializedName;

public class CitiesResponseInfo {

    @SerializedName("Status")
    private String status;

    /**
     * A primitive int, so it reads 0 rather than null when the key is absent from the JSON.
     */
    @SerializedName("CityCount")
    private int cityCount;

    @SerializedName("Language")
    private String language;

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public int getCityCount()
    {
        return cityCount;
    }

    public void setCityCount(int cityCount)
    {
        this.cityCount = cityCount;
    }

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }
}
