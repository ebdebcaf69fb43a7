/*
 * Stores a language code in the default shared preferences under its own key and produces a
 * Context whose resources use that language. setNewLocale persists the code first. On API 24 and
 * above it then builds a new configuration context, and below 24 it updates the existing
 * resources. Both paths also set the JVM default locale and the layout direction.
 */
package app.util3;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleHelper {
    private static String getPersistedLanguage(Context context, String defLang) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("Locale.Helper.Selected.Language", defLang);
    }

    public static Context getSavedLocaleContext(Context context) {
        // When nothing is stored, this falls back to the JVM default locale's language, and
        // setNewLocale then stores that fallback.
        return setNewLocale(context, getPersistedLanguage(context, Locale.getDefault().getLanguage()));
    }

    private static void persistLanguage(Context context, String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Locale.Helper.Selected.Language", language);
        editor.apply();
    }

    public static Context setNewLocale(Context context, String language) {
        persistLanguage(context, language);
        if (Build.VERSION.SDK_INT >= 24) {
            return updateResourcesAbove24(context, language);
        }
        return updateResourcesLegacy(context, language);
    }

    @TargetApi(24)
    private static Context updateResourcesAbove24(Context context, String language) {
        // The configuration is copied because createConfigurationContext leaves the original
        // context untouched, so only the returned context sees the new locale.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }

    private static Context updateResourcesLegacy(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);

        // This mutates the shared resources in place, so the same context is returned and already
        // shows the new locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }
}
