/*
 * One stream entry read by Gson, with stream_active and video_url taken from the JSON keys of the
 * same names. stream_active is a boxed Boolean, so a missing key reads as null rather than false.
 */
package com.cytanex.duavesureler.activities.kabe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YoutubeUrl {

    @SerializedName("stream_active")
    @Expose
    private Boolean stream_active;
    @SerializedName("video_url")
    @Expose
    private String video_url;

    public Boolean getStream_active() {
        return stream_active;
    }

    public void setStream_active(Boolean stream_active) {
        this.stream_active = stream_active;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

}
