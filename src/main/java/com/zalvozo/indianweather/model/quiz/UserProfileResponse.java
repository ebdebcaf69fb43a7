package com.zalvozo.indianweather.model.quiz;

import androidx.annotation.Keep;

import x8.a_2;
import x8.c_2;

/**
 * Wraps one UserProfileData with msg and resStatus. getData() returns null until data is set, so
 * check it before reading profile fields.
 */
@Keep
public class UserProfileResponse {

    @a_2
    @c_2("data")
    private UserProfileData data;

    @a_2
    @c_2("msg")
    private String msg;

    @a_2
    @c_2("resStatus")
    private Integer resStatus;

    public UserProfileData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getResStatus() {
        return resStatus;
    }

    public void setData(UserProfileData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResStatus(Integer resStatus) {
        this.resStatus = resStatus;
    }

}
