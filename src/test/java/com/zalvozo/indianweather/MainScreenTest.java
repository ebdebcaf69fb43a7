/*
 * Drives MainActivity through its launch path and its tabs. openMain sets the started flag, lets
 * SplashActivity handle the launch intent, and builds MainActivity from the intent the splash
 * starts, so launch extras reach the main screen only if the splash forwards them. One test taps
 * each bottom tab and the two header buttons; the other serves version, map type and layer replies
 * and checks the update prompt and the map address built from stored coordinates. DeepLinkTest
 * reuses openMain.
 */
package com.zalvozo.indianweather;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zalvozo.indianweather.activities.MainActivity;
import com.zalvozo.indianweather.activities.PreferencesActivity;
import com.zalvozo.indianweather.activities.SplashActivity;
import com.zalvozo.indianweather.activities.ZalvozoSpeechEngine;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.data.AppPreferences;
import app.fragments.MapFragment;
import app.fragments.NewsDashboardFragment;
import app.fragments.SatelliteImagesFragment;
import app.fragments.WeatherFragment;
import app.fragments.WebFragment;
import app.util3.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {

    /** Opens MainActivity as the launcher does once the app has been started before. */
    static MainActivity openMain(Intent launch) {
        // Set before the splash is built, so the launch follows the already-started case this
        // helper stands for.
        AppPreferences.getInstance().putBoolean(Constants.IS_APP_STARTED_KEY, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The intent the splash records, not the launch intent, is what MainActivity is built
        // from.
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void tabsShowTheirScreensAndButtonsOpenAssistantAndSettings() throws Exception {
        MainActivity main = openMain(new Intent());
        // Lets the first tab settle before it is checked.
        idle(100);
        assertTab(main, WeatherFragment.class);
        // Each bottom tab is tapped in turn and the container checked; the last tap returns to the
        // weather tab, showing that switching back works.
        main.findViewById(R.id.news).performClick();
        assertTab(main, NewsDashboardFragment.class);
        main.findViewById(R.id.maps).performClick();
        assertTab(main, WebFragment.class);
        main.findViewById(R.id.more).performClick();
        assertTab(main, SatelliteImagesFragment.class);
        main.findViewById(R.id.weather).performClick();
        assertTab(main, WeatherFragment.class);

        // The floating button starts the assistant screen and the header's more icon starts
        // preferences; each start is popped in order.
        main.findViewById(R.id.fab).performClick();
        assertEquals(ZalvozoSpeechEngine.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.img_more).performClick();
        assertEquals(PreferencesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startFetchesOfferTheUpdateAndSetTheMapTypeAndLayers() throws Exception {
        // The version reply is expected to raise the update prompt, the map-type reply sets the
        // webview map and its base address, and the layers reply is expected to be stored in
        // preferences.
        serve("/app-version", "{\"data\":{\"version\":\"4.59.0\",\"minor\":\"0\"}}");
        serve("/map-type", "{\"data\":{\"map_type\":\"webview\",\"url\":\"http://127.0.0.1/rain-map\"}}");
        serve("/layers-detail", "{\"data\":{\"layers\":[{\"name\":\"Rain\",\"url\":\"http://127.0.0.1/rain\"}]}}");
        // These stored coordinates reappear in the map address as latlon=18.52,73.85.
        AppPreferences.getInstance().putString(Constants.LATITUDE_KEY, "18.52");
        AppPreferences.getInstance().putString(Constants.LONGITUDE_KEY, "73.85");
        MainActivity main = openMain(new Intent());
        // The three fetches end in no fixed order, so the wait needs the prompt, the mapType field
        // and the stored layers together.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && main.mapType != null
                && AppPreferences.getInstance().getString(Constants.LAYERS_DETAIL_KEY).contains("Rain"));

        // The positive button opens a store page: an ACTION_VIEW intent whose data names the app's
        // package id.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("id=com.zalvozo.indianweather"));

        // The weather card opens a MapFragment whose MAP_TYPE_KEY argument is the served address
        // plus latlon and origin query fields.
        main.findViewById(R.id.card_view_webview).performClick();
        idle(50);
        Fragment map = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(MapFragment.class, map.getClass());
        String first = map.getArguments().getString(Constants.MAP_TYPE_KEY);
        assertTrue(first.startsWith("http://127.0.0.1/rain-map?latlon=18.52,73.85&origin=webview"));

        // A second tap loads the same address, with the time of this tap.
        main.findViewById(R.id.weather).performClick();
        idle(50);
        main.findViewById(R.id.card_view_webview).performClick();
        idle(50);
        String second = main.getSupportFragmentManager().findFragmentById(R.id.container).getArguments().getString(Constants.MAP_TYPE_KEY);
        // The regex cuts from v1= to the end when no '?' follows, so an address ending in v1=A and
        // one ending in v1=B reduce to the same text and only that part may differ.
        assertEquals(first.replaceAll("v1=[^?]*$", ""), second.replaceAll("v1=[^?]*$", ""));
    }

    /**
     * A tab counts as shown only if its fragment is resumed and its view is on screen, so a
     * fragment that is merely added or hidden fails.
     */
    private static void assertTab(MainActivity main, Class<? extends Fragment> screen) {
        idle(50);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(screen, shown.getClass());
        assertTrue(shown.isResumed() && shown.getView().isShown());
    }
}
