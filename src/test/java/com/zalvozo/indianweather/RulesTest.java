/*
 * Checks two rules that several screens rely on. First, screens started with nothing stored hide
 * their profile, log-out and crop-advisory parts. Second, WeatherUtil.getErrorMessage picks a
 * message for each kind of Volley error. The error cases are direct calls with the application
 * context. The last case opens the information screen against a served reply that is not JSON and
 * waits for the snackbar it raises.
 */
package com.zalvozo.indianweather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.zalvozo.indianweather.activities.AppInformationActivity;
import com.zalvozo.indianweather.activities.MoreActivity;
import com.zalvozo.indianweather.activities.PreferencesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import app.util3.Constants;
import app.util3.WeatherUtil;

import static org.junit.Assert.assertEquals;

public class RulesTest extends AppTestBase {

    /** Callers compare and trim stored strings without a null check: a key never stored reads as "". */
    @Test
    public void screensOfANewInstallTreatMissingPreferencesAsEmpty() {
        // setup() runs create, start and resume, so the visibility read below is what the layout
        // ends in after the screen's own start-up code.
        Activity prefs = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        assertEquals(View.GONE, prefs.findViewById(R.id.profile_layout).getVisibility());
        assertEquals(View.INVISIBLE, prefs.findViewById(R.id.btn_log_out).getVisibility());
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals(View.GONE, more.findViewById(R.id.crop_advisory_layout).getVisibility());
    }

    @Test
    public void failedRequestsGiveTheMessageOfTheirKind() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.time_our_error), WeatherUtil.getErrorMessage(context, new TimeoutError()));
        assertEquals(context.getString(R.string.can_not_connect), WeatherUtil.getErrorMessage(context, new NoConnectionError()));
        assertEquals(context.getString(R.string.auth_fail), WeatherUtil.getErrorMessage(context, new AuthFailureError()));
        // A 404 ServerError whose body has an error field returns that field's text. The 500 case
        // below has an empty object, so it gets the generic server_error string.
        assertEquals("City not found", WeatherUtil.getErrorMessage(context, new ServerError(response(404, "{\"error\":\"City not found\"}"))));
        assertEquals(context.getString(R.string.server_error), WeatherUtil.getErrorMessage(context, new ServerError(response(500, "{}"))));
        assertEquals(context.getString(R.string.netwotk_error), WeatherUtil.getErrorMessage(context, new NetworkError()));
        // A plain VolleyError passes its own message through, while one whose message is only a
        // space gets the unknown-error string.
        assertEquals("Proxy refused", WeatherUtil.getErrorMessage(context, new VolleyError("Proxy refused")));
        assertEquals(context.getString(R.string.unknow_error_txt), WeatherUtil.getErrorMessage(context, new VolleyError(" ")));
        // With a null context the literal "Unknown Error" comes back, even for a timeout that has
        // its own message when a context is given.
        assertEquals("Unknown Error", WeatherUtil.getErrorMessage(null, new TimeoutError()));

        // A reply the screen cannot read is reported as such.
        serve("/faq/en", "<html>maintenance</html>");
        Activity faq = Robolectric.buildActivity(AppInformationActivity.class,
                new Intent().putExtra("type", Constants.FAQ_HELP_KEY)).setup().get();
        // The snackbar view exists only once the reply has been handled, so polling for it keeps
        // the assert from running before the failure is reported.
        idleUntil(() -> faq.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(context.getString(R.string.parser_error),
                ((TextView) faq.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }

    /**
     * Wraps a status and a UTF-8 body in a NetworkResponse with not-modified false, zero network
     * time and no headers, which is what ServerError carries.
     */
    private static NetworkResponse response(int status, String body) {
        return new NetworkResponse(status, body.getBytes(StandardCharsets.UTF_8), false, 0, Collections.emptyList());
    }
}
