package com.zalvozo.indianweather.widgets;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zalvozo.indianweather.R;

/**
 * Configuration screen. It saves the typed city name for one widget id, pushes it to that widget
 * and returns the id to the host.
 */
public class WeatherAppWidgetConfigureActivity extends Activity {

    EditText cityInput;

    /**
     * 0 is AppWidgetManager.INVALID_APPWIDGET_ID.
     */
    int appWidgetId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    View.OnClickListener confirmListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            System.out.println("Zalvozo App Widgets are getting called: on Click ");
            final WeatherAppWidgetConfigureActivity context = WeatherAppWidgetConfigureActivity.this;

            // When the button is clicked, store the string locally
            String widgetText = cityInput.getText().toString();
            // Saved before the update so loadCityName below reads the new text.
            saveCityName(context, appWidgetId, widgetText);

            // It is the responsibility of the configuration activity to
            // update the app widget
            AppWidgetManager appWidgetManager = AppWidgetManager
                    .getInstance(context);
            WeatherWidgetUpdater.updateWidget(context, appWidgetManager, appWidgetId);

            // Make sure we pass back the original appWidgetId
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // RESULT_OK tells the host to keep the newly placed widget.
            setResult(RESULT_OK, resultValue);
            finish();
        }
    };

    //Write the text to the SharedPreferences object for this widget
    static void saveCityName(Context context, int appWidgetId,
                             String text) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(
                "com.zalvozo.indianweather.widgets.WeatherAppWidget", 0).edit();
        // The key is "appwidget_" plus the id, so id 42 gives "appwidget_42". loadCityName must
        // use the same file name and key form.
        prefs.putString("appwidget_" + appWidgetId, text);
        // apply updates the in-memory preferences at once and writes to disk later, so the
        // immediate read sees the new name.
        prefs.apply();
    }

    // Read the text from the SharedPreferences object for this widget.
    // If there is no preference saved, get the default from a resource
    static String loadCityName(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences(
                "com.zalvozo.indianweather.widgets.WeatherAppWidget", 0);
        String prefix = prefs.getString("appwidget_" + appWidgetId, null);
        // An empty saved string is returned as is. Only a missing key falls back to the resource.
        if (prefix != null) {
            return prefix;
        } else {
            return context.getString(R.string.appwidget_text);
        }
    }

}
