/*
 * Gson-mapped latitude and longitude pair used as a circle's centre; either may be null.
 */
package com.cytanex.duavesureler.activities.nearmosque.model

import com.google.gson.annotations.SerializedName

data class FQCenter(
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?
)
