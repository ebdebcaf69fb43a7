/*
 * Gson model of a reply carrying only a "status" string, read through getStatus.
 */
package com.zalvozo.indianweather.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FirebaseTokenUpdateResponse {

    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
