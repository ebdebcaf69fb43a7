/*
 * Gson model of a reply whose "data" object holds version and minor as strings. Both stay null
 * when the object or its key is missing, and nothing here compares them.
 */
package com.zalvozo.indianweather.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppVersionResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("version")
        @Expose
        private String version;
        @SerializedName("minor")
        @Expose
        private String minor;

        public String getVersion() {
            return version;
        }

        public String getMinor() {
            return minor;
        }
    }
}
