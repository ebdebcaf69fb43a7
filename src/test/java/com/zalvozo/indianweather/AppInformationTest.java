/*
 * Opens the information screen twice with the extras the preferences rows pass. The first time it
 * opens as the FAQ and checks three things: the heading comes from the extra, the web view is
 * hidden and the list shows the served question. The second time it opens as the about page and
 * checks that the web view is shown with the bundled terms page.
 */
package com.zalvozo.indianweather;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvozo.indianweather.activities.AppInformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.util3.Constants;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The about and FAQ rows of the preferences open this screen with these extras. */
public class AppInformationTest extends AppTestBase {

    @Test
    public void faqRowShowsTheServersQuestionsAndAboutRowTheTermsPage() throws Exception {
        serve("/faq/en", "{\"data\":[{\"question\":\"Where does the forecast come from?\",\"answer\":\"From the weather servers.\"}]}");
        AppInformationActivity faq = Robolectric.buildActivity(AppInformationActivity.class, screen(Constants.FAQ_HELP_KEY, "FAQ & Help")).setup().get();
        ListView list = faq.findViewById(R.id.list_faq);
        // The questions arrive from the network after setup, so the list has no rows until the
        // reply is handled on the main thread.
        idleUntil(() -> list.getChildCount() > 0);
        assertEquals("FAQ & Help", ((TextView) faq.findViewById(R.id.bar_heading)).getText().toString());
        assertEquals(View.GONE, faq.findViewById(R.id.terms_policy_webview).getVisibility());
        assertEquals("Where does the forecast come from?", ((TextView) list.getChildAt(0).findViewById(R.id.text_view_question)).getText().toString());

        AppInformationActivity about = Robolectric.buildActivity(AppInformationActivity.class, screen(Constants.ABOUT_TERMS_PRIVACY_KEY, "About")).setup().get();
        WebView terms = about.findViewById(R.id.terms_policy_webview);
        assertEquals(View.VISIBLE, terms.getVisibility());
        assertEquals("file:///android_asset/terms.html", shadowOf(terms).getLastLoadedUrl());
        // Opening the asset throws if terms.html is not packaged, so the test fails whenever the
        // loaded page would be missing.
        about.getAssets().open("terms.html").close();
    }

    /**
     * The screen takes its mode from the type extra and shows the heading extra in its bar.
     */
    private static Intent screen(String type, String heading) {
        return new Intent(RuntimeEnvironment.getApplication(), AppInformationActivity.class).putExtra("type", type).putExtra("heading", heading);
    }
}
