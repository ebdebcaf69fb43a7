/*
 * Models the JSON reply that carries crop-report seasons, for Gson to fill by reflection: the
 * outer class takes the Response and Status strings, and the seasonData array becomes a list of
 * SeasonDatum. Callers reach each season through getSeasonData and then the per-season getters.
 * Nothing here validates or converts values, so dates and year stay as the server's text.
 */
package com.zalvozo.indianweather.api;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CropReportSeasonResponse {

    @SerializedName("Response")
    @Expose
    private String response;
    /**
     * Left null when the JSON has no seasonData key, so callers must check before iterating.
     */
    @SerializedName("seasonData")
    @Expose
    private List<SeasonDatum> seasonData;
    @SerializedName("Status")
    @Expose
    private String status;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public List<SeasonDatum> getSeasonData() {
        return seasonData;
    }

    public void setSeasonData(List<SeasonDatum> seasonData) {
        this.seasonData = seasonData;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Non-static inner class, so code that builds one with new needs an enclosing
     * CropReportSeasonResponse instance.
     */
    public class SeasonDatum {

        /**
         * The start and end dates are kept as raw strings, so any parsing, comparison or ordering
         * of seasons has to happen outside this class.
         */
        @SerializedName("season_end_date")
        @Expose
        private String seasonEndDate;
        @SerializedName("season_eng_name")
        @Expose
        private String seasonEngName;
        @SerializedName("season_mar_name")
        @Expose
        private String seasonMarName;
        @SerializedName("season_start_date")
        @Expose
        private String seasonStartDate;
        @SerializedName("year")
        @Expose
        private String year;

        public String getSeasonEndDate() {
            return seasonEndDate;
        }

        public void setSeasonEndDate(String seasonEndDate) {
            this.seasonEndDate = seasonEndDate;
        }

        public String getSeasonEngName() {
            return seasonEngName;
        }

        public void setSeasonEngName(String seasonEngName) {
            this.seasonEngName = seasonEngName;
        }

        public String getSeasonMarName() {
            return seasonMarName;
        }

        public void setSeasonMarName(String seasonMarName) {
            this.seasonMarName = seasonMarName;
        }

        public String getSeasonStartDate() {
            return seasonStartDate;
        }

        public void setSeasonStartDate(String seasonStartDate) {
            this.seasonStartDate = seasonStartDate;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

    }

}
