/*
 * Holds the state of one row in a chat list: a type code, the message text, loading, error and
 * pending flags, an optional highlight range, a speaking flag and four optional lists of forecast
 * days, hourly rows, hill station names and locations. It has no logic: each accessor only reads
 * or writes its own field, and nothing is checked or copied on the way in.
 */
package models;

import com.zalvozo.indianweather.api.GetForecastDataResponse;

import java.util.List;

import location.LocationInfo;

public class ChatItem {

    private int type;
    private String message;
    private boolean loading;
    private boolean error;
    private boolean pending;
    /**
     * Boxed, so the highlight range stays null until it is set, unlike the primitive flags, which
     * start false; a reader can tell "no range" apart from a range that starts at 0.
     */
    private Integer highlightStart;
    private Integer highlightEnd;
    /**
     * Also boxed and null until setSpeaking is called; isSpeaking hands it back boxed, so it is
     * still null before the first set.
     */
    private Boolean speaking;
    /**
     * The list setters keep the given list itself, so later changes to that list show through this
     * item.
     */
    private List<GetForecastDataResponse.Forecast> dailyItems;
    private List<GetForecastDataResponse.Hourly> hourlyItems;
    private List<String> hillStations;
    private List<LocationInfo> locations;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public Integer getHighlightStart() {
        return highlightStart;
    }

    public void setHighlightStart(Integer highlightStart) {
        this.highlightStart = highlightStart;
    }

    public Integer getHighlightEnd() {
        return highlightEnd;
    }

    public void setHighlightEnd(Integer highlightEnd) {
        this.highlightEnd = highlightEnd;
    }

    public Boolean isSpeaking() {
        return speaking;
    }

    public void setSpeaking(Boolean speaking) {
        this.speaking = speaking;
    }

    public List<GetForecastDataResponse.Forecast> getDailyItems() {
        return dailyItems;
    }

    public void setDailyItems(List<GetForecastDataResponse.Forecast> dailyItems) {
        this.dailyItems = dailyItems;
    }

    public List<GetForecastDataResponse.Hourly> getHourlyItems() {
        return hourlyItems;
    }

    public void setHourlyItems(List<GetForecastDataResponse.Hourly> hourlyItems) {
        this.hourlyItems = hourlyItems;
    }

    public List<String> getHillStations() {
        return hillStations;
    }

    public void setHillStations(List<String> hillStations) {
        this.hillStations = hillStations;
    }

    public List<LocationInfo> getLocations() {
        return locations;
    }

    public void setLocations(List<LocationInfo> locations) {
        this.locations = locations;
    }
}
