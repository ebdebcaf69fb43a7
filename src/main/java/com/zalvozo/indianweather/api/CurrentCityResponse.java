/*
 * Models a JSON reply that holds one city record under the key data. Gson fills the outer class's
 * data field with a Data instance, whose fields take the name, a set of two-letter keyed strings
 * and the integers taid and tid straight from the JSON. Callers read it through getData() and then
 * the matching getter. Nothing here chooses between the strings or falls back when one is missing.
 */
package com.zalvozo.indianweather.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrentCityResponse {

    /**
     * Null when the reply has no data key, so check getData() before calling its getters.
     */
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
     * Declared static, unlike the nested types of the other responses here, so a Data can be
     * created or deserialized without any CurrentCityResponse instance.
     */
    public static class Data {
        @SerializedName("bn")
        @Expose
        private String bn;
        @SerializedName("gu")
        @Expose
        private String gu;
        @SerializedName("hi")
        @Expose
        private String hi;
        @SerializedName("kn")
        @Expose
        private String kn;
        @SerializedName("ml")
        @Expose
        private String ml;
        @SerializedName("mr")
        @Expose
        private String mr;
        /**
         * Every string here, name included, is copied as sent. A key absent from the JSON leaves
         * its field null rather than an empty string.
         */
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("or")
        @Expose
        private String or;
        @SerializedName("pa")
        @Expose
        private String pa;
        @SerializedName("ta")
        @Expose
        private String ta;
        /**
         * taid and tid are boxed Integers, so a missing key leaves null, and unboxing it to int
         * throws NullPointerException.
         */
        @SerializedName("taid")
        @Expose
        private Integer taid;
        @SerializedName("te")
        @Expose
        private String te;
        @SerializedName("tid")
        @Expose
        private Integer tid;

        public String getBn() {
            return bn;
        }

        public void setBn(String bn) {
            this.bn = bn;
        }

        public String getGu() {
            return gu;
        }

        public void setGu(String gu) {
            this.gu = gu;
        }

        public String getHi() {
            return hi;
        }

        public void setHi(String hi) {
            this.hi = hi;
        }

        public String getKn() {
            return kn;
        }

        public void setKn(String kn) {
            this.kn = kn;
        }

        public String getMl() {
            return ml;
        }

        public void setMl(String ml) {
            this.ml = ml;
        }

        public String getMr() {
            return mr;
        }

        public void setMr(String mr) {
            this.mr = mr;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOr() {
            return or;
        }

        public void setOr(String or) {
            this.or = or;
        }

        public String getPa() {
            return pa;
        }

        public void setPa(String pa) {
            this.pa = pa;
        }

        public String getTa() {
            return ta;
        }

        public void setTa(String ta) {
            this.ta = ta;
        }

        public Integer getTaid() {
            return taid;
        }

        public void setTaid(Integer taid) {
            this.taid = taid;
        }

        public String getTe() {
            return te;
        }

        public void setTe(String te) {
            this.te = te;
        }

        public Integer getTid() {
            return tid;
        }

        public void setTid(Integer tid) {
            this.tid = tid;
        }

    }

}
