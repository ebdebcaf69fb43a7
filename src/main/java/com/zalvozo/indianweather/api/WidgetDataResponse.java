package com.zalvozo.indianweather.api;

import java.util.List;

import x8.a_2;
import x8.c_2;

/**
 * Top-level holder for widget data. Everything sits under the single data field, so getData()
 * returns null until it is filled. Reach every nested getter through a null check.
 */
public class WidgetDataResponse {

    @a_2
    @c_2("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Pollution, Hourly, Citymeta, Actual and Data are inner (non-static) classes. Each instance
     * holds a reference to a WidgetDataResponse, so code outside must create one as outer.new
     * Data().
     */
    public class Pollution {

        /**
         * Every Pollution value is typed Object, so callers must test the runtime type with
         * instanceof before casting. A cast to the wrong type throws ClassCastException.
         */
        @a_2
        @c_2("aqi_param")
        private Object aqiParam;
        @a_2
        @c_2("aqi_val")
        private Object aqiVal;
        @a_2
        @c_2("cond_pm2")
        private Object condPm2;
        @a_2
        @c_2("msg_pm2")
        private Object msgPm2;
        @a_2
        @c_2("pm10")
        private Object pm10;
        @a_2
        @c_2("pm25")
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

    public class Hourly {

        /**
         * fid is an Integer while temp_max is a String, so tempMax has to be parsed before any
         * numeric comparison.
         */
        @a_2
        @c_2("fid")
        private Integer fid;
        @a_2
        @c_2("icon")
        private String icon;
        @a_2
        @c_2("ist")
        private String ist;
        /**
         * night is a String here but a Boolean in Actual, so the two cannot be compared or copied
         * directly.
         */
        @a_2
        @c_2("night")
        private String night;
        @a_2
        @c_2("temp_max")
        private String tempMax;
        @a_2
        @c_2("toorder")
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

        @a_2
        @c_2("DISTRICT_NAME")
        private String dISTRICTNAME;
        /**
         * LATITUDE and LONGITUDE are boxed Doubles. Unboxing a null one into a double throws
         * NullPointerException.
         */
        @a_2
        @c_2("LATITUDE")
        private Double lATITUDE;
        @a_2
        @c_2("LONGITUDE")
        private Double lONGITUDE;
        @a_2
        @c_2("STATE_NAME")
        private String sTATENAME;
        @a_2
        @c_2("TEHSIL_ALIAS_HINDI_NAME")
        private String tEHSILALIASHINDINAME;
        @a_2
        @c_2("TEHSIL_ALIAS_NAME")
        private String tEHSILALIASNAME;
        @a_2
        @c_2("TEHSIL_ID")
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

    public class Actual {

        @a_2
        @c_2("displaytime")
        private String displaytime;
        @a_2
        @c_2("icon")
        private String icon;
        /**
         * maxt, mint and tmp are boxed Integers, so reading one into an int throws
         * NullPointerException when it was never set.
         */
        @a_2
        @c_2("maxt")
        private Integer maxt;
        @a_2
        @c_2("mint")
        private Integer mint;
        /**
         * Boolean.TRUE.equals(getNight()) treats null as false, while if (getNight()) throws on
         * null.
         */
        @a_2
        @c_2("night")
        private Boolean night;
        @a_2
        @c_2("tmp")
        private Integer tmp;
        @a_2
        @c_2("updated_time")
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

    public class Data {

        @a_2
        @c_2("actual")
        private Actual actual;
        @a_2
        @c_2("citymeta")
        private Citymeta citymeta;
        /**
         * Starts as null, not an empty list, so callers of getHourly() must check for null before
         * iterating.
         */
        @a_2
        @c_2("hourly")
        private List<Hourly> hourly = null;
        @a_2
        @c_2("pollution")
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
