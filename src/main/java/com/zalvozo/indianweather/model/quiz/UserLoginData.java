/*
 * Gson model of a reply holding only a numeric user_id, which is null when the key is missing.
 */
package com.zalvozo.indianweather.model.quiz;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UserLoginData {

    @Expose
    @SerializedName("user_id")
    private Integer userId;

    public Integer getUserId() {
        return userId;
    }
}
