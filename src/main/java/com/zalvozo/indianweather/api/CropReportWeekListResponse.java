package com.zalvozo.indianweather.api;

import java.util.List;

import x8.Exposed;
import x8.SerializedName;

public class CropReportWeekListResponse {

    @SerializedName("Response")
    @Exposed
    private String response;
    @SerializedName("Status")
    @Exposed
    private String status;
    /**
     * The payload key is weekData even though the field and its accessors say districtData. Only
     * this key controls what gets bound.
     */
    @SerializedName("weekData")
    @Exposed
    private List<WeekData> districtData = null;

    public List<WeekData> getDistrictData() {
        return districtData;
    }

    public void setDistrictData(List<WeekData> districtData) {
        this.districtData = districtData;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A non-static inner class, so an instance needs an enclosing CropReportWeekListResponse.
     */
    public class WeekData {

        @SerializedName("date")
        @Exposed
        private String date;
        /**
         * week_no is an Integer while year is a String. Ordering weeks across years needs the year
         * parsed separately, and a missing week_no is null.
         */
        @SerializedName("week_no")
        @Exposed
        private Integer week_no;
        @SerializedName("year")
        @Exposed
        private String year;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public Integer getWeek_no() {
            return week_no;
        }

        public void setWeek_no(Integer week_no) {
            this.week_no = week_no;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

    }

}
