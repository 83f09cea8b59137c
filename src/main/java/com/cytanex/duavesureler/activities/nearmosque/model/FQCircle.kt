/*
 * Gson-mapped circle: an FQCenter point and an integer radius, both nullable.
 */
package com.cytanex.duavesureler.activities.nearmosque.model

import com.google.gson.annotations.SerializedName

data class FQCircle(
    @SerializedName("center")
    val center: FQCenter?,
    @SerializedName("radius")
    val radius: Int?
)
