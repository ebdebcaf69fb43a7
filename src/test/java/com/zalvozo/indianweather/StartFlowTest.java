/*
 * Walks the first-run path under Robolectric. The splash sends a new install to location access,
 * where a simulated GPS fix leads to the current city being stored from the served /current-city
 * reply. The notification screen's button then opens the main screen, and a second splash goes
 * straight to main. The asserts in between check the started flag in AppPreferences and the saved
 * city row in CityDatabase.
 */
package com.zalvozo.indianweather;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.zalvozo.indianweather.activities.LocationAccessActivity;
import com.zalvozo.indianweather.activities.MainActivity;
import com.zalvozo.indianweather.activities.NotificationAccessActivity;
import com.zalvozo.indianweather.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.database.Cursor;

import app.data.AppPreferences;
import app.data.CityDatabase;
import app.util3.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartFlowTest extends AppTestBase {

    @Test
    public void firstRunAsksForLocationAndNotificationsThenOpensMain() throws Exception {
        serve("/current-city", "{\"data\":{\"tid\":1234,\"taid\":1234,\"name\":\"Pune City,Pune,Maharashtra,India\"}}");
        // Fine location is granted up front, so the flow is not held at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LocationAccessActivity.class.getName(), next.getComponent().getClassName());

        LocationAccessActivity access = Robolectric.buildActivity(LocationAccessActivity.class, next).setup().get();
        Location pune = new Location(LocationManager.GPS_PROVIDER);
        pune.setLatitude(18.5204);
        pune.setLongitude(73.8567);
        pune.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) access.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(pune);
        // Waits until the screen either starts another activity or finishes, the two ways it can
        // leave after the fix.
        idleUntil(() -> shadowOf(access).getNextStartedActivity() != null || access.isFinishing());

        assertTrue(AppPreferences.getInstance().getBoolean(Constants.IS_APP_STARTED_KEY));
        Cursor city = CityDatabase.getInstance().getCities();
        assertTrue(city.moveToFirst());
        // The stored row takes tid from the reply, and its tehsil name is only the first
        // comma-separated part of the name, "Pune City".
        assertEquals("1234", city.getString(city.getColumnIndexOrThrow("tid")));
        assertEquals("Pune City", city.getString(city.getColumnIndexOrThrow("en_tehsil_name")));
        city.close();

        Activity notifications = Robolectric.buildActivity(NotificationAccessActivity.class).setup().get();
        notifications.findViewById(R.id.button_enable_notifications).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(notifications).getNextStartedActivity().getComponent().getClassName());

        // With IS_APP_STARTED_KEY now true, the splash skips both access screens.
        Activity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }
}
