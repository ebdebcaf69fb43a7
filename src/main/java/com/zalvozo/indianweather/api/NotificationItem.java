/*
 * Gson model of one notification: heading, message and image, a latitude, longitude and radius, a
 * page, and expiry and notification dates. Every value is kept as the string sent, with a getter
 * and setter each, so a reader must parse any numbers and dates itself.
 */
package com.zalvozo.indianweather.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationItem {

    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Stored as strings, and nothing here checks that they hold numbers.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("radius")
    @Expose
    private String radius;
    @SerializedName("page")
    @Expose
    private String page;
    /**
     * JSON key expiry_date maps to expiryDate and notification_date to notificationDate. Neither
     * date is parsed or compared here.
     */
    @SerializedName("expiry_date")
    @Expose
    private String expiryDate;
    @SerializedName("notification_date")
    @Expose
    private String notificationDate;

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getNotificationDate() {
        return notificationDate;
    }

    public void setNotificationDate(String notificationDate) {
        this.notificationDate = notificationDate;
    }
}
