/*
 * Models the JSON reply that lists talukas, which Gson fills by reflection. Response and Status
 * come through as strings, and the talukaData array becomes a list of TalukaData. Each TalukaData
 * carries a name, a local name and the numeric codes of its state, division, district and taluka.
 * The getters return what was parsed, and nothing checks that the codes agree with each other.
 */
package com.zalvozo.indianweather.api;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CropReportTalukaListResponse {

    @SerializedName("Response")
    @Expose
    private String response;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * The explicit null matches the field default: a reply without talukaData yields null from
     * getTalukaData, not an empty list, so check it before looping.
     */
    @SerializedName("talukaData")
    @Expose
    private List<TalukaData> talukaData = null;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<TalukaData> getTalukaData() {
        return talukaData;
    }

    public void setTalukaData(List<TalukaData> talukaData) {
        this.talukaData = talukaData;
    }

    /**
     * Non-static inner class, so constructing it directly with new needs an enclosing
     * CropReportTalukaListResponse.
     */
    public class TalukaData {

        /**
         * The codes are boxed Integers, so a missing or JSON null key stays null. Unboxing such a
         * value into int, for example in a comparison or a switch, throws NullPointerException.
         */
        @SerializedName("district_code")
        @Expose
        private Integer districtCode;
        @SerializedName("division_code")
        @Expose
        private Integer divisionCode;
        @SerializedName("state_code")
        @Expose
        private Integer stateCode;
        @SerializedName("taluka_code")
        @Expose
        private Integer talukaCode;
        @SerializedName("taluka_local_name")
        @Expose
        private String talukaLocalName;
        @SerializedName("taluka_name")
        @Expose
        private String talukaName;

        public Integer getDistrictCode() {
            return districtCode;
        }

        public void setDistrictCode(Integer districtCode) {
            this.districtCode = districtCode;
        }

        public Integer getDivisionCode() {
            return divisionCode;
        }

        public void setDivisionCode(Integer divisionCode) {
            this.divisionCode = divisionCode;
        }

        public Integer getStateCode() {
            return stateCode;
        }

        public void setStateCode(Integer stateCode) {
            this.stateCode = stateCode;
        }

        public Integer getTalukaCode() {
            return talukaCode;
        }

        public void setTalukaCode(Integer talukaCode) {
            this.talukaCode = talukaCode;
        }

        public String getTalukaLocalName() {
            return talukaLocalName;
        }

        public void setTalukaLocalName(String talukaLocalName) {
            this.talukaLocalName = talukaLocalName;
        }

        public String getTalukaName() {
            return talukaName;
        }

        public void setTalukaName(String talukaName) {
            this.talukaName = talukaName;
        }

    }

}
