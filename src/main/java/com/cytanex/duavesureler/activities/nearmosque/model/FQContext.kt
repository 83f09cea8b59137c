/*
 * Gson wrapper for the geo_bounds object; null when that key is absent.
 */
package com.cytanex.duavesureler.activities.nearmosque.model

import com.google.gson.annotations.SerializedName

data class FQContext(
    @SerializedName("geo_bounds")
    val geoBounds: FQGeoBounds?
)
