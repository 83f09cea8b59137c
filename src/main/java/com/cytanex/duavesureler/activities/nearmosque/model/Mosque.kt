/*
 * Holds a place's name, coordinates, distance and address, all non-null.
 */
package com.cytanex.duavesureler.activities.nearmosque.model

data class Mosque(
    val name: String,
    val lat: Double,
    val lng: Double,
    val distance: Int,
    val address: String
)
