package com.cytanex.duavesureler.activities.nearmosque.model

import com.google.gson.annotations.SerializedName

/* ---------- Cevap ---------- */
data class FQResponse(
    @SerializedName("context") val context: FQContext?,
    @SerializedName("results") val results: List<FQResult>?
)
