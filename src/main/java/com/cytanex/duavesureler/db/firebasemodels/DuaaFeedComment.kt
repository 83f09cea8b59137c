/*
 * Firebase data model for one comment on a feed entry. Every field is nullable with a default, so
 * Kotlin also generates the no-argument constructor that Firebase deserialization needs. likes and
 * complainers are string-keyed flag maps. The companion builds the language-specific names of the
 * comment, feed and zikir nodes.
 */
package com.cytanex.duavesureler.db.firebasemodels

import com.alnolin.utilcommon.rxfirebase.FirebaseModel
import com.cytanex.duavesureler.activities.language.LanguageUtils

import java.util.HashMap

class DuaaFeedComment(

    var text: String? = null,
    var userId: String? = null,
    var fullname: String? = null,

    var opened:Boolean? = null,


    var timestamp: Any? = null,

    var country:String? = null,
    var city:String? = null,

    var likes:HashMap<String,Boolean>? = null,
    var complainers:HashMap<String,Boolean>? = null
): FirebaseModel() {
    /**
     * Each name is rebuilt on every read from the current language, checked as English, Arabic,
     * then German, giving _en, _ar or _de; any other language uses the bare name. With English,
     * TABLE_NAME is dua_feeds_comments_en.
     */
    companion object{
        @JvmStatic
        val TABLE_NAME get() = "dua_feeds_comments" + if (LanguageUtils.isEnglish()) "_en" else if (LanguageUtils.isArabic()) "_ar" else if (LanguageUtils.isGerman()) "_de" else ""
        @JvmStatic
        val DUA_FEED_TABLE_NAME get() = "dua_feeds" + if (LanguageUtils.isEnglish()) "_en" else if (LanguageUtils.isArabic()) "_ar" else if (LanguageUtils.isGerman()) "_de" else ""
        @JvmStatic
        val HALAKA_TABLE_NAME get() = "zikirler" + if (LanguageUtils.isEnglish()) "_en" else if (LanguageUtils.isArabic()) "_ar" else if (LanguageUtils.isGerman()) "_de" else ""
    }
}
