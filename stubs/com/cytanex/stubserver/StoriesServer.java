/*
 * Stands in for the stories API that MBService calls (its base URL is not in the tree), which can't
 * be had. A plain HTTP server on 127.0.0.1 answering the two endpoints the app calls:
 *   GET List          the stories it stores, as {"data":[StoryPost...]};
 *   GET fridayMessage the Friday posts it stores, in the same envelope.
 * Every request must carry "Authorization: Bearer <jwt>", an HS256 JWT signed with the key the app's
 * NetModule signs with, holding sub, iat and a future exp (checked with jjwt), else 401.
 * It starts with a few posts of its own; addPost adds more. Start with start(port) (0 = any free
 * port), or with startForApp(), which also points the app's setting (system property
 * duavesureler.stories.url) at it; main(port) starts it alone.
 */
package com.cytanex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jws;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public final class StoriesServer {

    static final String URL_PROPERTY = "duavesureler.stories.url";
    /** The signing key as NetModule gives it (its own placeholder). */
    static final byte[] KEY = "YOUR_JWT_SIGNING_KEY".getBytes();
    public static final String STORIES = "List";
    public static final String FRIDAY = "fridayMessage";

    private static final JsonArray stories = new JsonArray();
    private static final JsonArray friday = new JsonArray();
    private static HttpServer server;

    static {
        // type: 0 hadith, 10 sura, 20 dua, 50 white-bordered post (db.StoryType)
        addPost(STORIES, 0, "Hadith", "Actions are judged by their intentions.", null);
        addPost(STORIES, 10, "Al-Ikhlas 112:1", "Say: He is God, the One.", null);
        addPost(STORIES, 20, "Al-Baqarah 2:201", "Our Lord, give us good in this world and good in the next.", null);
        addPost(FRIDAY, 50, "Friday", "A blessed Friday to you.", null);
    }

    private StoriesServer() {
    }

    /** Stores a post under STORIES or FRIDAY; it is served from the next request on. */
    public static synchronized void addPost(String endpoint, int type, String title, String content, String imageUrl) {
        JsonObject post = new JsonObject();
        post.addProperty("type", type);
        post.addProperty("title", title);
        post.addProperty("content", content);
        post.addProperty("imageUrl", imageUrl);
        (FRIDAY.equals(endpoint) ? friday : stories).add(post);
    }

    /** Starts the server (once) on 127.0.0.1:port, port 0 for any; returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/" + STORIES, ex -> answer(ex, stories));
            server.createContext("/" + FRIDAY, ex -> answer(ex, friday));
            server.start();
        }
        return server.getAddress().getPort();
    }

    /** Starts on the port the app's setting names, else on any free port, and points the setting here. */
    public static int startForApp() throws IOException {
        String url = System.getProperty(URL_PROPERTY);
        int port = start(url == null ? 0 : Math.max(0, URI.create(url).getPort()));
        System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + port + "/");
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
        System.out.println("Stories API on http://127.0.0.1:" + port + "/");
    }

    private static void answer(HttpExchange ex, JsonArray posts) throws IOException {
        int status = 200;
        JsonObject body = new JsonObject();
        if (!ex.getRequestMethod().equals("GET")) {
            status = 405;
        } else if (!authorized(ex.getRequestHeaders().getFirst("Authorization"))) {
            status = 401;
        } else {
            synchronized (StoriesServer.class) {
                body.add("data", posts.deepCopy());
            }
        }
        if (status != 200) {
            body.addProperty("message", status == 401 ? "invalid or expired token" : "method not allowed");
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The signature must verify with the app's key; exp (in the future), iat and sub must be there. */
    static boolean authorized(String header) {
        if (header == null || !header.startsWith("Bearer ")) {
            return false;
        }
        try {
            // parseClaimsJws refuses an unsigned token, a bad signature and a passed exp
            Jws<Claims> jws = Jwts.parser().setSigningKey(KEY).parseClaimsJws(header.substring(7));
            Claims claims = jws.getBody();
            return "HS256".equals(jws.getHeader().getAlgorithm()) && claims.getExpiration() != null
                    && claims.getIssuedAt() != null && claims.getSubject() != null;
        } catch (JwtException | IllegalArgumentException e) {
            return false;
        }
    }
}
