/*
 * Maps a district-list reply whose envelope keys are capitalized as "Status" and "Response" and
 * whose rows arrive under "districtData". Gson matches keys case-sensitively, so the
 * SerializedName values must keep that spelling even though the Java fields are lower-case. Each
 * DistrictData row carries its own code and two names, plus state_code and division_code.
 */
package com.zalvozo.indianweather.api;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CropReportDistrictListResponse {

    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("Response")
    private String response;
    /**
     * Initialized to null, so a reply without districtData yields null rather than an empty list,
     * and callers must check before looping.
     */
    @Expose
    @SerializedName("districtData")
    private List<DistrictData> districtData = null;

    public List<DistrictData> getDistrictData() {
        return districtData;
    }

    public String getResponse() {
        return response;
    }

    public String getStatus() {
        return status;
    }

    public void setDistrictData(List<DistrictData> districtData) {
        this.districtData = districtData;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A non-static inner class, so each row is tied by the language to an enclosing response
     * instance.
     */
    public class DistrictData {

        @Expose
        @SerializedName("district_code")
        private Integer districtCode;
        @Expose
        @SerializedName("district_name")
        private String districtName;
        @Expose
        @SerializedName("district_local_name")
        private String districtLocalName;
        /**
         * state_code and division_code use the same keys as
         * CropReportDivisionListResponse.DivisionData. Rows can be matched to a division by
         * comparing these Integers with equals, not ==.
         */
        @Expose
        @SerializedName("state_code")
        private Integer stateCode;
        @Expose
        @SerializedName("division_code")
        private Integer divisionCode;

        public Integer getDistrictCode() {
            return districtCode;
        }

        public String getDistrictLocalName() {
            return districtLocalName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public Integer getDivisionCode() {
            return divisionCode;
        }

        public Integer getStateCode() {
            return stateCode;
        }

        public void setDistrictCode(Integer districtCode) {
            this.districtCode = districtCode;
        }

        public void setDistrictLocalName(String districtLocalName) {
            this.districtLocalName = districtLocalName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public void setDivisionCode(Integer divisionCode) {
            this.divisionCode = divisionCode;
        }

        public void setStateCode(Integer stateCode) {
            this.stateCode = stateCode;
        }
    }
}
