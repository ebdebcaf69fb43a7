/*
 * Calls must run in order. initialize gets the LocationManager, configure picks the provider from
 * it, and connect and startUpdates use both; running a later call first hits an unset field.
 */
package location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import listeners.LocationUpdateListener;

/**
 * Device location over LocationManager for LocationAccessActivity: GPS when it is enabled,
 * otherwise the network provider. Each fix is kept and handed to the listener.
 */
public class LocationTracker implements LocationListener {
    private final Activity activity;
    private LocationManager locationManager;
    private String provider;
    private Location lastLocation;
    private LocationUpdateListener listener;

    public LocationTracker(Activity activity) {
        this.activity = activity;
    }

    public void initialize() {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public void configure() {
        // Chosen once, so a later change in GPS state is seen only when configure runs again.
        provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
    }

    /**
     * Starts from the provider's last known fix. Without location permission this throws
     * SecurityException.
     */
    public void connect() {
        lastLocation = locationManager.getLastKnownLocation(provider);
    }

    public void startUpdates(LocationUpdateListener listener) {
        this.listener = listener;
        // Updates arrive at most every 1000 ms with no minimum distance, on the calling thread's
        // Looper. The listener is stored first because onLocationChanged calls it.
        locationManager.requestLocationUpdates(provider, 1000L, 0f, this);
    }

    public void stopUpdates() {
        locationManager.removeUpdates(this);
    }

    public Location getLastLocation() {
        // Null until connect finds a fix or an update arrives.
        return lastLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        listener.onLocationChanged(location);
    }

    /**
     * Provider status changes are ignored, and the provider chosen by configure stays in use.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
