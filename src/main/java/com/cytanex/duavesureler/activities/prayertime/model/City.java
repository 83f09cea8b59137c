package com.cytanex.duavesureler.activities.prayertime.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * A city of a country; its id is the city_id the prayer-times API takes. Stored in prefs as JSON.
 */
public class City {

    @SerializedName("Id")
    private String id;

    @SerializedName("Name")
    private String name;

    public City(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static City fromJson(String json) {
        return new Gson().fromJson(json, City.class);
    }
}
