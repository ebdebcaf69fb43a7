/*
 * Checks that each row of MoreActivity starts its screen, with the activity opened by the intent a
 * weather alert notification uses. tap clicks a row and returns the intent the activity started
 * next, so each assertion sees one start. The crop advisory string is stored in AppPreferences
 * before the screen is built and must reach the listing screen unchanged.
 */
package com.zalvozo.indianweather;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvozo.indianweather.activities.CropAdvisoryListingActivity;
import com.zalvozo.indianweather.activities.MoreActivity;
import com.zalvozo.indianweather.activities.NotificationAlertActivity;
import com.zalvozo.indianweather.activities.PreferencesActivity;
import com.zalvozo.indianweather.activities.VideosActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.data.AppPreferences;
import app.util3.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreActivityTest extends AppTestBase {

    @Test
    public void rowsOpenTheirScreensAndShareTheApp() {
        String advisory = "{\"data\":[{\"title\":\"Sow soybean after 75 mm of rain\"}]}";
        // Stored before the activity is built; the crop row's extra is later compared with this
        // value.
        AppPreferences.getInstance().putString(Constants.CROP_ADVISORY_STRING_KEY, advisory);
        // A weather alert notification opens this screen so.
        Intent fromAlert = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class).putExtra(Constants.ALERT_TYPE_KEY, Constants.ALERT_TAB);
        Activity more = Robolectric.buildActivity(MoreActivity.class, fromAlert).setup().get();

        assertEquals(VideosActivity.class.getName(), tap(more, R.id.videos_layout).getComponent().getClassName());
        assertEquals(NotificationAlertActivity.class.getName(), tap(more, R.id.alert_notification_layout).getComponent().getClassName());
        assertEquals(PreferencesActivity.class.getName(), tap(more, R.id.layout_preferences).getComponent().getClassName());
        // Sharing starts an intent that carries the ACTION_SEND intent under EXTRA_INTENT, and the
        // sent text includes the store page address.
        Intent share = tap(more, R.id.share_layout).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details"));

        // With the advisory stored, the crop row is visible here.
        assertTrue(more.findViewById(R.id.crop_advisory_layout).isShown());
        Intent crop = tap(more, R.id.crop_advisory_layout);
        assertEquals(CropAdvisoryListingActivity.class.getName(), crop.getComponent().getClassName());
        // The extra is the stored JSON string exactly as put in.
        assertEquals(advisory, crop.getStringExtra(Constants.CROP_ADVISORY_STRING_KEY));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the next tap reads only its own
     * start; a tap that starts nothing yields null and the caller fails.
     */
    private static Intent tap(Activity activity, int row) {
        View view = activity.findViewById(row);
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }
}
