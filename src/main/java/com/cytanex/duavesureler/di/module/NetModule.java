/*
 * Builds the network stack for NetComponent: a lenient Gson, a 10 MB response cache, and an OkHttp
 * client. That client signs every outgoing request with a fresh JWT and adds JSON and language
 * headers. Retrofit joins the Gson and client with the base URL given to the constructor and
 * creates the MBService. Each binding is net-scoped, so the OkHttpClient.Builder configured here
 * is the same instance that providesOkHttpClient later gives the cache and builds.
 */
package com.cytanex.duavesureler.di.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.activities.language.LanguageUtils;
import com.cytanex.duavesureler.di.scope.NetScope;
import com.cytanex.duavesureler.services.MBService;
import com.cytanex.duavesureler.util.NTP_UTC_Time;

import dagger.Module;
import dagger.Provides;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

@Module
public class NetModule {

    private String baseUrl;

    // Constructor needs one parameter to instantiate.
    public NetModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @NetScope
    @Provides
    Cache provideOkHttpCache(MyApp application) {
        // 10 * 1024 * 1024 = 10,485,760 bytes, stored in the application's cache directory.
        int cacheSize = 10 * 1024 * 1024; // 10 MB
        return new Cache(application.getCacheDir(), cacheSize);
    }

    @NetScope
    @Provides
    Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient parsing lets Gson accept JSON that strict mode would reject.
        gsonBuilder.setLenient();
        return gsonBuilder.create();
    }

    @NetScope
    @Provides
    OkHttpClient.Builder providesOkHttpClientBuilder() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(20, TimeUnit.MINUTES);
        builder.readTimeout(20, TimeUnit.MINUTES);
        builder.writeTimeout(20, TimeUnit.MINUTES);
        // Runs for every request through this client, so each call first makes an NTP query and
        // then signs a new token.
        builder.addInterceptor(chain -> {
            Request original = chain.request();
            Request.Builder builderIntercept = original.newBuilder();

            //UTC time milsec to sec
            long currentTime, expTime;
            Date currentDate = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
            calendar.setTime(currentDate);

            long milliSec = calendar.getTimeInMillis();
            // Whole seconds since the epoch; for example, 5,000,123 ms gives iat 5000 and exp
            // 5060.
            currentTime = milliSec / 1000;
            expTime = currentTime + (60); // token valid for 60 seconds

            String timeServer = "pool.ntp.org";
            int timeout = 2000;
            NTP_UTC_Time client = new NTP_UTC_Time();
            // If the query fails, the locally derived times stay. If it succeeds, the server time
            // is divided by 1000 the same way as the local milliseconds.
            if (client.requestTime(timeServer, timeout)) {
                long time = client.getNtpTime() / 1000;
                long ntpExpTime = time + (60);
                // a zero value keeps the local time
                if (time != 0) {
                    currentTime = time;
                }
                if (time != 0) {
                    expTime = ntpExpTime;
                }
                Timber.i("api.service.example: Time retrieved from server");

            }

            // A random UUID subject makes every token unique. The acl claim is the string form of
            // the local clock's Date, even when NTP time was used for iat and exp.
            JwtBuilder jwtBuilder = Jwts.builder().claim("sub", UUID.randomUUID().toString())
                    .claim("exp", expTime)
                    .claim("iat", currentTime)
                    .claim("acl", calendar.getTime().toString())
                    .claim("ist", expTime);
            // Signed with HS256 using the bytes of the constant key string, so the server must
            // check with the same key.
            String jwt = jwtBuilder.signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SIGNING_KEY".getBytes()).compact();

            Timber.i("api.service.example: jwt token created");
            // addHeader appends, so a header already set on the original request ends up with two
            // values.
            builderIntercept
                    .addHeader("Accept", "application/json")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept-Language", LanguageUtils.getLanguage())
                    .addHeader("Authorization", "Bearer " + jwt);
            builderIntercept.method(original.method(), original.body());

            Request request = builderIntercept.build();
            return chain.proceed(request);
        });
        return builder;
    }

    @NetScope
    @Provides
    OkHttpClient providesOkHttpClient(OkHttpClient.Builder okHttp, Cache cache) {
        // The builder shared through the scope gets the cache here, so the interceptor and
        // timeouts set earlier are kept in the built client.
        okHttp.cache(cache);
        return okHttp.build();
    }

    // Constructs retrofit object using global gson and okhttp
    @NetScope
    @Provides
    Retrofit provideRetrofit(Gson gson, OkHttpClient okhttp) {
        // Retrofit throws IllegalArgumentException if baseUrl is invalid or does not end with "/".
        // The RxJava2 adapter lets MBService methods return RxJava 2 types.
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .client(okhttp)
                .build();
    }

    // Returns instance of a class, so other modules can
    // provide the same class as a dependency
    @NetScope
    @Provides
    MBService provideService(Retrofit retrofit) {
        return retrofit.create(MBService.class);
    }

}
