/*
 * Maps a division-list reply with capitalized "Status" and "Response" keys and a "divisionData"
 * list of DivisionData rows, each holding state and division codes and two division names. Gson
 * fills the fields by the keys in SerializedName, case-sensitively, and the getters and setters
 * only read and write those fields.
 */
package com.zalvozo.indianweather.api;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CropReportDivisionListResponse {

    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("Response")
    private String response;
    /**
     * This field has no explicit initializer, but an object field still starts as null, so a
     * missing key gives null and callers must check before iterating.
     */
    @Expose
    @SerializedName("divisionData")
    private List<DivisionData> divisionData;

    public List<DivisionData> getDivisionData() {
        return divisionData;
    }

    public String getResponse() {
        return response;
    }

    public String getStatus() {
        return status;
    }

    public void setDivisionData(List<DivisionData> divisionData) {
        this.divisionData = divisionData;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * A non-static inner class, so each row is tied by the language to an enclosing response.
     */
    public class DivisionData{

        @Expose
        @SerializedName("state_code")
        private Integer stateCode;
        /**
         * The same division_code key appears on CropReportDistrictListResponse.DistrictData;
         * compare the boxed values with equals, not ==.
         */
        @Expose
        @SerializedName("division_code")
        private Integer divisionCode;
        @Expose
        @SerializedName("division_name")
        private String divisionName;
        @Expose
        @SerializedName("division_local_name")
        private String divisionLocalName;

        public Integer getDivisionCode() {
            return divisionCode;
        }

        public String getDivisionLocalName() {
            return divisionLocalName;
        }

        public String getDivisionName() {
            return divisionName;
        }

        public Integer getStateCode() {
            return stateCode;
        }

        public void setDivisionCode(Integer divisionCode) {
            this.divisionCode = divisionCode;
        }

        public void setDivisionLocalName(String divisionLocalName) {
            this.divisionLocalName = divisionLocalName;
        }

        public void setDivisionName(String divisionName) {
            this.divisionName = divisionName;
        }

        public void setStateCode(Integer stateCode) {
            this.stateCode = stateCode;
        }
    }
}
