/*
 * Gson model that reads only the "state" field of a location reply.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationResponse {

    @SerializedName("state")
    @Expose
    private String state;

    public String getState() {
        return state;
    }
}
