package com.zalvozo.indianweather.model.quiz;

import androidx.annotation.Keep;

import x8.a_2;
import x8.c_2;

/**
 * Profile record for the quiz user. All numeric fields are boxed Integers and may be null.
 */
@Keep
public class UserProfileData {

    @a_2
    @c_2("created_on")
    private String createdOn;

    @a_2
    @c_2("email")
    private String email;

    @a_2
    @c_2("is_active")
    private Integer isActive;

    /**
     * is_verified is a String while is_active is an Integer, so the two flags must be tested
     * differently.
     */
    @a_2
    @c_2("is_verified")
    private String isVerified;

    @a_2
    @c_2("mobile")
    private String mobile;

    @a_2
    @c_2("name")
    private String name;

    /**
     * otp is kept as a String, which preserves any leading zeros.
     */
    @a_2
    @c_2("otp")
    private String otp;

    /**
     * password is typed Object, so its runtime type has to be checked before any cast.
     */
    @a_2
    @c_2("password")
    private Object password;

    @a_2
    @c_2("user_id")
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
