/*
 * Process-wide wrapper over the private "app_preferences" SharedPreferences file. init must run
 * before getInstance, which returns null until then.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private static AppPreferences mInstance;

    private final SharedPreferences prefs;

    private AppPreferences(Context context) {
        prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        mInstance = new AppPreferences(context.getApplicationContext());
    }

    public static AppPreferences getInstance() {
        return mInstance;
    }

    public String getString(String key) {
        // A missing key reads as the empty string, not null.
        return prefs.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following read already sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
