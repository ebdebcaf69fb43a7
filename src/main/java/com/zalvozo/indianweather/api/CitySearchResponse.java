/*
 * Gson model for a location search response: a "data" array whose elements each carry an "_id"
 * object, a "loc" record and a "loc-ln" object. Data holds those three parts. Loc holds the
 * place's numeric ids, flags, coordinates and url, with Names giving the place name under
 * per-language keys. Id wraps the "$oid" string. LocLn repeats the shape of Data itself, including
 * its own "loc-ln", so nesting goes as deep as the JSON does and ends at the level that has no
 * "loc-ln" key.
 */
package com.zalvozo.indianweather.api;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CitySearchResponse {
    /**
     * Null when the response has no "data" key; an empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("data")
    private List<Data> data = null;

    /**
     * Hands out the stored list itself, not a copy.
     */
    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Static, so Gson and callers can create it without an enclosing response; its own Id and
     * LocLn classes are not static.
     */
    public static class Data {
        /**
         * Maps the JSON key "_id", whose value is an object holding the "$oid" string rather than
         * a plain string.
         */
        @Expose
        @SerializedName("_id")
        private Id id;
        @Expose
        @SerializedName("loc")
        private Loc loc;
        /**
         * The hyphenated key "loc-ln" is not a legal Java name, so SerializedName binds it to
         * locLn.
         */
        @Expose
        @SerializedName("loc-ln")
        private LocLn locLn;

        public Id getId() {
            return id;
        }

        public void setId(Id id) {
            this.id = id;
        }

        public Loc getLoc() {
            return loc;
        }

        public void setLoc(Loc loc) {
            this.loc = loc;
        }

        public LocLn getLocLn() {
            return locLn;
        }

        public void setLocLn(LocLn locLn) {
            this.locLn = locLn;
        }

        /**
         * Holds the location record itself; the same class serves both Data.loc and LocLn.loc, so
         * both levels read identically.
         */
        public static class Loc {
            /**
             * The ids are Integer rather than int, so a missing or null key leaves null instead of
             * 0, and unboxing such a value unchecked throws.
             */
            @Expose
            @SerializedName("id")
            private Integer id;
            @Expose
            @SerializedName("cid")
            private Integer cid;
            @Expose
            @SerializedName("did")
            private Integer did;
            @Expose
            @SerializedName("sid")
            private Integer sid;
            @Expose
            @SerializedName("taid")
            private Integer taid;
            /**
             * Flags such as is_village, is_international and IS_PRIMARY are stored as Integers,
             * not booleans, so callers compare the number and handle null.
             */
            @Expose
            @SerializedName("is_village")
            private Integer isVillage;
            @Expose
            @SerializedName("names")
            private Names names;
            /**
             * Coordinates stay strings exactly as sent; any numeric use needs parsing.
             */
            @Expose
            @SerializedName("latitude")
            private String latitude;
            @Expose
            @SerializedName("longitude")
            private String longitude;
            @Expose
            @SerializedName("url")
            private String url;
            @Expose
            @SerializedName("is_international")
            private Integer isInternational;
            /**
             * Typed Object so any JSON value is accepted here: with Gson a string becomes String,
             * a number Double, an object a map and JSON null null, so callers must check the
             * runtime type.
             */
            @Expose
            @SerializedName("metar_code")
            private Object metarCode;
            @Expose
            @SerializedName("metar_correction")
            private String metarCorrection;
            /**
             * The upper-case key IS_PRIMARY is bound explicitly; the field and its accessors keep
             * that casing as iSPRIMARY and getISPRIMARY.
             */
            @Expose
            @SerializedName("IS_PRIMARY")
            private Integer iSPRIMARY;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getCid() {
                return cid;
            }

            public void setCid(Integer cid) {
                this.cid = cid;
            }

            public Integer getDid() {
                return did;
            }

            public void setDid(Integer did) {
                this.did = did;
            }

            public Integer getSid() {
                return sid;
            }

            public void setSid(Integer sid) {
                this.sid = sid;
            }

            public Integer getTaid() {
                return taid;
            }

            public void setTaid(Integer taid) {
                this.taid = taid;
            }

            public Integer getIsVillage() {
                return isVillage;
            }

            public void setIsVillage(Integer isVillage) {
                this.isVillage = isVillage;
            }

            public Names getNames() {
                return names;
            }

            public void setNames(Names names) {
                this.names = names;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public Integer getIsInternational() {
                return isInternational;
            }

            public void setIsInternational(Integer isInternational) {
                this.isInternational = isInternational;
            }

            public Object getMetarCode() {
                return metarCode;
            }

            public void setMetarCode(Object metarCode) {
                this.metarCode = metarCode;
            }

            public String getMetarCorrection() {
                return metarCorrection;
            }

            public void setMetarCorrection(String metarCorrection) {
                this.metarCorrection = metarCorrection;
            }

            public Integer getISPRIMARY() {
                return iSPRIMARY;
            }

            public void setISPRIMARY(Integer iSPRIMARY) {
                this.iSPRIMARY = iSPRIMARY;
            }

            /**
             * One field per language key under "names"; a key absent from the JSON leaves its
             * field null, so a name can be present in one language and null in another.
             */
            public static class Names {
                @Expose
                @SerializedName("en")
                private String en;
                @Expose
                @SerializedName("hi")
                private String hi;
                @Expose
                @SerializedName("bn")
                private String bn;
                @Expose
                @SerializedName("ml")
                private String ml;
                @Expose
                @SerializedName("kn")
                private String kn;
                @Expose
                @SerializedName("pa")
                private String pa;
                @Expose
                @SerializedName("ta")
                private String ta;
                /**
                 * A field named or is legal Java because or is not a keyword.
                 */
                @Expose
                @SerializedName("or")
                private String or;
                @Expose
                @SerializedName("mr")
                private String mr;
                @Expose
                @SerializedName("gu")
                private String gu;
                @Expose
                @SerializedName("te")
                private String te;

                public String getEn() {
                    return en;
                }

                public void setEn(String en) {
                    this.en = en;
                }

                public String getHi() {
                    return hi;
                }

                public void setHi(String hi) {
                    this.hi = hi;
                }

                public String getBn() {
                    return bn;
                }

                public void setBn(String bn) {
                    this.bn = bn;
                }

                public String getMl() {
                    return ml;
                }

                public void setMl(String ml) {
                    this.ml = ml;
                }

                public String getKn() {
                    return kn;
                }

                public void setKn(String kn) {
                    this.kn = kn;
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

                public String getOr() {
                    return or;
                }

                public void setOr(String or) {
                    this.or = or;
                }

                public String getMr() {
                    return mr;
                }

                public void setMr(String mr) {
                    this.mr = mr;
                }

                public String getGu() {
                    return gu;
                }

                public void setGu(String gu) {
                    this.gu = gu;
                }

                public String getTe() {
                    return te;
                }

                public void setTe(String te) {
                    this.te = te;
                }

            }
        }

        /**
         * Non-static inner class of Data, so creating one by hand needs an enclosing Data
         * instance, as in data.new Id().
         */
        public class Id {
            /**
             * The JSON key "$oid" is bound to a field of the same name, which Java allows because
             * $ may appear in identifiers; the accessors follow as get$oid and set$oid.
             */
            @Expose
            @SerializedName("$oid")
            private String $oid;

            public String get$oid() {
                return $oid;
            }

            public void set$oid(String $oid) {
                this.$oid = $oid;
            }
        }

        /**
         * Mirrors Data field for field, so the same keys parse the same way one level down; like
         * Id, it is an inner class of Data.
         */
        public class LocLn {
            @Expose
            @SerializedName("_id")
            private Id id;
            @Expose
            @SerializedName("loc")
            private Loc loc;
            /**
             * Points to another LocLn, so the chain can nest repeatedly; it is null at the level
             * where the JSON has no "loc-ln" key.
             */
            @Expose
            @SerializedName("loc-ln")
            private LocLn locLn;

            public Id getId() {
                return id;
            }

            public void setId(Id id) {
                this.id = id;
            }

            public Loc getLoc() {
                return loc;
            }

            public void setLoc(Loc loc) {
                this.loc = loc;
            }

            /**
             * Walking the chain means following getLocLn until it returns null.
             */
            public LocLn getLocLn() {
                return locLn;
            }

            public void setLocLn(LocLn locLn) {
                this.locLn = locLn;
            }

        }
    }
}
