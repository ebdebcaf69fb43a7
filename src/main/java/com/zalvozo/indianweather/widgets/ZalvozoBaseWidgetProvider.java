/*
 * Shared base for the two widget providers. It holds the context and coordinates they use and, as
 * a LocationListener, resolves a location in fetchLocation. fetchLocation tries the network
 * provider's last known fix first, then GPS only if none was found, and saves any fix to the
 * LATLONG preferences. With both providers off, it may load saved coordinates instead. Subclasses
 * must set context before calling it, and their fetchWeather reads latitude and longitude
 * afterwards.
 */
package com.zalvozo.indianweather.widgets;

import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

/**
 * Base WidgetProvider. Common functionality for Large and Small widgets.
 */

public class ZalvozoBaseWidgetProvider extends AppWidgetProvider implements LocationListener{

    protected LocationManager locationManager;
    protected Location lastLocation;

    /**
     * These start at 0.0, which subclasses treat as "no fix" and answer by using stored
     * coordinates.
     */
    protected double latitude;
    protected double longitude;
    protected boolean gpsEnabled = false;
    protected boolean networkEnabled = false;
    /**
     * Subclasses assign this in onReceive or onUpdate. A null context makes fetchLocation throw
     * inside its try, so it just returns lastLocation.
     */
    protected Context context;

    /**
     * Name of the preferences file that holds the coordinate strings written and read by
     * fetchLocation.
     */
    protected static String LOCATION_PREFS = "LATLONG";

    public ZalvozoBaseWidgetProvider(){
        super();
    }

    /**
     * Returns the last known Location or null, and updates latitude and longitude as a side
     * effect. Every exception is caught, so callers get the current lastLocation even on failure.
     */
    public Location fetchLocation() {
        try {
            // Location is read when either the fine or the coarse permission is granted
            boolean permissionGranted = true;
            // Below API 23, permissions are granted at install, so the check is skipped and
            // permissionGranted stays true.
            if (Build.VERSION.SDK_INT >= 23) {
                permissionGranted = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            }
            if (permissionGranted) {
                this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                // With both providers off, no live reading is possible. The saved coordinates are
                // parsed only when a value exists under the "text" key, with the defaults used for
                // a missing coordinate.
                if (!gpsEnabled && !networkEnabled) {
                    SharedPreferences prefs = context.getSharedPreferences(LOCATION_PREFS, Context.MODE_PRIVATE);
                    String previousLatTemp = prefs.getString("text", null);
                    if (previousLatTemp != null) {
                        latitude = Double.parseDouble(prefs.getString("latitude", "28.7041"));
                        longitude = Double.parseDouble(prefs.getString("longitude", "77.1025"));
                    }
                } else {
                    if (networkEnabled) {
                        // At most one update per 1800000 ms (30 min) or 10 m. This object is the
                        // listener until removeUpdates below, after the last-known location is read.
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                                1800000L, 10, this);
                        Log.d("Network", "Network");
                        if (locationManager != null) {
                            lastLocation = locationManager
                                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                                SharedPreferences.Editor prefs = context.getSharedPreferences(LOCATION_PREFS,
                                        Context.MODE_PRIVATE).edit();
                                prefs.putString("latitude", "" + latitude);
                                prefs.putString("longitude", "" + longitude);
                                // commit writes synchronously, so the saved pair is on disk before
                                // fetchLocation returns.
                                prefs.commit();
                            }
                        }
                    }

                    // GPS is consulted only when the network provider gave no last known fix.
                    if (gpsEnabled) {
                        if (lastLocation == null) {
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                                    1800000L, 10, this);
                            Log.d("GPS Enabled", "GPS Enabled");
                            if (locationManager != null) {
                                lastLocation = locationManager
                                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                if (lastLocation != null) {
                                    latitude = lastLocation.getLatitude();
                                    longitude = lastLocation.getLongitude();
                                    SharedPreferences.Editor prefs = context.getSharedPreferences(LOCATION_PREFS,
                                            Context.MODE_PRIVATE).edit();
                                    prefs.putString("latitude", "" + latitude);
                                    prefs.putString("longitude", "" + longitude);
                                    prefs.commit();
                                }
                            }
                        }
                    } else {
                        // This toast appears whenever GPS is off, even if the network provider
                        // supplied a location.
                        Toast.makeText(context, "GPS disabled", Toast.LENGTH_LONG).show();
                    }
                    // Unregisters this listener from both providers, so onLocationChanged is only
                    // called for updates delivered between registration and this call.
                    locationManager.removeUpdates(this);
                }

            }
        } catch (Exception e) {
            // Any failure falls through to return whatever lastLocation holds, possibly null or an
            // earlier fix.
            e.printStackTrace();
        }

        return lastLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Changes only the coordinates and leaves lastLocation untouched; fetchWeather reads these
        // fields.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        Log.d("GPS", "onLocationChanged:" + latitude + ", " + longitude);
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.d("GPS", "onProviderDisabled : " + provider);
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d("GPS", "onProviderEnabled : " + provider);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d("GPS", "onStatusChanged : " + provider + ", " + status);
    }

    @Override
    public void onUpdate(Context context,AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Subclasses call this after pushing their own views; it adds only a log line.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Log.i("ZalvozoBaseWidget", "onUpdate ");

    }
}
