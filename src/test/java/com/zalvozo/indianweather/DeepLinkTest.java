/*
 * Tests how MainActivity picks its first screen from an incoming intent: a web link to a news
 * article, resolved through the manifest, or an alert type passed through the launcher. Each case
 * waits with idle or idleUntil, then checks the fragment in the container, its arguments and the
 * selected bottom tab, or the activity it started. assertArticleShown is static and
 * package-private, so other test classes in the package can call it to check that a started intent
 * opens the right news article.
 */
package com.zalvozo.indianweather;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalvozo.indianweather.activities.MainActivity;
import com.zalvozo.indianweather.activities.NewsDetailsActivity;
import com.zalvozo.indianweather.activities.VideosActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.fragments.MapFragment;
import app.fragments.MoreFragment;
import app.util3.Constants;
import app.util3.WeatherUtil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DeepLinkTest extends AppTestBase {

    @Test
    public void newsLinkOpensTheArticleOfItsCategory() throws Exception {
        // Two articles are served; only the second has the deep link id the URL names, so opening
        // the first would fail the title check.
        serve("/news", "{\"data\":[{\"deeplink_id\":\"heat-wave\",\"title\":\"Heat wave\"},"
                + "{\"deeplink_id\":\"monsoon-arrives\",\"title\":\"Monsoon arrives\",\"content\":\"Rain\",\"image\":\"\"}]}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The last path segment differs in case from the served id, so the test passes only if the
        // match ignores case; the segment before it is checked as the category.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.forecast-portal.example/news/weather/Monsoon-Arrives"));
        // Resolving through the package manager shows the manifest's intent filter routes this
        // link to MainActivity.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), handler.activityInfo.name);

        // The resolved package and class are set on the link, so the activity gets the intent the
        // system would deliver.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name)).setup().get();
        // The article opens only after the news reply is handled, so the test idles until some
        // activity start is queued.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals("weather", article.getStringExtra("article_category"));
        assertArticleShown(article, "Monsoon arrives");
    }

    @Test
    public void alertTypeFromTheLauncherChoosesTheFirstScreen() throws Exception {
        // The alert type passes through the satellite tab, whose first list the server answers.
        serve("/satellite/insat", "{}");
        // The weather tab it replaces learns its state only after it is gone.
        WeatherUtil.lastLocation = WeatherTabTest.at(18.52, 73.86);
        serve("/serviceapi/api/state-location", "{\"state\":\"Maharashtra\"}");
        MainActivity lightning = MainScreenTest.openMain(new Intent().putExtra(Constants.ALERT_TYPE_KEY, Constants.LIGHTNING_TAB));
        // lastLocation is static, so it is cleared once the launch has had time to use it, keeping
        // it out of the later launches and other tests.
        idle(300);
        WeatherUtil.lastLocation = null;
        assertFirstScreen(lightning, MapFragment.class, R.id.maps, Constants.LIGHTNING_TAB);

        MainActivity alert = MainScreenTest.openMain(new Intent().putExtra(Constants.ALERT_TYPE_KEY, Constants.ALERT_TAB));
        assertFirstScreen(alert, MoreFragment.class, R.id.more, Constants.ALERT_TAB);

        MainActivity video = MainScreenTest.openMain(new Intent().putExtra(Constants.ALERT_TYPE_KEY, Constants.VIDEO_TAB));
        assertEquals(VideosActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Checks for one launch the fragment class in the container, the alert type handed to it as an
     * argument, and the bottom navigation item selected to match.
     */
    private static void assertFirstScreen(MainActivity main, Class<? extends Fragment> screen, int tab, String type) {
        idle(50);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(screen, shown.getClass());
        assertEquals(type, shown.getArguments().getString(Constants.ALERT_TYPE_KEY));
        assertEquals(tab, ((BottomNavigationView) main.findViewById(R.id.navigationView)).getSelectedItemId());
    }

    /** Opens the news details screen with the intent the app sent and checks the article's title. */
    static void assertArticleShown(Intent article, String title) {
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        // The screen is built from the intent as sent, so the check covers the sender's extras as
        // well as the layout.
        Activity details = Robolectric.buildActivity(NewsDetailsActivity.class, article).setup().get();
        assertEquals(title, ((TextView) details.findViewById(R.id.news_title)).getText().toString());
    }
}
