/*
 * Plain holder for one city's location and weather snapshot, filled and read entirely through its
 * getters and setters. It carries no Gson annotations and no logic. Every field, including
 * temperature, the night flag and the coordinates, is a String, so any conversion happens in
 * calling code.
 */
package com.zalvozo.indianweather.api;

public class AddedCity {


    private String temperature;
    private String cityName;
    private String tehsilName;
    private String stateName;
    private String countryName;
    /**
     * Latitude and longitude are kept as text, so two values for the same place compare equal only
     * if their strings match exactly.
     */
    private String latitude;
    private String longitude;
    /**
     * A String rather than a boolean, so callers compare its text; a field that was never set is
     * null.
     */
    private String isNight;
    private String tid;
    private String weatherCondition;

    public String getCityName() {
        return cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getIsNight() {
        return isNight;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getStateName() {
        return stateName;
    }

    public String getTehsilName() {
        return tehsilName;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getTid() {
        return tid;
    }

    public String getWeatherCondition() {
        return weatherCondition;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setIsNight(String isNight) {
        this.isNight = isNight;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setTehsilName(String tehsilName) {
        this.tehsilName = tehsilName;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setWeatherCondition(String weatherCondition) {
        this.weatherCondition = weatherCondition;
    }
}
