/*
 * Tests the More screen reached inside MainActivity through the alert link. openMore launches with
 * the alert type, waits, pops the stored alerts screen that the launch starts, and returns the
 * main activity; opens taps a row and returns the class name of the screen it started. The first
 * test stores nothing and expects the crop advisory row gone; the second stores a current-location
 * city in Maharashtra and an advisory and expects the row shown, opening the listing with that
 * advisory.
 */
package com.zalvozo.indianweather;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import com.zalvozo.indianweather.activities.CropAdvisoryListingActivity;
import com.zalvozo.indianweather.activities.MainActivity;
import com.zalvozo.indianweather.activities.NotificationAlertActivity;
import com.zalvozo.indianweather.activities.PreferencesActivity;
import com.zalvozo.indianweather.activities.SatelliteImagesActivity;
import com.zalvozo.indianweather.activities.VideosActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.data.AppPreferences;
import app.data.CityDatabase;
import app.util3.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreTest extends AppTestBase {

    /**
     * More is where the app's "alert" link lands; it opens the stored alerts on its way. The link passes through the
     * satellite tab, whose lists nothing serves: their failures arrive after that tab is gone and must not crash.
     */
    private static MainActivity openMore() {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(Constants.ALERT_TYPE_KEY, Constants.ALERT_TAB);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // The long idle lets the satellite tab's failed fetches arrive after it is replaced, so a
        // crash there would surface in this test.
        idle(500);
        // Popping this start here keeps it out of the row checks that follow.
        assertEquals(NotificationAlertActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        return main;
    }

    private static String opens(MainActivity main, int row) {
        main.findViewById(row).performClick();
        // The start is popped, so successive calls each see the screen from their own tap.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void moreRowsOpenTheirScreensAndShareTheApp() {
        MainActivity main = openMore();
        // This test stores nothing, and the crop row stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.crop_advisory_layout).getVisibility());
        assertEquals(SatelliteImagesActivity.class.getName(), opens(main, R.id.layout_satellite_images));
        assertEquals(VideosActivity.class.getName(), opens(main, R.id.videos_layout));
        assertEquals(NotificationAlertActivity.class.getName(), opens(main, R.id.alert_notification_layout));
        assertEquals(PreferencesActivity.class.getName(), opens(main, R.id.layout_preferences));

        main.findViewById(R.id.share_layout).performClick();
        // The started intent carries the ACTION_SEND intent under EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));
    }

    @Test
    public void cropAdvisoryRowShowsAndOpensTheStoredAdvisoryForACityInMaharashtra() {
        // The city is stored as the current location with English city and state names, the state
        // being Maharashtra.
        ContentValues pune = new ContentValues();
        pune.put("tid", "1234");
        pune.put("location_type", Constants.CURR_LOCATION_KEY);
        pune.put("en_city_name", "Pune");
        pune.put("en_state_name", "Maharashtra");
        CityDatabase.getInstance().insertCity(pune);
        // An empty data list is enough, since the check is only that the listing receives this
        // exact string.
        AppPreferences.getInstance().putString(Constants.CROP_ADVISORY_STRING_KEY, "{\"data\":[]}");

        MainActivity main = openMore();
        // With the city and the advisory stored, the row is shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.crop_advisory_layout).getVisibility());
        main.findViewById(R.id.crop_advisory_layout).performClick();
        Intent advisory = shadowOf(main).getNextStartedActivity();
        assertEquals(CropAdvisoryListingActivity.class.getName(), advisory.getComponent().getClassName());
        assertEquals("{\"data\":[]}", advisory.getStringExtra(Constants.CROP_ADVISORY_STRING_KEY));
    }
}
