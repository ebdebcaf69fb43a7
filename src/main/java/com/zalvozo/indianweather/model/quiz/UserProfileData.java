/*
 * Gson model of one user profile record, holding account details under snake_case keys, such as
 * "created_on" into createdOn. Fields are only stored and returned; nothing converts or checks
 * them.
 */
package com.zalvozo.indianweather.model.quiz;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UserProfileData {

    /**
     * Kept as raw text; no date parsing happens here.
     */
    @Expose
    @SerializedName("created_on")
    private String createdOn;

    @Expose
    @SerializedName("email")
    private String email;

    /**
     * Integer, while is_verified beside it is a String, so the two flags must be read differently.
     */
    @Expose
    @SerializedName("is_active")
    private Integer isActive;

    @Expose
    @SerializedName("is_verified")
    private String isVerified;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("otp")
    private String otp;

    /**
     * Declared Object, so Gson keeps whatever JSON type arrives, including null, and callers must
     * test its runtime type before use.
     */
    @Expose
    @SerializedName("password")
    private Object password;

    /**
     * Integer, like user_id in the leaderboard rows, and null when the key is missing.
     */
    @Expose
    @SerializedName("user_id")
    private Integer userId;

    public String getCreatedOn() {
        return createdOn;
    }

    public String getEmail() {
        return email;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public String getIsVerified() {
        return isVerified;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getOtp() {
        return otp;
    }

    public Object getPassword() {
        return password;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public void setIsVerified(String isVerified) {
        this.isVerified = isVerified;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPassword(Object password) {
        this.password = password;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
