/*
 * Runs a first-run location screen. It asks for location permission, gets a position fix, saves
 * the coordinates to AppPreferences, resolves them to a city with a Volley request, and then
 * leaves. Control starts in onCreate or in the button's click and passes through
 * checkLocationAndFetch. That method either starts a LocationTracker, asks Play services to turn
 * location on (the answer returns through onActivityResult), or leaves at once. Fixes arrive in
 * onLocationChanged, which starts a state lookup and the city request; the city reply is split
 * into per-language name columns and written to CityDatabase. Leaving always goes through
 * openNextScreen, which the finishing flag lets run once.
 */
package com.zalvozo.indianweather.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.api.CurrentCityResponse;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import app.data.AppPreferences;
import app.data.CityDatabase;
import app.data.UrlBuilder;

import com.zalvozo.indianweather.ZalvozoWeatherApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listeners.LocationUpdateListener;

import location.LocationTracker;

import app.data.LocationResponse;

import app.api.GenericRequest;

import app.net.RequestHelper;

import app.util3.AppLocale;
import app.util3.Constants;
import app.util3.LoadingDialog;
import app.util3.LocaleHelper;
import app.util3.MiscUtils;
import app.util3.DateUtils;
import app.util3.WeatherUtil;

/**
 * Implements LocationUpdateListener so the LocationTracker built in startLocationFetch can deliver
 * its fixes to onLocationChanged on this activity.
 */
public class LocationAccessActivity extends AppCompatActivity implements LocationUpdateListener {
    private Button enableLocationButton;
    /**
     * Replaced by a new tracker on each startLocationFetch call; onDestroy stops the one held at
     * that time, and useLastKnownLocation reads its last location when a fix is rejected.
     */
    private LocationTracker locationTracker;
    /**
     * Stays null until startLocationUpdates first runs, then is kept and reused by later calls;
     * onDestroy disconnects it only if it was built.
     */
    @Nullable
    private GoogleApiClient apiClient;
    private LoadingDialog loadingDialog;
    /**
     * Incremented once per startLocationFetch call, before the tracker is created.
     */
    private int attemptCount = 0;
    private final String TAG = "LocationAccessActivity";
    /**
     * Set after the first fix with accuracy of 1000 or less has been stored. From then on, any
     * further fix from the still-running tracker takes the else branch in onLocationChanged and is
     * handled by useLastKnownLocation instead.
     */
    private boolean locationFetched = false;

    /**
     * Guard read and set only by openNextScreen. Location, network, settings and error callbacks
     * can each try to leave this screen, and this flag lets only the first of them start the next
     * activity and finish.
     */
    private boolean finishing = false;

    /**
     * Handles two request codes. For 1, a cancel retries the location check, and any other result
     * leaves only when both coordinates are already saved. For 199, the settings dialog started in
     * startLocationUpdates, the GPS state decides between fetching a fix and checking again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            // Example: code 1 with RESULT_CANCELED calls checkLocationAndFetch again. Code 1 with
            // RESULT_OK and both coordinates saved opens the next screen. Code 1 with either
            // coordinate missing does nothing here, and the screen stays.
            if (resultCode == RESULT_CANCELED) {

                checkLocationAndFetch();

            } else if (AppPreferences.getInstance().getString(Constants.LATITUDE_KEY) != null &&
                    AppPreferences.getInstance().getString(Constants.LONGITUDE_KEY) != null) {
                openNextScreen();
            }
        }
        if (requestCode == 199) {
            // getSystemService may return null. The NullPointerException that isProviderEnabled
            // then throws is caught below and leads to openNextScreen.
            LocationManager manager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );
            try {
                // GPS is still off after the dialog, for instance when the user declined, so
                // checkLocationAndFetch runs again. It can show the settings dialog again or
                // leave, depending on the network provider and the saved coordinates.
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                    checkLocationAndFetch();
                }else {
                    // GPS is now enabled; a fix is fetched only if the LocationManager also lists
                    // a GPS provider, otherwise checkLocationAndFetch decides again.
                    if (isGpsProviderAvailable(this)){
                        startLocationFetch();
                    }else {
                        checkLocationAndFetch();
                    }

                }


            }
            catch ( NullPointerException e ) {
                openNextScreen();

            }
        }
    }

    /**
     * Reports whether the device lists a GPS provider at all, not whether it is switched on. A
     * null LocationManager or a null provider list gives false, while any exception during the
     * lookup gives true, so callers then go on to the isProviderEnabled checks.
     */
    private boolean isGpsProviderAvailable(Context context) {
        try {
            LocationManager locationManager = (LocationManager) context
                    .getSystemService(LOCATION_SERVICE);

            if (locationManager == null) {
                return false;
            }
            List<String> allProviders = locationManager.getAllProviders();
            return allProviders != null && allProviders.contains(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            return true;
        }
    }

    /**
     * Sets up a full-screen window without an action bar and wires the button and the loading
     * dialog. When permission is already held, it starts the location check at once; otherwise it
     * waits for the user to press the button.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android only accepts requestWindowFeature before
        // content is set.
        setFullscreenWindow();
        setContentView(R.layout.activity_location_access);
          if (getSupportActionBar() != null)
              getSupportActionBar().hide();

        // bindViews must come first, because bindButtonClick attaches its listener to the button
        // that bindViews looks up.
        bindViews();

        bindButtonClick();

        // Created before the permission branch, because checkLocationAndFetch below can reach
        // startLocationFetch, which shows this dialog.
        loadingDialog = LoadingDialog.create(this);
        // Not cancelable, so the user cannot dismiss it while a fix or the city request is
        // pending. It is dismissed in onLocationChanged, openNextScreen or onDestroy.
        loadingDialog.setCancelable(false);
        if (hasLocationPermission()) {
            // The label changes only when the saved language is English; in other languages the
            // button keeps its current text. The button is disabled in both cases because
            // permission is already granted.
            if ((AppLocale.getSavedLanguage(this)).equals("en")){
                enableLocationButton.setText("Enabled");
            }

            enableLocationButton.setEnabled(false);
            checkLocationAndFetch();
        }else {
            enableLocationButton.setEnabled(true);
        }
    }

    /**
     * Stops tracker updates and disconnects the Play services client. A failure there is only
     * logged, so the dialog cleanup and super.onDestroy still run.
     */
    @Override
    protected void onDestroy() {
        try {
            if (locationTracker != null) {
                locationTracker.stopUpdates();
            }
            if (apiClient != null) {
                apiClient.disconnect();
            }
        } catch (Exception e) {
            Log.d(TAG, "onDestroy: "+e.getMessage());
        }
        // The dialog is dismissed here only when the activity is being destroyed without
        // finishing, such as on a configuration change. On the normal path openNextScreen has
        // already dismissed it before calling finish.
        if (!isFinishing() && loadingDialog != null && loadingDialog != null && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        super.onDestroy();
    }

    private void setFullscreenWindow() {
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
    }

    private void bindViews() {
        enableLocationButton = (Button) findViewById(R.id.button_enable_location);
    }

    /**
     * The listener runs on every click. Each press rewrites the category preference and calls
     * insertAlertCategory four more times before asking for permission.
     */
    private void bindButtonClick() {
        enableLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDefaultCategories();
                requestLocationPermission();
            }
        });
    }

    /**
     * Saves the default category preference, then inserts one alert-category row per default name,
     * each a ContentValues holding only category_name.
     */
    private void saveDefaultCategories() {
        AppPreferences.getInstance().putString(Constants.CATEGORY_PREF_KEY, Constants.DEFAULT_CATEGORY_VALUE);
        ArrayList<String> categories = new ArrayList<>();
        categories.add(Constants.FIRST_DEFAULT_CATEGORY);
        categories.add(Constants.SECOND_DEFAULT_CATEGORY);
        categories.add(Constants.THIRD_DEFAULT_CATEGORY);
        categories.add(Constants.FOURTH_DEFAULT_CATEGORY);
        for (int i = 0; i < categories.size(); i++) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("category_name", categories.get(i));
            CityDatabase.getInstance().insertAlertCategory(contentValues);
        }
    }

    /**
     * On API 23 and up, the permission dialog is shown only when neither fine nor coarse location
     * is granted, and its answer returns to onRequestPermissionsResult with request code 1. If
     * either permission is already granted, the click has no further effect. Below API 23, the
     * location check starts directly.
     */
    private void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final String[] permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };

            // Both checks must fail. Example: fine denied but coarse granted skips the dialog, and
            // this method then does nothing more.
            if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(permissions,
                        1);
            }
        } else {
            // No explicit user permission, just try to find a location.
            checkLocationAndFetch();
        }
    }

    /**
     * Only request code 1 is acted on; any other code only reaches super. Example: grantResults
     * {DENIED, GRANTED} means coarse was granted, so the fetch runs, while {DENIED, DENIED} shows
     * the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {
            // Denial means fine and, when returned, coarse location were both denied. An empty result array, which
            // Android delivers when the request is interrupted, falls through to the fetch. On
            // denial this screen stays open with the button still enabled.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED &&
                    (grantResults.length < 2 || grantResults[1] == PackageManager.PERMISSION_DENIED)) {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
            } else {
                // Not denied, continue to fetch location.
                checkLocationAndFetch();
            }
        }
    }

    /**
     * Chooses the next step from the provider state. If a GPS provider is listed and either GPS or
     * network location is on, it fetches a fix through the tracker. If both are off, it asks Play
     * services to enable location when the last saved fix is over 30 minutes old or both
     * coordinates are saved; otherwise it leaves. It also leaves when no GPS provider is listed or
     * when anything throws, including on a null LocationManager.
     */
    private void checkLocationAndFetch() {
        try {
            final LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

            if (isGpsProviderAvailable(this)){
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    startLocationFetch();
                } else if (DateUtils.minutesSince(AppPreferences.getInstance().getString(Constants.LAST_LOCATION_TIME_KEY)) > 30 ||

                        (AppPreferences.getInstance().getString(Constants.LATITUDE_KEY) != null &&
                                AppPreferences.getInstance().getString(Constants.LONGITUDE_KEY) != null)) {
                    startLocationUpdates();
                } else {
                    openNextScreen();
                }
            } else {
                openNextScreen();
            }

        }catch (NullPointerException e){
            openNextScreen();

        } catch (Exception e) {

            openNextScreen();
            System.out.println("Error While fetching Location "+e.getMessage());

        }


    }

    /**
     * Receives fixes from the LocationTracker; Location.getAccuracy is a radius in meters. The
     * first fix within 1000 is stored in preferences and WeatherUtil.lastLocation with the current
     * time, and it starts the state lookup. If the network is up, it also sends the city request,
     * whose callbacks leave the screen; without network the screen leaves at once. A coarser fix,
     * or any fix after the accepted one, falls back to useLastKnownLocation, and a null fix
     * leaves.
     */
    @Override
    public void onLocationChanged(@Nullable Location location) {
        if (location != null) {
            if (location.getAccuracy() <= 1000 && !locationFetched) {
                WeatherUtil.lastLocation = location;
                // The coordinates are stored as strings built by concatenation, for example 12.5
                // becomes "12.5", and are parsed back with Double.parseDouble just below.
                AppPreferences.getInstance().putString(Constants.LATITUDE_KEY, "" + location.getLatitude());
                AppPreferences.getInstance().putString(Constants.LONGITUDE_KEY, "" + location.getLongitude());
                AppPreferences.getInstance().putString(Constants.LAST_LOCATION_TIME_KEY, DateUtils.nowDateTime());
                // Reads back the values written just above. The literal defaults are used only if
                // a read returns null.
                detectStateFromLocation(Double.parseDouble(AppPreferences.getInstance().getString(Constants.LATITUDE_KEY, "28.6397")),
                        Double.parseDouble(AppPreferences.getInstance().getString(Constants.LONGITUDE_KEY, "77.2197")));
                if (MiscUtils.isNetworkAvailable(this)) {
                    // The city request uses the Location's own values rather than the preference
                    // strings; both come from the same fix.
                    fetchCityFromServer("" + location.getLatitude(), "" + location.getLongitude());
                } else {
                    openNextScreen();
                }

                // Still runs when the branch above has already called openNextScreen, because
                // finish does not stop this method.
                locationFetched = true;
            } else {
                useLastKnownLocation();
            }
        } else {
            openNextScreen();
        }

        // Dismissed on every call whichever branch ran, even while the city request is still
        // pending.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends a GET for the city at these coordinates through the app-wide Volley queue.
     * GenericRequest parses the reply into CurrentCityResponse and passes it to onCityResponse, or
     * passes the error to handleRequestError. Both callbacks end in openNextScreen, so on this
     * path the request's outcome decides when the screen leaves.
     */
    private void fetchCityFromServer(String lat, String lon) {
        System.out.println(UrlBuilder.getCurrentCityUrl(lat, lon));

        RequestQueue requestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();
        Request<CurrentCityResponse> request = new GenericRequest<>(
                Request.Method.GET,
                UrlBuilder.getCurrentCityUrl(lat, lon),
                CurrentCityResponse.class,
                null,
                this::onCityResponse,
                this::handleRequestError
        );

        // Volley's DefaultRetryPolicy starts at a 10000 ms timeout and allows 2 retries with
        // backoff multiplier 3. Each retry adds timeout times 3, so the attempts wait 10000, then
        // 10000 + 30000 = 40000, then 40000 + 120000 = 160000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 3f));

        requestQueue.add(request);
    }

    /**
     * A null reply skips saving but still leaves, so the next screen opens without a
     * current-location row from this request.
     */
    private void onCityResponse(@Nullable CurrentCityResponse cityResponse) {
        if (cityResponse != null) {
            System.out.println("Current Location Responcse : " + cityResponse);
            saveCurrentLocationData(cityResponse);

        }
         else {
            System.out.println("Current Location Responcse : Error");
        }
        openNextScreen();
    }

    @SuppressWarnings("ConstantConditions")
    private void handleRequestError(@Nullable VolleyError error) {
        WeatherUtil.getErrorMessage(this, error);
        openNextScreen();
    }

    /**
     * True below API 23, where permissions are granted at install time. Otherwise it is true when
     * either fine or coarse location is granted, being the negation of both being denied.
     */
    private boolean hasLocationPermission() {
        return !(Build.VERSION.SDK_INT >= 23 &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Removes the stored row with this tid; saveCurrentLocationData calls it before re-inserting
     * that tid.
     */
    private void deleteCity(String tid) {
        CityDatabase.getInstance().deleteCity(tid);
    }

    /**
     * Builds the GoogleApiClient on the first call, then asks the Settings API whether a location
     * request at the priority set below can be met. Only the resolution status keeps the screen
     * open; its dialog's answer returns to onActivityResult with request code 199. Any exception
     * while building the client or starting the check leaves the screen.
     */
    private void startLocationUpdates() {
        try {
            if (apiClient == null) {
                apiClient = new GoogleApiClient.Builder(this)
                        .addApi(LocationServices.API).addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                            @Override
                            public void onConnectionSuspended(int i) {

                                // On suspension the same client is asked to connect again.
                                apiClient.connect();
                            }

                            @Override
                            public void onConnected(@Nullable Bundle bundle) {

                            }
                        }).addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                            @Override
                            public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                                Log.d("Location error", "Location error " + connectionResult.getErrorMessage());
                            }
                        }).build();
                // Connected only when first built; later calls reuse the existing client as it is.
                apiClient.connect();
            }
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(100);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            builder.setAlwaysShow(true);

            // Only one status opens the resolution dialog. Every status is logged, and any other
            // status moves on to the next screen.
            LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build()).setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(@NonNull LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    Log.i("LocationAccessActivity", "GPS STATUS: " + status.getStatusCode());
                    if (status.getStatusCode() == 6) {
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(LocationAccessActivity.this, 199);
                        } catch (IntentSender.SendIntentException e) {
                            // If the dialog cannot be started, the failure is logged and the app
                            // moves on to the next screen.
                            Log.d("LocationAccessActivity", "onResult: " + e.getMessage());
                            openNextScreen();
                        }
                    } else {
                        openNextScreen();
                    }
                }
            });

        } catch (Exception e) {
            openNextScreen();

        }


    }

    /**
     * Collects the tid column of every row as map keys with empty-string values, so callers can
     * test membership with containsKey; duplicate tids collapse into one key. A null or empty
     * cursor gives an empty map. The cursor is left open after its last row, and the caller closes
     * it.
     */
    private Map<String, String> getExistingTids(Cursor cursor) {
        Map<String, String> map = new HashMap<>();

        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst() && cursor.moveToFirst()) {
            do {
                map.put(cursor.getString(cursor.getColumnIndexOrThrow
                        ("tid")), "");
            } while (cursor.moveToNext());
        }
        return map;
    }

    @SuppressWarnings("ConstantConditions")
    private void saveCurrentLocationData(CurrentCityResponse currentCityResponse) {
        if (currentCityResponse.getData() != null) {

            try {
                // A failure to open is only logged, and getCities below runs regardless.
                CityDatabase.getInstance().open();
            }catch (Exception e){
                Log.d(TAG, "addCurrentLocationData: "+e.getMessage());
            }

            Cursor citiesCursor = CityDatabase.getInstance().getCities();
            // The tid is compared in its String.valueOf form, because the map keys are the
            // cursor's string values.
            boolean cityExists = getExistingTids(citiesCursor).containsKey(
                    String.valueOf(currentCityResponse.getData().getTid()));
            // Closed before the delete and insert below touch the table.
            if (citiesCursor != null) {
                citiesCursor.close();
            }
            // Example: a reply with tid 42 while a row with tid 42 exists. That row is deleted
            // here, and a fresh one is inserted at the end.
            if (cityExists){

                deleteCity(currentCityResponse.getData().getTid().toString());

            }
            ContentValues contentValues = new ContentValues();

            contentValues.put("tid", currentCityResponse.getData().getTid());
            contentValues.put("location_type", Constants.CURR_LOCATION_KEY);
            try {
                if (currentCityResponse.getData().getName()!= null) {
                    // The name is split on commas. With five or more parts, parts 1 to 4 are used
                    // and part 0 is skipped; with fewer than five, parts 0 to 3 are used. Example:
                    // "a,b,c,d,e" gives tehsil b, city c, state d, country e, and "b,c,d,e" gives
                    // the same four. Parts are not trimmed, so a space after a comma stays in the
                    // value.
                    if (currentCityResponse.getData().getName().split(",").length > 4){
                        contentValues.put("en_tehsil_name", currentCityResponse.getData().getName().split(",")[1]);
                        contentValues.put("en_city_name", currentCityResponse.getData().getName().split(",")[2]);
                        contentValues.put("en_state_name", currentCityResponse.getData().getName().split(",")[3]);
                        contentValues.put("en_country_name", currentCityResponse.getData().getName().split(",")[4]);}
                    else if (currentCityResponse.getData().getName().split(",").length < 5) {
                        contentValues.put("en_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                        contentValues.put("en_city_name", currentCityResponse.getData().getName().split(",")[1]);
                        contentValues.put("en_state_name", currentCityResponse.getData().getName().split(",")[2]);
                        contentValues.put("en_country_name", currentCityResponse.getData().getName().split(",")[3]);
                    }

                }
                // Each language block has the same shape. With five or more parts, it uses parts 1
                // to 4 of its own string. Otherwise, or when its string is null or the split
                // throws, it copies parts 0 to 3 of the English name. Example: name "a,b,c,d,e"
                // and a null Hindi string give hi columns a, b, c, d.
                try {
                    if (currentCityResponse.getData().getHi().split(",").length > 4) {
                        contentValues.put("hi_tehsil_name", currentCityResponse.getData().getHi().split(",")[1]);
                        contentValues.put("hi_city_name", currentCityResponse.getData().getHi().split(",")[2]);
                        contentValues.put("hi_state_name", currentCityResponse.getData().getHi().split(",")[3]);
                        contentValues.put("hi_country_name", currentCityResponse.getData().getHi().split(",")[4]);
                    } else {
                        contentValues.put("hi_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                        contentValues.put("hi_city_name", currentCityResponse.getData().getName().split(",")[1]);
                        contentValues.put("hi_state_name", currentCityResponse.getData().getName().split(",")[2]);
                        contentValues.put("hi_country_name", currentCityResponse.getData().getName().split(",")[3]);
                    }
                }catch (Exception e){
                    contentValues.put("hi_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                    contentValues.put("hi_city_name", currentCityResponse.getData().getName().split(",")[1]);
                    contentValues.put("hi_state_name", currentCityResponse.getData().getName().split(",")[2]);
                    contentValues.put("hi_country_name", currentCityResponse.getData().getName().split(",")[3]);
                }
                // Same shape for the mr columns; a failure here does not affect columns already
                // filled.
                try {
                    if (currentCityResponse.getData().getMr().split(",").length > 4) {
                        contentValues.put("mr_tehsil_name", currentCityResponse.getData().getMr().split(",")[1]);
                        contentValues.put("mr_city_name", currentCityResponse.getData().getMr().split(",")[2]);
                        contentValues.put("mr_state_name", currentCityResponse.getData().getMr().split(",")[3]);
                        contentValues.put("mr_country_name", currentCityResponse.getData().getMr().split(",")[4]);
                    } else {
                        contentValues.put("mr_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                        contentValues.put("mr_city_name", currentCityResponse.getData().getName().split(",")[1]);
                        contentValues.put("mr_state_name", currentCityResponse.getData().getName().split(",")[2]);
                        contentValues.put("mr_country_name", currentCityResponse.getData().getName().split(",")[3]);
                    }
                }catch (Exception e){
                    contentValues.put("mr_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                    contentValues.put("mr_city_name", currentCityResponse.getData().getName().split(",")[1]);
                    contentValues.put("mr_state_name", currentCityResponse.getData().getName().split(",")[2]);
                    contentValues.put("mr_country_name", currentCityResponse.getData().getName().split(",")[3]);
                }
                try {
                    if (currentCityResponse.getData().getTa().split(",").length > 4) {
                        contentValues.put("ta_tehsil_name", currentCityResponse.getData().getTa().split(",")[1]);
                        contentValues.put("ta_city_name", currentCityResponse.getData().getTa().split(",")[2]);
                        contentValues.put("ta_state_name", currentCityResponse.getData().getTa().split(",")[3]);
                        contentValues.put("ta_country_name", currentCityResponse.getData().getTa().split(",")[4]);
                    } else {
                        contentValues.put("ta_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                        contentValues.put("ta_city_name", currentCityResponse.getData().getName().split(",")[1]);
                        contentValues.put("ta_state_name", currentCityResponse.getData().getName().split(",")[2]);
                        contentValues.put("ta_country_name", currentCityResponse.getData().getName().split(",")[3]);
                    }
                }catch (Exception e){
                    contentValues.put("ta_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                    contentValues.put("ta_city_name", currentCityResponse.getData().getName().split(",")[1]);
                    contentValues.put("ta_state_name", currentCityResponse.getData().getName().split(",")[2]);
                    contentValues.put("ta_country_name", currentCityResponse.getData().getName().split(",")[3]);
                }
                // Same shape for the or columns, falling back to parts 0 to 3 of getName.
                try {
                    if (currentCityResponse.getData().getOr().split(",").length > 4) {
                        contentValues.put("or_tehsil_name", currentCityResponse.getData().getOr().split(",")[1]);
                        contentValues.put("or_city_name", currentCityResponse.getData().getOr().split(",")[2]);
                        contentValues.put("or_state_name", currentCityResponse.getData().getOr().split(",")[3]);
                        contentValues.put("or_country_name", currentCityResponse.getData().getOr().split(",")[4]);
                    } else {
                        contentValues.put("or_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                        contentValues.put("or_city_name", currentCityResponse.getData().getName().split(",")[1]);
                        contentValues.put("or_state_name", currentCityResponse.getData().getName().split(",")[2]);
                        contentValues.put("or_country_name", currentCityResponse.getData().getName().split(",")[3]);
                    }
                }catch (Exception e){
                    contentValues.put("or_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                    contentValues.put("or_city_name", currentCityResponse.getData().getName().split(",")[1]);
                    contentValues.put("or_state_name", currentCityResponse.getData().getName().split(",")[2]);
                    contentValues.put("or_country_name", currentCityResponse.getData().getName().split(",")[3]);
                }
                try {
                    if (currentCityResponse.getData().getPa().split(",").length > 4) {
                        contentValues.put("pa_tehsil_name", currentCityResponse.getData().getPa().split(",")[1]);
                        contentValues.put("pa_city_name", currentCityResponse.getData().getPa().split(",")[2]);
                        contentValues.put("pa_state_name", currentCityResponse.getData().getPa().split(",")[3]);
                        contentValues.put("pa_country_name", currentCityResponse.getData().getPa().split(",")[4]);
                    } else {
                        contentValues.put("pa_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                        contentValues.put("pa_city_name", currentCityResponse.getData().getName().split(",")[1]);
                        contentValues.put("pa_state_name", currentCityResponse.getData().getName().split(",")[2]);
                        contentValues.put("pa_country_name", currentCityResponse.getData().getName().split(",")[3]);
                    }
                }catch (Exception e){
                    contentValues.put("pa_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                    contentValues.put("pa_city_name", currentCityResponse.getData().getName().split(",")[1]);
                    contentValues.put("pa_state_name", currentCityResponse.getData().getName().split(",")[2]);
                    contentValues.put("pa_country_name", currentCityResponse.getData().getName().split(",")[3]);
                }
                // Same shape for the bn columns.
                try {
                    if (currentCityResponse.getData().getBn().split(",").length > 4) {
                        contentValues.put("bn_tehsil_name", currentCityResponse.getData().getBn().split(",")[1]);
                        contentValues.put("bn_city_name", currentCityResponse.getData().getBn().split(",")[2]);
                        contentValues.put("bn_state_name", currentCityResponse.getData().getBn().split(",")[3]);
                        contentValues.put("bn_country_name", currentCityResponse.getData().getBn().split(",")[4]);
                    } else {
                        contentValues.put("bn_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                        contentValues.put("bn_city_name", currentCityResponse.getData().getName().split(",")[1]);
                        contentValues.put("bn_state_name", currentCityResponse.getData().getName().split(",")[2]);
                        contentValues.put("bn_country_name", currentCityResponse.getData().getName().split(",")[3]);
                    }
                }catch (Exception e){
                    contentValues.put("bn_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                    contentValues.put("bn_city_name", currentCityResponse.getData().getName().split(",")[1]);
                    contentValues.put("bn_state_name", currentCityResponse.getData().getName().split(",")[2]);
                    contentValues.put("bn_country_name", currentCityResponse.getData().getName().split(",")[3]);
                }
                try {
                    if (currentCityResponse.getData().getTe().split(",").length > 4) {
                        contentValues.put("te_tehsil_name", currentCityResponse.getData().getTe().split(",")[1]);
                        contentValues.put("te_city_name", currentCityResponse.getData().getTe().split(",")[2]);
                        contentValues.put("te_state_name", currentCityResponse.getData().getTe().split(",")[3]);
                        contentValues.put("te_country_name", currentCityResponse.getData().getTe().split(",")[4]);
                    } else {
                        contentValues.put("te_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                        contentValues.put("te_city_name", currentCityResponse.getData().getName().split(",")[1]);
                        contentValues.put("te_state_name", currentCityResponse.getData().getName().split(",")[2]);
                        contentValues.put("te_country_name", currentCityResponse.getData().getName().split(",")[3]);
                    }
                }catch (Exception e){
                    contentValues.put("te_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                    contentValues.put("te_city_name", currentCityResponse.getData().getName().split(",")[1]);
                    contentValues.put("te_state_name", currentCityResponse.getData().getName().split(",")[2]);
                    contentValues.put("te_country_name", currentCityResponse.getData().getName().split(",")[3]);
                }
                try {
                    if (currentCityResponse.getData().getGu().split(",").length > 4) {
                        contentValues.put("gu_tehsil_name", currentCityResponse.getData().getGu().split(",")[1]);
                        contentValues.put("gu_city_name", currentCityResponse.getData().getGu().split(",")[2]);
                        contentValues.put("gu_state_name", currentCityResponse.getData().getGu().split(",")[3]);
                        contentValues.put("gu_country_name", currentCityResponse.getData().getGu().split(",")[4]);
                    } else {
                        contentValues.put("gu_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                        contentValues.put("gu_city_name", currentCityResponse.getData().getName().split(",")[1]);
                        contentValues.put("gu_state_name", currentCityResponse.getData().getName().split(",")[2]);
                        contentValues.put("gu_country_name", currentCityResponse.getData().getName().split(",")[3]);
                    }
                }catch (Exception e){
                    contentValues.put("gu_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                    contentValues.put("gu_city_name", currentCityResponse.getData().getName().split(",")[1]);
                    contentValues.put("gu_state_name", currentCityResponse.getData().getName().split(",")[2]);
                    contentValues.put("gu_country_name", currentCityResponse.getData().getName().split(",")[3]);
                }
                // Same shape for the ml columns.
                try {
                    if (currentCityResponse.getData().getMl().split(",").length > 4) {
                        contentValues.put("ml_tehsil_name", currentCityResponse.getData().getMl().split(",")[1]);
                        contentValues.put("ml_city_name", currentCityResponse.getData().getMl().split(",")[2]);
                        contentValues.put("ml_state_name", currentCityResponse.getData().getMl().split(",")[3]);
                        contentValues.put("ml_country_name", currentCityResponse.getData().getMl().split(",")[4]);
                    } else {
                        contentValues.put("ml_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                        contentValues.put("ml_city_name", currentCityResponse.getData().getName().split(",")[1]);
                        contentValues.put("ml_state_name", currentCityResponse.getData().getName().split(",")[2]);
                        contentValues.put("ml_country_name", currentCityResponse.getData().getName().split(",")[3]);
                    }
                }catch (Exception e){
                    contentValues.put("ml_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                    contentValues.put("ml_city_name", currentCityResponse.getData().getName().split(",")[1]);
                    contentValues.put("ml_state_name", currentCityResponse.getData().getName().split(",")[2]);
                    contentValues.put("ml_country_name", currentCityResponse.getData().getName().split(",")[3]);
                }
                // Same shape for the kn columns, the last of the ten language sets.
                try {
                    if (currentCityResponse.getData().getKn().split(",").length > 4) {
                        contentValues.put("kn_tehsil_name", currentCityResponse.getData().getKn().split(",")[1]);
                        contentValues.put("kn_city_name", currentCityResponse.getData().getKn().split(",")[2]);
                        contentValues.put("kn_state_name", currentCityResponse.getData().getKn().split(",")[3]);
                        contentValues.put("kn_country_name", currentCityResponse.getData().getKn().split(",")[4]);
                    } else {
                        contentValues.put("kn_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                        contentValues.put("kn_city_name", currentCityResponse.getData().getName().split(",")[1]);
                        contentValues.put("kn_state_name", currentCityResponse.getData().getName().split(",")[2]);
                        contentValues.put("kn_country_name", currentCityResponse.getData().getName().split(",")[3]);
                    }
                }catch (Exception e){
                    contentValues.put("kn_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                    contentValues.put("kn_city_name", currentCityResponse.getData().getName().split(",")[1]);
                    contentValues.put("kn_state_name", currentCityResponse.getData().getName().split(",")[2]);
                    contentValues.put("kn_country_name", currentCityResponse.getData().getName().split(",")[3]);
                }

                // Read from preferences when the row is saved, so they hold the last coordinates
                // written there rather than the lat and lon the request was sent with.
                contentValues.put("latitude", AppPreferences.getInstance().getString(Constants.LATITUDE_KEY));
                contentValues.put("longitude", AppPreferences.getInstance().getString(Constants.LONGITUDE_KEY));
                // Placeholder weather values; this screen never fetches weather.
                contentValues.put("temperature", "0");
                contentValues.put("weather_condition", "");
                contentValues.put("is_night", "false");

                // Runs after the delete above, so any earlier row with this tid is already gone
                // when this one is added.
                CityDatabase.getInstance().insertCity(contentValues);
            }
            catch (NullPointerException e){
                Log.d(TAG, "addCurrentLocationData: "+e.getMessage());
            }

        }
    }

    /**
     * Shows the loading dialog, then builds a new LocationTracker and calls initialize, configure,
     * connect and startUpdates in that order, with this activity as the listener so fixes reach
     * onLocationChanged. A failure in any of those steps leaves the screen.
     */
    private void startLocationFetch() {
        try {
            // A failure showing the dialog is only logged, so the tracker still starts.
            if (loadingDialog != null) {
                loadingDialog.show();
            }

        } catch (Exception e) {
            Log.d("LocationAccessActivity", "getCurrentLocation: " + e.getMessage());
        }

        attemptCount++;
        try {
            locationTracker = new LocationTracker(this);
            locationTracker.initialize();
            locationTracker.configure();
            locationTracker.connect();
            locationTracker.startUpdates(this);
        } catch (Exception e) {
            openNextScreen();

        }
    }

    /**
     * Fallback when a fix is too coarse or comes after the accepted one. It takes the tracker's
     * last known location and saves it the same way onLocationChanged does, without the state
     * lookup. If the network is up, it sends the city request and returns, leaving navigation to
     * that request's callbacks. With no tracker, no last location or no network, it leaves at
     * once.
     */
    private void useLastKnownLocation() {
        if (locationTracker != null) {
            final Location location = locationTracker.getLastLocation();
            if (location != null) {
                WeatherUtil.lastLocation = location;
                AppPreferences.getInstance().putString(Constants.LATITUDE_KEY, "" + location.getLatitude());
                AppPreferences.getInstance().putString(Constants.LONGITUDE_KEY, "" + location.getLongitude());
                AppPreferences.getInstance().putString(Constants.LAST_LOCATION_TIME_KEY, DateUtils.nowDateTime());
                if (MiscUtils.isNetworkAvailable(this)) {
                    fetchCityFromServer("" + location.getLatitude(), "" + location.getLongitude());
                    return;
                }

            }
        }
        openNextScreen();
    }

    /**
     * Looks up the state for the given coordinates. For Maharashtra the state is stored and,
     * if no language has been chosen yet, the language is set to Marathi.
     */
    private void detectStateFromLocation(double lat, double lon) {
        // Only a state equal to Maharashtra, ignoring case, has any effect. Other states, a null
        // response or a null state, and failures leave the preferences unchanged.
        RequestHelper helper = new RequestHelper(this);
        helper.setListener(new RequestHelper.ResponseListener<LocationResponse>() {
            @Override
            public void onResponse(LocationResponse response, int statuscode) {
                if (response != null && response.getState() != null) {
                    String state = response.getState();
                    if (state.equalsIgnoreCase("Maharashtra")) {
                        AppPreferences.getInstance().putString(Constants.STATE_NAME_KEY, "Maharashtra");
                        
                        // If no language set yet, force it to Marathi
                        if ((AppPreferences.getInstance().getString(Constants.LANGUAGE_PREF_KEY, "").equals(""))){
                            AppPreferences.getInstance().putString(Constants.SELECTED_LANGUAGE_KEY, "मराठी");
                            AppPreferences.getInstance().putString(Constants.LANGUAGE_PREF_KEY, "mr");
                            // Besides being saved, the locale is applied to this activity at once.
                            AppLocale.setLocale(LocationAccessActivity.this, "mr");
                        }
                    }
                }
            }

            @Override
            public void onFailure() {
                // Failures are ignored
            }
        });
        helper.fetchStateLocation(lat, lon);
    }

    /**
     * Marks the app as started, then opens the notification screen when
     * NOTIFICATION_PAGE_ALLOWED_KEY is false and the main screen otherwise, and finishes. If
     * anything in that sequence throws, it still opens the main screen and finishes.
     */
    private void openNextScreen() {
        if (finishing) return; // Only navigate once

        // Set before any work, so a second call from another pending callback returns at once. It
        // is never reset, so after an exception the catch below is the only navigation.
        finishing = true;

        try {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
            AppPreferences.getInstance().putBoolean(Constants.IS_APP_STARTED_KEY, true);
            if (!AppPreferences.getInstance().getBoolean(Constants.NOTIFICATION_PAGE_ALLOWED_KEY)) {
                startActivity(new Intent(this, NotificationAccessActivity.class));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        } catch (Exception e) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Ensures the Locale configuration is applied before the Activity's context is attached.
     *
     * @param base The new base context for this wrapper.
     */
    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so the layout and strings loaded there use the
        // saved locale.
        super.attachBaseContext(LocaleHelper.getSavedLocaleContext(base));
    }
}
