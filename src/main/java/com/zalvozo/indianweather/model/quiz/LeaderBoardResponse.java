package com.zalvozo.indianweather.model.quiz;

import androidx.annotation.Keep;

import java.util.List;

import x8.a_2;
import x8.c_2;

@Keep
public class LeaderBoardResponse {

    @a_2
    @c_2("data")
    private List<Datum> data;

    @a_2
    @c_2("msg")
    private String msg;

    @a_2
    @c_2("profile")
    private Profile profile;

    /**
     * resStatus and total are boxed Integers and may be null. Unboxing a null one throws
     * NullPointerException.
     */
    @a_2
    @c_2("resStatus")
    private Integer resStatus;

    @a_2
    @c_2("total")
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
     * Profile is an inner class, unlike the static Datum. Each Profile carries a reference to a
     * LeaderBoardResponse and must be created as response.new Profile().
     */
    @Keep
    public class Profile {

        @a_2
        @c_2("email")
        private String email;

        @a_2
        @c_2("mobile")
        private String mobile;

        @a_2
        @c_2("name")
        private String name;

        /**
         * played_days, total_score and totalques are Strings, while totaldays and position are
         * Integers. Parse the strings before doing arithmetic on them.
         */
        @a_2
        @c_2("played_days")
        private String playedDays;

        @a_2
        @c_2("position")
        private Integer position;

        @a_2
        @c_2("total_score")
        private String totalScore;

        @a_2
        @c_2("totaldays")
        private Integer totaldays;

        @a_2
        @c_2("totalques")
        private String totalques;

        @a_2
        @c_2("user_id")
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

    @Keep
    public static class Datum {

        @a_2
        @c_2("email")
        private String email;

        @a_2
        @c_2("mobile")
        private String mobile;

        @a_2
        @c_2("name")
        private String name;

        @a_2
        @c_2("quiz_id")
        private Integer quizId;

        /**
         * total_score is a String, so sorting Datum by it compares text, and "100" sorts before
         * "95" unless it is parsed first.
         */
        @a_2
        @c_2("total_score")
        private String totalScore;

        @a_2
        @c_2("user_id")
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
