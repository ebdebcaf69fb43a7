/*
 * Login reply envelope: resStatus and msg beside a single UserLoginData object under "data". Every
 * field is a reference type, so any key absent from the JSON leaves null, and callers must check
 * resStatus and data before reading further.
 */
package com.zalvozo.indianweather.model.quiz;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UserLoginResponsse {

    @Expose
    @SerializedName("data")
    private UserLoginData data;

    @Expose
    @SerializedName("msg")
    private String msg;

    @Expose
    @SerializedName("resStatus")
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
