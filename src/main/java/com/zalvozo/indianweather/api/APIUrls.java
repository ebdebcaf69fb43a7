package com.zalvozo.indianweather.api;

public class APIUrls {
    public static String HOST = "https://www.weather-portal.example/weather-api";
    public static String ZALVOZO_MAP_URL = "https://www.weather-portal.example/lightning-and-thunderstorm-across-india-live-status/?force=mobile&header=false";


    private static APIUrls mInstance = null;

    private String apiPrefix;

    /**
     * Returns null until init() has run, so init() must be called before any caller uses get().
     */
    public static APIUrls get() {
        return mInstance;
    }

    /**
     * Each call replaces the shared instance with a new one, so references taken earlier keep the
     * old object.
     */
    public static APIUrls init() {
        mInstance = new APIUrls();
        return mInstance;
    }

}
