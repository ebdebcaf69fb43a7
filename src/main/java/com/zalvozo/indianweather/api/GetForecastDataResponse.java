/*
 * Holds a forecast response parsed by Gson. The top-level "data" object carries three lists,
 * "forecast", "hourly" and "nearby", and each element is mapped onto a Forecast, Hourly or Nearby
 * object. Each Nearby may in turn embed an Actual object. Every field takes its JSON key from
 * @SerializedName, so renaming a Java field is harmless, but editing an annotation string changes
 * what is read. No type here validates or converts values; whatever Gson fills in, including null
 * for absent keys, reaches callers unchanged.
 */
package com.zalvozo.indianweather.api;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills the single data field from the top-level "data" key; if that key is missing, getData
 * returns null and none of the lists below can be reached.
 */
public class GetForecastDataResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Actual is an inner (non-static) class, so code that builds one with new needs an enclosing
     * GetForecastDataResponse instance; Nearby.actual holds one when the response has an "actual"
     * object and is null otherwise.
     */
    public class Actual {

        @SerializedName("displaytime")
        @Expose
        private String displaytime;
        @SerializedName("icon")
        @Expose
        private String icon;
        @SerializedName("night")
        @Expose
        private Boolean night;
        /**
         * tmp is boxed, so it is null when the key is missing, and unboxing it into an int then
         * throws NullPointerException; the same holds for every Integer, Double and Boolean field
         * in this file.
         */
        @SerializedName("tmp")
        @Expose
        private Integer tmp;
        /**
         * The key "updated_time" maps onto the camel-case updatedTime; both time values here are
         * kept as raw strings, and no date parsing happens in this class.
         */
        @SerializedName("updated_time")
        @Expose
        private String updatedTime;

        public String getDisplaytime() {
            return displaytime;
        }

        public String getIcon() {
            return icon;
        }

        public Boolean getNight() {
            return night;
        }

        public Integer getTmp() {
            return tmp;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public void setDisplaytime(String displaytime) {
            this.displaytime = displaytime;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setNight(Boolean night) {
            this.night = night;
        }

        public void setTmp(Integer tmp) {
            this.tmp = tmp;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }

    }

    /**
     * Data is a static nested class, unlike Actual, Forecast and Hourly, so it can be created
     * without an outer instance.
     */
    public static class Data {

        /**
         * The three lists start as null and stay null when their key is absent, while an empty
         * JSON array yields an empty list, so callers must check for null before iterating.
         */
        @SerializedName("forecast")
        @Expose
        private List<Forecast> forecast = null;
        @SerializedName("hourly")
        @Expose
        private List<Hourly> hourly = null;
        /**
         * nearby is public as well as having accessors, so it can be read or replaced directly,
         * bypassing setNearby.
         */
        @SerializedName("nearby")
        @Expose
        public List<Nearby> nearby = null;


        /**
         * Returns the stored list itself, so changes made to it through the caller show up in this
         * Data.
         */
        public List<Forecast> getForecast() {
            return forecast;
        }

        public List<Hourly> getHourly() {
            return hourly;
        }

        public List<Nearby> getNearby() {
            return nearby;
        }

        public void setForecast(List<Forecast> forecast) {
            this.forecast = forecast;
        }

        public void setHourly(List<Hourly> hourly) {
            this.hourly = hourly;
        }

        public void setNearby(List<Nearby> nearby) {
            this.nearby = nearby;
        }

    }

    /**
     * Forecast is an inner class; each element of the "forecast" array becomes one instance.
     */
    public class Forecast {

        @SerializedName("date")
        @Expose
        private String date;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("fid")
        @Expose
        private Integer fid;
        @SerializedName("heatindex")
        @Expose
        private String heatindex;
        @SerializedName("icon")
        @Expose
        private String icon;
        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * The JSON key is "night" but the field is isNight, which is why the accessors here are
         * getIsNight and setIsNight, while Actual and Hourly use getNight.
         */
        @SerializedName("night")
        @Expose
        private Boolean isNight;
        /**
         * rainProb is a String here, unlike the Integer in Hourly, and starts as "0", so a
         * Forecast built with new reports "0" until it is set; when parsed JSON has the key, its
         * value replaces the default.
         */
        @SerializedName("rain_prob")
        @Expose
        private String rainProb = "0";
        /**
         * rain_qty is a Double in Forecast, Hourly and Nearby alike, so decimal amounts survive
         * parsing.
         */
        @SerializedName("rain_qty")
        @Expose
        private Double rainQty;
        @SerializedName("raintext")
        @Expose
        private String raintext;
        /**
         * rh_max and rh_min are independent Integers; nothing here keeps rhMin at or below rhMax,
         * and the same holds for tempMin and tempMax.
         */
        @SerializedName("rh_max")
        @Expose
        private Integer rhMax;
        @SerializedName("rh_min")
        @Expose
        private Integer rhMin;
        @SerializedName("temp_max")
        @Expose
        private Integer tempMax;
        @SerializedName("temp_min")
        @Expose
        private Integer tempMin;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("weekday")
        @Expose
        private String weekday;
        /**
         * The key is lower-case "wind_shrt" here, while Nearby reads "Wind_shrt"; key matching is
         * case-sensitive, so each annotation must keep its own spelling.
         */
        @SerializedName("wind_shrt")
        @Expose
        private String windShrt;
        @SerializedName("wind_spd")
        @Expose
        private Integer windSpd;

        public String getDate() {
            return date;
        }

        public String getDescription() {
            return description;
        }

        public Integer getFid() {
            return fid;
        }

        public String getHeatindex() {
            return heatindex;
        }

        public String getIcon() {
            return icon;
        }

        public Integer getId() {
            return id;
        }

        public Boolean getIsNight() {
            return isNight;
        }

        public String getRainProb() {
            return rainProb;
        }

        public Double getRainQty() {
            return rainQty;
        }

        public String getRaintext() {
            return raintext;
        }

        public Integer getRhMax() {
            return rhMax;
        }

        public Integer getRhMin() {
            return rhMin;
        }

        public Integer getTempMax() {
            return tempMax;
        }

        public Integer getTempMin() {
            return tempMin;
        }

        public String getType() {
            return type;
        }

        public String getWeekday() {
            return weekday;
        }

        public String getWindShrt() {
            return windShrt;
        }

        public Integer getWindSpd() {
            return windSpd;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFid(Integer fid) {
            this.fid = fid;
        }

        public void setHeatindex(String heatindex) {
            this.heatindex = heatindex;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIsNight(Boolean isNight) {
            this.isNight = isNight;
        }

        public void setRainProb(String rainProb) {
            this.rainProb = rainProb;
        }

        public void setRainQty(Double rainQty) {
            this.rainQty = rainQty;
        }

        public void setRaintext(String raintext) {
            this.raintext = raintext;
        }

        public void setRhMax(Integer rhMax) {
            this.rhMax = rhMax;
        }

        public void setRhMin(Integer rhMin) {
            this.rhMin = rhMin;
        }

        public void setTempMax(Integer tempMax) {
            this.tempMax = tempMax;
        }

        public void setTempMin(Integer tempMin) {
            this.tempMin = tempMin;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        public void setWindShrt(String windShrt) {
            this.windShrt = windShrt;
        }

        public void setWindSpd(Integer windSpd) {
            this.windSpd = windSpd;
        }

    }

    /**
     * Hourly is an inner class; each element of the "hourly" array becomes one instance. Its types
     * differ from Forecast: rainProb is an Integer and tempMax a String, so code that handles both
     * must convert between them.
     */
    public class Hourly {

        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("humidity")
        @Expose
        private Integer humidity;
        @SerializedName("icon")
        @Expose
        private String icon;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("ist")
        @Expose
        private String ist;
        @SerializedName("night")
        @Expose
        private Boolean night;
        /**
         * As an Integer, this field accepts a JSON number or a numeric string such as "40", but a
         * non-numeric value makes the whole fromJson call fail.
         */
        @SerializedName("rain_prob")
        @Expose
        private Integer rainProb;
        @SerializedName("rain_qty")
        @Expose
        private Double rainQty;
        /**
         * temp_max is read as a String in Hourly, so a numeric JSON value arrives as its text; for
         * example, 31 becomes "31".
         */
        @SerializedName("temp_max")
        @Expose
        private String tempMax;
        @SerializedName("toorder")
        @Expose
        private String toorder;
        @SerializedName("type")
        @Expose
        private String type;
        /**
         * winddir and windspd use lower-case keys without underscores, unlike "wind_spd" in
         * Forecast and Nearby.
         */
        @SerializedName("winddir")
        @Expose
        private Integer winddir;
        @SerializedName("windspd")
        @Expose
        private Integer windspd;

        public String getDescription() {
            return description;
        }

        public Integer getHumidity() {
            return humidity;
        }

        public String getIcon() {
            return icon;
        }

        public Integer getId() {
            return id;
        }

        public String getIst() {
            return ist;
        }

        public Boolean getNight() {
            return night;
        }

        public Integer getRainProb() {
            return rainProb;
        }

        public Double getRainQty() {
            return rainQty;
        }

        public String getTempMax() {
            return tempMax;
        }

        public String getToorder() {
            return toorder;
        }

        public String getType() {
            return type;
        }

        public Integer getWinddir() {
            return winddir;
        }

        public Integer getWindspd() {
            return windspd;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHumidity(Integer humidity) {
            this.humidity = humidity;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIst(String ist) {
            this.ist = ist;
        }

        public void setNight(Boolean night) {
            this.night = night;
        }

        public void setRainProb(Integer rainProb) {
            this.rainProb = rainProb;
        }

        public void setRainQty(Double rainQty) {
            this.rainQty = rainQty;
        }

        public void setTempMax(String tempMax) {
            this.tempMax = tempMax;
        }

        public void setToorder(String toorder) {
            this.toorder = toorder;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWinddir(Integer winddir) {
            this.winddir = winddir;
        }

        public void setWindspd(Integer windspd) {
            this.windspd = windspd;
        }

    }

    /**
     * Nearby is static, but its actual field is of the inner class Actual; Gson reads the "actual"
     * object into it, and the field is null when that key is absent.
     */
    public static class Nearby {

        @SerializedName("actual")
        @Expose
        private Actual actual;
        @SerializedName("alias")
        @Expose
        private String alias;
        @SerializedName("computed_sky")
        @Expose
        private String computedSky;
        @SerializedName("computed_sky_icon")
        @Expose
        private String computedSkyIcon;
        /**
         * The keys "DATE", "Day_sequence" and "IST" are matched with their exact casing. The Java
         * names dATE and iST keep the key's letters with only the first one lower-cased, and the
         * accessors keep the key's casing (getDATE, getIST).
         */
        @SerializedName("DATE")
        @Expose
        private String dATE;
        @SerializedName("day")
        @Expose
        private String day;
        @SerializedName("Day_sequence")
        @Expose
        private Integer daySequence;
        @SerializedName("fid")
        @Expose
        private Integer fid;
        @SerializedName("heatindex")
        @Expose
        private String heatindex;
        /**
         * IST is an Integer here, whereas Hourly reads its "ist" key as a String.
         */
        @SerializedName("IST")
        @Expose
        private Integer iST;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("internationalcityflag")
        @Expose
        private Integer internationalcityflag;
        @SerializedName("manipulate_metar_by")
        @Expose
        private Integer manipulateMetarBy;
        /**
         * metar_code is typed Object, so Gson stores whatever the JSON holds: null, a String, a
         * Double for a number under default settings, a List, or a map for a nested object.
         * Callers must check the runtime type before casting.
         */
        @SerializedName("metar_code")
        @Expose
        private Object metarCode;
        /**
         * rain_prob is a String here, as in Forecast, but without the "0" default, so it is null
         * when the key is missing.
         */
        @SerializedName("rain_prob")
        @Expose
        private String rainProb;
        @SerializedName("rain_qty")
        @Expose
        private Double rainQty;
        @SerializedName("rh_max")
        @Expose
        private Integer rhMax;
        @SerializedName("rh_min")
        @Expose
        private Integer rhMin;
        @SerializedName("temp_max")
        @Expose
        private Integer tempMax;
        @SerializedName("temp_min")
        @Expose
        private Integer tempMin;
        @SerializedName("url")
        @Expose
        private String url;
        @SerializedName("Wind_shrt")
        @Expose
        private String windShrt;
        @SerializedName("wind_spd")
        @Expose
        private Integer windSpd;

        public Actual getActual() {
            return actual;
        }

        public String getAlias() {
            return alias;
        }

        public String getComputedSky() {
            return computedSky;
        }

        public String getComputedSkyIcon() {
            return computedSkyIcon;
        }

        public String getDATE() {
            return dATE;
        }

        public String getDay() {
            return day;
        }

        public Integer getDaySequence() {
            return daySequence;
        }

        public Integer getFid() {
            return fid;
        }

        public String getHeatindex() {
            return heatindex;
        }

        public Integer getIST() {
            return iST;
        }

        public Integer getId() {
            return id;
        }

        public Integer getInternationalcityflag() {
            return internationalcityflag;
        }

        public Integer getManipulateMetarBy() {
            return manipulateMetarBy;
        }

        public Object getMetarCode() {
            return metarCode;
        }

        public String getRainProb() {
            return rainProb;
        }

        public Double getRainQty() {
            return rainQty;
        }

        public Integer getRhMax() {
            return rhMax;
        }

        public Integer getRhMin() {
            return rhMin;
        }

        public Integer getTempMax() {
            return tempMax;
        }

        public Integer getTempMin() {
            return tempMin;
        }

        public String getUrl() {
            return url;
        }

        public String getWindShrt() {
            return windShrt;
        }

        public Integer getWindSpd() {
            return windSpd;
        }

        public void setActual(Actual actual) {
            this.actual = actual;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setComputedSky(String computedSky) {
            this.computedSky = computedSky;
        }

        public void setComputedSkyIcon(String computedSkyIcon) {
            this.computedSkyIcon = computedSkyIcon;
        }

        public void setDATE(String dATE) {
            this.dATE = dATE;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setDaySequence(Integer daySequence) {
            this.daySequence = daySequence;
        }

        public void setFid(Integer fid) {
            this.fid = fid;
        }

        public void setHeatindex(String heatindex) {
            this.heatindex = heatindex;
        }

        public void setIST(Integer iST) {
            this.iST = iST;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setInternationalcityflag(Integer internationalcityflag) {
            this.internationalcityflag = internationalcityflag;
        }

        public void setManipulateMetarBy(Integer manipulateMetarBy) {
            this.manipulateMetarBy = manipulateMetarBy;
        }

        public void setMetarCode(Object metarCode) {
            this.metarCode = metarCode;
        }

        public void setRainProb(String rainProb) {
            this.rainProb = rainProb;
        }

        public void setRainQty(Double rainQty) {
            this.rainQty = rainQty;
        }

        public void setRhMax(Integer rhMax) {
            this.rhMax = rhMax;
        }

        public void setRhMin(Integer rhMin) {
            this.rhMin = rhMin;
        }

        public void setTempMax(Integer tempMax) {
            this.tempMax = tempMax;
        }

        public void setTempMin(Integer tempMin) {
            this.tempMin = tempMin;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWindShrt(String windShrt) {
            this.windShrt = windShrt;
        }

        public void setWindSpd(Integer windSpd) {
            this.windSpd = windSpd;
        }

    }

}
