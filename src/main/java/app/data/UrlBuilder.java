/*
 * Builds absolute request URLs by putting APIUrls.HOST in front of a path and query string.
 * Free-text values such as city names, categories, tokens and crop report filters pass through
 * Uri.encode. Coordinates, ids, numbers and the cropsap type are inserted as given, so callers
 * must pass URL-safe strings there.
 */
package app.data;

import android.net.Uri;

import com.zalvozo.indianweather.api.APIUrls;

public class UrlBuilder {

    private static String url(String path) {
        return APIUrls.HOST + path;
    }

    public static String getCurrentCityUrl(String lat, String lon) {
        // Example: lat "18.52" and lon "73.85" give HOST + "/current-city?lat=18.52&lon=73.85".
        return url("/current-city?lat=" + lat + "&lon=" + lon);
    }

    public static String getCityWeatherUrl(int tehsilId) {
        return url("/city-weather?tid=" + tehsilId);
    }

    public static String getForecastUrl(String tid) {
        return url("/forecast?tid=" + tid);
    }

    public static String getAwsUrl(String tid) {
        return url("/aws-current?tid=" + tid);
    }

    public static String buildWeatherUrl(String latLon, int days, int hours) {
        // Example: latLon "18.52,73.85", days 3 and hours 24 give
        // "/widget-weather?location=18.52,73.85&days=3&hours=24". The comma is not encoded.
        return url("/widget-weather?location=" + latLon + "&days=" + days + "&hours=" + hours);
    }

    public static String getCitySearchUrl(String query, boolean loadMore) {
        // Uri.encode turns a space into %20, so "New Delhi" becomes "New%20Delhi". The boolean is
        // written as "true" or "false".
        return url("/city-search?q=" + Uri.encode(query) + "&more=" + loadMore);
    }

    public static String getNewsUrl(String category, String page) {
        return url("/news?category=" + Uri.encode(category) + "&page=" + page);
    }

    public static String getTrendingUrl() {
        return url("/news/trending");
    }

    public static String getCropAdvisoryUrl(String cityName, int page) {
        return url("/crop-advisory?city=" + Uri.encode(cityName) + "&page=" + page);
    }

    public static String getCropDetailUrl() {
        return url("/crop-detail");
    }

    public static String getCropsapUrl(String type, int id) {
        // The type becomes a path segment without encoding, so a "/" in it would add another
        // segment.
        return url("/cropsap/" + type + "?id=" + id);
    }

    public static String getWeekListUrl() {
        return url("/crop-report/weeks");
    }

    public static String getDivisionListUrl() {
        return url("/crop-report/divisions");
    }

    public static String getDistrictListUrl(String division) {
        return url("/crop-report/districts?division=" + Uri.encode(division));
    }

    public static String getTalukaListUrl(String division, String district) {
        return url("/crop-report/talukas?division=" + Uri.encode(division) + "&district=" + Uri.encode(district));
    }

    public static String getSeasonListUrl() {
        return url("/crop-report/seasons");
    }

    public static String getCropReportUrl(String division, String district, String taluka, String season, String date) {
        return url("/crop-report?division=" + Uri.encode(division) + "&district=" + Uri.encode(district)
                + "&taluka=" + Uri.encode(taluka) + "&season=" + Uri.encode(season) + "&date=" + Uri.encode(date));
    }

    public static String getFaqUrl() {
        return url("/faq/en");
    }

    public static String getFaqUrlMarathi() {
        return url("/faq/mr");
    }

    public static String getLayersDetailUrl() {
        return url("/layers-detail");
    }

    public static String getMapTypeUrl() {
        return url("/map-type");
    }

    public static String getAppVersionUrl() {
        return url("/app-version");
    }

    public static String getStormAlertUrl() {
        return url("/storm-alert");
    }

    public static String getTokenUpdateUrl(String lat, String lng, String token) {
        // Only the token is encoded, because it may hold characters such as ':' that would break
        // the query; lat and lng go in as given.
        return url("/token-update?lat=" + lat + "&lng=" + lng + "&token=" + Uri.encode(token));
    }

    public static String build(String page) {
        // A page that already starts with "http" (which includes "https") is returned unchanged.
        // Any other value, e.g. "abc", becomes HOST + "/satellite/abc".
        return page.startsWith("http") ? page : url("/satellite/" + page);
    }

    public static String getVideosUrl(String pageToken) {
        return url("/videos?pageToken=" + Uri.encode(pageToken));
    }
}
