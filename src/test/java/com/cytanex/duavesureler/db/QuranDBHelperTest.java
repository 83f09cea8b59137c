/*
 * Checks QuranDBHelper against the bundled Quran database: sura names in two languages, each
 * sura's verses in eight tables, and a bookmark written back. Verse ids count through the whole
 * Quran rather than restarting per sura, so the second test walks the suras in order, carrying
 * each sura's first id forward from the counts in VERSES.
 */
package com.cytanex.duavesureler.db;

import static org.junit.Assert.assertEquals;

import com.cytanex.duavesureler.activities.quran.model.QuranDetailItem;
import com.cytanex.duavesureler.activities.quran.model.QuranSuraItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuranDBHelperTest {

    @Test
    public void listsAllSurasAndASurasVersesPerLanguage() {
        QuranDBHelper helper = new QuranDBHelper(RuntimeEnvironment.getApplication());
        List<QuranSuraItem> suras = helper.getSuraNames();
        assertEquals(114, suras.size());
        // The list is zero-based, so index 58 holds sura 59, as the id check below confirms.
        assertEquals("Haşr", suras.get(58).getSure());
        assertEquals(Integer.valueOf(59), suras.get(58).getId());
        // Index 111 is sura 112 in the English name list.
        assertEquals("Al-Ikhlas", helper.getSuraNamesEn().get(111).getSure());

        // verses are keyed by their number in the whole Quran: sura 112 starts at 6222
        List<QuranDetailItem> latin = helper.getLatinceEn(112);
        // Sura 112's first id follows from the counts: suras 112 to 114 have 4 + 5 + 6 = 15
        // verses, so the first 111 suras end at 6236 - 15 = 6221 and sura 112 starts at 6222.
        assertEquals(4, latin.size());
        assertEquals(Integer.valueOf(6222), latin.get(0).getId());
        assertEquals("Verse 112:1 (transliteration)", latin.get(0).getAyahText());
        assertEquals("Vers 112:4 (Bedeutung)", helper.getDiyanetDe(112).get(3).getAyahText());
        assertEquals(24, helper.getArabic(59).size());
        // Index 6 is the seventh and last verse of sura 1.
        assertEquals("Ayet 1:7 (meali)", helper.getDiyanet(1).get(6).getAyahText());
    }

    /** Verses per sura (Hafs), 6236 in all. */
    private static final int[] VERSES = {7, 286, 200, 176, 120, 165, 206, 75, 129, 109, 123, 111, 43, 52, 99, 128,
            111, 110, 98, 135, 112, 78, 118, 64, 77, 227, 93, 88, 69, 60, 34, 30, 73, 54, 45, 83, 182, 88, 75, 85,
            54, 53, 89, 59, 37, 35, 38, 29, 18, 45, 60, 49, 62, 55, 78, 96, 29, 22, 24, 13, 14, 11, 11, 18, 12, 12,
            30, 52, 52, 44, 28, 28, 20, 56, 40, 31, 50, 40, 46, 42, 29, 19, 36, 25, 22, 17, 19, 26, 30, 20, 15, 21,
            11, 8, 8, 19, 5, 8, 8, 11, 11, 8, 3, 9, 5, 4, 7, 3, 6, 3, 5, 4, 5, 6};

    @Test
    public void everySuraHasAllItsVersesInEveryLanguagesTablesNumberedThroughTheQuran() {
        QuranDBHelper helper = new QuranDBHelper(RuntimeEnvironment.getApplication());
        // Ids are one-based, so the first sura starts at 1.
        int first = 1;
        for (int sura = 1; sura <= 114; sura++) {
            int count = VERSES[sura - 1];
            for (List<QuranDetailItem> verses : Arrays.asList(helper.getLatince(sura), helper.getLatinceEn(sura),
                    helper.getLatinceDe(sura), helper.getLatinceAr(sura), helper.getArabic(sura),
                    helper.getDiyanet(sura), helper.getDiyanetEn(sura), helper.getDiyanetDe(sura))) {
                assertEquals("sura " + sura, count, verses.size());
                // For sura 2 the expected ids run from 8 (after sura 1's 7 verses) to 8 + 286 - 1
                // = 293, while its last verse number within the sura is 286.
                assertEquals("sura " + sura, Integer.valueOf(first), verses.get(0).getId());
                assertEquals("sura " + sura, Integer.valueOf(first + count - 1), verses.get(count - 1).getId());
                assertEquals("sura " + sura, Integer.valueOf(count), verses.get(count - 1).getVerseId());
            }
            first += count;
        }
        // After all 114 suras, first is one past the 6236 verses.
        assertEquals(6237, first);
    }

    @Test
    public void bookmarkIsWrittenToTheCopiedDatabase() {
        QuranDBHelper helper = new QuranDBHelper(RuntimeEnvironment.getApplication());
        QuranDetailItem verse = helper.getLatince(113).get(0);
        // The verse must start unbookmarked, so the total counted below can only come from this
        // update.
        assertEquals(Integer.valueOf(0), verse.getBooked());
        verse.setBooked(1);
        // updateLatince returns the number of rows changed, here exactly one.
        assertEquals(1, helper.updateLatince(verse));

        List<QuranDetailItem> all = helper.getAllLatince();
        int booked = 0;
        // Summing the flag over every row shows no other verse was bookmarked by the update.
        for (QuranDetailItem item : all) booked += item.getBooked();
        assertEquals(1, booked);
        assertEquals(Integer.valueOf(1), helper.getLatince(113).get(0).getBooked());
    }
}
