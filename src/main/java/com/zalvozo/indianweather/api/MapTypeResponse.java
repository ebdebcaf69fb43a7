/*
 * Reads a "data" object holding a map_type string and a url string through Gson annotations and
 * returns both unchanged.
 */
package com.zalvozo.indianweather.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MapTypeResponse {

    @SerializedName("data")
    @Expose
    private MapTypeResponse.Data data;

    public MapTypeResponse.Data getData() {
        return data;
    }

    public void setData(MapTypeResponse.Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * The Java name keeps the key's underscore, so the accessors are getMap_type and
         * setMap_type; data and both of its fields are null when missing.
         */
        @SerializedName("map_type")
        @Expose
        private String map_type;
        @SerializedName("url")
        @Expose
        private String url;


        public String getMap_type() {
            return map_type;
        }

        public String getUrl() {
            return url;
        }

        public void setMap_type(String map_type) {
            this.map_type = map_type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
