/*
 * Gson model that reads the translated "text" field from a reply.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TranslationResult {

    @SerializedName("text")
    @Expose
    private String text;

    public String getText() {
        return text;
    }
}
