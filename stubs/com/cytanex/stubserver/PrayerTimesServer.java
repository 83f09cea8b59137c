/*
 * Stands in for the prayer-times API (https://api.namazvakitleri.com.tr/v3/) that NVNetApi calls,
 * which can't be had. A plain HTTP server on 127.0.0.1 answering the two endpoints the app calls:
 *   POST getTimes (form field city_id): each day's six times for the city, from the first of this
 *        month to 32 days ahead, computed from the city's coordinates (adhan library, Diyanet's
 *        angles and adjustments) and written in the city's time zone;
 *   GET  specialDates: the coming occurrence of each day in its own small table of Hijri dates,
 *        converted to Gregorian with the Umm al-Qura calendar.
 * The cities, coordinates and time zones come from the app's own asset CountriesCities_en.json.
 * Every request must carry the Nv-* headers as the app sends them (Nv-Token = md5 hex of the token
 * prefix followed by Nv-Client-Id), else 401. Start with start(port) (0 = any free port), or with
 * startForApp(), which also points the app's setting (system property duavesureler.prayertimes.url)
 * at it; main(port) starts it alone. delayMillis holds every answer back that long (a slow network).
 */
package com.cytanex.stubserver;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerAdjustments;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.locks.LockSupport;

public final class PrayerTimesServer {

    /** The Nv-Key and token prefix the app sends (its own placeholders). */
    static final String URL_PROPERTY = "duavesureler.prayertimes.url";
    static final String KEY = "NV_KEY_PLACEHOLDER";
    static final String TOKEN_PREFIX = "YOUR_NV_TOKEN_PREFIX";
    static final String CITIES_FILE = "src/main/assets/CountriesCities_en.json";
    static final int DAYS_AHEAD = 32;

    /** Title (the Turkish keys SpecialDatesAdapter translates), Hijri month (0-based), day. */
    private static final Object[][] SPECIAL_DATES = {
            {"Hicri Yılbaşı", UmmalquraCalendar.MUHARRAM, 1},
            {"Aşure Günü", UmmalquraCalendar.MUHARRAM, 10},
            {"Mevlid Kandili", UmmalquraCalendar.RABI_AWWAL, 11},
            {"Üç Ayların Başlangıcı", UmmalquraCalendar.RAJAB, 1},
            {"Mirac Kandili", UmmalquraCalendar.RAJAB, 26},
            {"Berat Kandili", UmmalquraCalendar.SHAABAN, 14},
            {"Ramazan Başlangıcı", UmmalquraCalendar.RAMADHAN, 1},
            {"Kadir Gecesi", UmmalquraCalendar.RAMADHAN, 26},
            {"Ramazan Bayramı", UmmalquraCalendar.SHAWWAL, 1},
            {"Kurban Bayramı", UmmalquraCalendar.THUL_HIJJAH, 10},
    };

    public static volatile long delayMillis;
    private static HttpServer server;
    private static Map<String, JsonObject> cities;

    private PrayerTimesServer() {
    }

    /** Starts the server (once) on 127.0.0.1:port, port 0 for any; returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            cities = loadCities();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/v3/getTimes", ex -> answer(ex, "POST"));
            server.createContext("/v3/specialDates", ex -> answer(ex, "GET"));
            server.start();
        }
        return server.getAddress().getPort();
    }

    /**
     * Starts on the port the app's setting already names (the app reads it once per run), else on
     * any free port, and points the setting at this server.
     */
    public static int startForApp() throws IOException {
        String url = System.getProperty(URL_PROPERTY);
        int port = start(url == null ? 0 : URI.create(url).getPort());
        System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + port + "/v3/");
        return port;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Prayer-times API on http://127.0.0.1:" + port + "/v3/");
    }

    private static Map<String, JsonObject> loadCities() throws IOException {
        Map<String, JsonObject> byId = new HashMap<>();
        String json = new String(Files.readAllBytes(Paths.get(CITIES_FILE)), StandardCharsets.UTF_8);
        for (JsonElement country : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("Countries")) {
            for (JsonElement city : country.getAsJsonObject().getAsJsonArray("Cities")) {
                byId.put(city.getAsJsonObject().get("Id").getAsString(), city.getAsJsonObject());
            }
        }
        return byId;
    }

    private static void answer(HttpExchange ex, String method) throws IOException {
        int status = 200;
        JsonObject body = new JsonObject();
        try {
            if (!ex.getRequestMethod().equals(method)) {
                status = 405;
            } else if (!authorized(ex)) {
                status = 401;
            } else if (method.equals("GET")) {
                body.add("SpecialDates", specialDates());
            } else {
                String cityId = form(ex).get("city_id");
                if (cityId == null || cityId.isEmpty()) {
                    status = 400;
                } else if (!cities.containsKey(cityId)) {
                    body.add("PrayerTimes", new JsonArray());
                    body.add("Info", info("CITY_NOT_FOUND"));
                } else {
                    body.add("PrayerTimes", times(cities.get(cityId)));
                }
            }
        } catch (RuntimeException e) {
            status = 500;
        }
        if (!body.has("Info")) {
            body.add("Info", info(status == 200 ? "OK" : "ERROR_" + status));
        }
        LockSupport.parkNanos(delayMillis * 1_000_000L);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject info(String status) {
        JsonObject info = new JsonObject();
        info.addProperty("Status", status);
        return info;
    }

    private static boolean authorized(HttpExchange ex) {
        String key = ex.getRequestHeaders().getFirst("Nv-Key");
        String clientId = ex.getRequestHeaders().getFirst("Nv-Client-Id");
        String token = ex.getRequestHeaders().getFirst("Nv-Token");
        return KEY.equals(key) && clientId != null && !clientId.isEmpty()
                && md5Hex(TOKEN_PREFIX + clientId).equals(token);
    }

    static String md5Hex(String s) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> fields = new HashMap<>();
        byte[] raw = ex.getRequestBody().readAllBytes();
        for (String pair : new String(raw, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    /** Each day's imsak..yatsi for the city, local to its zone (Diyanet: 18°/17°, its minute adjustments). */
    private static JsonArray times(JsonObject city) {
        Coordinates coordinates = new Coordinates(city.get("Latitude").getAsDouble(), city.get("Longitude").getAsDouble());
        CalculationParameters params = new CalculationParameters(18.0, 17.0, CalculationMethod.OTHER)
                .withMethodAdjustments(new PrayerAdjustments(0, -7, 5, 4, 7, 1));
        TimeZone zone = TimeZone.getTimeZone(city.get("TimeZone").getAsString());
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        hhmm.setTimeZone(zone);
        LocalDate today = LocalDate.now(ZoneId.of(zone.getID()));
        JsonArray days = new JsonArray();
        for (LocalDate d = today.minusDays(1).withDayOfMonth(1); !d.isAfter(today.plusDays(DAYS_AHEAD)); d = d.plusDays(1)) {
            PrayerTimes t = new PrayerTimes(coordinates, new DateComponents(d.getYear(), d.getMonthValue(), d.getDayOfMonth()), params);
            JsonObject day = new JsonObject();
            day.addProperty("date", d.toString());
            day.addProperty("imsak", hhmm.format(t.fajr));
            day.addProperty("gunes", hhmm.format(t.sunrise));
            day.addProperty("ogle", hhmm.format(t.dhuhr));
            day.addProperty("ikindi", hhmm.format(t.asr));
            day.addProperty("aksam", hhmm.format(t.maghrib));
            day.addProperty("yatsi", hhmm.format(t.isha));
            days.add(day);
        }
        return days;
    }

    /** The next occurrence (today or later) of each special day, in date order. */
    private static JsonArray specialDates() {
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar startOfToday = Calendar.getInstance();
        startOfToday.set(Calendar.HOUR_OF_DAY, 0);
        startOfToday.set(Calendar.MINUTE, 0);
        startOfToday.set(Calendar.SECOND, 0);
        startOfToday.set(Calendar.MILLISECOND, 0);
        int hijriYear = new UmmalquraCalendar().get(Calendar.YEAR);
        List<JsonObject> dates = new ArrayList<>();
        for (Object[] special : SPECIAL_DATES) {
            int year = hijriYear;
            Date date = new UmmalquraCalendar(year, (Integer) special[1], (Integer) special[2]).getTime();
            if (date.before(startOfToday.getTime())) {
                date = new UmmalquraCalendar(++year, (Integer) special[1], (Integer) special[2]).getTime();
            }
            JsonObject item = new JsonObject();
            item.addProperty("title", (String) special[0]);
            item.addProperty("date", ymd.format(date));
            item.addProperty("hDate", String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, (Integer) special[1] + 1, (Integer) special[2]));
            dates.add(item);
        }
        dates.sort((a, b) -> a.get("date").getAsString().compareTo(b.get("date").getAsString()));
        JsonArray array = new JsonArray();
        for (int i = 0; i < dates.size(); i++) {
            dates.get(i).addProperty("id", i + 1);
            array.add(dates.get(i));
        }
        return array;
    }
}
