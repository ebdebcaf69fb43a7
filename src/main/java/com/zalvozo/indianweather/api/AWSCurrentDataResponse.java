package com.zalvozo.indianweather.api;

import java.util.List;

import x8.a_2;
import x8.c_2;

/**
 * Holds a list of station readings. The list starts as null and stays null unless setData is
 * called, so callers must check it before iterating.
 */
public class AWSCurrentDataResponse {
    @a_2
    @c_2("data")
    private List<Data> data = null;


    public List<Data> getData() {
        return data;
    }


    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Data is a non-static inner class. Each instance keeps a reference to an enclosing
     * AWSCurrentDataResponse and can only be created through one, as outer.new Data().
     */
    public class Data{
        /**
         * stationId is an Integer and may be null. Unboxing it to int throws NullPointerException.
         */
        @a_2
        @c_2("station_id")
        private Integer stationId;
        @a_2
        @c_2("state")
        private String state;
        @a_2
        @c_2("station_name")
        private String stationName;
        /**
         * All readings, dates and coordinates below are kept as Strings. Any numeric or date use
         * needs parsing, and that parsing has to handle null and text that does not parse.
         */
        @a_2
        @c_2("rh")
        private String rh;
        @a_2
        @c_2("rain")
        private String rain;
        @a_2
        @c_2("windspeed")
        private String windspeed;
        @a_2
        @c_2("tavg")
        private String tavg;
        @a_2
        @c_2("wind_direction")
        private String windDirection;
        @a_2
        @c_2("latitude")
        private String latitude;
        @a_2
        @c_2("longitude")
        private String longitude;
        @a_2
        @c_2("rhavg")
        private String rhavg;
        @a_2
        @c_2("raindate")
        private String raindate;
        @a_2
        @c_2("datadate")
        private String datadate;
        @a_2
        @c_2("mintemp")
        private String mintemp;
        @a_2
        @c_2("maxtemp")
        private String maxtemp;
        @a_2
        @c_2("time")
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
