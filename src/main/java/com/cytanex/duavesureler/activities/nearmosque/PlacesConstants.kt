package com.cytanex.duavesureler.activities.nearmosque

/**
 * Where the nearby-mosques screen asks for places: a place search answering in the shape of
 * model/FQResponse (GET {placesUrl}places/search?ll=LAT,LNG&radius=METRES).
 */
object PlacesConstants {
    /** System property that points the places search elsewhere (a run on this machine). */
    const val PLACES_URL_PROPERTY = "duavesureler.places.url"
    const val PLACES_URL = "https://api.foursquare.com/v3/"

    @JvmStatic
    val placesUrl: String
        get() = System.getProperty(PLACES_URL_PROPERTY, PLACES_URL)
}
