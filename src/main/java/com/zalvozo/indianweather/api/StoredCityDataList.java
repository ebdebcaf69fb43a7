/*
 * Wraps a public list of GetDashboardCityDataResponse objects, which is null until set or assigned
 * directly.
 */
package com.zalvozo.indianweather.api;

import java.util.List;

public class StoredCityDataList {

    public List<GetDashboardCityDataResponse> storedCityDataList;

    public List<GetDashboardCityDataResponse> getStoredCityDataList() {
        return storedCityDataList;
    }

    public void setStoredCityDataList(List<GetDashboardCityDataResponse> storedCityDataList) {
        this.storedCityDataList = storedCityDataList;
    }
}
