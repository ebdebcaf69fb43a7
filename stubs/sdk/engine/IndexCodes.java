// Stand-in for ML Kit on-device translation (not served): turns a language tag into the language code a model is named by.
package engine;

import java.util.Locale;

public class IndexCodes {

    public static String fromCode(String languageTag) {
        return languageTag == null ? null : Locale.forLanguageTag(languageTag).getLanguage();
    }
}
