/*
 * Provides the country list, and the cities of one country, from a bundled JSON asset as
 * Observables through one shared instance. Both loaders go through getAllCountries. It reparses
 * only when the cached result is gone or the language changed, and it sorts countries by name
 * before caching. The Observables do their work when subscribed, on whatever scheduler the caller
 * chooses.
 */
package com.cytanex.duavesureler.activities.prayertime.utils;

import android.content.res.AssetManager;

import com.cytanex.duavesureler.activities.prayertime.model.City;
import com.cytanex.duavesureler.activities.prayertime.model.Country;
import com.cytanex.duavesureler.activities.prayertime.model.responses.AllCountriesResponse;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Loads the bundled countries-and-cities JSON and holds it behind a weak reference. It is parsed
 * again after the garbage collector has freed it or when a different language is requested.
 */
public class CountriesJsonHelper {
    private static final String CountriesFileNameTr = "CountriesCities.json";
    private static final String CountriesFileNameEnglish = "CountriesCities_en.json";
    private static final String CountriesFileNameArabic = "CountriesCities_ar.json";

    private WeakReference<AllCountriesResponse> allCountriesResponseReference;
    private String allCountriesLanguage;
    private static volatile CountriesJsonHelper mInstance;

    private CountriesJsonHelper() {
    }

    /**
     * The instance is created on first call and shared by all callers, so the cache and its
     * language are shared too.
     */
    public static CountriesJsonHelper getInstance() {
        if (mInstance == null) {
            mInstance = new CountriesJsonHelper();
        }
        return mInstance;
    }

    public Observable<List<Country>> loadAllCountries(AssetManager assetManager, String language) {

        return Observable.create(emitter -> {
            try {
                emitter.onNext(getAllCountries(assetManager, language).getCountries());
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }

        });
    }

    private AllCountriesResponse getAllCountries(AssetManager assetManager, String language) {
        // A reparse happens when nothing was cached, when the cached object was collected, or when
        // a different language is requested; language must not be null since equals is called on
        // it.
        if (allCountriesResponseReference == null || allCountriesResponseReference.get() == null || !language.equals(allCountriesLanguage)) {
            // "tr" selects CountriesFileNameTr and "ar" CountriesFileNameArabic; any other code,
            // including an unknown one, falls back to CountriesFileNameEnglish.
            AllCountriesResponse allCountriesResponse = AllCountriesResponse.fromJson(FileUtils.readAsset(assetManager, language.equals("tr") ? CountriesFileNameTr : language.equals("ar") ? CountriesFileNameArabic : CountriesFileNameEnglish));
            // Sorting happens once per parse, so every cached list is already in name order.
            Collections.sort(allCountriesResponse.getCountries(), new CountryComparator());
            allCountriesResponseReference = new WeakReference<>(allCountriesResponse);
            allCountriesLanguage = language;
        }

        return allCountriesResponseReference.get();
    }

    class CountryComparator implements Comparator<Country> {
        @Override
        public int compare(Country lhs, Country rhs) {
            // Case is ignored, so a name starting with a lower-case letter sorts among upper-case
            // names with the same letter.
            return (lhs.getName().compareToIgnoreCase(rhs.getName()));
        }
    }

    public Observable<List<City>> loadAllCitiesForCountry(AssetManager assetManager, String language, String countryId) {

        return Observable.create(emitter -> {
            // A null id is reported through onError instead of producing an empty list.
            if (countryId == null) {
                emitter.onError(new Exception("Country ID cannot be null"));
                return;
            }
            List<City> cities = new ArrayList<>();
            List<Country> countries = getAllCountries(assetManager, language).getCountries();
            for (Country country : countries) {
                // The first country with an equal id wins; an unknown id emits an empty list
                // rather than an error.
                if (country.getId().equals(countryId)) {
                    cities = country.getCities();
                    break;
                }
            }

            emitter.onNext(cities);
            emitter.onComplete();
        });


    }

    /**
     * After clear, the next load always reparses, because a null reference forces getAllCountries
     * to read the asset again.
     */
    public void clear() {
        if (allCountriesResponseReference != null) {
            allCountriesResponseReference.clear();
        }
        allCountriesResponseReference = null;
    }
}
