/*
 * Holds one verse's ids, text and booked flag; each field starts null.
 */
package com.cytanex.duavesureler.activities.quran.model

class QuranDetailItem {
    var id: Int? =null
    var suraId: Int? =null
    var verseId: Int? =null
    var ayahText: String? =null
    var booked: Int? =null
}
