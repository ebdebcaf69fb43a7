/*
 * Keeps the service base addresses in public static strings and lets the JVM system property
 * api.server point them all at one server. init must run first: it rewrites the three base
 * strings, swaps one site prefix inside four image URLs in Constants, and then stores the shared
 * instance. Until init has run, get returns null.
 */
package com.zalvozo.indianweather.api;

import app.util3.Constants;

public class APIUrls {
    public static String HOST = "https://www.weather-portal.example/weather-api";
    public static String API_BASE_URL = "https://projects.forecast-app.example/";
    public static String VOICE_BASE_URL = "https://forecast-app.example/voicesearch/";
    public static String ZALVOZO_MAP_URL = "https://www.weather-portal.example/lightning-and-thunderstorm-across-india-live-status/?force=mobile&header=false";


    private static APIUrls mInstance = null;

    private String apiPrefix;

    public static APIUrls get() {
        return mInstance;
    }

    public static APIUrls init() {
        String server = System.getProperty("api.server");
        if (server != null && !server.isEmpty()) {
            // Strips trailing slashes so the suffixes added below never double up, e.g. "abc//"
            // becomes "abc" and API_BASE_URL becomes "abc/".
            server = server.replaceAll("/+$", "");
            HOST = server;
            API_BASE_URL = server + "/";
            VOICE_BASE_URL = server + "/voicesearch/";
            String site = "https://www.portal.example";
            Constants.INSAT_IMAGES_URL = Constants.INSAT_IMAGES_URL.replace(site, server);
            Constants.HIMAWARI_IMAGES_URL = Constants.HIMAWARI_IMAGES_URL.replace(site, server);
            Constants.METEOSAT_IMAGES_URL = Constants.METEOSAT_IMAGES_URL.replace(site, server);
            Constants.HIGH_RES_IMAGES_URL = Constants.HIGH_RES_IMAGES_URL.replace(site, server);
        }
        mInstance = new APIUrls();
        return mInstance;
    }

}
