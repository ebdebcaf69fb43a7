/*
 * Maps a JSON reply with one "data" object into nested Gson model classes. Data holds the current
 * reading (Actual), place details (Citymeta), a list of Hourly entries and a Pollution block. Each
 * field carries @SerializedName, so the JSON key can differ from the Java name ("temp_max" fills
 * tempMax), and renaming a field does not change the mapping. Every nested type is a non-static
 * inner class, so code that builds one by hand needs an enclosing instance, as in new
 * WidgetDataResponse().new Data(). The classes only store values and nothing checks them; any key
 * missing from the JSON leaves its field null.
 */
package com.zalvozo.indianweather.api;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WidgetDataResponse {

    /**
     * Root of the payload. It stays null if the reply has no "data" key, so callers of getData()
     * must check it before reading any nested part.
     */
    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Every field here is declared Object, so Gson fills it with whatever JSON type arrives. A
     * string becomes a String, a number a Double (42 reads as 42.0), true or false a Boolean, and
     * an object or array a map or list. Callers must test the runtime type before casting.
     */
    public class Pollution {

        @Expose
        @SerializedName("aqi_param")
        private Object aqiParam;
        @Expose
        @SerializedName("aqi_val")
        private Object aqiVal;
        @Expose
        @SerializedName("cond_pm2")
        private Object condPm2;
        @Expose
        @SerializedName("msg_pm2")
        private Object msgPm2;
        @Expose
        @SerializedName("pm10")
        private Object pm10;
        @Expose
        @SerializedName("pm25")
        private Object pm25;

        public Object getAqiParam() {
            return aqiParam;
        }

        public void setAqiParam(Object aqiParam) {
            this.aqiParam = aqiParam;
        }

        public Object getAqiVal() {
            return aqiVal;
        }

        public void setAqiVal(Object aqiVal) {
            this.aqiVal = aqiVal;
        }

        public Object getCondPm2() {
            return condPm2;
        }

        public void setCondPm2(Object condPm2) {
            this.condPm2 = condPm2;
        }

        public Object getMsgPm2() {
            return msgPm2;
        }

        public void setMsgPm2(Object msgPm2) {
            this.msgPm2 = msgPm2;
        }

        public Object getPm10() {
            return pm10;
        }

        public void setPm10(Object pm10) {
            this.pm10 = pm10;
        }

        public Object getPm25() {
            return pm25;
        }

        public void setPm25(Object pm25) {
            this.pm25 = pm25;
        }

    }

    /**
     * One entry of the "hourly" array. Every value except fid is kept as text, so a temperature in
     * tempMax must be parsed before any arithmetic.
     */
    public class Hourly {

        @Expose
        @SerializedName("fid")
        private Integer fid;
        @Expose
        @SerializedName("icon")
        private String icon;
        @Expose
        @SerializedName("ist")
        private String ist;
        /**
         * Typed String here, while the same "night" key in Actual is a Boolean, so the two values
         * cannot be compared or copied directly.
         */
        @Expose
        @SerializedName("night")
        private String night;
        @Expose
        @SerializedName("temp_max")
        private String tempMax;
        @Expose
        @SerializedName("toorder")
        private String toorder;

        public Integer getFid() {
            return fid;
        }

        public void setFid(Integer fid) {
            this.fid = fid;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIst() {
            return ist;
        }

        public void setIst(String ist) {
            this.ist = ist;
        }

        public String getNight() {
            return night;
        }

        public void setNight(String night) {
            this.night = night;
        }

        public String getTempMax() {
            return tempMax;
        }

        public void setTempMax(String tempMax) {
            this.tempMax = tempMax;
        }

        public String getToorder() {
            return toorder;
        }

        public void setToorder(String toorder) {
            this.toorder = toorder;
        }

    }


    public class Citymeta {

        @Expose
        @SerializedName("DISTRICT_NAME")
        private String dISTRICTNAME;
        /**
         * Boxed Double, so a missing coordinate is null rather than 0.0 and must be checked before
         * unboxing.
         */
        @Expose
        @SerializedName("LATITUDE")
        private Double lATITUDE;
        @Expose
        @SerializedName("LONGITUDE")
        private Double lONGITUDE;
        @Expose
        @SerializedName("STATE_NAME")
        private String sTATENAME;
        @Expose
        @SerializedName("TEHSIL_ALIAS_HINDI_NAME")
        private String tEHSILALIASHINDINAME;
        @Expose
        @SerializedName("TEHSIL_ALIAS_NAME")
        private String tEHSILALIASNAME;
        @Expose
        @SerializedName("TEHSIL_ID")
        private Integer tEHSILID;

        public String getDISTRICTNAME() {
            return dISTRICTNAME;
        }

        public void setDISTRICTNAME(String dISTRICTNAME) {
            this.dISTRICTNAME = dISTRICTNAME;
        }

        public Double getLATITUDE() {
            return lATITUDE;
        }

        public void setLATITUDE(Double lATITUDE) {
            this.lATITUDE = lATITUDE;
        }

        public Double getLONGITUDE() {
            return lONGITUDE;
        }

        public void setLONGITUDE(Double lONGITUDE) {
            this.lONGITUDE = lONGITUDE;
        }

        public String getSTATENAME() {
            return sTATENAME;
        }

        public void setSTATENAME(String sTATENAME) {
            this.sTATENAME = sTATENAME;
        }

        public String getTEHSILALIASHINDINAME() {
            return tEHSILALIASHINDINAME;
        }

        public void setTEHSILALIASHINDINAME(String tEHSILALIASHINDINAME) {
            this.tEHSILALIASHINDINAME = tEHSILALIASHINDINAME;
        }

        public String getTEHSILALIASNAME() {
            return tEHSILALIASNAME;
        }

        public void setTEHSILALIASNAME(String tEHSILALIASNAME) {
            this.tEHSILALIASNAME = tEHSILALIASNAME;
        }

        public Integer getTEHSILID() {
            return tEHSILID;
        }

        public void setTEHSILID(Integer tEHSILID) {
            this.tEHSILID = tEHSILID;
        }

    }

    /**
     * Current-conditions block. Unlike in Hourly, the temperatures here are Integer and night is a
     * Boolean.
     */
    public class Actual {

        @Expose
        @SerializedName("displaytime")
        private String displaytime;
        @Expose
        @SerializedName("icon")
        private String icon;
        /**
         * Boxed Integer, like mint and tmp, so auto-unboxing the null left by a reply that omits
         * the key throws NullPointerException.
         */
        @Expose
        @SerializedName("maxt")
        private Integer maxt;
        @Expose
        @SerializedName("mint")
        private Integer mint;
        /**
         * Boxed Boolean with three states: true, false, or null when the key is absent.
         */
        @Expose
        @SerializedName("night")
        private Boolean night;
        @Expose
        @SerializedName("tmp")
        private Integer tmp;
        @Expose
        @SerializedName("updated_time")
        private String updatedTime;

        public String getDisplaytime() {
            return displaytime;
        }

        public void setDisplaytime(String displaytime) {
            this.displaytime = displaytime;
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

        public Boolean getNight() {
            return night;
        }

        public void setNight(Boolean night) {
            this.night = night;
        }

        public Integer getTmp() {
            return tmp;
        }

        public void setTmp(Integer tmp) {
            this.tmp = tmp;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }

    }

    /**
     * Container under "data". Its four parts are parsed independently, so one can be null while
     * the others are filled.
     */
    public class Data {

        @Expose
        @SerializedName("actual")
        private Actual actual;
        @Expose
        @SerializedName("citymeta")
        private Citymeta citymeta;
        /**
         * The explicit null initializer means no empty list is supplied. A reply without "hourly"
         * leaves this null, and callers must check it before iterating.
         */
        @Expose
        @SerializedName("hourly")
        private List<Hourly> hourly = null;
        @Expose
        @SerializedName("pollution")
        private Pollution pollution;

        public Actual getActual() {
            return actual;
        }

        public void setActual(Actual actual) {
            this.actual = actual;
        }

        public Citymeta getCitymeta() {
            return citymeta;
        }

        public void setCitymeta(Citymeta citymeta) {
            this.citymeta = citymeta;
        }

        public List<Hourly> getHourly() {
            return hourly;
        }

        public void setHourly(List<Hourly> hourly) {
            this.hourly = hourly;
        }

        public Pollution getPollution() {
            return pollution;
        }

        public void setPollution(Pollution pollution) {
            this.pollution = pollution;
        }

    }

}
