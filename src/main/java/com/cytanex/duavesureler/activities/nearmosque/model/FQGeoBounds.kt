/*
 * Gson wrapper exposing the circle inside geo_bounds; null when the JSON lacks it.
 */
package com.cytanex.duavesureler.activities.nearmosque.model

import com.google.gson.annotations.SerializedName

data class FQGeoBounds(
    @SerializedName("circle")
    val circle: FQCircle?
)
