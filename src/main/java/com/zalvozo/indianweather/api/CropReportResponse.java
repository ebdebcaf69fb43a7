/*
 * Maps a sowing-report reply: capitalized "Status" and "Response" keys plus a list of SownData
 * rows read from the "talukaSownData" key. Each row pairs English names for state, division,
 * district, taluka, crop and season with a parallel *_mar_name field, and adds year, date and a
 * numeric sowing area. No method converts or validates anything. Every getter returns the stored
 * field, which is null whenever its key was missing from the JSON.
 */
package com.zalvozo.indianweather.api;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CropReportResponse {
    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("Response")
    private String response;
    /**
     * The Java name differs from the JSON key. Renaming the field is harmless, but changing the
     * SerializedName value would leave the list null.
     */
    @Expose
    @SerializedName("talukaSownData")
    private List<SownData> sownData = null;

    public String getResponse() {
        return response;
    }

    public List<SownData> getSownData() {
        return sownData;
    }

    public String getStatus() {
        return status;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setSownData(List<SownData> sownData) {
        this.sownData = sownData;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A non-static inner class, so each row is tied by the language to an enclosing
     * CropReportResponse.
     */
    public class SownData {

        /**
         * year and date stay as raw strings; nothing here parses them, so any format check or date
         * arithmetic belongs to the caller.
         */
        @Expose
        @SerializedName("year")
        private String year;
        @Expose
        @SerializedName("date")
        private String date;
        @Expose
        @SerializedName("season")
        private String season;
        @Expose
        @SerializedName("state_name")
        private String stateName;
        @Expose
        @SerializedName("division_name")
        private String divisionName;
        @Expose
        @SerializedName("district_name")
        private String districtName;
        @Expose
        @SerializedName("taluka_name")
        private String talukaName;
        @Expose
        @SerializedName("crop_name")
        private String cropName;
        /**
         * A boxed Double, so a missing or null sowing_area gives null, and unboxing that into a
         * double throws NullPointerException. A JSON integer such as 120 arrives as 120.0.
         */
        @Expose
        @SerializedName("sowing_area")
        private Double sowingArea;
        /**
         * Each *_mar_name field mirrors the English field at the same level. The two are filled
         * independently, so one can be null while the other is set.
         */
        @Expose
        @SerializedName("state_mar_name")
        private String stateMarName;
        @Expose
        @SerializedName("division_mar_name")
        private String divisionMarName;
        @Expose
        @SerializedName("district_mar_name")
        private String districtMarName;
        @Expose
        @SerializedName("taluka_mar_name")
        private String talukaMarName;
        @Expose
        @SerializedName("crop_mar_name")
        private String cropMarName;
        @Expose
        @SerializedName("season_mar_name")
        private String seasonMarName;

        public String getCropMarName() {
            return cropMarName;
        }

        public String getCropName() {
            return cropName;
        }

        public String getDate() {
            return date;
        }

        public String getDistrictMarName() {
            return districtMarName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getDivisionMarName() {
            return divisionMarName;
        }

        public String getDivisionName() {
            return divisionName;
        }

        public String getSeason() {
            return season;
        }

        public String getSeasonMarName() {
            return seasonMarName;
        }

        /**
         * Returns the boxed value as stored; check for null before doing arithmetic or summing
         * across rows.
         */
        public Double getSowingArea() {
            return sowingArea;
        }

        public String getStateMarName() {
            return stateMarName;
        }

        public String getStateName() {
            return stateName;
        }

        public String getTalukaMarName() {
            return talukaMarName;
        }

        public String getTalukaName() {
            return talukaName;
        }

        public String getYear() {
            return year;
        }

        public void setCropMarName(String cropMarName) {
            this.cropMarName = cropMarName;
        }

        public void setCropName(String cropName) {
            this.cropName = cropName;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDistrictMarName(String districtMarName) {
            this.districtMarName = districtMarName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public void setDivisionMarName(String divisionMarName) {
            this.divisionMarName = divisionMarName;
        }

        public void setDivisionName(String divisionName) {
            this.divisionName = divisionName;
        }

        public void setSeason(String season) {
            this.season = season;
        }

        public void setSeasonMarName(String seasonMarName) {
            this.seasonMarName = seasonMarName;
        }

        /**
         * Accepts null, which later makes getSowingArea return null.
         */
        public void setSowingArea(Double sowingArea) {
            this.sowingArea = sowingArea;
        }

        public void setStateMarName(String stateMarName) {
            this.stateMarName = stateMarName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public void setTalukaMarName(String talukaMarName) {
            this.talukaMarName = talukaMarName;
        }

        public void setTalukaName(String talukaName) {
            this.talukaName = talukaName;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
