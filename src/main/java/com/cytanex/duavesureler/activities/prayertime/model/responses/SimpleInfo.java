package com.cytanex.duavesureler.activities.prayertime.model.responses;

import com.google.gson.annotations.SerializedName;

/**
 * The "Info" block of a response that carries only its status.
 */
public class SimpleInfo {

    @SerializedName("Status")
    private String status;

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }
}
