/*
 * Gson model whose "data" object holds a list of image strings and a url string. Only url has a
 * setter, so a caller can change it after parsing while the image list stays as Gson filled it.
 */
package com.zalvozo.indianweather.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SatelliteResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("images")
        @Expose
        private List<String> images;
        @SerializedName("url")
        @Expose
        private String url;

        public List<String> getImages() {
            return images;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
