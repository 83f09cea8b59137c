/*
 * Gson-mapped coordinate pair; either value stays null when its key is absent.
 */
package com.cytanex.duavesureler.activities.nearmosque.model

import com.google.gson.annotations.SerializedName

data class FQRoof(
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?
)
