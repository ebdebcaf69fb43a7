/*
 * Profile reply envelope with the same resStatus and msg fields as the login reply, but with a
 * UserProfileData under "data". Gson fills it from the JSON, and missing keys leave fields null,
 * so check data before reading the profile.
 */
package com.zalvozo.indianweather.model.quiz;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UserProfileResponse {

    @Expose
    @SerializedName("data")
    private UserProfileData data;

    @Expose
    @SerializedName("msg")
    private String msg;

    @Expose
    @SerializedName("resStatus")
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
