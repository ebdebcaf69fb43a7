/*
 * Gson model of one page of a video list. It holds items, each with an id carrying videoId and a
 * snippet carrying title, publishedAt and thumbnails.high.url, plus a nextPageToken naming the
 * following page. VideosActivity appends the items to its list and keeps the token for its next
 * request.
 */
package com.zalvozo.indianweather.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetVideosListResponse {

    public static class Item {

        @SerializedName("snippet")
        @Expose
        private Snippet snippet;

        public Snippet getSnippet() {
            return snippet;
        }

        @SerializedName("id")
        @Expose
        private Id id;

        public Id getId() {
            return id;
        }
    }

    public static class Snippet {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("publishedAt")
        @Expose
        private String publishedAt;
        @SerializedName("thumbnails")
        @Expose
        private Thumbnails thumbnails;

        public String getTitle() {
            return title;
        }

        public String getPublishedAt() {
            return publishedAt;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }
    }

    /**
     * Only the "high" size is mapped, and Gson ignores any other keys under thumbnails.
     */
    public static class Thumbnails {

        @SerializedName("high")
        @Expose
        private High high;

        public High getHigh() {
            return high;
        }
    }

    public static class High {

        @SerializedName("url")
        @Expose
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * VideosActivity appends videoId to a watch URL to open the video.
     */
    public static class Id {

        @SerializedName("videoId")
        @Expose
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }

    @SerializedName("items")
    @Expose
    private List<Item> items;
    /**
     * Missing on the last page, which leaves null. VideosActivity reads that as no further pages.
     */
    @SerializedName("nextPageToken")
    @Expose
    private String nextPageToken;

    public List<Item> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
