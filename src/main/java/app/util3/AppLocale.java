/*
 * Applies and reads the app language, with LocaleHelper persisting the code on both paths.
 * setLocale gives the locale to the system LocaleManager on API 33 and above. Below that it sets
 * the JVM default and updates the resources configuration in place. getSavedLanguage takes the
 * code stored in AppPreferences, defaulting to "en", applies it again and returns the resulting
 * language code.
 */
package app.util3;

import android.app.LocaleManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import java.util.Locale;

import app.data.AppPreferences;

public class AppLocale {

    public static void setLocale(Context context, String lang) {
        // The context returned here, not the argument, supplies the system service and the
        // resources used below.
        context = LocaleHelper.setNewLocale(context, lang);
        Locale locale = new Locale(lang);
        if (Build.VERSION.SDK_INT >= 33) {
            LocaleManager systemService = (LocaleManager) context.getSystemService(LocaleManager.class);
            systemService.setApplicationLocales(new LocaleList(locale));
        } else {
            Locale.setDefault(locale);
            Resources resources = context.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, displayMetrics);
        }
    }

    public static String getSavedLanguage(Context context) {
        String language = "";
        try {
            context = LocaleHelper.setNewLocale(context, AppPreferences.getInstance().getString(Constants.LANGUAGE_PREF_KEY, "en"));
            Locale locale = context.getResources().getConfiguration().locale;
            language = locale.getLanguage();
        } catch (
                Exception e) {
            // This fallback yields a display name such as "English" rather than a code such as
            // "en".
            language = Locale.getDefault().getDisplayLanguage();
        }
        return language;
    }
}
