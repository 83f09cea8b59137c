/*
 * Gson-mapped address details, where @SerializedName maps snake_case keys such as cross_street and
 * formatted_address onto camelCase properties. neighborhood arrives as a JSON array, so it is a
 * list, and any missing key leaves its property null.
 */
package com.cytanex.duavesureler.activities.nearmosque.model

import com.google.gson.annotations.SerializedName

data class FQLocation(
    @SerializedName("address")
    val address: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("cross_street")
    val crossStreet: String?,
    @SerializedName("formatted_address")
    val formattedAddress: String?,
    @SerializedName("locality")
    val locality: String?,
    @SerializedName("neighborhood")
    val neighborhood: List<String>?,
    @SerializedName("postcode")
    val postcode: String?,
    @SerializedName("region")
    val region: String?
)
