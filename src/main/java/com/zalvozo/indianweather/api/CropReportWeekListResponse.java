/*
 * Models the JSON reply that lists weeks: Gson puts Response and Status into strings, and the
 * weekData array into a list of WeekData holding date, week number and year.
 */
package com.zalvozo.indianweather.api;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CropReportWeekListResponse {

    @SerializedName("Response")
    @Expose
    private String response;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * Bound to the JSON key weekData although the Java field and its accessors are named
     * districtData, so renaming the field does not change what is parsed. An absent key leaves it
     * null.
     */
    @SerializedName("weekData")
    @Expose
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

    public class WeekData {

        @SerializedName("date")
        @Expose
        private String date;
        /**
         * Boxed Integer, so a missing week_no reads back as null, while year stays a string.
         */
        @SerializedName("week_no")
        @Expose
        private Integer week_no;
        @SerializedName("year")
        @Expose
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
