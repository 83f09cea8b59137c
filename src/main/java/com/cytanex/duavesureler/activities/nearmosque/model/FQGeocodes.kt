/*
 * Gson-mapped geocodes pairing a main point with a roof point; both nullable.
 */
package com.cytanex.duavesureler.activities.nearmosque.model

import com.google.gson.annotations.SerializedName

data class FQGeocodes(
    @SerializedName("main")
    val main: FQMain?,
    @SerializedName("roof")
    val roof: FQRoof?
)
