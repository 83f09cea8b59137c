package com.cytanex.duavesureler.activities.prayertime.model;

import com.google.gson.annotations.SerializedName;
import com.cytanex.duavesureler.activities.prayertime.model.responses.SimpleInfo;

/**
 * Body of the getCityByLnLt call: the city at a longitude and latitude, with its country.
 */
public class CityLangLat {

    @SerializedName("Info")
    private SimpleInfo info;

    @SerializedName("Country")
    private Country country;

    @SerializedName("City")
    private City city;

    public SimpleInfo getInfo() {
        return info;
    }

    public Country getCountry() {
        return country;
    }

    public City getCity() {
        return city;
    }
}
