/*
 * Gson model for a list of quiz questions: an envelope with a status code, a message and a data
 * list of QuizQestionData items. Each item maps a question, four options, an answer, an active
 * flag and time text from snake_case keys. Each item also has an isIntroduction flag that only
 * Java code sets. The no-argument constructor clears it, and the long constructor or
 * setIntroduction can set it.
 */
package com.zalvozo.indianweather.model.quiz;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class QuizQuestionList {

    /**
     * Null rather than empty if the reply lacks "data", so iterate only after a null check.
     */
    @Expose
    @SerializedName("data")
    private List<QuizQestionData> data;

    @Expose
    @SerializedName("msg")
    private String msg;

    @Expose
    @SerializedName("resStatus")
    private Integer resStatus;

    public List<QuizQestionData> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getResStatus() {
        return resStatus;
    }

    public void setData(List<QuizQestionData> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResStatus(Integer resStatus) {
        this.resStatus = resStatus;
    }

    @Keep
    public static class QuizQestionData {

        @Expose
        @SerializedName("ans")
        private String ans;

        @Expose
        @SerializedName("created_on")
        private String createdOn;

        private boolean isIntroduction;

        @Expose
        @SerializedName("is_active")
        private Integer isActive;

        @Expose
        @SerializedName("option_a")
        private String optionA;

        @Expose
        @SerializedName("option_b")
        private String optionB;

        @Expose
        @SerializedName("option_c")
        private String optionC;

        @Expose
        @SerializedName("option_d")
        private String optionD;

        @Expose
        @SerializedName("ques_id")
        private Integer quesId;

        @Expose
        @SerializedName("ques_time")
        private String quesTime;

        @Expose
        @SerializedName("question")
        private String question;

        @Expose
        @SerializedName("quiz_id")
        private Integer quizId;

        /**
         * Gson uses this no-argument constructor when it builds an item, so a parsed item starts
         * with isIntroduction false.
         */
        public QuizQestionData() {
            isIntroduction = false;
        }

        /**
         * Builds an item without JSON. The arguments run quesId, quizId, question, options a to d,
         * ans, isActive, createdon, quesTime, isIntroduction. Most of them are Strings, so the
         * compiler cannot catch two swapped text arguments.
         */
        public QuizQestionData(Integer quesId,Integer quizId,String question,String a,String b,String c,String d,String ans,Integer isActive,String createdon,String quesTime, boolean isIntroduction){
            this.quesId = quesId;
            this.quizId = quizId;
            this.question = question;
            this.optionA = a;
            this.optionB = b;
            this.optionC = c;
            this.optionD = d;
            this.ans = ans;
            this.isActive = isActive;
            this.createdOn = createdon;
            this.quesTime = quesTime;
            this.isIntroduction = isIntroduction;
        }

        public String getAns() {
            return ans;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public Integer getIsActive() {
            return isActive;
        }

        public String getOptionA() {
            return optionA;
        }

        public String getOptionB() {
            return optionB;
        }

        public String getOptionC() {
            return optionC;
        }

        public String getOptionD() {
            return optionD;
        }

        public Integer getQuesId() {
            return quesId;
        }

        public String getQuesTime() {
            return quesTime;
        }

        public String getQuestion() {
            return question;
        }

        public Integer getQuizId() {
            return quizId;
        }

        /**
         * Follows the boolean getter naming and pairs with setIntroduction. Gson ignores both
         * methods because it reads and writes fields directly.
         */
        public boolean isIntroduction() {
            return isIntroduction;
        }

        public void setAns(String ans) {
            this.ans = ans;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public void setIntroduction(boolean introduction) {
            isIntroduction = introduction;
        }

        public void setIsActive(Integer isActive) {
            this.isActive = isActive;
        }

        public void setOptionA(String optionA) {
            this.optionA = optionA;
        }

        public void setOptionB(String optionB) {
            this.optionB = optionB;
        }

        public void setOptionC(String optionC) {
            this.optionC = optionC;
        }

        public void setOptionD(String optionD) {
            this.optionD = optionD;
        }

        public void setQuesId(Integer quesId) {
            this.quesId = quesId;
        }

        public void setQuesTime(String quesTime) {
            this.quesTime = quesTime;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setQuizId(Integer quizId) {
            this.quizId = quizId;
        }

    }
}
