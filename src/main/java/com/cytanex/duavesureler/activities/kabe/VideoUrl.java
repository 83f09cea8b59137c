/*
 * Gson target for the stream JSON: holds the array under the key youtube_urls, which stays null
 * when that key is absent.
 */
package com.cytanex.duavesureler.activities.kabe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoUrl {

    @SerializedName("youtube_urls")
    @Expose
    private List<YoutubeUrl> youtubeUrls = null;

    public List<YoutubeUrl> getYoutubeUrls() {
        return youtubeUrls;
    }

    public void setYoutubeUrls(List<YoutubeUrl> youtubeUrls) {
        this.youtubeUrls = youtubeUrls;
    }

}
