/*
 * Gson model of a reply whose "data" object holds a "layers" array, each layer a name and a url
 * string. Reaching the list takes getData and then getLayers, and either step can return null when
 * its key is missing.
 */
package com.zalvozo.indianweather.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LayersDetailResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("layers")
        @Expose
        private List<Layer> layers;

        public List<Layer> getLayers() {
            return layers;
        }
    }

    public static class Layer {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("url")
        @Expose
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
