/*
 * Models a paged JSON reply of crop advisories. Gson fills the outer object's data field with a
 * Data page, and that page's own data array becomes a list of CropDetail, so callers reach the
 * records through getData().getData(). Data also holds the paging numbers and page URLs exactly as
 * sent, and nothing here fetches other pages or checks those numbers against each other. Each
 * CropDetail carries advisory text, several alternate advisory keys, a type, an image reference
 * and validity strings.
 */
package com.zalvozo.indianweather.api;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CropResponse {

    /**
     * The only top-level key: when it is missing, getData returns null, and the chained
     * getData().getData() throws NullPointerException.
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
     * Non-static inner class like Data, so creating either with new requires an enclosing
     * CropResponse instance.
     */
    public class CropDetail {

        /**
         * Of the advisory fields, only advisory and advisory_mr are typed String. Every other
         * advisory_ key is Object.
         */
        @SerializedName("advisory")
        @Expose
        private String advisory;
        /**
         * Typed Object, so Gson picks the Java type from the JSON value: a string arrives as
         * String, a number as Double, an object as a map, an array as a list, and null as null.
         * Callers must check the runtime type before casting.
         */
        @SerializedName("advisory_gu")
        @Expose
        private Object advisoryGu;
        @SerializedName("advisory_hi")
        @Expose
        private Object advisoryHi;
        /**
         * Also Object, so a numeric id comes back as a Double such as 12.0 rather than an Integer
         * 12. Convert it, for example with intValue(), before using it as a whole-number key.
         */
        @SerializedName("advisory_id")
        @Expose
        private Object advisoryId;
        @SerializedName("advisory_kn")
        @Expose
        private Object advisoryKn;
        @SerializedName("advisory_mr")
        @Expose
        private String advisoryMr;
        @SerializedName("advisory_or")
        @Expose
        private Object advisoryOr;
        @SerializedName("advisory_pa")
        @Expose
        private Object advisoryPa;
        @SerializedName("advisory_te")
        @Expose
        private Object advisoryTe;
        @SerializedName("advisorytype")
        @Expose
        private String advisorytype;
        /**
         * created_on, valid_from and valid_to stay as the server's text. Deciding whether an
         * advisory is current requires the caller to parse them first.
         */
        @SerializedName("created_on")
        @Expose
        private String createdOn;
        /**
         * Holds whatever string the server sends for the image, and no URL is built or checked
         * here.
         */
        @SerializedName("crop_image")
        @Expose
        private String cropImage;
        @SerializedName("valid_from")
        @Expose
        private String validFrom;
        @SerializedName("valid_to")
        @Expose
        private String validTo;

        public String getAdvisory() {
            return advisory;
        }

        public void setAdvisory(String advisory) {
            this.advisory = advisory;
        }

        public Object getAdvisoryGu() {
            return advisoryGu;
        }

        public void setAdvisoryGu(Object advisoryGu) {
            this.advisoryGu = advisoryGu;
        }

        public Object getAdvisoryHi() {
            return advisoryHi;
        }

        public void setAdvisoryHi(Object advisoryHi) {
            this.advisoryHi = advisoryHi;
        }

        public Object getAdvisoryId() {
            return advisoryId;
        }

        public void setAdvisoryId(Object advisoryId) {
            this.advisoryId = advisoryId;
        }

        public Object getAdvisoryKn() {
            return advisoryKn;
        }

        public void setAdvisoryKn(Object advisoryKn) {
            this.advisoryKn = advisoryKn;
        }

        public String getAdvisoryMr() {
            return advisoryMr;
        }

        public void setAdvisoryMr(String advisoryMr) {
            this.advisoryMr = advisoryMr;
        }

        public Object getAdvisoryOr() {
            return advisoryOr;
        }

        public void setAdvisoryOr(Object advisoryOr) {
            this.advisoryOr = advisoryOr;
        }

        public Object getAdvisoryPa() {
            return advisoryPa;
        }

        public void setAdvisoryPa(Object advisoryPa) {
            this.advisoryPa = advisoryPa;
        }

        public Object getAdvisoryTe() {
            return advisoryTe;
        }

        public void setAdvisoryTe(Object advisoryTe) {
            this.advisoryTe = advisoryTe;
        }

        public String getAdvisorytype() {
            return advisorytype;
        }

        public void setAdvisorytype(String advisorytype) {
            this.advisorytype = advisorytype;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public String getCropImage() {
            return cropImage;
        }

        public void setCropImage(String cropImage) {
            this.cropImage = cropImage;
        }

        public String getValidFrom() {
            return validFrom;
        }

        public void setValidFrom(String validFrom) {
            this.validFrom = validFrom;
        }

        public String getValidTo() {
            return validTo;
        }

        public void setValidTo(String validTo) {
            this.validTo = validTo;
        }

    }

    /**
     * One page of results: the data list holds the records, and the remaining fields describe the
     * paging.
     */
    public class Data {

        /**
         * The paging numbers are boxed Integers copied as sent, so any of them can be null. Code
         * that computes with them, for example checking whether currentPage is below lastPage
         * before requesting another page, must guard against null before unboxing.
         */
        @SerializedName("current_page")
        @Expose
        private Integer currentPage;
        @SerializedName("data")
        @Expose
        private List<CropDetail> data = null;
        @SerializedName("first_page_url")
        @Expose
        private String firstPageUrl;
        @SerializedName("from")
        @Expose
        private Integer from;
        @SerializedName("last_page")
        @Expose
        private Integer lastPage;
        @SerializedName("last_page_url")
        @Expose
        private String lastPageUrl;
        /**
         * nextPageUrl is a String, but prevPageUrl is Object, so a JSON string in the latter must
         * be cast back to String. A JSON null leaves either field null.
         */
        @SerializedName("next_page_url")
        @Expose
        private String nextPageUrl;
        @SerializedName("path")
        @Expose
        private String path;
        @SerializedName("per_page")
        @Expose
        private Integer perPage;
        @SerializedName("prev_page_url")
        @Expose
        private Object prevPageUrl;
        @SerializedName("to")
        @Expose
        private Integer to;
        @SerializedName("total")
        @Expose
        private Integer total;

        public Integer getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(Integer currentPage) {
            this.currentPage = currentPage;
        }

        public List<CropDetail> getData() {
            return data;
        }

        public void setData(List<CropDetail> data) {
            this.data = data;
        }

        public String getFirstPageUrl() {
            return firstPageUrl;
        }

        public void setFirstPageUrl(String firstPageUrl) {
            this.firstPageUrl = firstPageUrl;
        }

        public Integer getFrom() {
            return from;
        }

        public void setFrom(Integer from) {
            this.from = from;
        }

        public Integer getLastPage() {
            return lastPage;
        }

        public void setLastPage(Integer lastPage) {
            this.lastPage = lastPage;
        }

        public String getLastPageUrl() {
            return lastPageUrl;
        }

        public void setLastPageUrl(String lastPageUrl) {
            this.lastPageUrl = lastPageUrl;
        }

        public String getNextPageUrl() {
            return nextPageUrl;
        }

        public void setNextPageUrl(String nextPageUrl) {
            this.nextPageUrl = nextPageUrl;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public Integer getPerPage() {
            return perPage;
        }

        public void setPerPage(Integer perPage) {
            this.perPage = perPage;
        }

        public Object getPrevPageUrl() {
            return prevPageUrl;
        }

        public void setPrevPageUrl(Object prevPageUrl) {
            this.prevPageUrl = prevPageUrl;
        }

        public Integer getTo() {
            return to;
        }

        public void setTo(Integer to) {
            this.to = to;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

    }

}
