/*
 * Request body with setters only. Code fills the fields an API call needs, and Gson serializes the
 * exposed ones under their JSON keys. Ids are strings here, while UserLoginData carries user_id as
 * an Integer. Fields never set stay null, and by default Gson leaves null fields out of the JSON.
 */
package com.zalvozo.indianweather.model.quiz;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UserProfile {

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("quiz_id")
    private String quizId;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    /**
     * password, new_pass and old_pass are separate keys, and each has its own setter.
     */
    @Expose
    @SerializedName("password")
    private String password;

    @Expose
    @SerializedName("new_pass")
    private String newPass;

    @Expose
    @SerializedName("old_pass")
    private String oldPass;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNewPass(String newPass) {
        this.newPass = newPass;
    }

    public void setOldPass(String oldPass) {
        this.oldPass = oldPass;
    }
}
