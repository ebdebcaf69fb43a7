/*
 * Carries nine values for one station as plain strings, including coordinates and readings, with a
 * getter and setter for each and no parsing or checks.
 */
package com.zalvozo.indianweather.api;

public class InfoWindowData {
    /**
     * All nine fields share one declaration and are strings, so numeric values such as latitude or
     * rain must be parsed by the caller, and any field not yet set is null. The accessors for
     * station_name keep its underscore: getStation_name and setStation_name.
     */
    private String state,
            latitude,
            longitude,
            tavg,
            windspeed,
            rain,
            rh,
            time,
            station_name;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getRain() {
        return rain;
    }

    public String getRh() {
        return rh;
    }

    public String getState() {
        return state;
    }

    public String getStation_name() {
        return station_name;
    }

    public String getTavg() {
        return tavg;
    }

    public String getTime() {
        return time;
    }

    public String getWindspeed() {
        return windspeed;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setRain(String rain) {
        this.rain = rain;
    }

    public void setRh(String rh) {
        this.rh = rh;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }

    public void setTavg(String tavg) {
        this.tavg = tavg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWindspeed(String windspeed) {
        this.windspeed = windspeed;
    }
}
