package com.zalvozo.indianweather.model.quiz;

import androidx.annotation.Keep;

import java.util.List;

import x8.a_2;
import x8.c_2;

@Keep
public class SaveQuestionResponse {

    /**
     * Elements are plain Objects with no element type, so check each entry's type before use. The
     * list itself may be null.
     */
    @a_2
    @c_2("data")
    private List<Object> data;

    @a_2
    @c_2("msg")
    private String msg;

    @a_2
    @c_2("resStatus")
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
