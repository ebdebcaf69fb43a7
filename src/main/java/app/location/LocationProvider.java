/*
 * Registers itself with the GPS, network and passive providers at construction and ignores every
 * callback. Its value lies in the last-known positions that the getters read. The location manager
 * keeps this listener until stopUpdates is called.
 */
package app.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Asks the GPS, network and passive providers for updates while it lives, so their last known
 * positions stay fresh. Each getter returns null when the provider is missing or not permitted.
 */
public class LocationProvider implements LocationListener {
    private final LocationManager locationManager;

    @SuppressLint("MissingPermission")
    public LocationProvider(Activity activity) {
        // The activity is used only to look up the system LocationManager; the manager itself is
        // kept.
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            try {
                // minTime 0 and minDistance 0 ask for every update. A failure, such as a missing
                // permission or an absent provider, is swallowed so the other providers still
                // register.
                locationManager.requestLocationUpdates(provider, 0, 0, this);
            } catch (Exception e) {
            }
        }
    }

    public Location getGpsLocation() {
        return getLastLocation(LocationManager.GPS_PROVIDER);
    }

    public Location getNetworkLocation() {
        return getLastLocation(LocationManager.NETWORK_PROVIDER);
    }

    public Location getPassiveLocation() {
        return getLastLocation(LocationManager.PASSIVE_PROVIDER);
    }

    @SuppressLint("MissingPermission")
    private Location getLastLocation(String provider) {
        try {
            // getLastKnownLocation can return null when the provider has no fix yet, in addition
            // to the exception case below.
            return locationManager.getLastKnownLocation(provider);
        } catch (Exception e) {
            return null;
        }
    }

    public void stopUpdates() {
        // One removeUpdates call unregisters this listener from all three providers at once.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
    }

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
