package com.zalvozo.indianweather.model.quiz;

import x8.a_2;
import x8.c_2;

/**
 * Has setters only and no getters. The caller fills it, and any field left unset stays null.
 */
public class ContactQuery{

    @a_2
    @c_2("name")
    private String name;
    @a_2
    @c_2("phone_no")
    private String phoneNo;
    @a_2
    @c_2("email")
    private String email;
    @a_2
    @c_2("query")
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
