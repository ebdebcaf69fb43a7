/*
 * Gson model of a leaderboard reply: a status code and message, a total, a list of Datum rows and
 * one Profile. The wrapper only stores what Gson parsed and checks or computes nothing. @Keep on
 * each class stops the shrinker from removing or renaming the classes and their members. Datum is
 * a static nested class and can be created on its own, while Profile is an inner class and needs
 * an enclosing LeaderBoardResponse instance when built in code.
 */
package com.zalvozo.indianweather.model.quiz;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class LeaderBoardResponse {

    /**
     * One element per row of the JSON array, in the order the reply lists them. It is null if the
     * key is missing.
     */
    @Expose
    @SerializedName("data")
    private List<Datum> data;

    @Expose
    @SerializedName("msg")
    private String msg;

    @Expose
    @SerializedName("profile")
    private Profile profile;

    /**
     * Boxed Integer that is null when the key is absent, so comparing it with an int unboxes it
     * and throws.
     */
    @Expose
    @SerializedName("resStatus")
    private Integer resStatus;

    /**
     * Taken as given from the reply; nothing here ties it to the size of data.
     */
    @Expose
    @SerializedName("total")
    private Integer total;

    public List<Datum> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Profile getProfile() {
        return profile;
    }

    public Integer getResStatus() {
        return resStatus;
    }

    public Integer getTotal() {
        return total;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setResStatus(Integer resStatus) {
        this.resStatus = resStatus;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }


    /**
     * Single record beside the list, with mixed types. It holds played_days, total_score and
     * totalques as text but totaldays, position and user_id as Integer, so the string counts must
     * be parsed before arithmetic.
     */
    @Keep
    public class Profile {

        @Expose
        @SerializedName("email")
        private String email;

        @Expose
        @SerializedName("mobile")
        private String mobile;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("played_days")
        private String playedDays;

        @Expose
        @SerializedName("position")
        private Integer position;

        /**
         * Kept as a String such as "120", so an ascending sort on it as text puts "120" before
         * "90".
         */
        @Expose
        @SerializedName("total_score")
        private String totalScore;

        @Expose
        @SerializedName("totaldays")
        private Integer totaldays;

        @Expose
        @SerializedName("totalques")
        private String totalques;

        @Expose
        @SerializedName("user_id")
        private Integer userId;

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getPlayedDays() {
            return playedDays;
        }

        public Integer getPosition() {
            return position;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public Integer getTotaldays() {
            return totaldays;
        }

        public String getTotalques() {
            return totalques;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlayedDays(String playedDays) {
            this.playedDays = playedDays;
        }

        public void setPosition(Integer position) {
            this.position = position;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public void setTotaldays(Integer totaldays) {
            this.totaldays = totaldays;
        }

        public void setTotalques(String totalques) {
            this.totalques = totalques;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

    }

    /**
     * One leaderboard row; like Profile, it keeps total_score as text.
     */
    @Keep
    public static class Datum {

        @Expose
        @SerializedName("email")
        private String email;

        @Expose
        @SerializedName("mobile")
        private String mobile;

        @Expose
        @SerializedName("name")
        private String name;

        /**
         * Integer here, unlike QuizUserRequest, which sends quiz_id as a String.
         */
        @Expose
        @SerializedName("quiz_id")
        private Integer quizId;

        @Expose
        @SerializedName("total_score")
        private String totalScore;

        @Expose
        @SerializedName("user_id")
        private Integer userId;

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public Integer getQuizId() {
            return quizId;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQuizId(Integer quizId) {
            this.quizId = quizId;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

    }


}
