/*
 * Gson-mapped category with id, name and icon; each field stays null when absent.
 */
package com.cytanex.duavesureler.activities.nearmosque.model

import com.google.gson.annotations.SerializedName

data class FQCategory(
    @SerializedName("icon")
    val icon: FQIcon?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?
)
