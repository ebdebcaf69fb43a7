/*
 * Request body pairing a quiz id and a user id, both sent as strings under "quiz_id" and
 * "user_id". The constructor takes the quiz first, then the user.
 */
package com.zalvozo.indianweather.model.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizUserRequest {

    @Expose
    @SerializedName("quiz_id")
    private String quizId;

    @Expose
    @SerializedName("user_id")
    private String userId;

    public QuizUserRequest(String quiz, String user){
        this.quizId = quiz;
        this.userId = user;
    }
}
