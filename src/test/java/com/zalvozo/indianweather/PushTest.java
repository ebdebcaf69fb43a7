/*
 * Each test builds a data map from key-value pairs and passes it to onMessageReceived. It then
 * checks the notification posted under id 1 and its content intent, the row stored in the
 * database, or the activity started. A separate test covers token refresh through onNewToken.
 */
package com.zalvozo.indianweather;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;

import com.google.firebase.messaging.RemoteMessage;
import com.zalvozo.indianweather.activities.MainActivity;
import com.zalvozo.indianweather.activities.MoreActivity;
import com.zalvozo.indianweather.services.ZalvozoWeatherInstanceIdService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.data.AppPreferences;
import app.data.CityDatabase;
import app.util3.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FCM data messages as Firebase hands them to the app's messaging service. */
public class PushTest extends AppTestBase {

    /**
     * JUnit makes a new instance for each test method, so every test gets fresh fields; create()
     * runs the service's onCreate before any message arrives.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ZalvozoWeatherInstanceIdService service = Robolectric.buildService(ZalvozoWeatherInstanceIdService.class).create().get();

    @Test
    public void cropAdvisoryForTheUsersDistrictOpensTheAdvisory() {
        // The district match is expected to ignore case: the city is stored as "Pune" and the
        // message names "PUNE".
        ContentValues city = new ContentValues();
        city.put("tid", "1234");
        city.put("en_city_name", "Pune");
        CityDatabase.getInstance().insertCity(city);
        // The image URL is built on the test server address taken from the api.server system
        // property.
        receive("crop_type", "soybean", "district", "PUNE", "heading", "Sowing advisory", "message", "Sow after 75 mm of rain",
                "created_on", "2024-06-20", "image", System.getProperty("api.server") + "/no-image.png");

        Notification shown = notification();
        assertEquals("Sowing advisory", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Sow after 75 mm of rain", shown.extras.getString(Notification.EXTRA_TEXT));
        // The content intent is checked with the same helper DeepLinkTest uses for opened
        // articles.
        DeepLinkTest.assertArticleShown(shadowOf(shown.contentIntent).getSavedIntent(), "Sowing advisory");
    }

    @Test
    public void externalUrlOpensTheLinkInTheApp() {
        String url = "https://www.forecast-portal.example/news/weather/monsoon-arrives";
        receive("external_url", url, "heading", "Monsoon arrives", "message", "Read the story",
                "image", System.getProperty("api.server") + "/no-image.png");

        Notification shown = notification();
        assertEquals("Monsoon arrives", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(url, open.getDataString());
        // The link has no explicit component here; the package manager is expected to resolve it
        // to MainActivity through its intent filter.
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
    }

    @Test
    public void weatherAlertNearTheUserIsStoredAndShown() {
        // The user's stored position and the alert point differ by 0.01 degree in each direction,
        // about 1.5 km apart, which the test treats as inside radius 5000.
        AppPreferences.getInstance().putString(Constants.LATITUDE_KEY, "18.52");
        AppPreferences.getInstance().putString(Constants.LONGITUDE_KEY, "73.85");
        receive("heading", "Heavy rain", "message", "Heavy rain-seprator- expected", "page", "alert",
                "latitude", "18.53", "longitude", "73.86", "radius", "5000", "identifier", "77");

        // The alert is written to the notifications table with the "-seprator-" marker dropped
        // from its message, and the page column keeps "alert".
        Cursor stored = CityDatabase.getInstance().query("notifications");
        assertTrue(stored.moveToFirst());
        assertEquals("Heavy rain expected", stored.getString(stored.getColumnIndexOrThrow("message")));
        assertEquals("alert", stored.getString(stored.getColumnIndexOrThrow("page")));
        stored.close();
        Notification shown = notification();
        assertEquals("Heavy rain", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        // Tapping the alert notification opens MoreActivity on its alert tab.
        assertEquals(MoreActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Constants.ALERT_TAB, open.getStringExtra(Constants.ALERT_TYPE_KEY));
    }

    @Test
    public void refreshedTokenIsKept() {
        service.onNewToken("fcm-token-2");
        assertEquals("fcm-token-2", AppPreferences.getInstance().getString(Constants.FIREBASE_TOKEN_KEY));
    }

    @Test
    public void pushSdkMessageOpensTheNewsItIsAbout() {
        // A message with ct, actionType and additionalData posts no notification; the app itself
        // starts the article named in additionalData.
        receive("ct", "1", "actionType", "open", "additionalData",
                "{\"content\":\"Rain\",\"image\":\"\",\"category\":\"News\",\"title\":\"Monsoon arrives\",\"date\":\"2024-06-20\"}");
        DeepLinkTest.assertArticleShown(shadowOf(app).getNextStartedActivity(), "Monsoon arrives");
    }

    /**
     * Turns alternating key and value arguments into the data map. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps its later value.
     */
    private void receive(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // The builder needs a destination; everything the tests send goes in the data map.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build());
    }

    private Notification notification() {
        // Every notification test reads the one posted under id 1.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
    }
}
