package com.zalvozo.indianweather.model.quiz;

import androidx.annotation.Keep;

import x8.a_2;
import x8.c_2;

/**
 * Same msg, resStatus and data shape as UserProfileResponse, but data holds a UserLoginData.
 * resStatus is boxed and may be null.
 */
@Keep
public class UserLoginResponsse {

    @a_2
    @c_2("data")
    private UserLoginData data;

    @a_2
    @c_2("msg")
    private String msg;

    @a_2
    @c_2("resStatus")
    private Integer resStatus;

    public UserLoginData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getResStatus() {
        return resStatus;
    }

    public void setData(UserLoginData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResStatus(Integer resStatus) {
        this.resStatus = resStatus;
    }
}
