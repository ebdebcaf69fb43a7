/*
 * Envelope of a status code, a message and a data list whose element type is Object. Gson
 * therefore fills the list with generic values, such as maps for JSON objects and Doubles for
 * numbers, which callers must inspect before use.
 */
package com.zalvozo.indianweather.model.quiz;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SaveQuestionResponse {

    @Expose
    @SerializedName("data")
    private List<Object> data;

    @Expose
    @SerializedName("msg")
    private String msg;

    @Expose
    @SerializedName("resStatus")
    private Integer resStatus;

    public List<Object> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getResStatus() {
        return resStatus;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResStatus(Integer resStatus) {
        this.resStatus = resStatus;
    }

}
