/*
 * Holds the parsed getCities answer: a status block and the list of City entries.
 */
package com.cytanex.duavesureler.activities.prayertime.model.responses;

import com.google.gson.annotations.SerializedName;
import com.cytanex.duavesureler.activities.prayertime.model.City;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of the getCities call: the cities of one country.
 */
public class CitiesResponse {

    @SerializedName("Info")
    private CitiesResponseInfo info;

    @SerializedName("Cities")
    private List<City> cities = new ArrayList<>();

    public CitiesResponseInfo getInfo()
    {
        return info;
    }

    public List<City> getCities()
    {
        return cities;
    }
}
