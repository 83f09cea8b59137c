/*
 * Holds one result entry from the parsed place-search response. Gson fills each property from the
 * JSON key in its @SerializedName, and a key missing from the payload leaves that property null.
 */
package com.cytanex.duavesureler.activities.nearmosque.model

import com.google.gson.annotations.SerializedName

data class FQResult(
    @SerializedName("categories") val categories: List<FQCategory>?,
    @SerializedName("distance") val distance: Int?,
    @SerializedName("fsq_id") val fsqId: String?,
    @SerializedName("geocodes") val geocodes: FQGeocodes?,
    @SerializedName("link") val link: String?,
    @SerializedName("location") val location: FQLocation?,
    @SerializedName("name") val name: String?,
    @SerializedName("timezone") val timezone: String?
)
