/*
 * Reads a Klaxon JsonReader until it has no more elements. Each element becomes a DailyAyahObj,
 * which is appended to the list the caller passed in.
 */
package com.cytanex.duavesureler.activities

import com.beust.klaxon.JsonObject
import com.beust.klaxon.JsonReader
import com.beust.klaxon.Klaxon
import com.cytanex.duavesureler.activities.MainFragment.DailyAyahObj

internal class AyahsEnReader(
    private val reader: JsonReader,
    private val klaxon: Klaxon,
    private val result: ArrayList<DailyAyahObj>
) : () -> Unit {

    override fun invoke() {
        while (reader.hasNext()) {
            // Each element is first parsed into a JsonObject and then mapped onto DailyAyahObj. An
            // element that is not an object fails the cast.
            val jsonObject: JsonObject = klaxon.parser(DailyAyahObj::class, reader.lexer, true).parse(reader) as JsonObject
            val obj = klaxon.fromJsonObject(jsonObject, DailyAyahObj::class.java, DailyAyahObj::class) as DailyAyahObj
            result.add(obj)
        }
    }
}
