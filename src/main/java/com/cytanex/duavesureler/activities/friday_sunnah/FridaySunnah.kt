/*
 * A list of FridaySunnahItem whose size and removeAt simply pass through to ArrayList.
 */
package com.cytanex.duavesureler.activities.friday_sunnah

import java.util.ArrayList

class FridaySunnah : ArrayList<FridaySunnahItem>(){
    override val size: Int
        get() = super.size

    override fun removeAt(index: Int): FridaySunnahItem {
        return super.removeAt(index)
    }
}
