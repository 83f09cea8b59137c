/*
 * Gson model for the country-list reply, mapping "Info" to a CountryResponseInfo and "Countries"
 * to a list of Country. toJson and fromJson turn the whole object into JSON text and back using
 * those same keys.
 */
package com.cytanex.duavesureler.activities.prayertime.model.responses;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.cytanex.duavesureler.activities.prayertime.model.Country;

import java.util.ArrayList;
import java.util.List;

public class AllCountriesResponse {

    @SerializedName("Info")
    private CountryResponseInfo info;

    /**
     * Starts as an empty list, so the getter returns an empty list rather than null when the
     * parsed JSON has no "Countries" key.
     */
    @SerializedName("Countries")
    private List<Country> countries = new ArrayList<>();

    public CountryResponseInfo getInfo()
    {
        return info;
    }

    public void setInfo(CountryResponseInfo info)
    {
        this.info = info;
    }

    public List<Country> getCountries()
    {
        return countries;
    }

    public void setCountries(List<Country> countries)
    {
        this.countries = countries;
    }

    public String toJson(){
        return new Gson().toJson(this);
    }
    public static AllCountriesResponse fromJson(String response){
        return new Gson().fromJson(response, AllCountriesResponse.class);
    }

}
