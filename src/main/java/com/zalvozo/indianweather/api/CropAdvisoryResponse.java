/*
 * Models a reply whose top-level data object carries page metadata (counts, page numbers and page
 * URLs) next to a nested data list of Advisory records. Gson fills every field from the JSON key
 * named in its SerializedName annotation. Every method only gets or sets a field, and neither
 * class is Parcelable. Several fields are typed Object, so their runtime type depends on the JSON
 * value that arrived, and callers must check it before casting.
 */
package com.zalvozo.indianweather.api;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CropAdvisoryResponse {
    /**
     * The key "data" appears at two levels: this field holds the page object, and Data.data holds
     * the advisory list inside it.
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
     * A non-static inner class, so each instance is tied by the language to an enclosing
     * CropAdvisoryResponse.
     */
    public class Advisory{
        /**
         * Typed Object: under Gson's default handling a JSON number such as 12 arrives as the
         * Double 12.0, a string arrives as String, and JSON null leaves the field null.
         */
        @Expose
        @SerializedName("advisory_id")
        private Object advisoryId;
        @Expose
        @SerializedName("advisory")
        private String advisory;
        @Expose
        @SerializedName("created_on")
        private String createdOn;
        @Expose
        @SerializedName("crop_image")
        private String cropImage;
        @Expose
        @SerializedName("valid_from")
        private String validFrom;
        @Expose
        @SerializedName("valid_to")
        private String validTo;
        @Expose
        @SerializedName("advisorytype")
        private String advisorytype;
        /**
         * Of the per-language fields only advisory_mr is typed String; the others are Object, so
         * even a string value comes back through an Object getter and needs an instanceof check
         * before casting.
         */
        @Expose
        @SerializedName("advisory_hi")
        private Object advisoryHi;
        @Expose
        @SerializedName("advisory_mr")
        private String advisoryMr;
        @Expose
        @SerializedName("advisory_gu")
        private Object advisoryGu;
        @Expose
        @SerializedName("advisory_te")
        private Object advisoryTe;
        @Expose
        @SerializedName("advisory_kn")
        private Object advisoryKn;
        @Expose
        @SerializedName("advisory_or")
        private Object advisoryOr;
        @Expose
        @SerializedName("advisory_pa")
        private Object advisoryPa;

        public String getAdvisory() {
            return advisory;
        }

        public Object getAdvisoryGu() {
            return advisoryGu;
        }

        public Object getAdvisoryHi() {
            return advisoryHi;
        }

        /**
         * Returns whatever type Gson chose for the JSON value, so compare with equals only against
         * a value of the same runtime type.
         */
        public Object getAdvisoryId() {
            return advisoryId;
        }

        public Object getAdvisoryKn() {
            return advisoryKn;
        }

        public String getAdvisoryMr() {
            return advisoryMr;
        }

        public Object getAdvisoryOr() {
            return advisoryOr;
        }

        public Object getAdvisoryPa() {
            return advisoryPa;
        }

        public Object getAdvisoryTe() {
            return advisoryTe;
        }

        public String getAdvisorytype() {
            return advisorytype;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public String getCropImage() {
            return cropImage;
        }

        public String getValidFrom() {
            return validFrom;
        }

        public String getValidTo() {
            return validTo;
        }

        public void setAdvisory(String advisory) {
            this.advisory = advisory;
        }

        public void setAdvisoryGu(Object advisoryGu) {
            this.advisoryGu = advisoryGu;
        }

        public void setAdvisoryHi(Object advisoryHi) {
            this.advisoryHi = advisoryHi;
        }

        public void setAdvisoryId(Object advisoryId) {
            this.advisoryId = advisoryId;
        }

        public void setAdvisoryKn(Object advisoryKn) {
            this.advisoryKn = advisoryKn;
        }

        public void setAdvisoryMr(String advisoryMr) {
            this.advisoryMr = advisoryMr;
        }

        public void setAdvisoryOr(Object advisoryOr) {
            this.advisoryOr = advisoryOr;
        }

        public void setAdvisoryPa(Object advisoryPa) {
            this.advisoryPa = advisoryPa;
        }

        public void setAdvisoryTe(Object advisoryTe) {
            this.advisoryTe = advisoryTe;
        }

        public void setAdvisorytype(String advisorytype) {
            this.advisorytype = advisorytype;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public void setCropImage(String cropImage) {
            this.cropImage = cropImage;
        }

        public void setValidFrom(String validFrom) {
            this.validFrom = validFrom;
        }

        public void setValidTo(String validTo) {
            this.validTo = validTo;
        }
    }
    /**
     * Holds the page metadata next to the advisory list. The fields are declared in two groups,
     * but Gson matches them by key, not by declaration order.
     */
    public class Data {

        @Expose
        @SerializedName("total")
        private Integer total;
        @Expose
        @SerializedName("per_page")
        private Integer perPage;
        @Expose
        @SerializedName("current_page")
        private Integer currentPage;
        @Expose
        @SerializedName("last_page")
        private Integer lastPage;
        @Expose
        @SerializedName("next_page_url")
        private String nextPageUrl;
        /**
         * Typed Object, unlike nextPageUrl: a JSON null leaves it null and a string value arrives
         * as String.
         */
        @Expose
        @SerializedName("prev_page_url")
        private Object prevPageUrl;
        @Expose
        @SerializedName("from")
        private Integer from;
        @Expose
        @SerializedName("to")
        private Integer to;
        /**
         * The advisory rows for this page; they stay null when the key is absent, so check for
         * null before iterating.
         */
        @Expose
        @SerializedName("data")
        private List<Advisory> data = null;

        public Integer getCurrentPage() {
            return currentPage;
        }

        public List<Advisory> getData() {
            return data;
        }

        public Integer getFrom() {
            return from;
        }

        public Integer getTo() {
            return to;
        }

        public Integer getTotal() {
            return total;
        }

        public Integer getLastPage() {
            return lastPage;
        }

        public String getNextPageUrl() {
            return nextPageUrl;
        }

        public Object getPrevPageUrl() {
            return prevPageUrl;
        }

        public Integer getPerPage() {
            return perPage;
        }

        public void setData(List<Advisory> data) {
            this.data = data;
        }

        public void setCurrentPage(Integer currentPage) {
            this.currentPage = currentPage;
        }

        public void setLastPage(Integer lastPage) {
            this.lastPage = lastPage;
        }

        public void setFrom(Integer from) {
            this.from = from;
        }

        public void setNextPageUrl(String nextPageUrl) {
            this.nextPageUrl = nextPageUrl;
        }

        public void setPerPage(Integer perPage) {
            this.perPage = perPage;
        }

        public void setPrevPageUrl(Object prevPageUrl) {
            this.prevPageUrl = prevPageUrl;
        }

        public void setTo(Integer to) {
            this.to = to;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * Declared after the accessors of the fields above; where a field sits has no effect on
         * JSON mapping.
         */
        @Expose
        @SerializedName("first_page_url")
        private String firstPageUrl;
        @Expose
        @SerializedName("last_page_url")
        private String lastPageUrl;
        @Expose
        @SerializedName("path")
        private String path;

        public String getFirstPageUrl() {
            return firstPageUrl;
        }

        public String getLastPageUrl() {
            return lastPageUrl;
        }

        public String getPath() {
            return path;
        }

        public void setFirstPageUrl(String firstPageUrl) {
            this.firstPageUrl = firstPageUrl;
        }

        public void setLastPageUrl(String lastPageUrl) {
            this.lastPageUrl = lastPageUrl;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
