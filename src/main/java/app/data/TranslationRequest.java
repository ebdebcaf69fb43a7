/*
 * Gson model for a translation request body, holding the text and the target language. Both are
 * set through setters before the object is serialized.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TranslationRequest {

    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("language")
    @Expose
    private String language;

    public void setText(String text) {
        this.text = text;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
