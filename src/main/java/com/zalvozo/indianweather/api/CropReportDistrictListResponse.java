package com.zalvozo.indianweather.api;

import java.util.List;

import x8.JsonExpose;
import x8.JsonName;

/**
 * Keys here are capitalised, as in Status and Response, unlike the snake_case keys of the advisory
 * responses. Changing a JsonName breaks the mapping for that key.
 */
public class CropReportDistrictListResponse {

    @JsonExpose
    @JsonName("Status")
    private String status;
    @JsonExpose
    @JsonName("Response")
    private String response;
    /**
     * The list starts null, so getDistrictData returns null when the key is absent. Callers must
     * check before iterating.
     */
    @JsonExpose
    @JsonName("districtData")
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
     * DistrictData is an inner, non-static class that carries both state_code and division_code
     * alongside district_code.
     */
    public class DistrictData {

        @JsonExpose
        @JsonName("district_code")
        private Integer districtCode;
        @JsonExpose
        @JsonName("district_name")
        private String districtName;
        @JsonExpose
        @JsonName("district_local_name")
        private String districtLocalName;
        @JsonExpose
        @JsonName("state_code")
        private Integer stateCode;
        @JsonExpose
        @JsonName("division_code")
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
