package com.zalvozo.indianweather.api;

import x8.Exposed;
import x8.SerializedName;

/**
 * Unlike the other response types here, Data is a static nested class, so it can be created
 * without an enclosing CurrentCityResponse.
 */
public class CurrentCityResponse {

    @SerializedName("data")
    @Exposed
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Key and field names match throughout this class. Each string is null when its key is
         * absent, and no field here falls back to another.
         */
        @SerializedName("bn")
        @Exposed
        private String bn;
        @SerializedName("gu")
        @Exposed
        private String gu;
        @SerializedName("hi")
        @Exposed
        private String hi;
        @SerializedName("kn")
        @Exposed
        private String kn;
        @SerializedName("ml")
        @Exposed
        private String ml;
        @SerializedName("mr")
        @Exposed
        private String mr;
        /**
         * name is a separate field from the two-letter ones. Nothing in this class fills it from
         * them or them from it.
         */
        @SerializedName("name")
        @Exposed
        private String name;
        @SerializedName("or")
        @Exposed
        private String or;
        @SerializedName("pa")
        @Exposed
        private String pa;
        @SerializedName("ta")
        @Exposed
        private String ta;
        /**
         * taid and tid are boxed Integers. Unboxing a missing value into an int throws
         * NullPointerException, so check for null first.
         */
        @SerializedName("taid")
        @Exposed
        private Integer taid;
        @SerializedName("te")
        @Exposed
        private String te;
        @SerializedName("tid")
        @Exposed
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
