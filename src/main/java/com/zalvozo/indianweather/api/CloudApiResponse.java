/*
 * Empty response model: neither class declares fields, so Gson fills nothing.
 */
package com.zalvozo.indianweather.api;

public class CloudApiResponse {

    public static class Data {
    }
}
