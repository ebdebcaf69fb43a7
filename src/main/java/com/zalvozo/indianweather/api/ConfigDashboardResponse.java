/*
 * Gson model for a configuration response of six string values, each read and written through a
 * plain getter and setter.
 */
package com.zalvozo.indianweather.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigDashboardResponse {
    @Expose
    @SerializedName("MHRainMap")
    private String mhRainMap;
    @Expose
    @SerializedName("MHCropSownReport")
    private String mhCropSownReport;
    /**
     * Java names here differ from the JSON keys: CropList_auth fills submitCrop, and Location_auth
     * and Season_auth below fill location and season, so search by key when tracing a value.
     */
    @Expose
    @SerializedName("CropList_auth")
    private String submitCrop;
    @Expose
    @SerializedName("Location_auth")
    private String location;
    @Expose
    @SerializedName("Season_auth")
    private String season;
    /**
     * The field name is capitalised, so its setter assigns it without this; the accessors still
     * read getMhCropAdvisory and setMhCropAdvisory.
     */
    @Expose
    @SerializedName("MHCropAdvisory")
    private String MhCropAdvisory;

    public String getMhRainMap() {
        return mhRainMap;
    }

    public void setMhRainMap(String mhRainMap) {
        this.mhRainMap = mhRainMap;
    }

    public String getMhCropSownReport() {
        return mhCropSownReport;
    }

    public String getMhCropAdvisory() {
        return MhCropAdvisory;
    }



    public void setMhCropSownReport(String mhCropSownReport) {
        this.mhCropSownReport = mhCropSownReport;
    }

    public String getSubmitCrop() {
        return submitCrop;
    }

    public void setSubmitCrop(String submitCrop) {
        this.submitCrop = submitCrop;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public void setMhCropAdvisory(String mhCropAdvisory) {
        MhCropAdvisory = mhCropAdvisory;
    }
}
