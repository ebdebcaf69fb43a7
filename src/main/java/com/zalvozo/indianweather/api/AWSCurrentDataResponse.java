/*
 * Gson model for a response whose "data" array lists weather station readings. Each element maps
 * to Data, whose fields mirror the JSON keys through SerializedName. Every field carries Expose,
 * so the model also works with a Gson built to honour only exposed fields. Apart from the integer
 * station id, every reading, coordinate, date and time stays the raw string from the JSON, so
 * parsing and unit handling fall to the caller.
 */
package com.zalvozo.indianweather.api;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AWSCurrentDataResponse {
    /**
     * Stays null when the JSON has no "data" key or sets it to null, so callers check before
     * iterating.
     */
    @Expose
    @SerializedName("data")
    private List<Data> data = null;


    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * response.
     */
    public List<Data> getData() {
        return data;
    }


    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Data is a non-static inner class, so code outside this class that creates one by hand needs
     * an enclosing response, as in response.new Data().
     */
    public class Data{
        /**
         * Integer rather than int, so a missing or null station_id stays null instead of becoming
         * 0; unboxing it unchecked would throw.
         */
        @Expose
        @SerializedName("station_id")
        private Integer stationId;
        @Expose
        @SerializedName("state")
        private String state;
        @Expose
        @SerializedName("station_name")
        private String stationName;
        /**
         * Readings such as rh, rain, windspeed and tavg arrive as strings, so an empty or
         * non-numeric value is stored unchanged and only fails once a caller parses it.
         */
        @Expose
        @SerializedName("rh")
        private String rh;
        @Expose
        @SerializedName("rain")
        private String rain;
        @Expose
        @SerializedName("windspeed")
        private String windspeed;
        @Expose
        @SerializedName("tavg")
        private String tavg;
        @Expose
        @SerializedName("wind_direction")
        private String windDirection;
        /**
         * Coordinates are strings too, so mapping code has to convert them to numbers before use.
         */
        @Expose
        @SerializedName("latitude")
        private String latitude;
        @Expose
        @SerializedName("longitude")
        private String longitude;
        @Expose
        @SerializedName("rhavg")
        private String rhavg;
        @Expose
        @SerializedName("raindate")
        private String raindate;
        @Expose
        @SerializedName("datadate")
        private String datadate;
        @Expose
        @SerializedName("mintemp")
        private String mintemp;
        @Expose
        @SerializedName("maxtemp")
        private String maxtemp;
        @Expose
        @SerializedName("time")
        private String time;

        public String getDatadate() {
            return datadate;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getMaxtemp() {
            return maxtemp;
        }

        public String getMintemp() {
            return mintemp;
        }

        public String getRain() {
            return rain;
        }

        public String getRaindate() {
            return raindate;
        }

        public String getRh() {
            return rh;
        }

        public String getRhavg() {
            return rhavg;
        }

        public String getState() {
            return state;
        }

        public Integer getStationId() {
            return stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public String getTavg() {
            return tavg;
        }

        public String getTime() {
            return time;
        }

        public String getWindDirection() {
            return windDirection;
        }

        public String getWindspeed() {
            return windspeed;
        }

        /**
         * Setters only store the value; nothing is validated or parsed.
         */
        public void setDatadate(String datadate) {
            this.datadate = datadate;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setMaxtemp(String maxtemp) {
            this.maxtemp = maxtemp;
        }

        public void setMintemp(String mintemp) {
            this.mintemp = mintemp;
        }

        public void setRain(String rain) {
            this.rain = rain;
        }

        public void setRaindate(String raindate) {
            this.raindate = raindate;
        }

        public void setRh(String rh) {
            this.rh = rh;
        }

        public void setRhavg(String rhavg) {
            this.rhavg = rhavg;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setStationId(Integer stationId) {
            this.stationId = stationId;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public void setTavg(String tavg) {
            this.tavg = tavg;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setWindDirection(String windDirection) {
            this.windDirection = windDirection;
        }

        public void setWindspeed(String windspeed) {
            this.windspeed = windspeed;
        }
    }
}
