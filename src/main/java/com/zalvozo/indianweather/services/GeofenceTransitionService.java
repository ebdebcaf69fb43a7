/*
 * IntentService that handles each geofencing Intent on its worker thread. It parses the event,
 * drops it when it is missing or has an error, and logs a label for the transition with the
 * geofences that triggered it.
 */
package com.zalvozo.indianweather.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import app.util3.Constants;

/**
 * Receives the transitions of the alert geofence that ZalvozoWeatherInstanceIdService registers.
 */
public class GeofenceTransitionService extends IntentService {
    private static final String TAG = GeofenceTransitionService.class.getSimpleName();

    public GeofenceTransitionService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        if (event == null || event.hasError()) {
            return;
        }
        // Any transition other than exit, such as enter or dwell, gets the entering label.
        String label = event.getGeofenceTransition() == Geofence.GEOFENCE_TRANSITION_EXIT ? Constants.EXITING_LABEL : Constants.ENTERING_LABEL;
        Log.i(TAG, label + " " + event.getTriggeringGeofences());
    }
}
