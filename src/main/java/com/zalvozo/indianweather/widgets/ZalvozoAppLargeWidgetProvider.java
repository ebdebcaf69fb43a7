/*
 * Drives the large home-screen widget. Each broadcast rebuilds its context, manager, component and
 * RemoteViews. A refresh broadcast first shows a loading wheel and reads the device location.
 * buildViews then wires the click targets and starts an asynchronous Volley weather request. The
 * success or error callback fills in or resets the views and pushes them to every instance of this
 * provider through its ComponentName. A successful response also schedules a repeating alarm that
 * re-sends the refresh broadcast, and onDisabled cancels that alarm.
 */
package com.zalvozo.indianweather.widgets;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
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

public class ZalvozoAppLargeWidgetProvider extends ZalvozoBaseWidgetProvider {
	/**
	 * The refresh button and the repeating alarm send this action. Because the intent names this
	 * class explicitly, it reaches this provider even though the small provider uses the same
	 * action string.
	 */
	public static String REFRESH_ACTION = "com.zalvozo.indianweather.REFRESH";
	public Intent refreshIntent = null;
	public PendingIntent refreshPendingIntent = null;
	protected RemoteViews views;
	public String TAG="AppLargeWidgetProvider ";
	protected boolean refreshing = false;	
	private AppWidgetManager appWidgetManager = null;
	private ComponentName componentName = null;
	/**
	 * Holds the icon names that have a night variant. onReceive replaces it from WeatherUtil, and
	 * only its keys are checked.
	 */
	private Map<String, String> nightIcons = new HashMap<String, String>();

	/**
	 * Starts the weather request first, then sets click targets on the views created in onReceive
	 * and returns them for onUpdate to push. The weather data itself arrives later through
	 * updateViews.
	 */
	private RemoteViews buildViews() {
		fetchWeather();
		Intent widgetIntent = new Intent(context, SplashActivity.class);
		widgetIntent.setPackage("com.zalvozo.indianweather");
		PendingIntent pendingWidgetIntent = null;
		// FLAG_IMMUTABLE exists only from API 23, so older releases get FLAG_UPDATE_CURRENT alone.
		if(Build.VERSION.SDK_INT  >= 23) {
			pendingWidgetIntent = PendingIntent.getActivity(context, 1, widgetIntent,PendingIntent.FLAG_IMMUTABLE| PendingIntent.FLAG_UPDATE_CURRENT);
		}else {
			pendingWidgetIntent = PendingIntent.getActivity(context, 1, widgetIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		}
		// Request code 0 with this component and action must stay identical to the intent rebuilt
		// in onDisabled, or the alarm cancel there will not match.
		refreshIntent = new Intent(context, ZalvozoAppLargeWidgetProvider.class);
		refreshIntent.setAction(REFRESH_ACTION);
		if(Build.VERSION.SDK_INT  >= 23) {
			refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent,PendingIntent.FLAG_IMMUTABLE| PendingIntent.FLAG_UPDATE_CURRENT);
		}else {
			refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		}
		
		views.setOnClickPendingIntent(R.id.large_btn_widget_refresh, refreshPendingIntent);
		views.setOnClickPendingIntent(R.id.large_widget_display_layout, pendingWidgetIntent);
		return views;
	}
	/**
	 * Builds a "latitude,longitude" string and queues a GET on the app-wide Volley queue. The
	 * lambdas route success and failure back into this instance.
	 */
	private void fetchWeather() {
		RequestQueue volley = null;
		volley = ZalvozoWeatherApp.getInstance().getRequestQueue();
		String location;
		// The fresh fix is used only when both coordinates are non-zero. For example, latitude 0.0
		// with any longitude falls back to the stored LATITUDE_KEY and LONGITUDE_KEY strings.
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
		// The timeout starts at 10000 ms, with 2 retries and a backoff of 3.0. Volley adds the
		// timeout times 3 on each retry, so the attempts wait about 10 s, 40 s and 160 s.
		request.setRetryPolicy(new DefaultRetryPolicy(
				10000,
				2, 3.0F));

		volley.add(request);
	}
	
	/**
	 * A non-null response fills in the location, temperature, condition text and icon. A null
	 * response only shows a connectivity toast and resets the loading state.
	 */
	private void updateViews(WidgetDataResponse response) {
		if (response!=null) {
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// This RTC alarm first fires 900000 ms (15 min) from now and then every 15 min,
			// sending refreshPendingIntent. Setting it again with the same PendingIntent replaces
			// the earlier alarm rather than adding another.
			am.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 900000L,
					900000L, refreshPendingIntent);
			views.setTextViewText(R.id.large_txt_location, response.getData().getCitymeta().getTEHSILALIASNAME());
			views.setTextViewText(R.id.large_widget_current_temp, response.getData().getActual().getTmp().toString()+"℃");
			String imageName = response.getData().getActual().getIcon();
			// Shows the raw icon name in upper case after one space; a null icon leaves just the
			// space.
			views.setTextViewText(R.id.large_widget_skycondition, " "+(imageName != null ? imageName.toUpperCase() : ""));
			int weatherImage = 0;
			if(imageName != null && !("").equals(imageName)){
				// At night, an icon listed in nightIcons gets NIGHT_SUFFIX appended before the
				// drawable lookup; otherwise the plain name is looked up.
				if(response.getData().getActual().getNight() && nightIcons.containsKey(imageName)){
					imageName = imageName + Constants.NIGHT_SUFFIX;
					weatherImage = context.getResources().getIdentifier(imageName, "drawable","com.zalvozo.indianweather");
				}else{
					weatherImage = context.getResources().getIdentifier(imageName, "drawable","com.zalvozo.indianweather");
				}
			}

			// getIdentifier returns 0 for a missing icon or an unknown name, so the dayovercast
			// resource from raw is used instead.
			if(weatherImage==0){
				imageName = "dayovercast";
				weatherImage = context.getResources().getIdentifier(imageName, "raw","com.zalvozo.indianweather");
			}
			views.setImageViewResource(R.id.large_widget_current_sky_img, weatherImage);
		}
		else {
			Toast.makeText(context,"Please Check Internet Connection",Toast.LENGTH_LONG).show();
			views.setViewVisibility(R.id.large_widget_wheel_layout,View.GONE);
			views.setViewVisibility(R.id.large_btn_widget_refresh,View.VISIBLE);
			appWidgetManager.updateAppWidget(componentName, views);
		}
		// On either path the spinner and the no-internet layout are hidden and the refresh button
		// is shown, then every instance of this provider is updated.
		views.setViewVisibility(R.id.large_widget_wheel_layout,View.GONE);
		views.setViewVisibility(R.id.large_btn_widget_refresh,View.VISIBLE);
		views.setViewVisibility(R.id.large_widget_no_internet_layout,View.GONE);
		appWidgetManager.updateAppWidget(componentName, views);

	}

	/**
	 * Clears the loading state so the refresh button can be pressed again. The error message
	 * result is not shown here.
	 */
	private void handleError(VolleyError error) {
		WeatherUtil.getErrorMessage(context,error);
		views.setViewVisibility(R.id.large_widget_wheel_layout,View.GONE);
		views.setViewVisibility(R.id.large_btn_widget_refresh,View.VISIBLE);
		appWidgetManager.updateAppWidget(componentName, views);
	}

	@Override
	public void onDisabled(Context context) {
		// Runs when the last large widget is removed, and first drops LastLocationID from the
		// settings preferences.
		context.getApplicationContext().getSharedPreferences("settings", 0).edit().remove("LastLocationID").apply();
		final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// On a fresh receiver instance this field is null. The same broadcast PendingIntent as in
		// buildViews is then recreated, so AlarmManager gets a matching token to cancel.
		if (refreshPendingIntent == null) {
			Intent intent = new Intent(context, ZalvozoAppLargeWidgetProvider.class);
			intent.setAction(REFRESH_ACTION);
			refreshPendingIntent = PendingIntent.getBroadcast(context, 0, intent,
					Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
		}
		if (refreshPendingIntent != null) {
			am.cancel(refreshPendingIntent);
			refreshPendingIntent.cancel();
		}

		super.onDisabled(context);
	}

	@Override
	public void onEnabled(Context context) {
		// onReceive assigns this.context before super.onReceive dispatches here, so it is already
		// the receiving context.
		appWidgetManager = AppWidgetManager.getInstance(this.context);
		componentName = new ComponentName(this.context, ZalvozoAppLargeWidgetProvider.class);
		views = new RemoteViews(this.context.getPackageName(), R.layout.zalvozo_appwidget_layout_large);
		super.onEnabled(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) { 
		String action = intent.getAction();
		// These fields are set before anything else because fetchLocation, buildViews, the Volley
		// callbacks and the hooks that super.onReceive dispatches all read them.
		this.context = context;
		appWidgetManager = AppWidgetManager.getInstance(this.context);
		componentName = new ComponentName(this.context, ZalvozoAppLargeWidgetProvider.class);
		views = new RemoteViews(this.context.getPackageName(), R.layout.zalvozo_appwidget_layout_large);
		nightIcons = WeatherUtil.getNightIcons(this.context);

		// On refresh, the loading wheel is pushed at once, before the location read and the
		// network request.
		if (action.equals(REFRESH_ACTION)){
			views.setViewVisibility(R.id.large_btn_widget_refresh,View.GONE);
			views.setViewVisibility(R.id.large_widget_wheel_layout,View.VISIBLE);
			appWidgetManager.updateAppWidget(componentName, views);
			// Any failure, such as a null Location, is swallowed and leaves latitude and longitude
			// unchanged. fetchWeather then applies its zero check to them.
			try{
				latitude =  fetchLocation().getLatitude();
				longitude =  fetchLocation().getLongitude();
			}catch(Exception e){
			}
			Log.i(TAG, "WidgetProvider--- On Refresh button Clicked"+latitude+","+longitude);
			buildViews();
		}
		// AppWidgetProvider dispatches the standard widget actions from here to onUpdate,
		// onEnabled or onDisabled.
		super.onReceive(context, intent);
	}

	@Override
	public void onUpdate(Context context,AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// The same views object is returned for every id, and each id starts its own weather
		// request.
		this.context = context;
		for (int appWidgetId : appWidgetIds) {
			appWidgetManager.updateAppWidget(appWidgetId, buildViews());
		}


		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}
}
