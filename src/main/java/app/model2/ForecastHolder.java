/*
 * Wraps a list of LocationInfo entries that starts empty; the setter stores the caller's list as
 * given.
 */
package app.model2;

import java.util.ArrayList;
import java.util.List;

import location.LocationInfo;

public class ForecastHolder {

    List<LocationInfo> forecasts = new ArrayList<>();

    public List<LocationInfo> getForecasts() {
        return forecasts;
    }

    public void setForecasts(List<LocationInfo> forecasts) {
        this.forecasts = forecasts;
    }
}
