/*
 * Builds a Retrofit client for the prayer-time web service once and exposes it through the
 * NVNetApiInterface endpoints, each returning an RxJava 2 Observable of a Gson-parsed response.
 * getWebService creates an OkHttp client with long timeouts and an interceptor that adds three
 * Nv-* headers to every request, then caches the generated interface in a static field so later
 * calls reuse it. Callers must subscribe to the returned Observables; Retrofit sends nothing until
 * then.
 */
package com.cytanex.duavesureler.activities.prayertime.network;

import com.google.gson.Gson;
import com.cytanex.duavesureler.activities.prayertime.Constants;
import com.cytanex.duavesureler.activities.prayertime.model.CityLangLat;
import com.cytanex.duavesureler.activities.prayertime.model.responses.AllCountriesResponse;
import com.cytanex.duavesureler.activities.prayertime.model.responses.CitiesResponse;
import com.cytanex.duavesureler.activities.prayertime.model.responses.DailyAyetResponse;
import com.cytanex.duavesureler.activities.prayertime.model.responses.DailyHadithResponse;
import com.cytanex.duavesureler.activities.prayertime.model.responses.PrayerTimeResponse;
import com.cytanex.duavesureler.activities.prayertime.model.responses.SpecialDatesResponse;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class NVNetApi {

    private static NVNetApiInterface newPortalServiceApiInterface;

    public static NVNetApiInterface getWebService() {


        // Lazy creation: only the first call builds the client, and every later call returns the
        // cached proxy. Constants read during that first build are not read again.
        if (newPortalServiceApiInterface == null) {

            final OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // Connect, read and write may each take up to five minutes before OkHttp fails the
            // call with a timeout.
            builder.connectTimeout(5, TimeUnit.MINUTES);
            builder.readTimeout(5, TimeUnit.MINUTES);
            builder.writeTimeout(5, TimeUnit.MINUTES);

            // Copies each outgoing request and sets the three headers, replacing any existing
            // values of the same name. The original method and body are kept.
            builder.addInterceptor((chain) -> {
                Request original = chain.request();

                Request request = original.newBuilder()
                        .header("Nv-Key", "NV_KEY_PLACEHOLDER")
                        .header("Nv-Client-Id", Constants.NV_CLIENT_ID)
                        .header("Nv-Token", Constants.NV_TOKEN)
                        .method(original.method(), original.body())
                        .build();

                return  chain.proceed(request);
            });

            OkHttpClient okHttpClient = builder.build();

            // Relative endpoint paths such as "getCountries" resolve against
            // Constants.NVWebserviceUtl. The RxJava2 adapter lets the methods return Observable,
            // and the Gson converter parses response bodies into the model classes.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.NVWebserviceUtl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .client(okHttpClient)
                    .build();

            newPortalServiceApiInterface = retrofit.create(NVNetApiInterface.class);
        }

        return newPortalServiceApiInterface;
    }

    public interface NVNetApiInterface {

        @GET("getCountries")
        Observable<AllCountriesResponse> getAllCountries();

        /**
         * Form-encoded POST: the argument is sent as the country_id field of the request body.
         */
        @POST("getCities")
        @FormUrlEncoded
        Observable<CitiesResponse> getCitiesByCountryID(@Field("country_id") String countryID);

        /**
         * Both values are inserted into the URL path, longitude first and latitude second.
         */
        @GET("getCityByLnLt/{lng}/{lat}")
        Observable<CityLangLat> getCityByLngLat(@Path("lng") String lng, @Path("lat") String lat);

        /**
         * Same pattern as getCities, with the id sent as the city_id form field.
         */
        @POST("getTimes")
        @FormUrlEncoded
        Observable<PrayerTimeResponse> getTimesByCityID(@Field("city_id") String cityidID);

        @GET("specialDates")
        Observable<SpecialDatesResponse> getSpecialDates();

        @GET("dailyHadith")
        Observable<DailyHadithResponse> getDailyHadith();

        @GET("dailyAyet")
        Observable<DailyAyetResponse> getDailyAyet();
    }
}
