/*
 * Robolectric tests of the news screens: the dashboard news tab, the category listing and the
 * article page. Each test serves canned JSON for the news endpoints, builds an activity, clicks
 * its views and reads what was drawn. It also pops the intents the activity started from its
 * shadow. Articles move between screens as Gson-encoded JSON under
 * Constants.NEWS_DETAIL_STRING_KEY with an "article_category" extra, so the tests decode those
 * extras with the app's own response classes.
 */
package com.zalvozo.indianweather;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.zalvozo.indianweather.activities.CategoryNewsListingActivity;
import com.zalvozo.indianweather.activities.MainActivity;
import com.zalvozo.indianweather.activities.NewsDetailsActivity;
import com.zalvozo.indianweather.activities.VideosActivity;
import com.zalvozo.indianweather.api.GetDashNewsResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.data.AppPreferences;
import app.data.CityDatabase;
import app.util3.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends AppTestBase {

    /**
     * Builds a news response whose items get the given titles, a content of "Text of " plus the
     * title, and the category "weather". For example, news("A") yields
     * {"data":[{"title":"A","content":"Text of A","category":"weather"}]}, and no titles yields
     * {"data":[]}. Titles go in unescaped, so they must hold no quote or backslash.
     */
    static String news(String... titles) {
        StringBuilder json = new StringBuilder("{\"data\":[");
        for (int i = 0; i < titles.length; i++) {
            // The comma goes before every item but the first, which keeps the array valid JSON.
            json.append(i > 0 ? "," : "").append("{\"title\":\"").append(titles[i]).append("\",\"content\":\"Text of ")
                    .append(titles[i]).append("\",\"category\":\"weather\"}");
        }
        return json.append("]}").toString();
    }

    @Test
    public void newsTabShowsTrendingAndOnlyTheChosenCategoriesWithTheirLinks() throws Exception {
        // Six trending items are served while the test expects five pages. replaceFirst relabels
        // only T1's category, which the article opened from the first page later reports as the
        // global news title.
        serve("/news/trending", news("T1", "T2", "T3", "T4", "T5", "T6").replaceFirst("weather", "Global News"));
        // Now minus 8*24*60+4 = 11524 minutes is eight days and four minutes, so the age is past
        // eight whole days and reads "8 DAYS AGO". The formatted string is split at fixed
        // positions: the first ten characters are the date, and those from index 11 are the time.
        String old = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - (8 * 24 * 60 + 4) * 60_000L));
        // Only the first item, "Heat wave", gets date and time fields, inserted before its
        // "category" key; it is the row checked for the age label.
        serve("/news", news("Heat wave", "[Hindi] Cold wave").replaceFirst("\"category", "\"date\":\"" + old.substring(0, 10) + "\",\"time\":\"" + old.substring(11) + "\",\"category"));
        // The person chose one category earlier (what CategorySelectionActivity saves).
        AppPreferences.getInstance().putBoolean(Constants.INITIAL_NEWS_CATEGORY_NEW_KEY, true);
        // Emptying the category table and inserting only climate change is what leaves the weather
        // analysis and sports sections hidden.
        CityDatabase.getInstance().clearTable("news_categories");
        ContentValues climate = new ContentValues();
        climate.put("category_name", Constants.CLIMATE_CHANGE_TITLE);
        CityDatabase.getInstance().insert(climate);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.news).performClick();
        idle(100);
        ViewPager trending = main.findViewById(R.id.pager_latest_trending_news);
        RecyclerView climateRow = main.findViewById(R.id.recycler_view_climate_change);
        // Both sections load asynchronously, so the test polls until the pager has pages and the
        // climate row has an adapter.
        idleUntil(() -> trending.getAdapter().getCount() > 0 && climateRow.getAdapter() != null);

        assertEquals(5, trending.getAdapter().getCount());
        assertEquals(5, ((android.view.ViewGroup) main.findViewById(R.id.viewPagerCountDots)).getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.climate_change_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.weather_analysis_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.sports_layout).getVisibility());
        // Both served items land in the climate row, including the one whose title starts with the
        // [Hindi] marker.
        assertEquals(2, climateRow.getAdapter().getItemCount());
        assertEquals("8 DAYS AGO", ((TextView) climateRow.getChildAt(0).findViewById(R.id.text_view_news_time)).getText().toString());

        main.findViewById(R.id.view_all_climate_change).performClick();
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // activity started by its own click.
        Intent all = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryNewsListingActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(main.getString(R.string.climate_change), all.getStringExtra("article_category"));
        // The listing receives the whole response, not one item, so this extra decodes as
        // GetDashNewsResponse.
        GetDashNewsResponse passed = new Gson().fromJson(all.getStringExtra(Constants.NEWS_DETAIL_STRING_KEY), GetDashNewsResponse.class);
        assertEquals("Heat wave", passed.getData().get(0).getTitle());

        trending.getChildAt(0).findViewById(R.id.parent_layout).performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getStringExtra(Constants.NEWS_DETAIL_STRING_KEY).contains("\"T1\""));
        assertEquals(main.getString(R.string.global_news), article.getStringExtra("article_category"));

        main.findViewById(R.id.view_all_video_layout).performClick();
        assertEquals(VideosActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryListingShowsItsItemsLoadsMoreByOffsetAndOpensAnArticle() throws Exception {
        // The listing opens directly with a ten-item first page, and /news answers every later
        // page request with two items.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryNewsListingActivity.class);
        intent.putExtra(Constants.NEWS_DETAIL_STRING_KEY, news("A1", "A2", "A3", "A4", "A5", "A6", "A7", "A8", "A9", "A10"));
        intent.putExtra("article_category", "Climate Change");
        serve("/news", news("B1", "B2"));

        CategoryNewsListingActivity listing = Robolectric.buildActivity(CategoryNewsListingActivity.class, intent).setup().get();
        RecyclerView list = listing.findViewById(R.id.recycler_view_news_listing);
        assertEquals("Climate Change", ((TextView) listing.findViewById(R.id.textview_category_name)).getText().toString());
        // A page of ten items, with the ad row put at position 3.
        idle(50);
        // Child 2 is A3 and child 3 has no title view, so the ad row sits at position 3 without
        // shifting the items before it.
        assertEquals("A3", ((TextView) list.getChildAt(2).findViewById(R.id.text_view_news_title)).getText().toString());
        assertEquals(null, list.getChildAt(3).findViewById(R.id.text_view_news_title));

        // Scrolling on to the end loads the next pages, by offsets 10 and 20; there it stops.
        idleUntil(() -> {
            // Scrolling to the last adapter item requests the next page. Polling repeats this
            // until the count reaches 15: 10 items, 1 ad row, 2 items from offset 10 and 2 from
            // offset 20.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 15;
        });
        // Position 14 is the last of the 15; scrolling there again and idling checks that no third
        // extra page is appended.
        list.scrollToPosition(14);
        idle(300);
        assertEquals(15, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        idle(50);
        // Position 1 lies before the ad row, so it still holds A2.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.parent_layout).performClick();
        Intent article = shadowOf(listing).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        // A single article travels as one NewsList rather than a whole response.
        assertEquals("A2", new Gson().fromJson(article.getStringExtra(Constants.NEWS_DETAIL_STRING_KEY), GetDashNewsResponse.NewsList.class).getTitle());
        assertEquals("Climate Change", article.getStringExtra("article_category"));
    }

    @Test
    public void articleShowsTheItemSharesItAndGoesBackToMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class);
        // The title carries the [Hindi] marker and the content holds HTML tags, so the assertions
        // show the marker dropped from the title and the tags rendered away.
        GetDashNewsResponse.NewsList item = new Gson().fromJson("{\"title\":\"[Hindi] Fog\",\"content\":\"<b>Dense</b> fog\"}", GetDashNewsResponse.NewsList.class);
        intent.putExtra(Constants.NEWS_DETAIL_STRING_KEY, new Gson().toJson(item));
        intent.putExtra("article_category", "Global News");

        Activity details = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        assertEquals("Fog", ((TextView) details.findViewById(R.id.news_title)).getText().toString());
        assertEquals("Dense fog", ((TextView) details.findViewById(R.id.news_description)).getText().toString().trim());
        assertEquals("Global News", ((TextView) details.findViewById(R.id.news_category_title)).getText().toString());

        details.findViewById(R.id.image_share).performClick();
        // The share click starts a chooser; the ACTION_SEND intent it wraps is read from
        // EXTRA_INTENT, and its text keeps the full title with the marker.
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("[Hindi] Fog"));

        // Back starts MainActivity and also finishes the article screen.
        details.findViewById(R.id.image_back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertTrue(details.isFinishing());
    }
}
