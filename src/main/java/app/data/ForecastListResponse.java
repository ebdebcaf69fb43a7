/*
 * Gson model for a forecast list reply: the "data" array maps to events, alongside statusCode and
 * an optional quizFlag.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import models.EventItem;

public class ForecastListResponse {

    @SerializedName("statusCode")
    @Expose
    private int statusCode;
    @SerializedName("data")
    @Expose
    private List<EventItem> events;
    /**
     * Declared as Integer so that an absent quizFlag stays null, while a missing statusCode reads
     * as 0.
     */
    @SerializedName("quizFlag")
    @Expose
    private Integer quizFlag;

    public int getStatusCode() {
        return statusCode;
    }

    public List<EventItem> getEvents() {
        return events;
    }

    public Integer getQuizFlag() {
        return quizFlag;
    }
}
