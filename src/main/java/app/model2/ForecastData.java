/*
 * Groups a location label with its daily forecasts and hourly entries, using the forecast API
 * response types. Both lists start empty rather than null. The getters return the stored list
 * itself, so changes made through a getter show in this object.
 */
package app.model2;

import com.zalvozo.indianweather.api.GetForecastDataResponse;

import java.util.ArrayList;
import java.util.List;

public class ForecastData {

    String location;
    List<GetForecastDataResponse.Forecast> forecasts = new ArrayList<>();
    List<GetForecastDataResponse.Hourly> hourly = new ArrayList<>();

    public List<GetForecastDataResponse.Forecast> getForecasts() {
        return forecasts;
    }

    public List<GetForecastDataResponse.Hourly> getHourly() {
        return hourly;
    }

    public String getLocation() {
        return location;
    }

    public void setForecasts(List<GetForecastDataResponse.Forecast> forecasts) {
        this.forecasts = forecasts;
    }

    public void setHourly(List<GetForecastDataResponse.Hourly> hourly) {
        this.hourly = hourly;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
