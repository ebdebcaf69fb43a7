/*
 * Drives a home-screen widget showing current weather and three hourly slots. Every broadcast
 * rebuilds the widget manager, the component and a fresh RemoteViews from the layout, because the
 * fields are set again on each call. A refresh broadcast shows a spinner, tries to read the device
 * location, then starts a Volley request through buildRemoteViews. The request's callbacks fill in
 * the same views field and push it to every instance of this provider. A successful response also
 * arms a 15-minute repeating alarm that sends the refresh broadcast again, and onDisabled cancels
 * that alarm.
 */
package com.zalvozo.indianweather.widgets;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.zalvozo.indianweather.ZalvozoWeatherApp;

import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.activities.SplashActivity;
import com.zalvozo.indianweather.api.WidgetDataResponse;

import app.data.AppPreferences;
import app.data.UrlBuilder;

import app.api.GenericRequest;

import app.util3.Constants;
import app.util3.WeatherUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * LargeHourlyWeatherWidget App Widget functionality.
 */
public class ZalvozoAppLargeHourlyWidgetProvider extends ZalvozoBaseWidgetProvider {
    /**
     * The same action string is used in the refresh button's intent, the alarm intent and the
     * intent rebuilt in onDisabled, so all three resolve to one PendingIntent.
     */
    public static String ACTION_REFRESH = "com.zalvozo.indianweather.REFRESH";
    public Intent refreshIntent = null;
    public PendingIntent refreshPendingIntent = null;
    public String logTag = "AppLargeWidgetProvider ";
    protected RemoteViews views;
    protected boolean refreshing = false;
    private AppWidgetManager appWidgetManager = null;
    private ComponentName widgetComponent = null;
    private Map<String, String> settings = new HashMap<String, String>();

    /**
     * The request is queued before refreshPendingIntent is set. Volley posts its callbacks to the
     * main thread, and this method is running on that thread, so updateWidget sees the intent
     * built below.
     */
    private RemoteViews buildRemoteViews() {
        fetchWeather();

        Intent intent = new Intent(this.context, SplashActivity.class);
        intent.setPackage("com.zalvozo.indianweather");

        PendingIntent displayIntent = null;
        // FLAG_IMMUTABLE exists only from API 23, so older devices get the mutable form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            displayIntent = PendingIntent.getActivity(this.context, 1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            displayIntent = PendingIntent.getActivity(this.context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        refreshIntent = new Intent(this.context, ZalvozoAppLargeHourlyWidgetProvider.class);
        refreshIntent.setAction(ZalvozoAppLargeHourlyWidgetProvider.ACTION_REFRESH);
        refreshIntent.setPackage("com.zalvozo.indianweather");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 0 plus the same component and action make this match the intent the
            // alarm fires and the one onDisabled cancels. FLAG_UPDATE_CURRENT reuses that entry
            // instead of making a new one.
            refreshPendingIntent = PendingIntent.getBroadcast(this.context, 0, refreshIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            refreshPendingIntent = PendingIntent.getBroadcast(this.context, 0, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        views.setOnClickPendingIntent(R.id.large_hourly_btn_widget_refresh, refreshPendingIntent);
        views.setOnClickPendingIntent(R.id.large_hourly_widget_display_layout, displayIntent);

        return views;
    }

    private void fetchWeather() {
        RequestQueue queue = ZalvozoWeatherApp.getInstance().getRequestQueue();
        String latlong;
        // Both values must be non-zero to count as a live fix. For example, latitude 0.0 with
        // longitude 77.2 falls back to the stored strings.
        if (this.latitude != 0 && this.longitude != 0) {
            latlong = this.latitude + "," + this.longitude;
        } else {
            // Fall back to the last stored coordinates
            latlong = AppPreferences.getInstance().getString(Constants.LATITUDE_KEY) + "," + AppPreferences.getInstance().getString(Constants.LONGITUDE_KEY);
        }

        String url = UrlBuilder.buildWeatherUrl(latlong, 3, 3);
        GenericRequest<WidgetDataResponse> myReq = new GenericRequest<>(Request.Method.GET,
                url,
                WidgetDataResponse.class,
                null,
                response -> updateWidget(response),
                error -> onWeatherError(error));

        // Uses a 10 s first timeout, 2 retries and a backoff multiplier of 3. Each retry adds
        // three times the current timeout, so the timeouts run 10 s, 40 s, then 160 s.
        myReq.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 3));

        queue.add(myReq);
    }

    private void updateWidget(WidgetDataResponse response) {
        if (response != null) {

            AlarmManager am = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
            // RTC does not wake the device. The first refresh comes 15 minutes (900000 ms) from
            // now and then repeats every 15 minutes. Setting it again with the same PendingIntent
            // replaces the earlier alarm, so each success restarts the schedule. Error responses
            // never reach this line.
            am.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + (15 * 60 * 1000), (15 * 60 * 1000), refreshPendingIntent);

            if (response.getData() != null) {
                System.out.println("AppLargeHourlyWidget---" + response.getData() + " " + response);
                views.setTextViewText(R.id.hourly_large_txt_location, response.getData().getCitymeta().getTEHSILALIASNAME());
                views.setTextViewText(R.id.hourly_large_widget_current_temp, response.getData().getActual().getTmp().toString() + "\u2103");
                views.setTextViewText(R.id.hourly_large_widget_skycondition, " " + response.getData().getActual().getIcon().toUpperCase());

                if (response.getData().getHourly() != null) {

                    // The hourly list must hold at least three entries, since indexes 0 to 2 are
                    // read without a size check.
                    views.setTextViewText(R.id.hourly_istime_first, response.getData().getHourly().get(0).getIst());
                    views.setTextViewText(R.id.hourly_istime_second, response.getData().getHourly().get(1).getIst());
                    views.setTextViewText(R.id.hourly_istime_third, response.getData().getHourly().get(2).getIst());

                    views.setTextViewText(R.id.hourly_temp_first, response.getData().getHourly().get(0).getTempMax() + "\u2103");
                    views.setTextViewText(R.id.hourly_temp_second, response.getData().getHourly().get(1).getTempMax() + "\u2103");
                    views.setTextViewText(R.id.hourly_temp_third, response.getData().getHourly().get(2).getTempMax() + "\u2103");
                    // getIdentifier maps the icon string to a drawable of the same name in this
                    // package. It returns 0 when no such drawable exists.
                    int id = this.context.getResources().getIdentifier(response.getData().getHourly().get(0).getIcon(), "drawable", "com.zalvozo.indianweather");
                    int id1 = this.context.getResources().getIdentifier(response.getData().getHourly().get(1).getIcon(), "drawable", "com.zalvozo.indianweather");
                    int id2 = this.context.getResources().getIdentifier(response.getData().getHourly().get(2).getIcon(), "drawable", "com.zalvozo.indianweather");

                    views.setImageViewResource(R.id.hourly_icon_first, id);
                    views.setImageViewResource(R.id.hourly_icon_second, id1);
                    views.setImageViewResource(R.id.hourly_icon_third, id2);
                }
            }

        } else {
            Toast.makeText(context, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
            views.setViewVisibility(R.id.large_hourly_btn_widget_refresh, View.VISIBLE);
            views.setViewVisibility(R.id.large_hourly_widget_wheel_layout, View.GONE);

        }
        // These run after both branches, so the spinner is always replaced by the refresh button
        // once any response arrives. Passing the component updates every placed instance of this
        // widget, not just one ID.
        views.setViewVisibility(R.id.large_hourly_btn_widget_refresh, View.VISIBLE);
        views.setViewVisibility(R.id.large_hourly_widget_wheel_layout, View.GONE);
        views.setViewVisibility(R.id.large_hourly_widget_no_internet_layout, View.GONE);
        appWidgetManager.updateAppWidget(widgetComponent, views);
    }

    private void onWeatherError(VolleyError error) {
        views.setViewVisibility(R.id.large_hourly_btn_widget_refresh, View.VISIBLE);
        views.setViewVisibility(R.id.large_hourly_widget_wheel_layout, View.GONE);
        views.setViewVisibility(R.id.large_hourly_widget_no_internet_layout, View.GONE);
        // Unlike a success, an error does not schedule the repeating alarm, so periodic refresh
        // starts only after one good fetch.
        WeatherUtil.getErrorMessage(this.context, error);
        appWidgetManager.updateAppWidget(widgetComponent, views);
    }

    @Override
    public void onDisabled(Context context) {
        // Reads the receiver's stored context, not the parameter, so this.context must already be
        // set by an earlier call on this instance.
        SharedPreferences settings = this.context.getApplicationContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
        settings.edit().remove("LastLocationID").apply();

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A fresh receiver rebuilds the same refresh PendingIntent so the alarm can be cancelled.
        if (refreshPendingIntent == null) {
            Intent cancelIntent = new Intent(context, ZalvozoAppLargeHourlyWidgetProvider.class);
            cancelIntent.setAction(ZalvozoAppLargeHourlyWidgetProvider.ACTION_REFRESH);
            cancelIntent.setPackage("com.zalvozo.indianweather");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                refreshPendingIntent = PendingIntent.getBroadcast(context, 0, cancelIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                refreshPendingIntent = PendingIntent.getBroadcast(context, 0, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
        }
        // Cancelling both the alarm and the PendingIntent stops the scheduled refresh and also
        // voids any copy held by the refresh button.
        if (refreshPendingIntent != null) {
            am.cancel(refreshPendingIntent);
            refreshPendingIntent.cancel();
        }
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        // Uses this.context rather than the passed context, so it depends on onReceive having
        // stored it first.
        appWidgetManager = AppWidgetManager.getInstance(this.context);
        widgetComponent = new ComponentName(this.context, ZalvozoAppLargeHourlyWidgetProvider.class);
        views = new RemoteViews(this.context.getPackageName(), R.layout.zalvozo_appwidget_layout_large_hourly);
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        // A receiver object may be new for each broadcast, so context, manager, component and
        // views are rebuilt here before anything else runs.
        this.context = context;
        appWidgetManager = AppWidgetManager.getInstance(this.context);
        widgetComponent = new ComponentName(this.context, ZalvozoAppLargeHourlyWidgetProvider.class);
        views = new RemoteViews(this.context.getPackageName(), R.layout.zalvozo_appwidget_layout_large_hourly);

        settings = WeatherUtil.getNightIcons(this.context);

        if (action.equals(ZalvozoAppLargeHourlyWidgetProvider.ACTION_REFRESH)) {
            // Shows the spinner and pushes it at once, so the user sees feedback before the
            // network call. The response or error callback swaps it back.
            views.setViewVisibility(R.id.large_hourly_btn_widget_refresh, View.GONE);
            views.setViewVisibility(R.id.large_hourly_widget_wheel_layout, View.VISIBLE);
            appWidgetManager.updateAppWidget(widgetComponent, views);

            try {
                // fetchLocation is called once per coordinate. Any exception is swallowed and the
                // coordinates keep their old values, which may send fetchWeather to the stored
                // fallback.
                latitude = fetchLocation().getLatitude();
                longitude = fetchLocation().getLongitude();
                System.out.println("Refresh Location: " + latitude + "," + longitude);

            } catch (Exception exception) {
            }

            System.out.println("Refresh Location: -------");
            // The return value is ignored; the callbacks push the shared views field themselves
            // when the request finishes.
            buildRemoteViews();

        }

        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        this.context = context;
        for (int appWidgetId : appWidgetIds) {
            // Each widget ID triggers its own buildRemoteViews, so n placed widgets start n
            // weather requests. The views pushed here are the current field, before any data has
            // arrived.
            RemoteViews views = buildRemoteViews();
            appWidgetManager.updateAppWidget(appWidgetId, views);                // Tell the AppWidgetManager to perform an update on the current app widget
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
