/*
 * Gson model of a news reply: "data" is an array of entries, each with title, content, image,
 * category, date, time and deeplink_id as strings. Date and time arrive as separate strings and
 * are not parsed here. Every field has a setter except deeplinkId, which only Gson fills.
 */
package com.zalvozo.indianweather.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDashNewsResponse {

    @SerializedName("data")
    @Expose
    private List<NewsList> data;

    public List<NewsList> getData() {
        return data;
    }

    public void setData(List<NewsList> data) {
        this.data = data;
    }

    /**
     * One news entry. Any key missing from its JSON object leaves that field null.
     */
    public static class NewsList {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("content")
        @Expose
        private String content;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("category")
        @Expose
        private String category;
        /**
         * Kept as the raw string from the reply, and no format is checked.
         */
        @SerializedName("date")
        @Expose
        private String date;
        @SerializedName("time")
        @Expose
        private String time;
        @SerializedName("deeplink_id")
        @Expose
        private String deeplinkId;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDeeplinkId() {
            return deeplinkId;
        }
    }
}
