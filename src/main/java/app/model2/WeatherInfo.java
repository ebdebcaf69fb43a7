/*
 * Mutable snapshot of current weather for one place, held mostly as display strings, plus a list
 * of daily LocationInfo forecasts. Fields are package-private and are set one by one through
 * setters. time, city, sunrise and locationName have setters but no getters here.
 */
package app.model2;

import java.util.List;

import location.LocationInfo;

public class WeatherInfo {

        String time;
        String city;
        String date;
        /**
         * Temperature and humidity read as "0" until set, unlike the other text fields, which stay
         * null.
         */
        String temperature = "0";
        String humidity = "0";
        String sunrise;
        String pressure;
        String windSpeed;
        String windDirection;
        String uvIndex;
        String region;
        /**
         * Boxed Boolean: isRainy returns null until setRainy is called, and unboxing that null
         * into a boolean throws NullPointerException.
         */
        Boolean rainy;
        /**
         * Null until setDailyForecasts is called; the getter returns the stored list itself.
         */
        List<LocationInfo> dailyForecasts;
        String locationName;

        public WeatherInfo() {
        }

    public List<LocationInfo> getDailyForecasts() {
        return dailyForecasts;
    }

    public String getRegion() {
        return region;
    }

    public String getTemperature() {
        return temperature;
    }

    public Boolean isRainy() {
        return rainy;
    }

    public String getDate() {
        return date;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getPressure() {
        return pressure;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public String getUvIndex() {
        return uvIndex;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setDailyForecasts(List<LocationInfo> dailyForecasts) {
        this.dailyForecasts = dailyForecasts;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setRainy(Boolean rainy) {
        this.rainy = rainy;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

    public void setUvIndex(String uvIndex) {
        this.uvIndex = uvIndex;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
