package com.cytanex.duavesureler.db

/**
 * The story types the app can show: hadith, sura, dua, an image to share, and a white-bordered
 * post.
 */
object StoryType {
    const val HADIS = 0
    const val SURE = 10
    const val DUA = 20
    const val IMAGE_SHARE = 40
    const val WHITE_BORDER = 50

    fun isSupportedType(type: Int?): Boolean =
        type == HADIS || type == SURE || type == DUA || type == IMAGE_SHARE || type == WHITE_BORDER
}
