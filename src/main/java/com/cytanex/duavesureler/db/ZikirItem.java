/*
 * Gson-mapped record of one zikir entry. Its public fields are filled from JSON keys of the same
 * names, with id, zikirTur, omurBoyu, hedef and okunan as ints.
 */
package com.cytanex.duavesureler.db;

import com.google.gson.annotations.SerializedName;

public class ZikirItem {

    @SerializedName("id")
    public int id;

    @SerializedName("zikirTur")
    public int zikirTur;

    @SerializedName("omurBoyu")
    public int omurBoyu;


    @SerializedName("zikir")
    public String zikir;

    @SerializedName("anlam")
    public String anlam;

    @SerializedName("fayda")
    public String fayda;

    @SerializedName("hedef")
    public int hedef;

    @SerializedName("okunan")
    public int okunan;
}
