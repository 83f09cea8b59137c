package com.cytanex.duavesureler.db;

import static org.junit.Assert.assertEquals;

import com.cytanex.duavesureler.activities.quran.model.QuranDetailItem;
import com.cytanex.duavesureler.activities.quran.model.QuranSuraItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuranDBHelperTest {

    @Test
    public void listsAllSurasAndASurasVersesPerLanguage() {
        QuranDBHelper helper = new QuranDBHelper(RuntimeEnvironment.getApplication());
        List<QuranSuraItem> suras = helper.getSuraNames();
        assertEquals(114, suras.size());
        assertEquals("Haşr", suras.get(58).getSure());
        assertEquals(Integer.valueOf(59), suras.get(58).getId());
        assertEquals("Al-Ikhlas", helper.getSuraNamesEn().get(111).getSure());

        // verses are keyed by their number in the whole Quran: sura 112 starts at 6222
        List<QuranDetailItem> latin = helper.getLatinceEn(112);
        assertEquals(4, latin.size());
        assertEquals(Integer.valueOf(6222), latin.get(0).getId());
        assertEquals("Verse 112:1 (transliteration)", latin.get(0).getAyahText());
        assertEquals("Vers 112:4 (Bedeutung)", helper.getDiyanetDe(112).get(3).getAyahText());
        assertEquals(24, helper.getArabic(59).size());
        assertEquals("Ayet 1:7 (meali)", helper.getDiyanet(1).get(6).getAyahText());
    }

    @Test
    public void bookmarkIsWrittenToTheCopiedDatabase() {
        QuranDBHelper helper = new QuranDBHelper(RuntimeEnvironment.getApplication());
        QuranDetailItem verse = helper.getLatince(113).get(0);
        assertEquals(Integer.valueOf(0), verse.getBooked());
        verse.setBooked(1);
        assertEquals(1, helper.updateLatince(verse));

        List<QuranDetailItem> all = helper.getAllLatince();
        int booked = 0;
        for (QuranDetailItem item : all) booked += item.getBooked();
        assertEquals(1, booked);
        assertEquals(Integer.valueOf(1), helper.getLatince(113).get(0).getBooked());
    }
}
