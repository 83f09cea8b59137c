/*
 * Finds the device's country and city through an IP geolocation service and caches them in private
 * SharedPreferences. syncAndSaveIfNeeded checks needsSync, then getIpApiJson fetches the JSON with
 * a blocking OkHttp call inside an Observable, getCountryCity parses it into a CountryCity, and
 * saveCountryCity stores it as JSON; the sync time is recorded only after a successful save.
 * getLastSavedCountryCity reads the cached value back without any network call, which
 * DuaaFeedsFragment uses to tag new posts. All state lives in the preferences file, so the single
 * instance from getInstance carries no fields of its own.
 */
package com.cytanex.duavesureler.activities.dua_istekleri;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alnolin.utilcommon.RxUtils;
import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.activities.prayertime.utils.DateUtils;

import io.reactivex.Observable;

import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class IPLocationHelper {
    /**
     * Time in milliseconds of the last successful save; a missing value reads as 0 and forces a
     * sync.
     */
    private static final String KEY_LAST_CHECK = "LAST_CHECK";
    private static final String PREF_COUNTRY_CITY = "countryCity";
    /**
     * Key of the CountryCity JSON string.
     */
    private static final String KEY_COUNTCITY = "countcity";
    private static volatile IPLocationHelper mInstance;

    private IPLocationHelper() {
    }

    /**
     * Creates the shared instance on first use.
     */
    public static IPLocationHelper getInstance() {
        if (mInstance == null) {
            mInstance = new IPLocationHelper();
        }
        return mInstance;
    }

    /**
     * Any exception while reading or parsing yields null, so callers must check for null as
     * DuaaFeedsFragment does.
     */
    public CountryCity getLastSavedCountryCity() {
        String countryCity;
        try {
            countryCity = getLocSharedPrefs()
                    .getString(KEY_COUNTCITY, "");
            return CountryCity.fromJson(countryCity);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns at once and runs the lookup through RxUtils.androidDefaults. Errors are ignored and
     * leave the timestamp untouched, so a later call retries.
     */
    public void syncAndSaveIfNeeded() {
        if (needsSync()) {
            RxUtils.androidDefaults(syncCountries())
                    .subscribe(
                            bl -> {
                                if (bl) {
                                    getLocSharedPrefs().edit()
                                            .putLong(KEY_LAST_CHECK, new Date().getTime())
                                            .apply();
                                }
                            },
                            __ -> {
                            }
                    );
        }
    }

    private Observable<Boolean> syncCountries() {
        // Emits true only if saveCountryCity actually wrote something.
        return getCountryCity()
                .map(this::saveCountryCity);
    }

    /**
     * Each call makes a fresh network request and keeps only country and city from the response.
     */
    public Observable<CountryCity> getCountryCity() {
        return getIpApiJson()
                .map(s -> new Gson().fromJson(s, IpApiResponse.class))
                .map(ipApiResponse -> new CountryCity(
                        ipApiResponse.country,
                        ipApiResponse.city
                ));
    }

    private boolean needsSync() {
        SharedPreferences prefs = getLocSharedPrefs();
        String countCity = prefs.getString(KEY_COUNTCITY, "");
        // Spaces are removed first, so a value of only spaces also counts as missing.
        if (countCity.replace(" ", "").isEmpty())
            return true;
        long lastSyncTime = prefs.getLong(KEY_LAST_CHECK, 0L);
        if (lastSyncTime == 0L)
            return true;
        // Otherwise a sync is needed whenever DateUtils.isWithinSameHourAndSameDay returns false
        // for the last sync time.
        return !DateUtils.isWithinSameHourAndSameDay(new Date(lastSyncTime));
    }

    private boolean saveCountryCity(CountryCity cc) {
        // Returns false when both fields are null, so nothing is stored and no sync time is
        // recorded; a response with only one of them is still saved.
        if (cc.country == null && cc.city == null)
            return false;
        SharedPreferences.Editor edit = getLocSharedPrefs().edit();
        edit.putString(KEY_COUNTCITY, cc.toJson());
        edit.apply();
        return true;
    }

    private SharedPreferences getLocSharedPrefs() {
        return MyApp.Companion.getInstance()
                .getSharedPreferences(PREF_COUNTRY_CITY, Context.MODE_PRIVATE);
    }

    /**
     * Makes a blocking call to get user's ip info
     *
     * @return API response as String
     */
    private Observable<String> getIpApiJson() {
        // The request runs on whatever scheduler subscribes, emitting one body string and
        // completing, and any exception, including a null body, becomes onError. The URL can be
        // overridden with the system property named here.
        return Observable.create(emitter -> {
            try {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(System.getProperty("duavesureler.iplocation.url", "http://ip-api.com/json"))
                        .build();
                Response response = client.newCall(request).execute();
                emitter.onNext(response.body().string());
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    /**
     * Gson serializes the private fields country and city by name, so renaming them would leave
     * previously saved JSON unread into the new fields.
     */
    public static class CountryCity {
        private String country, city;

        CountryCity(String country, String city) {
            this.country = country;
            this.city = city;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String toJson() {
            return new Gson().toJson(this);
        }

        public static CountryCity fromJson(String s) {
            return new Gson().fromJson(s, CountryCity.class);
        }
    }

    /**
     * Example:
     * {
     * "status":"success",
     * "country":"United States",
     * "countryCode":"US",
     * "region":"TX",
     * "regionName":"Texas",
     * "city":"Houston",
     * "zip":"77063",
     * "lat":29.7455,
     * "lon":-95.377,
     * "timezone":"America\/Chicago",
     * "isp":"Comcast Cable",
     * "org":"Comcast Cable Houston",
     * "as":"AS7922 Comcast Cable Communications, LLC",
     * "query":"203.0.113.0"
     * }
     */
    private static class IpApiResponse {
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("country")
        @Expose
        public String country;
        @SerializedName("countryCode")
        @Expose
        public String countryCode;
        @SerializedName("region")
        @Expose
        public String region;
        @SerializedName("regionName")
        @Expose
        public String regionName;
        @SerializedName("city")
        @Expose
        public String city;
        @SerializedName("zip")
        @Expose
        public String zip;
        @SerializedName("lat")
        @Expose
        public Double lat;
        @SerializedName("lon")
        @Expose
        public Double lon;
        @SerializedName("timezone")
        @Expose
        public String timezone;
        @SerializedName("isp")
        @Expose
        public String isp;
        @SerializedName("org")
        @Expose
        public String org;
        @SerializedName("as")
        @Expose
        public String as;
        @SerializedName("query")
        @Expose
        public String query;
    }
}
