/*
 * Fetches a text response with a Volley GET request through the app's shared request queue. It
 * hands the response, together with the caller's layer and isActive values, to a
 * PreferredSlotListener.
 */
package com.zalvozo.indianweather.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zalvozo.indianweather.ZalvozoWeatherApp;

import com.android.volley.VolleyLog;

import listener.PreferredSlotListener;

public class JsonStringRequestApi {
    // Log tag
    private static final String TAG = "JsonArrayRequest";

    /**
     * Must be set through setPreferredSlotListener before a response arrives, since onResponse
     * calls it without a null check.
     */
    private PreferredSlotListener preferredslotListener;

    public void getPreferSlotName(Context context,String requestUrl, final String layer, final boolean isActive) {
        Log.d(TAG, requestUrl);
        // Only spaces are percent-encoded, so "a b" becomes "a%20b"; other characters in the URL
        // are sent as given.
        requestUrl = requestUrl.replace(" ", "%20");
        StringRequest jsonArrReq = new StringRequest(
                Request.Method.GET,
                requestUrl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        preferredslotListener.onPreferredSlotReceived(response,layer, isActive);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; the listener gets no callback, so a caller waiting on
                // it is never told the request failed.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });
        ZalvozoWeatherApp.getInstance().addToRequestQueue(jsonArrReq,
                "json_array_req");

    }

    public void setPreferredSlotListener(PreferredSlotListener preferredslotListener){
        synchronized(JsonStringRequestApi.this) {
            this.preferredslotListener = preferredslotListener;
        }
    }
}
