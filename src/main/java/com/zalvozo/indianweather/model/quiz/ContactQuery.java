/*
 * Outgoing body for a contact query, with four strings filled through setters and written by Gson
 * under snake_case keys, so setPhoneNo fills "phone_no". There are no getters, so the values are
 * reached only through serialization.
 */
package com.zalvozo.indianweather.model.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactQuery{

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("phone_no")
    private String phoneNo;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("query")
    private String query;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setQuery(String query) {
        this.query = query;
    }

}
