/*
 * Models an alert response read by Gson: a top-level "data" object with display strings, an
 * Integer status and an optional nested News item. The display strings are a heading, text, two
 * colour values and a web address. Each field takes its key from @SerializedName, and every value
 * reaches callers exactly as parsed, or null when its key is absent.
 */
package com.zalvozo.indianweather.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeStormAlertResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is static, so it can be created without an outer instance; News, declared inside it, is
     * not static.
     */
    public static class Data {

        /**
         * bgcolor and fgcolor are kept as raw strings; nothing here parses or checks them as
         * colours.
         */
        @SerializedName("bgcolor")
        @Expose
        private String bgcolor;
        @SerializedName("fgcolor")
        @Expose
        private String fgcolor;
        /**
         * Data and News each read their own "heading" key, so the two headings are independent
         * values.
         */
        @SerializedName("heading")
        @Expose
        private String heading;
        @SerializedName("internal")
        @Expose
        private String internal;
        /**
         * news is null when the response has no "news" object, so check it before calling its
         * getters.
         */
        @SerializedName("news")
        @Expose
        private News news;

        /**
         * status is a boxed Integer, null when the key is absent, so unboxing it to an int without
         * a check throws NullPointerException.
         */
        @SerializedName("status")
        @Expose
        private Integer status;
        @SerializedName("text")
        @Expose
        private String text;
        @SerializedName("weburl")
        @Expose
        private String weburl;



        public String getBgcolor() {
            return bgcolor;
        }

        public String getFgcolor() {
            return fgcolor;
        }

        public String getHeading() {
            return heading;
        }

        public String getInternal() {
            return internal;
        }



        public News getNews() {
            return news;
        }

        public Integer getStatus() {
            return status;
        }



        public String getText() {
            return text;
        }

        public String getWeburl() {
            return weburl;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }

        public void setFgcolor(String fgcolor) {
            this.fgcolor = fgcolor;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public void setInternal(String internal) {
            this.internal = internal;
        }


        public void setNews(News news) {
            this.news = news;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }




        public void setText(String text) {
            this.text = text;
        }

        public void setWeburl(String weburl) {
            this.weburl = weburl;
        }





        /**
         * News is an inner class of Data, so building one with new needs a Data instance, as in
         * data.new News().
         */
        public class News {

            @SerializedName("category")
            @Expose
            private String category;
            @SerializedName("content")
            @Expose
            private String content;
            @SerializedName("heading")
            @Expose
            private String heading;
            @SerializedName("img")
            @Expose
            private String img;

            public String getCategory() {
                return category;
            }

            public String getContent() {
                return content;
            }

            public String getHeading() {
                return heading;
            }

            public String getImg() {
                return img;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setHeading(String heading) {
                this.heading = heading;
            }

            public void setImg(String img) {
                this.img = img;
            }

        }
    }

}
