package com.zalvozo.indianweather.model.quiz;

import androidx.annotation.Keep;

import java.util.List;

import x8.a_2;
import x8.c_2;

/**
 * Question list response whose data may be null. Each QuizQestionData holds one question, four
 * options and the answer, all as text.
 */
@Keep
public class QuizQuestionList {

    @a_2
    @c_2("data")
    private List<QuizQestionData> data;

    @a_2
    @c_2("msg")
    private String msg;

    @a_2
    @c_2("resStatus")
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

        @a_2
        @c_2("ans")
        private String ans;

        @a_2
        @c_2("created_on")
        private String createdOn;

        /**
         * This field carries no annotations, unlike the others. In this code only the
         * twelve-argument constructor and setIntroduction make it true.
         */
        private boolean isIntroduction;

        @a_2
        @c_2("is_active")
        private Integer isActive;

        @a_2
        @c_2("option_a")
        private String optionA;

        @a_2
        @c_2("option_b")
        private String optionB;

        @a_2
        @c_2("option_c")
        private String optionC;

        @a_2
        @c_2("option_d")
        private String optionD;

        @a_2
        @c_2("ques_id")
        private Integer quesId;

        @a_2
        @c_2("ques_time")
        private String quesTime;

        @a_2
        @c_2("question")
        private String question;

        @a_2
        @c_2("quiz_id")
        private Integer quizId;

        /**
         * The no-argument constructor leaves every other field null and marks the item as not an
         * introduction.
         */
        public QuizQestionData() {
            isIntroduction = false;
        }

        /**
         * Eight of the twelve parameters are Strings and three are Integers, so swapping two of
         * the same type still compiles. Keep the order quesId, quizId, question, a to d, ans,
         * isActive, createdon, quesTime, isIntroduction.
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
         * The boolean getter is isIntroduction(), and its setter is setIntroduction rather than
         * setIsIntroduction.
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
