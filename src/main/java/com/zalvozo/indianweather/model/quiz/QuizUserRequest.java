package com.zalvozo.indianweather.model.quiz;

import x8.a_2;
import x8.c_2;

public class QuizUserRequest {

    @a_2
    @c_2("quiz_id")
    private String quizId;

    @a_2
    @c_2("user_id")
    private String userId;

    /**
     * Arguments are quiz id then user id, both Strings, although the responses hold these ids as
     * Integers.
     */
    public QuizUserRequest(String quiz, String user){
        this.quizId = quiz;
        this.userId = user;
    }
}
