/*
 * Lazily created singleton that downloads the stream JSON over HTTP with OkHttp, parses it with
 * Gson into videoUrl and hands out the first entry. Creating the instance already starts one
 * background fetch, and getJsonAsync starts another; each fetch overwrites videoUrl when it
 * succeeds.
 */
package com.cytanex.duavesureler.activities.kabe;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A class to get a single instance of YoutubeVideoManager.<br>
 * The class provides the URL of the live YouTube stream, read as JSON from a server.
 */
public class YoutubeVideoManager {

    /**
     * Written by the fetch threads and read by getUrls on the caller's thread; stays null until a
     * fetch succeeds.
     */
    VideoUrl videoUrl;
    private static YoutubeVideoManager single_instance = null;

    private YoutubeVideoManager() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                getJson();
            }
        }).start();
    }

    // static method to create instance of YoutubeVideoManager class
    public static YoutubeVideoManager getInstance() {
        if (single_instance == null)
            single_instance = new YoutubeVideoManager();

        return single_instance;
    }

    public void getJsonAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                getJson();
            }
        }).start();
    }

    public void getJson() {
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(System.getProperty("duavesureler.stream.url", "http://stream-host.example/stream/youtube_urls.json"))
                    .build();

            Response response = null;
            // A failed call leaves response null; dereferencing it then throws into the outer
            // catch, so videoUrl keeps its previous value.
            try {
                response = client.newCall(request).execute();
            } catch (IOException e) {
                e.printStackTrace();
            }

            String jsonData = response.body().string();

            Gson gson = new Gson();
            videoUrl = gson.fromJson(jsonData, VideoUrl.class);

            Log.i("VIDEO URL", "GOT URLS " + videoUrl.getYoutubeUrls().size());
        } catch (Exception ignored) {

        }

    }

    public YoutubeUrl getUrls() {
        try {
            // Returns null when nothing has been fetched yet, the list is missing or the list is
            // empty, since each of these throws and lands in the catch.
            return videoUrl.getYoutubeUrls().get(0);
        } catch (Exception ignored) {
            return null;
        }
    }
}
