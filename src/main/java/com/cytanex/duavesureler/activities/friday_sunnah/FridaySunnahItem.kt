/*
 * Holds one Friday sunnah entry as Gson reads it: an id plus Arabic, English and Turkish titles
 * and contents. Every field is nullable, since a missing JSON key leaves null.
 */
package com.cytanex.duavesureler.activities.friday_sunnah

import com.google.gson.annotations.SerializedName

data class FridaySunnahItem(
    @SerializedName("content_ar")
    val contentAr: String?,
    @SerializedName("content_en")
    val contentEn: String?,
    @SerializedName("content_tr")
    val contentTr: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("title_ar")
    val titleAr: String?,
    @SerializedName("title_en")
    val titleEn: String?,
    @SerializedName("title_tr")
    val titleTr: String?
)
