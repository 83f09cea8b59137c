package com.cytanex.duavesureler.activities.quran.model

/**
 * One row of QuranSureListe: the sura number and its name in the chosen language.
 */
class QuranSuraItem {
    var id: Int? = null
    var sure: String? = null
}
