/*
 * Converts a User with a single name to and from a JSON string, creating a new Gson instance on
 * each call.
 */
package com.zalvozo.indianweather.api;

import com.google.gson.Gson;

public class User {

    private String name ;

    public User(String name){
        this.name = name ;
    }

    /**
     * Gson maps the string's "name" key onto the field. The method returns null both for null
     * input and for any parse failure, so callers cannot tell the two apart.
     */
    public static User getUser(String string){
        if(string== null){
            return null;
        }
        Gson mJsonHelper = new Gson();
        try {
            return mJsonHelper.fromJson(string,
                    User.class);
        } catch (Exception e) {
            return  null ;
        }

    }

    public String getName(){
        return name ;
    }

    public String getString(){
        Gson mJsonHelper = new Gson();
        return mJsonHelper.toJson(this);
    }

    public  void setName(String name ){
        this.name = name ;
    }

}
