/*
 * Stands in for the live-stream list host (http://stream-host.example/, a placeholder in
 * YoutubeVideoManager), which can't be had. A plain HTTP server on 127.0.0.1 answering
 *   GET /stream/youtube_urls.json  with the file youtube_urls.json beside this class
 *       ({"youtube_urls":[{"stream_active":bool,"video_url":YouTube video id}]}), or the file
 *       serve(path) names, read at each request.
 * Start with start(port) (0 = any free port), or with startForApp(), which also points the app's
 * setting (system property duavesureler.stream.url, the list's full URL) at it; main(port) starts it alone.
 */
package com.cytanex.stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class StreamListServer {

    static final String URL_PROPERTY = "duavesureler.stream.url";
    static final String PATH = "/stream/youtube_urls.json";
    public static final String LIST_FILE = "stubs/com/cytanex/stubserver/youtube_urls.json";

    private static HttpServer server;
    private static volatile String file = LIST_FILE;

    private StreamListServer() {
    }

    /** Serves the given JSON file from the next request on. */
    public static void serve(String path) {
        file = path;
    }

    /** Starts the server (once) on 127.0.0.1:port, port 0 for any; returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext(PATH, ex -> {
                byte[] bytes = new byte[0];
                int status = 405;
                if (!ex.getRequestURI().getPath().equals(PATH)) {
                    status = 404;
                } else if (ex.getRequestMethod().equals("GET")) {
                    bytes = Files.readAllBytes(Paths.get(file));
                    status = 200;
                }
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
            });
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
        System.out.println("Stream list on http://127.0.0.1:" + port + PATH);
    }
}
