/*
 * Holds one crop's descriptive record as plain strings, and CropList gives a concrete list type so
 * a JSON array of such records can be read in one step. No Gson annotations appear, so under Gson
 * each JSON key must match the Java field name exactly, such as cropName or waterRequired.
 */
package com.zalvozo.indianweather.api;

import java.util.ArrayList;

public class GetCropListResponse {

    /**
     * Temperature, humidity, rainfall and water need are all kept as strings, so any numeric use
     * requires the caller to parse them.
     */
    private String averageTemperature;
    private String cropDescription;
    private String cropImageUrl;
    private String cropName;
    private String humidity;
    private String message;
    private String rainfall;
    private String season;
    private String waterRequired;

    public String getAverageTemperature() {
        return averageTemperature;
    }

    public void setAverageTemperature(String averageTemperature) {
        this.averageTemperature = averageTemperature;
    }

    public String getCropDescription() {
        return cropDescription;
    }

    public void setCropDescription(String cropDescription) {
        this.cropDescription = cropDescription;
    }

    public String getCropImageUrl() {
        return cropImageUrl;
    }

    public void setCropImageUrl(String cropImageUrl) {
        this.cropImageUrl = cropImageUrl;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRainfall() {
        return rainfall;
    }

    public void setRainfall(String rainfall) {
        this.rainfall = rainfall;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getWaterRequired() {
        return waterRequired;
    }

    public void setWaterRequired(String waterRequired) {
        this.waterRequired = waterRequired;
    }

    /**
     * A named subclass fixes the element type in its generic superclass, so Gson can read a JSON
     * array directly with CropList.class instead of a TypeToken. An empty array yields an empty
     * list.
     */
    public static class CropList extends ArrayList<GetCropListResponse> {
    }
}
