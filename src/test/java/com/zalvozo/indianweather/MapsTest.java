/*
 * Tests the map screens of MainActivity: the maps tab's web page and the prompts its
 * WebChromeClient answers, the weather card's native map with no map type served, and the
 * lightning link's map page. JavaScript alert and geolocation prompts are raised by calling the
 * chrome client directly, and its dialogs are answered through ShadowAlertDialog. shown idles
 * before reading the fragment in the container, so each check sees the screen after pending
 * transactions.
 */
package com.zalvozo.indianweather;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalvozo.indianweather.activities.MainActivity;
import com.zalvozo.indianweather.api.APIUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;

import app.fragments.MapFragment;
import app.fragments.NativeMapFragment;
import app.fragments.WebFragment;
import app.layers.LayerTileSources;
import app.layers.MercatorTileSource;
import app.util3.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapsTest extends AppTestBase {

    private static Fragment shown(MainActivity main) {
        idle(100);
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void mapsTabShowsTheWeatherMapPageAndAnswersItsAlertAndLocationPrompts() throws Exception {
        // Built directly, with no launch intent and nothing served.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.maps).performClick();
        assertTrue(shown(main) instanceof WebFragment);
        WebView web = main.findViewById(R.id.webview);
        // The maps tab's web fragment loads a page whose address ends in /weather_map.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/weather_map"));
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();

        boolean[] confirmed = {false};
        // JsResult has no public constructor; its hidden one takes the hidden
        // JsResult.ResultReceiver interface, so the type is loaded by name and implemented with a
        // dynamic proxy.
        Class<?> receiverType = Class.forName("android.webkit.JsResult$ResultReceiver");
        // Any method call on the proxy sets the flag, so the check shows the result was completed,
        // not whether it was confirmed or cancelled.
        Object receiver = Proxy.newProxyInstance(receiverType.getClassLoader(), new Class<?>[]{receiverType}, (proxy, method, args) -> {
            confirmed[0] = true;
            return null;
        });
        JsResult result = ReflectionHelpers.callConstructor(JsResult.class, ClassParameter.from(receiverType, receiver));
        // Returning true tells the WebView the client shows the alert itself; the dialog is
        // checked next.
        assertTrue(chrome.onJsAlert(web, "https://map", "Storm ahead", result));
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Storm ahead", shadowOf(alert).getMessage().toString());
        // OK is expected to complete the JsResult, which the proxy records.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(confirmed[0]);

        // Starts as null rather than false so an unanswered prompt fails: assertTrue unboxes the
        // value and throws on null.
        Boolean[] allowed = {null};
        // The lambda stands in for GeolocationPermissions.Callback and records the allow flag it
        // receives.
        chrome.onGeolocationPermissionsShowPrompt("https://map", (origin, allow, retain) -> allowed[0] = allow);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(allowed[0]);
    }

    @Test
    public void weatherMapCardOpensTheNativeMapWithoutAServerMapTypeWhichDegradesWithoutPlayServices() throws Exception {
        // No map type is served (a webview type opens the server's map, see MainScreenTest).
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the first tab load before the card is tapped.
        shown(main);
        main.findViewById(R.id.card_view_webview).performClick();
        Fragment map = shown(main);
        // The card opens the native map and leaves the maps tab checked, though that tab was never
        // tapped.
        assertTrue(map instanceof NativeMapFragment);
        assertTrue(((BottomNavigationView) main.findViewById(R.id.navigationView)).getMenu().findItem(R.id.maps).isChecked());
        // Without Google Play services the map library shows its own message in the map's place.
        android.view.ViewGroup box = (android.view.ViewGroup) ((android.view.ViewGroup) map.getView()).getChildAt(0);
        assertTrue(box.isShown() && ((android.widget.TextView) box.getChildAt(0)).getText().toString().contains("Google Play services"));
        // A layer without a tile address (Pulses at time 0, which the map asks for) gives no tile.
        assertNull(((MercatorTileSource) LayerTileSources.create("Pulses", 0)).getTileUrl(1, 1, 3));
    }

    @Test
    public void lightningLinkOpensTheLightningMap() {
        // The lightning alert type goes straight to MainActivity, without the splash.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(Constants.ALERT_TYPE_KEY, Constants.LIGHTNING_TAB);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Fragment map = shown(main);
        assertTrue(map instanceof MapFragment);
        // The website web view loads APIUrls.ZALVOZO_MAP_URL, and the weather tab stays unchecked.
        assertEquals(APIUrls.ZALVOZO_MAP_URL, shadowOf((WebView) main.findViewById(R.id.webview_zalvozo_website)).getLastLoadedUrl());
        assertFalse(((BottomNavigationView) main.findViewById(R.id.navigationView)).getMenu().findItem(R.id.weather).isChecked());
    }
}
