/*
 * Stands in for the IP location lookup the dua requests ask (http://ip-api.com/json in
 * IPLocationHelper, answer shaped as its IpApiResponse), which can't be had. A plain HTTP server on
 * 127.0.0.1 answering
 *   GET /json  with the location of the caller's address, found in its own small table of address
 *       ranges (RANGES: the loopback range 127.0.0.0/8 is one entry), as
 *       {"status":"success","country":..,"countryCode":..,"region":..,"regionName":..,"city":..,
 *        "zip":..,"lat":..,"lon":..,"timezone":..,"isp":..,"org":..,"as":..,"query":ADDRESS};
 *       an address in no range: {"status":"fail","message":"reserved range","query":ADDRESS}.
 * Start with start(port) (0 = any free port), or with startForApp(), which also points the app's
 * setting (system property duavesureler.iplocation.url, the lookup's full URL) at it; main(port)
 * starts it alone.
 */
package com.cytanex.stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public final class IpLocationServer {

    static final String URL_PROPERTY = "duavesureler.iplocation.url";
    static final String PATH = "/json";

    /** range, country, countryCode, region, regionName, city, zip, lat, lon, timezone, isp */
    static final String[][] RANGES = {
            {"127.0.0.0/8", "Turkey", "TR", "06", "Ankara", "Ankara", "06680", "39.92", "32.85", "Europe/Istanbul", "Loopback"},
            {"10.0.0.0/8", "Turkey", "TR", "34", "Istanbul", "Istanbul", "34664", "41.02", "29.02", "Europe/Istanbul", "Private network A"},
            {"172.16.0.0/12", "Turkey", "TR", "35", "Izmir", "Izmir", "35250", "38.42", "27.13", "Europe/Istanbul", "Private network B"},
            {"192.168.0.0/16", "Germany", "DE", "BE", "Berlin", "Berlin", "10115", "52.53", "13.38", "Europe/Berlin", "Private network C"},
    };

    private static HttpServer server;

    private IpLocationServer() {
    }

    /** Starts the server (once) on 127.0.0.1:port, port 0 for any; returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext(PATH, IpLocationServer::answer);
            server.start();
        }
        return server.getAddress().getPort();
    }

    /** Starts on the port the app's setting names, else on any free port, and points the setting here. */
    public static int startForApp() throws IOException {
        String url = System.getProperty(URL_PROPERTY);
        int port = start(url == null ? 0 : Math.max(0, URI.create(url).getPort()));
        System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + port + PATH);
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
        System.out.println("IP location on http://127.0.0.1:" + port + PATH);
    }

    private static void answer(HttpExchange ex) throws IOException {
        int status = 200;
        InetAddress caller = ex.getRemoteAddress().getAddress();
        JsonObject body = new JsonObject();
        if (!ex.getRequestURI().getPath().equals(PATH)) {
            status = 404;
        } else if (!ex.getRequestMethod().equals("GET")) {
            status = 405;
        } else {
            String[] row = find(caller);
            body.addProperty("status", row == null ? "fail" : "success");
            if (row == null) {
                body.addProperty("message", "reserved range");
            } else {
                String[] names = {"country", "countryCode", "region", "regionName", "city", "zip"};
                for (int i = 0; i < names.length; i++) body.addProperty(names[i], row[i + 1]);
                body.addProperty("lat", Double.parseDouble(row[7]));
                body.addProperty("lon", Double.parseDouble(row[8]));
                body.addProperty("timezone", row[9]);
                body.addProperty("isp", row[10]);
                body.addProperty("org", row[10]);
                body.addProperty("as", "AS64512 " + row[10]);
            }
            body.addProperty("query", caller.getHostAddress());
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The table row whose range holds the address (its first prefix bits equal the range's), or null. */
    static String[] find(InetAddress address) throws IOException {
        byte[] a = address.getAddress();
        for (String[] row : RANGES) {
            String[] range = row[0].split("/");
            byte[] r = InetAddress.getByName(range[0]).getAddress();
            int bits = Integer.parseInt(range[1]);
            boolean in = a.length == r.length;
            for (int i = 0; in && i < bits; i++) {
                in = ((a[i / 8] ^ r[i / 8]) & (0x80 >> (i % 8))) == 0;
            }
            if (in) return row;
        }
        return null;
    }
}
