/*
 * Hosts the main screen, where a bottom navigation bar swaps weather, news, map and satellite
 * fragments into one container, a floating button opens a speech screen and an image opens
 * preferences. onCreate sets a fullscreen window, starts IronSource ads and shows the weather
 * fragment. It then sends Volley requests for the map type, app version and layer details, binds
 * views, and routes deep links from intent extras or from a data URI with three path segments. The
 * fetched map type and URL stay in fields that showWeatherOrWebView reads later, and a static
 * click counter decides when interstitials show. Bottom sheets collect login, sign-up and
 * password-reset input for RequestHelper, and a successful login or sign-up stores the user id and
 * opens the quiz screen.
 */
package com.zalvozo.indianweather.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.api.AppVersionResponse;
import com.zalvozo.indianweather.api.CropAdvisoryCropDetailResponse;
import com.zalvozo.indianweather.api.CropAdvisoryCropListResponse;
import com.zalvozo.indianweather.api.CropAdvisoryDistrict;
import com.zalvozo.indianweather.api.GetDashNewsResponse;
import com.zalvozo.indianweather.api.LayersDetailResponse;
import com.zalvozo.indianweather.api.MapTypeResponse;
import com.zalvozo.indianweather.model.quiz.UserLoginResponsse;
import com.zalvozo.indianweather.model.quiz.UserProfile;

import app.api.GenericRequest;
import app.fragments.MapFragment;
import app.fragments.MoreFragment;
import app.fragments.NativeMapFragment;
import app.fragments.NewsDashboardFragment;
import app.fragments.SatelliteImagesFragment;
import app.fragments.WeatherFragment;
import app.fragments.WebFragment;
import app.model2.DayParser;
import app.net.RequestHelper;
import app.util3.Constants;
import app.util3.LoadingDialog;
import app.util3.DateUtils;
import app.util3.LocaleHelper;
import app.util3.MiscUtils;
import app.util3.WeatherUtil;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.zalvozo.indianweather.ZalvozoWeatherApp;
import com.google.gson.Gson;

import app.data.AppPreferences;
import app.data.UrlBuilder;

import listeners.MapTypeListener;

import app.data.LocationResponse;

import java.util.Locale;
import java.util.Stack;

/**
 * Serves as its own bottom navigation listener and carries the IronSource interstitial and
 * impression callbacks. Those callbacks only log, except that a closed interstitial triggers a
 * reload.
 */
public class MainActivity extends BaseActivity implements
        BottomNavigationView.OnNavigationItemSelectedListener, NativeMapFragment.OnFragmentInteractionListener, InterstitialListener, ImpressionDataListener {

    private final boolean flag = false;
    /**
     * Created by setupBanner during onCreate and destroyed in onDestroy. It is static, so it
     * outlives any single activity instance until then.
     */
    public static IronSourceBannerLayout bannerLayout;
    /**
     * Assigned in bindViews. A click opens PreferencesActivity after the interstitial check.
     */
    public static ImageView imgMore;

    private boolean isMoreSelected = false;
    private BottomNavigationView bottomNav;
    FloatingActionButton fab;
    private LoadingDialog loadingDialog;
    /**
     * Double-back-to-exit flag. It is set by the first back press on the weather tab and cleared
     * again 2000 ms later by a posted Runnable.
     */
    private boolean backPressedOnce = false;
    /**
     * When true, the next back press shows MoreFragment and resets the flag instead of applying
     * the tab logic.
     */
    private boolean showMoreOnBack = false;
    /**
     * Holds onCreate's bundle, and replaceFragment and replaceFragmentAndSelectWeather do nothing
     * while it is non-null. After a recreation this keeps the fragments restored by the fragment
     * manager. Tab selection and back presses set it to null so their replacements go through.
     */
    private Bundle savedState;
    /**
     * Decides what back does. While false, back returns to the weather tab; while true, back
     * starts the double-press exit.
     */
    private boolean isWeatherTab = true;
    /**
     * This field and the two after it are only written by storeCropData.
     */
    private CropAdvisoryCropListResponse cropListResponse;
    private CropAdvisoryCropDetailResponse cropDetailResponse;
    private CropAdvisoryDistrict cropDistrict;

    /**
     * The four sheet fields below hold the latest sheet of each kind, so dismissSheets can close
     * whichever ones are still showing. Each show method overwrites its own field with a new
     * sheet.
     */
    private BottomSheetDialog forgotPasswordSheet;
    private BottomSheetDialog signUpSheet;
    private BottomSheetDialog authSheet;
    private BottomSheetDialog loginSheet;

    /**
     * Receives the map URL from applyMapType when both the listener and the URL are non-null. It
     * is set from outside through setMapListener.
     */
    private MapTypeListener mapTypeListener;

    /**
     * Static count of bottom navigation selections, incremented before the ad check in
     * onNavigationItemSelected. maybeShowInterstitial passes at 0, 3, 6 and so on, so clicks on
     * the settings image or the floating button before any tab change also pass while it is still
     * 0.
     */
    public static int menuClickCount = 0;

    /**
     * mapType and mapUrl stay null until the map-type request succeeds with a non-null type.
     * showWeatherOrWebView falls back to the native map while they are unset.
     */
    public String mapType = null;
    public String mapUrl = null;

    /**
     * Gets a label pushed each time a button on the auth sheet opens another sheet: "login",
     * "singUp" or "tc".
     */
    private Stack<String> backStack = new Stack<>();

    public MainActivity() {
    }

    /**
     * Handles a URI with three path segments, treating the second segment as the news category
     * slug and asking for page "1" of that category. The response goes to openNewsFromLink. For
     * example, a path like /news/rain/abc123 requests the "rain" list and later looks for the id
     * "abc123".
     */
    private void fetchNewsFromDeeplink(final Uri uri) {
        System.out.println("Url of News List: " + UrlBuilder.getNewsUrl(Constants.WEATHER_NEWS_SLUG, "1"));
        RequestQueue requestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();
        Request stringRequest = new GenericRequest<>(Request.Method.GET, UrlBuilder.getNewsUrl(uri.getPathSegments().get(1), "1"), GetDashNewsResponse.class, null, response -> openNewsFromLink(uri, response), error -> ignoreNetworkError(error));
        // Volley's policy starts with a 10 s timeout, allows 2 retries and grows the timeout by
        // the multiplier each retry: 10000 becomes 10000 + 30000 = 40000 ms, then 40000 + 120000 =
        // 160000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 3.0F));
        requestQueue.add(stringRequest);
    }

    /**
     * Sends a profile carrying only the email. Both the HTTP status and the body's resStatus must
     * be 200 for a success toast and for all open sheets to close. A resStatus of 201 only toasts
     * the server message, and any other resStatus shows nothing.
     */
    private void requestPasswordReset(String email) {
        UserProfile profile = new UserProfile();
        profile.setEmail(email);
        RequestHelper requestHelper = new RequestHelper(this);
        requestHelper.setListener(new RequestHelper.ResponseListener<UserLoginResponsse>() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onResponse(UserLoginResponsse response, int status) {
                Toast toast;
                // Any HTTP status other than 200, or a null body, gets the generic error toast.
                // onFailure does nothing, so a failed call stays silent.
                if (status == 200 && response != null) {
                    if (response.getResStatus() == 200) {
                        Toast.makeText(MainActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        dismissSheets();
                    } else if (response.getResStatus() == 201) {
                        toast = Toast.makeText(MainActivity.this, response.getMsg(), Toast.LENGTH_LONG);
                        toast.show();
                    }
                } else {
                    toast = Toast.makeText(MainActivity.this, "Technical Error Encountered, Please try later", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
        requestHelper.forgotPassword(profile);
    }

    /**
     * Follows the same status rules as requestPasswordReset. A success also stores the returned
     * user id and starts QuizActivity after the sheets close.
     */
    private void loginUser(UserProfile profile) {
        RequestHelper requestHelper = new RequestHelper(this);
        requestHelper.setListener(new RequestHelper.ResponseListener<UserLoginResponsse>() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onResponse(UserLoginResponsse response, int status) {
                Toast toast;
                if (status == 200 && response != null) {
                    if (response.getResStatus() == 200) {
                        if (response.getData() != null) {
                            // The id is concatenated with an empty string to store it as text, so
                            // an id of 42 is saved as "42". A success with no data object skips
                            // the store but still opens the quiz.
                            AppPreferences.getInstance().putString("user_id", response.getData().getUserId() + "");
                        }
                        Toast.makeText(MainActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        dismissSheets();
                        Intent intent = new Intent(MainActivity.this, QuizActivity.class);
                        MainActivity.this.startActivity(intent);
                    } else if (response.getResStatus() == 201) {
                        toast = Toast.makeText(MainActivity.this, response.getMsg(), Toast.LENGTH_LONG);
                        toast.show();
                    }
                } else {
                    toast = Toast.makeText(MainActivity.this, "Technical Error Encountered, Please try later", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
        requestHelper.login(profile);
    }

    /**
     * Works like loginUser but calls the sign-up endpoint. A 200 result stores the id and opens
     * QuizActivity.
     */
    private void signUpUser(UserProfile profile) {
        RequestHelper requestHelper = new RequestHelper(this);
        requestHelper.setListener(new RequestHelper.ResponseListener<UserLoginResponsse>() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onResponse(UserLoginResponsse response, int status) {
                Toast toast;
                if (status == 200 && response != null) {
                    if (response.getResStatus() == 200) {
                        if (response.getData() != null) {
                            AppPreferences.getInstance().putString("user_id", response.getData().getUserId() + "");
                        }
                        Toast.makeText(MainActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        dismissSheets();
                        Intent intent = new Intent(MainActivity.this, QuizActivity.class);
                        MainActivity.this.startActivity(intent);
                    } else if (response.getResStatus() == 201) {
                        toast = Toast.makeText(MainActivity.this, response.getMsg(), Toast.LENGTH_LONG);
                        toast.show();
                    }
                } else {
                    toast = Toast.makeText(MainActivity.this, "Technical Error Encountered, Please try later", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
        requestHelper.signUp(profile);
    }

    /**
     * Builds a SMART-size IronSource banner and stores it in the static bannerLayout. Every
     * callback of its listener only writes a debug log.
     */
    private void setupBanner(){
        bannerLayout = IronSource.createBanner(this, ISBannerSize.SMART);
        bannerLayout.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                Log.d("SamLee", "onBannerAdLoaded: ");
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                Log.d("SamLee", "onBannerAdLoadFailed: ");
            }

            @Override
            public void onBannerAdClicked() {
                Log.d("SamLee", "onBannerAdClicked: ");
            }

            @Override
            public void onBannerAdScreenPresented() {
                Log.d("SamLee", "onBannerAdScreenPresented: ");
            }

            @Override
            public void onBannerAdScreenDismissed() {
                Log.d("SamLee", "onBannerAdScreenDismissed: ");
            }

            @Override
            public void onBannerAdLeftApplication() {
                Log.d("SamLee", "onBannerAdLeftApplication: ");
            }
        });
    }

    /**
     * Routes an alert notification by its ALERT_TYPE_KEY extra. Lightning and radar open
     * MapFragment on the maps tab, video starts VideosActivity, and alert opens MoreFragment on
     * the more tab. String.matches treats each constant as a regular expression that must match
     * the whole type. Any exception is ignored, including the one thrown when extras exist but
     * carry no alert type, and an unknown type does nothing.
     */
    private void handleDeepLinkIntent() {
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                String type = getIntent().getStringExtra(Constants.ALERT_TYPE_KEY);
                FragmentTransaction ft;
                Fragment fragment;
                String name;
                if (type.matches(Constants.LIGHTNING_TAB) || type.matches(Constants.RADAR_TAB)) {
                    // Selecting the item runs onNavigationItemSelected. That clears savedState,
                    // counts a click and commits that tab's own fragment, and the replace below is
                    // committed after it, so MapFragment is what ends up shown.
                    bottomNav.setSelectedItemId(R.id.maps);
                    fragment = new MapFragment();
                    ft = getSupportFragmentManager().beginTransaction();
                    // A fresh bundle is used so the fragment gets only the alert type, not the
                    // rest of the incoming extras.
                    extras = new Bundle();
                    extras.putString(Constants.ALERT_TYPE_KEY, type);
                    fragment.setArguments(extras);
                    name = MapFragment.class.getName();

                    ft.replace(R.id.container, fragment, name);
                    ft.commit();
                } else if (type.matches(Constants.VIDEO_TAB)) {
                    Intent intent = new Intent(MainActivity.this, VideosActivity.class);
                    startActivity(intent);
                } else if (type.matches(Constants.ALERT_TAB)) {
                    bottomNav.setSelectedItemId(R.id.more);
                    fragment = new MoreFragment();
                    ft = getSupportFragmentManager().beginTransaction();
                    extras = new Bundle();
                    extras.putString(Constants.ALERT_TYPE_KEY, type);
                    fragment.setArguments(extras);
                    name = MoreFragment.class.getName();

                    ft.replace(R.id.container, fragment, name);
                    ft.commit();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Runs only when the network is available. A successful response is serialized back to JSON
     * with Gson and stored under LAYERS_DETAIL_KEY, and errors are dropped.
     */
    private void fetchLayers() {
        if (MiscUtils.isNetworkAvailable(this)) {
            RequestQueue requestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();
            Request stringRequest = new GenericRequest<>(Request.Method.GET, UrlBuilder.getLayersDetailUrl(), LayersDetailResponse.class, null, response -> cacheLayersDetail(response), error -> ignoreLayersError(error));
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 3.0F));
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Reverse-looks up the state for the given coordinates and manages the "crop" topic
     * subscription from the result. A null response or a null state changes nothing, and onFailure
     * is empty.
     */
    private void updateCropTopicSubscription(double latitude, double longitude) {
        RequestHelper requestHelper = new RequestHelper(this);
        requestHelper.setListener(new RequestHelper.ResponseListener<LocationResponse>() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onResponse(LocationResponse response, int status) {
                if (response != null) {
                    if (response.getState() != null) {
                        String stateName = response.getState();
                        // A non-empty state name replaces the stored one. An empty name falls back
                        // to the previously stored name, so the subscription decision still uses
                        // the last known state.
                        if (!stateName.matches("")) {
                            AppPreferences.getInstance().putString(Constants.STATE_NAME_KEY, stateName);
                        } else {
                            stateName = AppPreferences.getInstance().getString(Constants.STATE_NAME_KEY);
                        }
                        // The lowercased name is compared with both the English constant and the
                        // localized string. Only a match subscribes to the FirebaseMessaging topic
                        // "crop"; every other state unsubscribes from it, and any exception there
                        // is ignored.
                        if (!stateName.matches("") && (stateName.toLowerCase().matches(Constants.MAHARASHTRA) || stateName.toLowerCase().matches(getResources().getString(R.string.maharastra)))) {
                            FirebaseMessaging.getInstance().subscribeToTopic("crop");
                        } else {
                            try {
                                FirebaseMessaging.getInstance().unsubscribeFromTopic("crop");
                            } catch (Exception e) {

                            }
                        }
                    }
                }
            }
        });
        requestHelper.fetchStateLocation(latitude, longitude);
    }

    /**
     * Closes each of the four tracked sheets that exists and is showing. The terms sheet from
     * showTermsWebView is held in no field, so it stays open.
     */
    private void dismissSheets() {
        if (forgotPasswordSheet != null && forgotPasswordSheet.isShowing()) {
            forgotPasswordSheet.dismiss();
        }
        if (signUpSheet != null && signUpSheet.isShowing()) {
            signUpSheet.dismiss();
        }
        if (authSheet != null && authSheet.isShowing()) {
            authSheet.dismiss();
        }
        if (loginSheet != null && loginSheet.isShowing()) {
            loginSheet.dismiss();
        }
    }

    /**
     * requestWindowFeature must be called before content is added, which is why onCreate runs this
     * before setContentView.
     */
    private void setupFullscreenWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Starts loading an interstitial and then builds the banner.
     */
    private void initAds(String appKey) {
        IronSource.loadInterstitial();
        setupBanner();
    }

    /**
     * Must run after setContentView, because it looks up views by id. handleDeepLinkIntent and
     * showWeatherOrWebView use the bottomNav field assigned here, so onCreate calls this before
     * them.
     */
    private void bindViews() {
        imgMore = findViewById(R.id.img_more);

        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad check runs before PreferencesActivity starts. It does not increment the
                // click counter.
                maybeShowInterstitial();
                Intent preferencesIntent = new Intent(MainActivity.this, PreferencesActivity.class);
                startActivity(preferencesIntent);
            }
        });

        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(view -> openSpeechEngine(view));

        bottomNav = (BottomNavigationView) findViewById(R.id.navigationView);

        bottomNav.setBackground(null);
        // The item at index 2 is disabled, so it cannot be selected and never reaches
        // onNavigationItemSelected.
        bottomNav.getMenu().getItem(2).setEnabled(false);

        bottomNav.setOnNavigationItemSelectedListener(this);
    }

    /**
     * Scans the news list for the first item whose deep-link id equals the URI's third path
     * segment, ignoring case. It opens NewsDetailsActivity with that item as Gson JSON and the
     * second segment as article_category. No match opens nothing, and exceptions inside the loop
     * are only logged.
     */
    private void openNewsFromLink(Uri uri, GetDashNewsResponse response) {
        if (response != null && response.getData().size() > 0) {
            try {
                for (GetDashNewsResponse.NewsList news : response.getData()) {
                    if (news.getDeeplinkId().equalsIgnoreCase(uri.getPathSegments().get(2))) {
                        Intent details = new Intent(MainActivity.this, NewsDetailsActivity.class);
                        details.putExtra(Constants.NEWS_DETAIL_STRING_KEY, new Gson().toJson(news));
                        details.putExtra("article_category", uri.getPathSegments().get(1));
                        startActivity(details);
                        break;
                    }
                }

            } catch (Exception e) {
                Log.e("errorMessage:", e.getMessage());
            }
        }
    }

    /**
     * Errors from the deep-link news request are dropped, so a failed lookup opens nothing.
     */
    private static void ignoreNetworkError(VolleyError error) {

    }

    /**
     * Stores the type and URL only when the server sends a non-null map type. The URL is then
     * passed to the listener if both are present. A missing data object throws, and the catch only
     * prints the message.
     */
    private void applyMapType(MapTypeResponse response) {
        try {
            System.out.println("appVersionResponse " + response.getData().getMap_type());
            if (response.getData().getMap_type() != null) {
                this.mapType = response.getData().getMap_type();
                this.mapUrl = response.getData().getUrl();
                if (mapUrl != null) {
                    if (mapTypeListener != null) {
                        mapTypeListener.onMapUrlReceived(mapUrl);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("appVersionResponse " + e.getMessage());
        }
    }

    private static void logMapTypeError(VolleyError error) {
        System.out.println("appVersionResponse " + error.getMessage());
    }

    /**
     * Shows the update prompt only when the server's minor field is exactly "0" and its trimmed
     * version differs from the version string written in this method. Missing version or minor
     * values skip the check, and exceptions are printed.
     */
    private void checkAppVersion(AppVersionResponse response) {
        try {
            if (response.getData().getVersion() != null && response.getData().getMinor() != null) {
                if (response.getData().getMinor().equals("0") && !"4.58.0".equals(response.getData().getVersion().trim())) {
                    showUpdateDialog("An update of Nimbus Weather App is available on Play Store. Do you want to update it?");
                }
            }
        } catch (Exception e) {
            System.out.println("appVersionResponse " + e.getMessage());
        }
    }

    private static void logAppVersionError(VolleyError error) {
        System.out.println("appVersionResponse " + error.getMessage());
    }

    /**
     * Null responses are skipped, so an earlier cached value stays in preferences.
     */
    private static void cacheLayersDetail(LayersDetailResponse layersDetailResponse) {
        if (layersDetailResponse != null) {
            String dataResponse = new Gson().toJson(layersDetailResponse);
            AppPreferences.getInstance().putString(Constants.LAYERS_DETAIL_KEY, dataResponse);
        }
    }

    private static void ignoreLayersError(VolleyError error) {

    }

    /**
     * Runs the interstitial check first, then opens the speech screen.
     */
    private void openSpeechEngine(View view) {
        maybeShowInterstitial();
        startActivity(new Intent(MainActivity.this, ZalvozoSpeechEngine.class));
    }

    /**
     * The dialog cannot be dismissed by tapping outside or pressing back. Ok opens the store
     * listing through ACTION_VIEW, and Cancel only closes the dialog.
     */
    private void showUpdateDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(message);
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zalvozo.indianweather&hl=en"));
                startActivity(intent);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    // Shows a ready interstitial on every third bottom navigation click
    private void maybeShowInterstitial() {
        // The check uses the counter without changing it, so callers other than tab selection show
        // an ad only when the current count is already a multiple of 3.
        if (menuClickCount % 3 == 0 && IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }
    }

    /**
     * Inflates a WebView layout, configures it and loads the terms page into a new bottom sheet.
     * That sheet is not kept in a field.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void showTermsWebView() {
        View view = getLayoutInflater().inflate(R.layout.login_bottom_sheet_webview, null);
        WebView webView = view.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setEnableSmoothTransition(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36");
        // Cache and history are cleared before loadUrl, so the page is fetched again rather than
        // served from the WebView's stored files.
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.loadUrl("https://projects.example/vmweather/quiz/quiz/TC");
        Dialog dialog = new BottomSheetDialog(MainActivity.this, R.style.SheetDialog);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Wraps the base context with the saved locale, so resources resolve in the chosen language
     * from the first inflation.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Context context = LocaleHelper.getSavedLocaleContext(newBase);
        super.attachBaseContext(context);
    }

    /**
     * Replaces the container's content and tags it with the fragment's class name. It does nothing
     * while savedState is non-null. An IllegalStateException from commit, such as one raised after
     * the activity state is saved, is swallowed.
     */
    public void replaceFragment(Fragment fragment) {
        try {
            if (savedState == null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.container, fragment, fragment.getClass().getName());
                ft.commit();
            }
        } catch (IllegalStateException ex) {

        }
    }

    /**
     * Like replaceFragment but also marks the weather item as checked. It has no try block, so a
     * commit failure here propagates.
     */
    public void replaceFragmentAndSelectWeather(Fragment fragment) {
        if (savedState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.container, fragment, fragment.getClass().getName());
            ft.commit();
            bottomNav.getMenu().findItem(R.id.weather).setChecked(true);
        }
    }

    public void setMapListener(MapTypeListener listener) {
        mapTypeListener = listener;
    }

    /**
     * Does nothing before bindViews has run, because bottomNav is null until then.
     */
    public void showBottomNav() {
        if (bottomNav != null) {
            bottomNav.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the entry sheet with login, sign-up and underlined terms links. Each link pushes its
     * label onto backStack before opening the next sheet, and this sheet stays open underneath.
     */
    public void showAuthSheet() {
        View view = getLayoutInflater().inflate(R.layout.login_bottom_sheet_email, null);
        SpannableString content = new SpannableString("Terms and Conditions");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        TextView termsAndCondition = view.findViewById(R.id.txt_tc);
        termsAndCondition.setText(content);
        TextView loginButton = view.findViewById(R.id.btn_login);
        TextView signUpButton = view.findViewById(R.id.btn_sign_up);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backStack.push("login");
                showLoginSheet();
            }
        });
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backStack.push("singUp");
                showSignUpSheet();
            }
        });
        termsAndCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backStack.push("tc");
                showTermsWebView();
            }
        });
        authSheet = new BottomSheetDialog(MainActivity.this, R.style.SheetDialog);
        authSheet.setContentView(view);
        authSheet.show();
    }

    private void initIronSource() {
        String appKey = "YOUR_IRONSOURCE_APP_KEY";
        initAds(appKey);
    }

    /**
     * The reset button sends the trimmed email only when DayParser accepts it, and otherwise shows
     * a toast.
     */
    private void showForgotPasswordSheet() {
        View view = getLayoutInflater().inflate(R.layout.forgot_password_bottom_sheet, null);
        final EditText emailField = view.findViewById(R.id.edt_email);
        TextView loginButton = view.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DayParser.isValidEmail(emailField.getText().toString().trim())) {
                    requestPasswordReset(emailField.getText().toString().trim());
                } else {
                    Toast.makeText(MainActivity.this, "Please enter valid email id", Toast.LENGTH_LONG).show();
                }
            }
        });
        forgotPasswordSheet = new BottomSheetDialog(MainActivity.this, R.style.SheetDialog);
        forgotPasswordSheet.setContentView(view);
        forgotPasswordSheet.show();
    }

    /**
     * Checks in order that the trimmed email is valid, the password is non-empty and the password
     * is longer than 3 characters. "abc" gets the length toast and "abcd" is sent. The email is
     * trimmed and lowercased with Locale.ROOT before login. The forgot-password link opens its
     * sheet on top of this one.
     */
    private void showLoginSheet() {
        View view = getLayoutInflater().inflate(R.layout.login_bottom_sheet, null);
        final EditText emailField = view.findViewById(R.id.edt_email);
        final EditText passwordField = view.findViewById(R.id.edt_password);
        TextView loginButton = view.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!DayParser.isValidEmail(emailField.getText().toString().trim())) {
                    Toast.makeText(MainActivity.this, "Please enter valid Email", Toast.LENGTH_LONG).show();
                } else if (passwordField.getText().toString().isEmpty()) {
                    Toast.makeText(MainActivity.this, "Please enter password", Toast.LENGTH_LONG).show();
                } else if (passwordField.getText().toString().length() > 3) {
                    UserProfile profile = new UserProfile();
                    profile.setEmail(emailField.getText().toString().trim().toLowerCase(Locale.ROOT));
                    profile.setPassword(passwordField.getText().toString().trim());
                    loginUser(profile);
                } else {
                    Toast.makeText(MainActivity.this, "Password should be atLeast 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });

        TextView forgotPassword = view.findViewById(R.id.txt_forgot_password);
        SpannableString content = new SpannableString("Forgot Password");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        forgotPassword.setText(content);
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showForgotPasswordSheet();
            }
        });

        loginSheet = new BottomSheetDialog(MainActivity.this, R.style.SheetDialog);
        loginSheet.setContentView(view);
        loginSheet.show();
    }

    /**
     * Checks in order that the name is non-empty, the email is valid, the trimmed password is
     * non-empty and the trimmed password is longer than 3 characters. The phone number is sent as
     * typed, with no check.
     */
    private void showSignUpSheet() {
        View view = getLayoutInflater().inflate(R.layout.signup_bottom_sheet, null);
        final EditText nameField = view.findViewById(R.id.edt_name);
        final EditText phoneField = view.findViewById(R.id.edt_phone);
        final EditText passwordField = view.findViewById(R.id.edt_password);
        final EditText emailField = view.findViewById(R.id.edt_email);
        TextView loginButton = view.findViewById(R.id.btn_sign_up);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nameField.getText().toString().trim().isEmpty()) {
                    Toast.makeText(MainActivity.this, "Please enter name", Toast.LENGTH_LONG).show();
                } else if (!DayParser.isValidEmail(emailField.getText().toString().trim())) {
                    Toast.makeText(MainActivity.this, "Please enter valid email", Toast.LENGTH_LONG).show();
                } else if (passwordField.getText().toString().trim().isEmpty()) {
                    Toast.makeText(MainActivity.this, "Please enter password", Toast.LENGTH_LONG).show();
                } else if (passwordField.getText().toString().trim().length() > 3) {
                    UserProfile profile = new UserProfile();
                    profile.setPassword(passwordField.getText().toString().trim());
                    profile.setName(nameField.getText().toString().trim());
                    profile.setMobile(phoneField.getText().toString());
                    profile.setEmail(emailField.getText().toString().trim());

                    signUpUser(profile);
                } else {
                    Toast.makeText(MainActivity.this, "Password length should be atLeast 4 characters", Toast.LENGTH_LONG).show();
                }
            }
        });
        signUpSheet = new BottomSheetDialog(MainActivity.this, R.style.SheetDialog);
        signUpSheet.setContentView(view);
        signUpSheet.show();
    }

    /**
     * With the "webview" type and a URL, opens MapFragment at an address built from the stored
     * coordinates and the current time. For example, mapUrl "u", latitude "19.0" and longitude
     * "72.8" give "u?latlon=19.0,72.8&origin=webview&v1=<now>". Otherwise it opens
     * NativeMapFragment and ignores exceptions. Both branches check the maps item and ignore
     * savedState.
     */
    public void showWeatherOrWebView() {
        if (mapType != null && mapType.equals("webview") && mapUrl != null) {
            String mapAddress = mapUrl + "?latlon=" + AppPreferences.getInstance().getString(Constants.LATITUDE_KEY) + "," + AppPreferences.getInstance().getString(Constants.LONGITUDE_KEY) + "&origin=webview&v1=" + DateUtils.nowDateTime12();
            bottomNav.getMenu().findItem(R.id.maps).setChecked(true);
            Fragment fragment = new MapFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Bundle extras = new Bundle();
            extras.putString(Constants.MAP_TYPE_KEY, mapAddress);
            fragment.setArguments(extras);
            String name = MapFragment.class.getName();
            ft.replace(R.id.container, fragment, name);
            ft.commit();
        } else {
            try {
                bottomNav.getMenu().findItem(R.id.maps).setChecked(true);
                NativeMapFragment nativeMapFragment = new NativeMapFragment();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.container, nativeMapFragment, NativeMapFragment.class.getName());
                ft.commit();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Runs only with network available. The result goes to applyMapType, which fills mapType and
     * mapUrl for showWeatherOrWebView.
     */
    public void fetchMapType() {
        if (MiscUtils.isNetworkAvailable(this)) {
            RequestQueue requestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();
            Request stringRequest = new GenericRequest<>(Request.Method.GET, UrlBuilder.getMapTypeUrl(), MapTypeResponse.class, null, response -> applyMapType(response), error -> logMapTypeError(error));
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 3.0F));
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Runs only with network available. The result goes to checkAppVersion, which may show the
     * update dialog.
     */
    public void fetchAppVersion() {
        if (MiscUtils.isNetworkAvailable(this)) {
            RequestQueue requestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();
            Request stringRequest = new GenericRequest<>(Request.Method.GET, UrlBuilder.getAppVersionUrl(), AppVersionResponse.class, null, response -> checkAppVersion(response), error -> logAppVersionError(error));
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 3.0F));
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Unlike replaceFragment, this and the two methods below commit whatever savedState holds, and
     * they do not touch the click counter.
     */
    public void showMapsFragment() {
        bottomNav.getMenu().findItem(R.id.maps).setChecked(true);
        Fragment fragment = new WebFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, fragment, WebFragment.class.getName());
        ft.commit();
    }

    public void showNewsFragment() {
        bottomNav.getMenu().findItem(R.id.news).setChecked(true);
        Fragment fragment = new NewsDashboardFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, fragment, NewsDashboardFragment.class.getName());
        ft.commit();
    }

    /**
     * The more item is checked, but the fragment shown is SatelliteImagesFragment.
     */
    public void showMoreFragment() {
        bottomNav.getMenu().findItem(R.id.more).setChecked(true);
        Fragment fragment = new SatelliteImagesFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, fragment, SatelliteImagesFragment.class.getName());
        ft.commit();
    }

    /**
     * Only stores the three values; none of them is read anywhere in this class.
     */
    public void storeCropData(CropAdvisoryCropDetailResponse cropDetailResponse, CropAdvisoryCropListResponse cropListResponse, CropAdvisoryDistrict district) {
        this.cropDetailResponse = cropDetailResponse;
        this.cropListResponse = cropListResponse;
        this.cropDistrict = district;
    }

    /**
     * Clears savedState so replaceFragment proceeds, and counts the click before the ad check. For
     * example, the third tab tap makes the count 3 and shows an interstitial if one is ready. An
     * unknown id returns false, so the item is not selected and no ad shows. Returning true lets
     * the view mark the item selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Fragment fragment;
        savedState = null;
        menuClickCount++;
        switch (item.getItemId()) {
            case R.id.maps:
                isWeatherTab = false;
                bottomNav.getMenu().findItem(R.id.maps).setChecked(true);
                fragment = new WebFragment();
                replaceFragment(fragment);
                break;
            case R.id.news:
                isWeatherTab = false;
                fragment = new NewsDashboardFragment();
                replaceFragment(fragment);
                break;
            case R.id.weather:
                isWeatherTab = true;
                isMoreSelected = false;
                fragment = new WeatherFragment();
                replaceFragment(fragment);
                setMapListener(mapTypeListener);
                break;
            case R.id.more: {
                isWeatherTab = false;
                isMoreSelected = false;
                fragment = new SatelliteImagesFragment();
                replaceFragment(fragment);
                break;
            }
            default:
                return false;
        }
        maybeShowInterstitial();
        return true;
    }

    @Override
    public void onBackPressed() {
        savedState = null;
        // Order of checks: a pending more screen first, then a non-weather tab, which returns to
        // weather, then the double-press exit from the weather tab.
        if (showMoreOnBack) {
            replaceFragment(new MoreFragment());
            showMoreOnBack = false;
        } else {
            if (!isWeatherTab) {
                isWeatherTab = true;
                isMoreSelected = false;
                replaceFragmentAndSelectWeather(new WeatherFragment());
            } else {
                // A second press within the 2000 ms window falls through to the default back
                // handling, which finishes the activity.
                if (backPressedOnce) {
                    super.onBackPressed();
                    return;
                }
                this.backPressedOnce = true;
                Toast.makeText(this, getString(R.string.please_press_back), Toast.LENGTH_LONG).show();

                // The no-argument Handler posts to the main thread's looper, so the flag is reset
                // on the UI thread after 2000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }

    /**
     * Applies the language saved in preferences to the base resources and relabels the four tabs
     * through the context from LocaleHelper. onResume also calls this with a new Configuration,
     * and that works only after bindViews has set bottomNav.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String languageToLoad = AppPreferences.getInstance().getString(Constants.LANGUAGE_PREF_KEY);
        Locale locale = new Locale(languageToLoad);
        newConfig.locale = locale;
        Context context = LocaleHelper.setNewLocale(this, languageToLoad);
        getBaseContext().getResources().updateConfiguration(newConfig,
                getBaseContext().getResources().getDisplayMetrics());
        bottomNav.getMenu().findItem(R.id.news).setTitle(context.getResources().getString(R.string.news));
        bottomNav.getMenu().findItem(R.id.weather).setTitle(context.getResources().getString(R.string.weather));
        bottomNav.getMenu().findItem(R.id.maps).setTitle(context.getResources().getString(R.string.map));
        bottomNav.getMenu().findItem(R.id.more).setTitle(context.getResources().getString(R.string.satellite));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFullscreenWindow();
        setContentView(R.layout.activity_main);

        // Must be set before the first replaceFragment, so a recreated activity skips the initial
        // weather fragment.
        savedState = savedInstanceState;

        initIronSource();

        onConnectivityChanged();

        // fetchMapType is asynchronous, so mapType may still be null when a map tab is first
        // opened.
        replaceFragment(new WeatherFragment());
        fetchMapType();

        bindViews();

        handleDeepLinkIntent();

        // A static last location from WeatherUtil. The crop topic is updated only when one is
        // already known at startup.
        Location lastLocation = WeatherUtil.lastLocation;
        if (lastLocation != null) {
            updateCropTopicSubscription(lastLocation.getLatitude(), lastLocation.getLongitude());
        }

        fetchAppVersion();
        fetchLayers();

        // Check Android 13+ and ask POST_NOTIFICATIONS permission
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // Request code 101 identifies this permission request in the result callback.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        101);
            }
        }

        Intent data = getIntent();
        if (data != null) {
            Uri uri = data.getData();
            // Only a URI with exactly three path segments counts as a news deep link, because
            // fetchNewsFromDeeplink and openNewsFromLink read the segments at index 1 and 2.
            if (uri != null && uri.getPathSegments().size() == 3) {
                fetchNewsFromDeeplink(uri);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the static banner created in setupBanner.
        IronSource.destroyBanner(bannerLayout);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onImpressionSuccess(ImpressionData impressionData) {
        Log.d("GG-SAMPLE", "onImpressionSuccess: MainActivity");
    }

    @Override
    public void onInterstitialAdClicked() {
        Log.d("GG-SAMPLE", "onInterstitialAdClicked: MainActivity");
    }

    @Override
    public void onInterstitialAdClosed() {
        // A new interstitial is requested right after one closes, so the next gated check can find
        // one ready.
        IronSource.loadInterstitial();
        Log.d("GG-SAMPLE", "onInterstitialAdClosed: MainActivity");
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        Log.d("GG-SAMPLE", "onInterstitialAdLoadFailed: MainActivity");
    }

    @Override
    public void onInterstitialAdOpened() {
        Log.d("GG-SAMPLE", "onInterstitialAdOpened: MainActivity");
    }

    @Override
    public void onInterstitialAdReady() {
        Log.d("GG-SAMPLE", "onInterstitialAdReady: MainActivity");
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        Log.d("GG-SAMPLE", "onInterstitialAdShowFailed: MainActivity");
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        Log.d("GG-SAMPLE", "onInterstitialAdShowSucceeded: MainActivity");
    }

    /**
     * Forwards the lifecycle to IronSource. The loading dialog is dismissed here only when the
     * activity is not finishing, and onDestroy dismisses it otherwise.
     */
    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
        if (!isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume shows an interstitial if one is ready, without the click-counter gate.
        IronSource.onResume(this);
        // Show Ads
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }

        // Refresh App Language
        try {
            // Reapplies the saved language through onConfigurationChanged on each resume. Any
            // exception there, such as a missing language value, is ignored.
            String lang = AppPreferences.getInstance().getString(Constants.LANGUAGE_PREF_KEY);
            Locale locale = new Locale(lang);
            Configuration config = new Configuration();
            config.locale = locale;
            onConfigurationChanged(config);
        } catch (Exception e) {

        }
    }

    /**
     * WeatherFragment calls this when a pull to refresh has ended; an open loading dialog is
     * dismissed.
     */
    public void onRefreshComplete() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
