/*
 * Checks that the three home-screen widget providers fill their layouts from the widget weather
 * answer and fetch again when their refresh buttons are clicked. A custom shadow sends
 * provider-wide updateAppWidget calls on to every widget id of that provider, so the rendered
 * views the test reads receive them. Coordinates and the answer are set before any widget is
 * created; text reads a widget's TextView by id from its rendered view.
 */
package com.zalvozo.indianweather;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.zalvozo.indianweather.widgets.ZalvozoAppLargeHourlyWidgetProvider;
import com.zalvozo.indianweather.widgets.ZalvozoAppLargeWidgetProvider;
import com.zalvozo.indianweather.widgets.ZalvozoAppSmallWidgetProvider;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.data.AppPreferences;
import app.util3.Constants;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Installs the shadow for every test in this class.
 */
@Config(shadows = WidgetsTest.DeviceWidgetManager.class)
public class WidgetsTest extends AppTestBase {

    /** As on a device, views pushed for a provider reach each of its widgets (Robolectric's shadow drops them). */
    @Implements(AppWidgetManager.class)
    public static class DeviceWidgetManager extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Forwards to the per-id overload with every id bound to the provider, so each of its
            // widgets is updated.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /**
     * Widget JSON with one %d for the current temperature. maxt 34 and mint 22 give "34/22℃", and
     * the second of the three hourly entries is "11 AM".
     */
    private static final String WEATHER = "{\"data\":{\"citymeta\":{\"TEHSIL_ALIAS_NAME\":\"Pune\"},"
            + "\"actual\":{\"tmp\":%d,\"icon\":\"sunny\",\"night\":false,\"maxt\":34,\"mint\":22},"
            + "\"hourly\":[{\"ist\":\"10 AM\",\"temp_max\":\"30\",\"icon\":\"sunny\"},{\"ist\":\"11 AM\",\"temp_max\":\"31\",\"icon\":\"sunny\"},"
            + "{\"ist\":\"12 PM\",\"temp_max\":\"32\",\"icon\":\"sunny\"}]}}";

    /**
     * Assigned in the test before text is first called; text reads widgets through it.
     */
    private ShadowAppWidgetManager widgets;

    @Test
    public void eachWidgetShowsTheWeatherAndRefreshes() throws Exception {
        AppPreferences.getInstance().putString(Constants.LATITUDE_KEY, "18.52");
        AppPreferences.getInstance().putString(Constants.LONGITUDE_KEY, "73.85");
        serve("/widget-weather", String.format(WEATHER, 31));
        widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int small = widgets.createWidget(ZalvozoAppSmallWidgetProvider.class, R.layout.zalvozo_appwidget_layout_small);
        int large = widgets.createWidget(ZalvozoAppLargeWidgetProvider.class, R.layout.zalvozo_appwidget_layout_large);
        int hourly = widgets.createWidget(ZalvozoAppLargeHourlyWidgetProvider.class, R.layout.zalvozo_appwidget_layout_large_hourly);
        // Waits for all three widgets, since each provider fills its own layout.
        idleUntil(() -> text(hourly, R.id.hourly_large_widget_current_temp).equals("31℃")
                && text(large, R.id.large_widget_current_temp).equals("31℃") && text(small, R.id.widget_current_temp).equals("31℃"));
        assertEquals("Pune", text(small, R.id.txt_location));
        assertEquals("34/22℃", text(small, R.id.widget_max_min_temp));
        assertEquals("Pune", text(large, R.id.large_txt_location));
        assertEquals("11 AM", text(hourly, R.id.hourly_istime_second));

        // A new temperature of 29 is served before the refresh clicks, so "29℃" shows that each
        // widget fetched again.
        serve("/widget-weather", String.format(WEATHER, 29));
        widgets.getViewFor(small).findViewById(R.id.small_btn_widget_refresh).performClick();
        widgets.getViewFor(large).findViewById(R.id.large_btn_widget_refresh).performClick();
        widgets.getViewFor(hourly).findViewById(R.id.large_hourly_btn_widget_refresh).performClick();
        idleUntil(() -> text(hourly, R.id.hourly_large_widget_current_temp).equals("29℃")
                && text(large, R.id.large_widget_current_temp).equals("29℃") && text(small, R.id.widget_current_temp).equals("29℃"));
    }

    private String text(int widget, int id) {
        // Casts the found view to TextView, so id must name a TextView in that widget's layout.
        return ((TextView) widgets.getViewFor(widget).findViewById(id)).getText().toString();
    }
}
