/*
 * Renders one widget instance. It reads the city name saved for that id, or the default resource
 * text when none is stored, puts it in the layout's text view and pushes the RemoteViews to
 * AppWidgetManager.
 */
package com.zalvozo.indianweather.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.zalvozo.indianweather.R;

public class WeatherWidgetUpdater extends AppWidgetProvider {

    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        String cityName = WeatherAppWidgetConfigureActivity.loadCityName(context, appWidgetId);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.weather_app_widget);
        remoteViews.setTextViewText(R.id.appwidget_text, cityName);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }
}
