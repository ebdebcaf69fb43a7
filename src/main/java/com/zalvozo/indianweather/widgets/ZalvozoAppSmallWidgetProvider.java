/*
 * Drives the small home-screen widget, which shows the location, the current temperature, the
 * max/min temperature and a sky icon. Each broadcast rebuilds the context, manager, component and
 * RemoteViews. A refresh broadcast shows a loading wheel, reads the location and calls buildViews.
 * buildViews starts from a fresh layout, queues a Volley weather request and wires the click
 * targets. The response or error callback later pushes the filled or reset views to every instance
 * by ComponentName. A successful response keeps a 15-minute refresh alarm scheduled, which
 * onDisabled cancels.
 */
package com.zalvozo.indianweather.widgets;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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

public class ZalvozoAppSmallWidgetProvider extends ZalvozoBaseWidgetProvider{

	/**
	 * This is the same action string as the large provider uses. The explicit component on each
	 * intent decides which provider receives it.
	 */
	public static String REFRESH_ACTION = "com.zalvozo.indianweather.REFRESH";
	public Intent refreshIntent = null;
	public PendingIntent refreshPendingIntent = null;
	protected RemoteViews views;

	protected boolean refreshing = false;	
	private AppWidgetManager appWidgetManager = null;
	private ComponentName componentName = null;
	/**
	 * Holds the icon names with a night variant. onReceive reloads it on every broadcast.
	 */
	private Map<String, String> nightIcons = new HashMap<String, String>();

	@Override
	public void onDisabled(Context context) {
		// Runs when the last small widget is removed, and clears the LastLocationID entry in the
		// settings preferences.
		context.getApplicationContext().getSharedPreferences("settings", 0).edit().remove("LastLocationID").apply();
		final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// A new receiver instance has no saved PendingIntent, so the intent is rebuilt with the
		// same component, action, package and request code 0 as in buildViews. That lets the alarm
		// cancel match the scheduled one.
		if (refreshPendingIntent == null) {
			Intent cancelIntent = new Intent(context, ZalvozoAppSmallWidgetProvider.class);
			cancelIntent.setAction(REFRESH_ACTION);
			cancelIntent.setPackage("com.zalvozo.indianweather");
			refreshPendingIntent = PendingIntent.getBroadcast(context, 0, cancelIntent, Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
		}
		if (refreshPendingIntent != null) {
			am.cancel(refreshPendingIntent);
			refreshPendingIntent.cancel();
		}

		super.onDisabled(context);
	}

	@Override
	public void onEnabled(Context context) {
		// onReceive sets this.context before super.onReceive calls this hook.
		appWidgetManager = AppWidgetManager.getInstance(this.context);
		componentName = new ComponentName(this.context, ZalvozoAppSmallWidgetProvider.class);
		views = new RemoteViews(this.context.getPackageName(), R.layout.zalvozo_appwidget_layout_small);
		super.onEnabled(context);
		
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Every broadcast sets these fields first, because the refresh path, the Volley callbacks
		// and the hooks reached through super.onReceive all read them.
		this.context = context;
		appWidgetManager = AppWidgetManager.getInstance(context);
		componentName = new ComponentName(this.context, ZalvozoAppSmallWidgetProvider.class);
		views = new RemoteViews(this.context.getPackageName(), R.layout.zalvozo_appwidget_layout_small);
		nightIcons = WeatherUtil.getNightIcons(this.context);

		// On refresh, the refresh button is swapped for the loading wheel and pushed at once, so
		// the widget shows progress before the request starts.
		if(action.equals(REFRESH_ACTION)){
			views.setViewVisibility(R.id.small_btn_widget_refresh,View.GONE);
			views.setViewVisibility(R.id.small_widget_wheel_layout,View.VISIBLE);
			appWidgetManager.updateAppWidget(componentName, views);
			// A failed or null location read is ignored and leaves the current coordinates
			// unchanged.
			try{
				latitude =  fetchLocation().getLatitude();
				longitude =  fetchLocation().getLongitude();
			}catch(Exception e){
			}
			buildViews();
		}
		// Passes the standard widget broadcasts on to onUpdate, onEnabled and onDisabled.
		super.onReceive(context, intent);
	}

	/**
	 * Queues one GET on the shared Volley queue; its lambdas call updateViews or handleError on
	 * this instance.
	 */
	private void fetchWeather() {
		RequestQueue volley = null;
		volley = ZalvozoWeatherApp.getInstance().getRequestQueue();
		String location;
		// A zero in either coordinate means no usable fix, so the stored LATITUDE_KEY and
		// LONGITUDE_KEY strings are used. For example, 0.0 and 77.2 still take the stored pair.
		if (latitude!=0.0 && longitude!=0.0){
			location = latitude+","+longitude;
		}else{
			location = AppPreferences.getInstance().getString(Constants.LATITUDE_KEY)+","+
					AppPreferences.getInstance().getString(Constants.LONGITUDE_KEY);
		}
		GenericRequest<WidgetDataResponse> request = new GenericRequest<WidgetDataResponse>(
				Request.Method.GET,
				UrlBuilder.buildWeatherUrl(location, 3, 3),
				WidgetDataResponse.class,
				null,
				response -> updateViews(response),
				error -> handleError(error));
		// The first attempt has a 10000 ms timeout, with up to 2 retries. Each retry multiplies
		// the added timeout by 3.0, giving roughly 10 s, 40 s and 160 s.
		request.setRetryPolicy(new DefaultRetryPolicy(
				10000,
				2, 3.0F));

		volley.add(request);
	}

	/**
	 * Volley delivers the response asynchronously on the main thread, after buildViews has
	 * returned and set refreshPendingIntent for the alarm below.
	 */
	private void updateViews(WidgetDataResponse response) {
		if (response!=null) {
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// Repeats every 900000 ms, which is 15 minutes, starting 15 minutes from now. RTC
			// alarms do not wake a sleeping device, and re-setting with the same PendingIntent
			// replaces the earlier alarm.
			am.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 900000L,
					900000L, refreshPendingIntent);
			views.setTextViewText(R.id.txt_location, response.getData().getCitymeta().getTEHSILALIASNAME());
			views.setTextViewText(R.id.widget_current_temp, response.getData().getActual().getTmp().toString()+"℃");
			String imageName = response.getData().getActual().getIcon();
			int weatherImage = 0;
			// An empty or null icon skips the lookup, so weatherImage stays 0. At night, a name
			// found in nightIcons gets NIGHT_SUFFIX before the drawable lookup.
			if(imageName != null && !("").equals(imageName)){
				if(response.getData().getActual().getNight() && nightIcons.containsKey(imageName)){
					imageName = imageName + Constants.NIGHT_SUFFIX;
					weatherImage = context.getResources().getIdentifier(imageName, "drawable","com.zalvozo.indianweather");
				}else{
					weatherImage = context.getResources().getIdentifier(imageName, "drawable","com.zalvozo.indianweather");
				}
			}

			// Zero means no drawable matched, so the dayovercast resource from the raw folder is
			// shown.
			if(weatherImage==0){
				imageName = "dayovercast";
				weatherImage = context.getResources().getIdentifier(imageName, "raw","com.zalvozo.indianweather");
			}
			views.setImageViewResource(R.id.widget_current_sky_img, weatherImage);
			// Shown as "max/min℃"; for example, 34 and 22 give "34/22℃".
			views.setTextViewText(R.id.widget_max_min_temp, response.getData().getActual().getMaxt().toString()+"/"+response.getData().getActual().getMint().toString()+"℃");
		}
		else {
			Toast.makeText(context,"Please Check Internet Connection",Toast.LENGTH_LONG).show();
			views.setViewVisibility(R.id.small_btn_widget_refresh,View.VISIBLE);
			views.setViewVisibility(R.id.small_widget_wheel_layout,View.GONE);
			appWidgetManager.updateAppWidget(componentName, views);
		}
		// On both branches, the refresh button is restored, the wheel and no-internet layout are
		// hidden, and every small widget instance is updated.
		views.setViewVisibility(R.id.small_btn_widget_refresh,View.VISIBLE);
		views.setViewVisibility(R.id.small_widget_wheel_layout,View.GONE);
		views.setViewVisibility(R.id.widget_no_internet_layout,View.GONE);
		appWidgetManager.updateAppWidget(componentName, views);
	}

	/**
	 * Shows the message WeatherUtil derives from the Volley error, then restores the refresh
	 * button so the user can retry.
	 */
	private void handleError(VolleyError error) {
		Toast.makeText(context, WeatherUtil.getErrorMessage(context,error), Toast.LENGTH_LONG).show();
		views.setViewVisibility(R.id.small_btn_widget_refresh,View.VISIBLE);
		views.setViewVisibility(R.id.small_widget_wheel_layout,View.GONE);
		appWidgetManager.updateAppWidget(componentName, views);
	}

	/**
	 * Returns the views with the click targets set; the weather fields are filled later by
	 * updateViews.
	 */
	public RemoteViews buildViews() {
		// This starts a fresh layout instead of reusing the one from onReceive, so the loading
		// state pushed there is not carried into these views.
		views = new RemoteViews(this.context.getPackageName(), R.layout.zalvozo_appwidget_layout_small);
		fetchWeather();
		Intent widgetIntent = new Intent(context, SplashActivity.class);
		PendingIntent pendingWidgetIntent = null;
		// FLAG_IMMUTABLE is only available from API 23. Request code 2 is used here, while the
		// large widget uses 1.
		if(Build.VERSION.SDK_INT  >= 23) {
			pendingWidgetIntent = PendingIntent.getActivity(context, 2, widgetIntent,PendingIntent.FLAG_IMMUTABLE| PendingIntent.FLAG_UPDATE_CURRENT);
		}else {
			pendingWidgetIntent = PendingIntent.getActivity(context, 2, widgetIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		}		refreshIntent = new Intent(context, ZalvozoAppSmallWidgetProvider.class);
		// The package, action, component and request code 0 must match the intent rebuilt in
		// onDisabled for the alarm to be cancellable.
		refreshIntent.setAction(REFRESH_ACTION);
		refreshIntent.setPackage("com.zalvozo.indianweather");
		if(Build.VERSION.SDK_INT  >= 23) {
			refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, PendingIntent.FLAG_IMMUTABLE| PendingIntent.FLAG_UPDATE_CURRENT);
		}else {
			refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		}
		views.setOnClickPendingIntent(R.id.small_btn_widget_refresh, refreshPendingIntent);
		views.setOnClickPendingIntent(R.id.widget_display_layout, pendingWidgetIntent);
		return views;
	}

	@Override
	public void onUpdate(Context context,AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// onUpdate can be reached with a context not yet stored, so it is set before buildViews
		// reads it.
		this.context = context;
		System.out.println("WidgetProvider: ZalvozoAppSmallWidgetProvider");
		// Each id gets its own buildViews call and therefore its own weather request. Every
		// response then updates all instances by component.
		for (int appWidgetId : appWidgetIds) {
			appWidgetManager.updateAppWidget(appWidgetId, buildViews());
		}


		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}
}
