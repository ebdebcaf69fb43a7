/*
 * Holds a city dashboard reply as plain objects that Gson fills from JSON: a wrapper holds one
 * data object, which groups current readings, an alert string, one forecast entry, location
 * metadata, pollution readings and a list of update messages. @SerializedName ties each field to
 * its JSON key, so the Java names may differ from the keys, and @Expose marks the field for Gson
 * setups that skip unmarked fields. The methods only read and write fields and check nothing, so
 * callers must handle nulls and ranges themselves.
 */
package com.zalvozo.indianweather.api;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Top-level type handed to Gson; the JSON reply must be an object whose "data" key holds the
 * payload, and any other top-level keys are ignored.
 */
public class GetDashboardCityDataResponse {

    /**
     * Stays null when the reply has no "data" key or it is JSON null, so callers should check
     * getData() before reaching into it.
     */
    @Expose
    @SerializedName("data")
    private Data data;

    /**
     * Returns the stored reference as is, so changes made through it show in this response.
     */
    public Data getData() {
        return this.data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested class, so Gson can create it with its implicit no-argument constructor and no
     * outer instance; each group below is likewise a static nested class.
     */
    public static class Data implements Serializable {

        /**
         * Bound to the "actual" JSON object; null when that key is absent.
         */
        @Expose
        @SerializedName("actual")
        private Actual actual;
        /**
         * A plain string, so a JSON number here is read as its text, for example 2 becomes "2"; a
         * nested object under "alert" would make parsing fail.
         */
        @Expose
        @SerializedName("alert")
        private String alert;
        /**
         * A single object, not a list: if the reply sends "forecast" as a JSON array, Gson fails
         * with a type mismatch instead of taking the first entry.
         */
        @Expose
        @SerializedName("forecast")
        private Forecast forecast;
        /**
         * Location details, whose JSON keys are upper case, unlike the lower-case keys of the
         * other groups.
         */
        @Expose
        @SerializedName("metainfo")
        private Metainfo metainfo;
        /**
         * Carries the same air-quality keys as Actual plus tehsil_id, so the same values can
         * arrive in two places and be read from either.
         */
        @Expose
        @SerializedName("pollution")
        private Pollution pollution;
        /**
         * Must be a JSON array when present; the explicit null means an absent key leaves the list
         * null rather than empty, so callers need a null check before iterating.
         */
        @Expose
        @SerializedName("updatemsg")
        private List<Updatemsg> updatemsg = null;

        public Actual getActual() {
            return actual;
        }

        public void setActual(Actual actual) {
            this.actual = actual;
        }

        public String getAlert() {
            return alert;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }

        public Forecast getForecast() {
            return forecast;
        }

        public void setForecast(Forecast forecast) {
            this.forecast = forecast;
        }

        public Metainfo getMetainfo() {
            return metainfo;
        }

        public void setMetainfo(Metainfo metainfo) {
            this.metainfo = metainfo;
        }

        public Pollution getPollution() {
            return pollution;
        }

        public void setPollution(Pollution pollution) {
            this.pollution = pollution;
        }

        public List<Updatemsg> getUpdatemsg() {
            return updatemsg;
        }

        public void setUpdatemsg(List<Updatemsg> updatemsg) {
            this.updatemsg = updatemsg;
        }

        /**
         * Current readings; every numeric field is a wrapper type except night, so a missing key
         * shows up as null and not as zero.
         */
        public static class Actual {

            /**
             * aqi_param through msg_pm2 and pm10, pm25 repeat the keys in Pollution; values are
             * copied as sent, with no check that the two groups agree.
             */
            @Expose
            @SerializedName("aqi_param")
            private String aqiParam;
            /**
             * Integer, so a whole number such as 156 parses, while a fractional value such as
             * 156.4 makes Gson parsing fail for the whole reply.
             */
            @Expose
            @SerializedName("aqi_val")
            private Integer aqiVal;
            @Expose
            @SerializedName("cond_pm2")
            private String condPm2;
            @Expose
            @SerializedName("description")
            private String description;
            @Expose
            @SerializedName("displaytime")
            private String displaytime;
            /**
             * Kept as sent; nothing here links it to the fid in Forecast.
             */
            @Expose
            @SerializedName("fid")
            private Integer fid;
            @Expose
            @SerializedName("hr")
            private Integer hr;
            @Expose
            @SerializedName("icon")
            private String icon;
            /**
             * maxt and mint are Integer while tmp is Double: "tmp": 31.5 is read as 31.5, but
             * "maxt": 31.5 would fail parsing.
             */
            @Expose
            @SerializedName("maxt")
            private Integer maxt;
            @Expose
            @SerializedName("mint")
            private Integer mint;
            @Expose
            @SerializedName("msg_pm2")
            private String msgPm2;
            /**
             * Primitive boolean, so an absent key or JSON null leaves it false; unlike the wrapper
             * fields, a missing value cannot be told apart from false.
             */
            @Expose
            @SerializedName("night")
            private boolean night;
            @Expose
            @SerializedName("pm10")
            private Integer pm10;
            @Expose
            @SerializedName("pm25")
            private Integer pm25;
            @Expose
            @SerializedName("precip")
            private Integer precip;
            /**
             * Double, so whole and fractional amounts both parse, for example 0 becomes 0.0 and
             * 2.5 stays 2.5.
             */
            @Expose
            @SerializedName("rain")
            private Double rain;
            @Expose
            @SerializedName("tmp")
            private Double tmp;
            /**
             * Kept as raw text; no date parsing happens here, so any format the server sends is
             * stored unchanged.
             */
            @Expose
            @SerializedName("updated_time")
            private String updatedTime;
            @Expose
            @SerializedName("wind")
            private Integer wind;
            /**
             * Integer, so a direction sent as text such as "NW" would fail parsing, while a
             * numeric string such as "270" is accepted by Gson.
             */
            @Expose
            @SerializedName("wind_direction")
            private Integer windDirection;

            public String getAqiParam() {
                return aqiParam;
            }

            public void setAqiParam(String aqiParam) {
                this.aqiParam = aqiParam;
            }

            public Integer getAqiVal() {
                return aqiVal;
            }

            public void setAqiVal(Integer aqiVal) {
                this.aqiVal = aqiVal;
            }

            public String getCondPm2() {
                return condPm2;
            }

            public void setCondPm2(String condPm2) {
                this.condPm2 = condPm2;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getDisplaytime() {
                return displaytime;
            }

            public void setDisplaytime(String displaytime) {
                this.displaytime = displaytime;
            }

            public Integer getFid() {
                return fid;
            }

            public void setFid(Integer fid) {
                this.fid = fid;
            }

            public Integer getHr() {
                return hr;
            }

            public void setHr(Integer hr) {
                this.hr = hr;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public Integer getMaxt() {
                return maxt;
            }

            public void setMaxt(Integer maxt) {
                this.maxt = maxt;
            }

            public Integer getMint() {
                return mint;
            }

            public void setMint(Integer mint) {
                this.mint = mint;
            }

            public String getMsgPm2() {
                return msgPm2;
            }

            public void setMsgPm2(String msgPm2) {
                this.msgPm2 = msgPm2;
            }

            /**
             * Named isNight rather than getNight because the field is a primitive boolean.
             */
            public boolean isNight() {
                return night;
            }

            public void setNight(boolean night) {
                this.night = night;
            }

            public Integer getPm10() {
                return pm10;
            }

            public void setPm10(Integer pm10) {
                this.pm10 = pm10;
            }

            public Integer getPm25() {
                return pm25;
            }

            public void setPm25(Integer pm25) {
                this.pm25 = pm25;
            }

            public Integer getPrecip() {
                return precip;
            }

            public void setPrecip(Integer precip) {
                this.precip = precip;
            }

            public Double getRain() {
                return rain;
            }

            public void setRain(Double rain) {
                this.rain = rain;
            }

            public Double getTmp() {
                return tmp;
            }

            public void setTmp(Double tmp) {
                this.tmp = tmp;
            }

            public String getUpdatedTime() {
                return updatedTime;
            }

            public void setUpdatedTime(String updatedTime) {
                this.updatedTime = updatedTime;
            }

            public Integer getWind() {
                return wind;
            }

            public void setWind(Integer wind) {
                this.wind = wind;
            }

            public Integer getWindDirection() {
                return windDirection;
            }

            public void setWindDirection(Integer windDirection) {
                this.windDirection = windDirection;
            }

        }

        /**
         * One forecast entry with date, weekday, conditions, rain, humidity, temperature and wind
         * values; the type has no ordering or list logic of its own.
         */
        public static class Forecast {

            @Expose
            @SerializedName("date")
            private String date;
            @Expose
            @SerializedName("description")
            private String description;
            @Expose
            @SerializedName("fid")
            private Integer fid;
            /**
             * A string even when the server sends a number, so 41 is stored as "41" and must be
             * parsed by the caller before any arithmetic.
             */
            @Expose
            @SerializedName("heatindex")
            private String heatindex;
            @Expose
            @SerializedName("icon")
            private String icon;
            @Expose
            @SerializedName("id")
            private Integer id;
            /**
             * Also a string: "rain_prob": 40 is stored as "40", while rain_qty beside it is a
             * Double and keeps 40 as 40.0.
             */
            @Expose
            @SerializedName("rain_prob")
            private String rainProb;
            /**
             * Double, so fractional amounts such as 1.2 parse, unlike the Integer temperature and
             * humidity fields below.
             */
            @Expose
            @SerializedName("rain_qty")
            private Double rainQty;
            @Expose
            @SerializedName("raintext")
            private String raintext;
            /**
             * rh_max and rh_min are stored as separate Integers; nothing checks that the minimum
             * is not above the maximum.
             */
            @Expose
            @SerializedName("rh_max")
            private Integer rhMax;
            @Expose
            @SerializedName("rh_min")
            private Integer rhMin;
            /**
             * Integer, so a forecast temperature sent with decimals such as 34.5 fails parsing.
             */
            @Expose
            @SerializedName("temp_max")
            private Integer tempMax;
            @Expose
            @SerializedName("temp_min")
            private Integer tempMin;
            @Expose
            @SerializedName("type")
            private String type;
            @Expose
            @SerializedName("weekday")
            private String weekday;
            /**
             * Text form of the wind value, kept next to the numeric wind_spd; the two are not
             * checked against each other.
             */
            @Expose
            @SerializedName("wind_shrt")
            private String windShrt;
            @Expose
            @SerializedName("wind_spd")
            private Integer windSpd;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public Integer getFid() {
                return fid;
            }

            public void setFid(Integer fid) {
                this.fid = fid;
            }

            public String getHeatindex() {
                return heatindex;
            }

            public void setHeatindex(String heatindex) {
                this.heatindex = heatindex;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getRainProb() {
                return rainProb;
            }

            public void setRainProb(String rainProb) {
                this.rainProb = rainProb;
            }

            public Double getRainQty() {
                return rainQty;
            }

            public void setRainQty(Double rainQty) {
                this.rainQty = rainQty;
            }

            public String getRaintext() {
                return raintext;
            }

            public void setRaintext(String raintext) {
                this.raintext = raintext;
            }

            public Integer getRhMax() {
                return rhMax;
            }

            public void setRhMax(Integer rhMax) {
                this.rhMax = rhMax;
            }

            public Integer getRhMin() {
                return rhMin;
            }

            public void setRhMin(Integer rhMin) {
                this.rhMin = rhMin;
            }

            public Integer getTempMax() {
                return tempMax;
            }

            public void setTempMax(Integer tempMax) {
                this.tempMax = tempMax;
            }

            public Integer getTempMin() {
                return tempMin;
            }

            public void setTempMin(Integer tempMin) {
                this.tempMin = tempMin;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getWeekday() {
                return weekday;
            }

            public void setWeekday(String weekday) {
                this.weekday = weekday;
            }

            public String getWindShrt() {
                return windShrt;
            }

            public void setWindShrt(String windShrt) {
                this.windShrt = windShrt;
            }

            public Integer getWindSpd() {
                return windSpd;
            }

            public void setWindSpd(Integer windSpd) {
                this.windSpd = windSpd;
            }

        }

        /**
         * Location of the requested area; the accessor names keep the upper-case form of the JSON
         * keys, while the fields use camelCase.
         */
        public static class Metainfo {

            /**
             * Gson matches key names by exact case, so "DISTRICT_NAME" binds here but
             * "district_name" would be ignored and leave the field null.
             */
            @Expose
            @SerializedName("DISTRICT_NAME")
            private String districtName;
            /**
             * Latitude and longitude are Double and are stored as sent; no range check is done.
             */
            @Expose
            @SerializedName("LATITUDE")
            private Double latitude;
            @Expose
            @SerializedName("LONGITUDE")
            private Double longitude;
            @Expose
            @SerializedName("STATE_NAME")
            private String stateName;
            /**
             * The alias name appears in two keys, one for the Hindi form and one for the plain
             * alias; both are plain strings and may be null independently.
             */
            @Expose
            @SerializedName("TEHSIL_ALIAS_HINDI_NAME")
            private String tehsilAliasHindiName;
            @Expose
            @SerializedName("TEHSIL_ALIAS_NAME")
            private String tehsilAliasName;
            /**
             * Upper-case "TEHSIL_ID" here and lower-case "tehsil_id" in Pollution are different
             * keys, so each class fills only from its own spelling.
             */
            @Expose
            @SerializedName("TEHSIL_ID")
            private Integer tehsilId;

            public String getDISTRICTNAME() {
                return districtName;
            }

            public void setDISTRICTNAME(String districtName) {
                this.districtName = districtName;
            }

            public Double getLATITUDE() {
                return latitude;
            }

            public void setLATITUDE(Double latitude) {
                this.latitude = latitude;
            }

            public Double getLONGITUDE() {
                return longitude;
            }

            public void setLONGITUDE(Double longitude) {
                this.longitude = longitude;
            }

            public String getSTATENAME() {
                return stateName;
            }

            public void setSTATENAME(String stateName) {
                this.stateName = stateName;
            }

            public String getTEHSILALIASHINDINAME() {
                return tehsilAliasHindiName;
            }

            public void setTEHSILALIASHINDINAME(String tehsilAliasHindiName) {
                this.tehsilAliasHindiName = tehsilAliasHindiName;
            }

            public String getTEHSILALIASNAME() {
                return tehsilAliasName;
            }

            public void setTEHSILALIASNAME(String tehsilAliasName) {
                this.tehsilAliasName = tehsilAliasName;
            }

            public Integer getTEHSILID() {
                return tehsilId;
            }

            public void setTEHSILID(Integer tehsilId) {
                this.tehsilId = tehsilId;
            }

        }

        /**
         * Air-quality readings without the weather fields of Actual; pm10 and pm25 are Integers,
         * so fractional concentrations fail parsing.
         */
        public static class Pollution {

            @Expose
            @SerializedName("aqi_param")
            private String aqiParam;
            @Expose
            @SerializedName("aqi_val")
            private Integer aqiVal;
            @Expose
            @SerializedName("cond_pm2")
            private String condPm2;
            /**
             * Free text stored unchanged; cond_pm2 and msg_pm2 are strings and hold whatever the
             * server sends.
             */
            @Expose
            @SerializedName("msg_pm2")
            private String msgPm2;
            @Expose
            @SerializedName("pm10")
            private Integer pm10;
            @Expose
            @SerializedName("pm25")
            private Integer pm25;
            /**
             * Lets a caller match these readings to Metainfo's tehsilId; nothing here checks that
             * the two are equal.
             */
            @Expose
            @SerializedName("tehsil_id")
            private Integer tehsilId;

            public String getAqiParam() {
                return aqiParam;
            }

            public void setAqiParam(String aqiParam) {
                this.aqiParam = aqiParam;
            }

            public Integer getAqiVal() {
                return aqiVal;
            }

            public void setAqiVal(Integer aqiVal) {
                this.aqiVal = aqiVal;
            }

            public String getCondPm2() {
                return condPm2;
            }

            public void setCondPm2(String condPm2) {
                this.condPm2 = condPm2;
            }

            public String getMsgPm2() {
                return msgPm2;
            }

            public void setMsgPm2(String msgPm2) {
                this.msgPm2 = msgPm2;
            }

            public Integer getPm10() {
                return pm10;
            }

            public void setPm10(Integer pm10) {
                this.pm10 = pm10;
            }

            public Integer getPm25() {
                return pm25;
            }

            public void setPm25(Integer pm25) {
                this.pm25 = pm25;
            }

            /**
             * Returns null when the key was missing, so a comparison with Metainfo should not
             * unbox without a null check.
             */
            public Integer getTehsilId() {
                return tehsilId;
            }

            public void setTehsilId(Integer tehsilId) {
                this.tehsilId = tehsilId;
            }

        }

        /**
         * One entry of the update message list; entries stay in the order of the JSON array.
         */
        public static class Updatemsg {

            /**
             * An Integer and not a boolean, so the reply must send a number such as 1 or 0 here; a
             * JSON true would fail parsing.
             */
            @Expose
            @SerializedName("ACTIVE")
            private Integer active;
            @Expose
            @SerializedName("CUSTOM_MESSAGE")
            private String customMessage;
            @Expose
            @SerializedName("ID")
            private Integer id;
            /**
             * Raw date-time text; entries are not sorted or filtered by this value, and any check
             * on the active flag or the date is left to the caller.
             */
            @Expose
            @SerializedName("MSG_DATE_TIME")
            private String msgDateTime;

            public Integer getACTIVE() {
                return active;
            }

            public void setACTIVE(Integer active) {
                this.active = active;
            }

            public String getCUSTOMMESSAGE() {
                return customMessage;
            }

            public void setCUSTOMMESSAGE(String customMessage) {
                this.customMessage = customMessage;
            }

            /**
             * Named getID after the upper-case "ID" key; it reads the id field and is not tied to
             * the ids in Forecast or Metainfo.
             */
            public Integer getID() {
                return id;
            }

            public void setID(Integer id) {
                this.id = id;
            }

            public String getMSGDATETIME() {
                return msgDateTime;
            }

            public void setMSGDATETIME(String msgDateTime) {
                this.msgDateTime = msgDateTime;
            }

        }
    }
}
