/*
 * Reads country and city lists from the app's assets through the shared CountriesJsonHelper, per
 * language. The tests expect Turkish countries sorted by name from Almanya to Türkiye, cities
 * filtered by country id, and an empty list for an unknown id. Because the helper is a singleton
 * that caches, the first test clears it before checking.
 */
package com.cytanex.duavesureler.activities.prayertime.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;

import com.cytanex.duavesureler.activities.prayertime.model.City;
import com.cytanex.duavesureler.activities.prayertime.model.Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountriesJsonHelperTest {

    @Test
    public void loadsSortedCountriesAndACountrysCities() {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        CountriesJsonHelper helper = CountriesJsonHelper.getInstance();
        // the helper keeps the first file it read: start from a clear cache
        helper.loadAllCountries(assets, "ar").blockingFirst();
        // Loading a different language first leaves something in the cache, so the next load only
        // gives Turkish names if clear() really dropped it.
        helper.clear();

        List<Country> countries = helper.loadAllCountries(assets, "tr").blockingFirst();
        assertEquals("Almanya", countries.get(0).getName());
        assertEquals("Türkiye", countries.get(countries.size() - 1).getName());

        List<City> cities = helper.loadAllCitiesForCountry(assets, "tr", "1").blockingFirst();
        assertEquals("İstanbul", cities.get(0).getName());
        assertEquals("101", cities.get(0).getId());
        // An unknown country id yields an empty list, not an error.
        assertTrue(helper.loadAllCitiesForCountry(assets, "tr", "999").blockingFirst().isEmpty());
    }

    @Test
    public void anotherLanguageReadsItsOwnFile() {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        CountriesJsonHelper helper = CountriesJsonHelper.getInstance();
        // Switching from "tr" to "en" on the same instance must give each file's own first name.
        // The test passes in either order relative to the other test.
        assertEquals("Almanya", helper.loadAllCountries(assets, "tr").blockingFirst().get(0).getName());
        assertEquals("Germany", helper.loadAllCountries(assets, "en").blockingFirst().get(0).getName());
    }
}
