/*
 * Gson-mapped icon held as separate prefix and suffix strings, each possibly null.
 */
package com.cytanex.duavesureler.activities.nearmosque.model

import com.google.gson.annotations.SerializedName

data class FQIcon(
    @SerializedName("prefix")
    val prefix: String?,
    @SerializedName("suffix")
    val suffix: String?
)
