/*
 * Application class that sets up app-wide services at startup and keeps one lazily built Volley
 * request queue, which the activities share through getInstance. It also turns incoming push
 * payloads into a news-detail screen. onCreate initializes the helpers, city database and
 * preferences before super.onCreate. It then stores the static instance, subscribes to the "all"
 * topic, registers itself as push listener and starts ad setup in the background. Requests added
 * through addToRequestQueue carry a tag, so they can later be cancelled as a group.
 */
package com.zalvozo.indianweather;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.miretix.MireTixSdk;
import com.zalvozo.indianweather.activities.NewsDetailsActivity;
import com.zalvozo.indianweather.api.APIUrls;
import com.zalvozo.indianweather.api.GetDashNewsResponse;

import app.model.MediaItem;
import app.model.PushListener;

import app.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;

import app.util3.AppInitializer;
import app.util3.Constants;
import app.util3.LocaleHelper;

import app.data.AppPreferences;
import app.data.CityDatabase;

public class ZalvozoWeatherApp extends BaseApplication implements PushListener {

    /**
     * Assigned in onCreate after super.onCreate; getInstance returns null before that point.
     */
    private static ZalvozoWeatherApp instance;
    private static final String TAG = ZalvozoWeatherApp.class.getSimpleName();
    private RequestQueue requestQueue;

    public static synchronized ZalvozoWeatherApp getInstance() {
        return instance;
    }

    /**
     * Sets the client-side callback flag on the calling thread, then runs setUserId followed by
     * init on AsyncTask's serial executor, so ad setup does not block startup.
     */
    private void initIronSource(final String appKey,final String userId) {
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                IronSource.setUserId(userId);
                IronSource.init(ZalvozoWeatherApp.this.getApplicationContext(), appKey);
            }
        });
    }
    // uses the advertiser id as the IronSource user id
    private void initIronSourceWithAdvertisingId(){
        String appKey = "YOUR_IRONSOURCE_APP_KEY";
        String advertiserId = IronSource.getAdvertiserId(this);
        initIronSource(appKey, advertiserId);
    }

    /**
     * Copies content, image, category, title and date from additionalData into a NewsList and
     * opens NewsDetailsActivity with that item serialized by Gson. getString throws JSONException
     * for any absent key, which lands in the catch below, so such a payload is logged and opens
     * nothing.
     */
    @Override
    public void handlePayload(String payload) {
        Log.e("Payload", payload);
        try {
            JSONObject json = new JSONObject(payload);
            String type = json.optString("actionType");

            json.optString("landingURL", null);
            if (type.equalsIgnoreCase(json.optString("actionType"))) {
                if (json.optString("actionID").equalsIgnoreCase("Key_Name")) {
                    json.optString("actionID");
                }
                String additionalData = json.getString("additionalData");
                if (additionalData != null) {
                    // additionalData carries JSON as a string, so it is parsed a second time here.
                    JSONObject valueJSON = new JSONObject(additionalData);
                    GetDashNewsResponse.NewsList notificationObj = new GetDashNewsResponse.NewsList();
                    //parsing json response..
                    if (valueJSON.getString("content") != null) {
                        notificationObj.setContent(valueJSON.getString("content"));
                    }
                    if (valueJSON.getString("image") != null) {
                        notificationObj.setImage(valueJSON.getString("image"));
                    }
                    if (valueJSON.getString("category") != null) {
                        notificationObj.setCategory(valueJSON.getString("category"));
                    }

                    if (valueJSON.getString("title") != null) {
                        notificationObj.setTitle(valueJSON.getString("title"));
                    }
                    if (valueJSON.getString("date") != null) {
                        notificationObj.setDate(valueJSON.getString("date"));
                    }
                    Context con = this.getApplicationContext();
                    Intent intent = new Intent(con, NewsDetailsActivity.class);
                    intent.putExtra(Constants.NEWS_DETAIL_STRING_KEY, new Gson().toJson(notificationObj));
                    // NEW_TASK is required because the activity is started from the application
                    // context rather than from an activity; REORDER_TO_FRONT brings an existing
                    // NewsDetailsActivity forward instead of stacking another.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "Could not parse push payload", e);
        }
    }

    @Override
    public void onPushMessage(MediaItem item) {
        // Push messages delivered as a MediaItem are only logged by vendor; no screen opens.
        Log.e("Payload", item.getVendor());
    }

    /**
     * Tagging with TAG is what lets cancelAllRequests remove this request later.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * A null or empty tag falls back to TAG, so cancelAllRequests also cancels such a request; any
     * other tag needs cancelRequests with that same tag.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    /**
     * Affects only requests tagged with TAG. It does nothing if no request was ever queued,
     * because the queue is created on first use.
     */
    public void cancelAllRequests() {
        if (requestQueue != null) {
            requestQueue.cancelAll(TAG);
        }
    }

    public void cancelRequests(Object tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    /**
     * Built on first call with the application context, so the queue lives with the app rather
     * than with any activity; later calls reuse it.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the saved language, defaulting to "en", after every configuration change, so
        // the user's chosen language is kept.
        LocaleHelper.setNewLocale(this, AppPreferences.getInstance().getString(Constants.LANGUAGE_PREF_KEY, "en"));
    }

    @Override
    public void onCreate() {
        // These run before super.onCreate, so the database and preferences singletons are ready
        // before anything else, including onConfigurationChanged, reads them.
        AppInitializer.initialize(getApplicationContext());
        APIUrls.init();
        ApiClient.init(getApplicationContext());

        CityDatabase.init(getApplicationContext(), "ZalvozoWeatherApp");
        AppPreferences.init(getApplicationContext());

        super.onCreate();
        instance = this;

        FirebaseApp.initializeApp(this);
        // Every install joins the "all" topic, so messages sent to that topic reach each device.
        FirebaseMessaging.getInstance().subscribeToTopic("all");
        // Registering this object as push listener is what routes payloads to handlePayload and
        // onPushMessage.
        MireTixSdk.init(this)
                .setPushListener(this)
                .build();

        initIronSourceWithAdvertisingId();

    }

}
