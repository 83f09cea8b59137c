/*
 * Gson model for the metadata block of a country-list reply, mapping the JSON keys "Status",
 * "CountryCount" and "Language" to fields with plain getters and setters.
 */
package com.cytanex.duavesureler.activities.prayertime.model.responses;

import com.google.gson.annotations.SerializedName;

public class CountryResponseInfo {

    @SerializedName("Status")
    private String status;

    /**
     * A primitive int, so it reads 0 rather than null when the key is absent from the JSON.
     */
    @SerializedName("CountryCount")
    private int countryCount;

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

    public int getCountryCount()
    {
        return countryCount;
    }

    public void setCountryCount(int countryCount)
    {
        this.countryCount = countryCount;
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
