package com.zalvozo.indianweather.api;

import java.util.List;

import x8.JsonExpose;
import x8.JsonName;

public class CropReportResponse {
    @JsonExpose
    @JsonName("Status")
    private String status;
    @JsonExpose
    @JsonName("Response")
    private String response;
    /**
     * The JSON key talukaSownData maps to the field sownData. The accessors follow the field name,
     * not the key.
     */
    @JsonExpose
    @JsonName("talukaSownData")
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
     * SownData is an inner, non-static class. Building one directly needs an enclosing
     * CropReportResponse instance.
     */
    public class SownData {

        /**
         * year and date are kept as strings with no parsing, so ordering by them is textual.
         */
        @JsonExpose
        @JsonName("year")
        private String year;
        @JsonExpose
        @JsonName("date")
        private String date;
        @JsonExpose
        @JsonName("season")
        private String season;
        @JsonExpose
        @JsonName("state_name")
        private String stateName;
        @JsonExpose
        @JsonName("division_name")
        private String divisionName;
        @JsonExpose
        @JsonName("district_name")
        private String districtName;
        @JsonExpose
        @JsonName("taluka_name")
        private String talukaName;
        @JsonExpose
        @JsonName("crop_name")
        private String cropName;
        /**
         * sowingArea is a boxed Double that can be null. Unboxing it into a primitive double
         * throws a NullPointerException.
         */
        @JsonExpose
        @JsonName("sowing_area")
        private Double sowingArea;
        /**
         * Each *_mar_name field pairs with the plain name field of the same level: state,
         * division, district, taluka, crop and season.
         */
        @JsonExpose
        @JsonName("state_mar_name")
        private String stateMarName;
        @JsonExpose
        @JsonName("division_mar_name")
        private String divisionMarName;
        @JsonExpose
        @JsonName("district_mar_name")
        private String districtMarName;
        @JsonExpose
        @JsonName("taluka_mar_name")
        private String talukaMarName;
        @JsonExpose
        @JsonName("crop_mar_name")
        private String cropMarName;
        @JsonExpose
        @JsonName("season_mar_name")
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
         * Null is accepted here and stored as is.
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
