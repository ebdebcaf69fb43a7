/*
 * Carries one event card read from JSON by Gson. The nine annotated fields take their values from
 * the snake_case keys named in @SerializedName and have getters only. The five weather fields name
 * no JSON key and are the only fields with setters, so they can be given values after parsing.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventItem {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("background_image_url")
    @Expose
    private String backgroundImageUrl;
    @SerializedName("banner_image_url")
    @Expose
    private String bannerImageUrl;
    @SerializedName("bottom_right_text")
    @Expose
    private String bottomRightText;
    @SerializedName("bottom_left_text")
    @Expose
    private String bottomLeftText;
    /**
     * This flag and the next one are kept as String rather than boolean, so callers compare text.
     */
    @SerializedName("show_weather")
    @Expose
    private String showWeather;
    @SerializedName("forecast_enabled")
    @Expose
    private String forecastEnabled;
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("event_date")
    @Expose
    private String eventDate;
    private String rainProb;
    private String tempMax;
    private String tempMin;
    private String humidity;
    private String windSpeed;

    public String getTitle() {
        return title;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getBottomRightText() {
        return bottomRightText;
    }

    public String getBottomLeftText() {
        return bottomLeftText;
    }

    public String getShowWeather() {
        return showWeather;
    }

    public String getForecastEnabled() {
        return forecastEnabled;
    }

    public String getCityId() {
        return cityId;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getRainProb() {
        return rainProb;
    }

    public void setRainProb(String rainProb) {
        this.rainProb = rainProb;
    }

    public String getTempMax() {
        return tempMax;
    }

    public void setTempMax(String tempMax) {
        this.tempMax = tempMax;
    }

    public String getTempMin() {
        return tempMin;
    }

    public void setTempMin(String tempMin) {
        this.tempMin = tempMin;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }
}
