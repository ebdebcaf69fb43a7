/*
 * Wraps a single PreferredSlot string inside a nested Result object; the fields are public and
 * carry no serialized-name annotations.
 */
package com.zalvozo.indianweather.api;

public class GetPreferredSlot {

    /**
     * The field shares the name Result with its type, so the accessors spell the type as
     * GetPreferredSlot.Result.
     */
    public Result Result;

    public GetPreferredSlot.Result getResult() {
        return Result;
    }

    public void setResult(GetPreferredSlot.Result result) {
        Result = result;
    }

    public static class Result {

        public String PreferredSlot;

        public String getPreferredSlot() {
            return PreferredSlot;
        }

        public void setPreferredSlot(String preferredSlot) {
            PreferredSlot = preferredSlot;
        }
    }
}
