/*
 * Tests the city search screen together with the weather tab of the main screen. The tab is opened
 * with saved cities, and its search field starts CitySearchActivity for a result; the test then
 * builds that activity by hand from the started intent. Results are fed back with receiveResult,
 * and the tests check the saved tids, the result extras and the cards the pager ends with. Search
 * and weather replies are served per test, and a reply for a path that carries a query answers
 * only that query.
 */
package com.zalvozo.indianweather;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zalvozo.indianweather.activities.CitySearchActivity;
import com.zalvozo.indianweather.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import app.util3.WeatherUtil;

import static com.zalvozo.indianweather.WeatherTabTest.CITY;
import static com.zalvozo.indianweather.WeatherTabTest.givenCities;
import static com.zalvozo.indianweather.WeatherTabTest.savedTids;
import static com.zalvozo.indianweather.WeatherTabTest.startMain;
import static com.zalvozo.indianweather.WeatherTabTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CitySearchTest extends AppTestBase {

    private MainActivity main;
    private ViewPager2 cards;

    /**
     * The last location is a static field, so a fix left by an earlier test would otherwise carry
     * over into this one.
     */
    @Before
    public void noFixYet() {
        WeatherUtil.lastLocation = null;
    }

    /** Opens the weather tab, waiting for its cards. */
    private void openWeatherTab(int cardCount) {
        main = startMain();
        cards = main.findViewById(R.id.pager_introduction);
        // Also waiting for a width above 0 makes sure the pager is laid out, so card views can be
        // created.
        idleUntil(() -> cards.getAdapter().getItemCount() == cardCount && cards.getWidth() > 0);
    }

    private View card(int position) {
        // ViewPager2 keeps its pages in a RecyclerView, which is its first child.
        RecyclerView pages = (RecyclerView) cards.getChildAt(0);
        idleUntil(() -> pages.findViewHolderForAdapterPosition(position) != null);
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the search field of the shown card, as a person does, and opens the screen the tab starts for its result. */
    private ShadowActivity.IntentForResult tapSearch() {
        card(cards.getCurrentItem()).findViewById(R.id.edit_text_search).performClick();
        // The tab starts the search for a result, so the intent is taken from the
        // started-for-result queue.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CitySearchActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    private static String searchResult(int id, String name) {
        StringBuilder names = new StringBuilder("\"en\":\"" + name + "\"");
        // The same name goes under the English key and ten other language keys, eleven in all, so
        // the row reads the same whatever language the app uses.
        for (String lang : new String[]{"hi", "mr", "ta", "or", "pa", "bn", "te", "gu", "ml", "kn"}) {
            names.append(",\"").append(lang).append("\":\"").append(name).append("\"");
        }
        // Each result has fixed coordinates; only the id and the name change between tests.
        return "{\"data\":[{\"loc\":{\"id\":" + id + ",\"latitude\":\"19.99\",\"longitude\":\"73.79\",\"names\":{" + names + "}}}]}";
    }

    /** Types into the search field and taps the one result. */
    private static void searchAndPick(CitySearchActivity search, String query) {
        ((EditText) search.findViewById(R.id.edit_text_search)).setText(query);
        RecyclerView results = search.findViewById(R.id.recycler_view_cities);
        // Waiting for exactly one row that starts with the query keeps a row from an earlier
        // result list from being tapped.
        idleUntil(() -> results.getChildCount() == 1 && texts(results).get(0).startsWith(query));
        results.getChildAt(0).findViewById(R.id.city_details_layout).performClick();
    }

    @Test
    public void aCityFoundAndPickedIsSavedAndShownAsTheLastCard() throws Exception {
        givenCities("1234|Pune City,Pune,Maharashtra,India|62|");
        openWeatherTab(1);
        ShadowActivity.IntentForResult started = tapSearch();

        serve("/city-search", searchResult(5678, "Nashik,Nashik,Maharashtra,India"));
        CitySearchActivity search = Robolectric.buildActivity(CitySearchActivity.class, started.intent).setup().get();
        searchAndPick(search, "Nash");
        assertTrue(search.isFinishing());
        // 1001 is the result code for a newly added city; picking a saved one from the list gives
        // 1002 below.
        assertEquals(1001, shadowOf(search).getResultCode());
        assertEquals("5678", shadowOf(search).getResultIntent().getStringExtra("selectedTid"));
        assertEquals(List.of("1234", "5678"), savedTids());

        // The weather reply for the new card is served only now, just before the result is handed
        // back to the tab.
        serve("/city-weather", String.format(CITY, 5678, "", 90));
        shadowOf(main).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idleUntil(() -> cards.getAdapter().getItemCount() == 2 && cards.getCurrentItem() == 1);
        assertTrue(texts(card(1)).contains("Nashik, Maharashtra"));
    }

    @Test
    public void aPlaceWithAShortNameIsListedWholeAndSaved() throws Exception {
        givenCities("1234|Pune City,Pune,Maharashtra,India|62|");
        openWeatherTab(1);
        ShadowActivity.IntentForResult started = tapSearch();

        serve("/city-search", searchResult(3456, "Lonavala,Maharashtra,India"));
        CitySearchActivity search = Robolectric.buildActivity(CitySearchActivity.class, started.intent).setup().get();
        // The row must start with the whole query, so this proves a three-part name is listed in
        // full.
        searchAndPick(search, "Lonavala,Maharashtra,India");
        assertEquals(List.of("1234", "3456"), savedTids());
    }

    @Test
    public void aSavedCityPickedSelectsItsCardAndOneSwipedAwayLeavesTheTab() throws Exception {
        givenCities("1234|Pune City,Pune,Maharashtra,India|62|", "5678|Nashik,Nashik,Maharashtra,India|90|");
        serve("/city-weather", String.format(CITY, 5678, "", 90));
        openWeatherTab(2);

        ShadowActivity.IntentForResult started = tapSearch();
        CitySearchActivity search = Robolectric.buildActivity(CitySearchActivity.class, started.intent).setup().get();
        RecyclerView saved = search.findViewById(R.id.recycler_view_added_cities);
        // With two saved cities the saved list is shown, and its first row shows Nashik.
        assertEquals(View.VISIBLE, search.findViewById(R.id.added_cities_layout).getVisibility());
        assertTrue(texts(saved.getChildAt(0)).contains("Nashik"));
        saved.getChildAt(0).findViewById(R.id.container).performClick();
        assertEquals(1002, shadowOf(search).getResultCode());
        shadowOf(main).receiveResult(started.intent, 1002, shadowOf(search).getResultIntent());
        // Card 1 belongs to Nashik, the second saved city.
        idleUntil(() -> cards.getCurrentItem() == 1);

        started = tapSearch();
        search = Robolectric.buildActivity(CitySearchActivity.class, started.intent).setup().get();
        swipeLeft(search.findViewById(R.id.recycler_view_added_cities));
        String removeTitle = search.getString(R.string.remove_location);
        // The swipe only asks first; nothing is removed until the dialog titled with the
        // remove-location text is confirmed.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && removeTitle.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals(List.of("1234"), savedTids());
        search.findViewById(R.id.image_close).performClick();
        Intent result = shadowOf(search).getResultIntent();
        // Closing reports the removal through the flag and removeCount extras, which lead the tab
        // to drop the card.
        assertTrue(result.getBooleanExtra("flag", false));
        assertEquals(1, result.getIntExtra("removeCount", 0));
        shadowOf(main).receiveResult(started.intent, shadowOf(search).getResultCode(), result);
        // With the city removed, only the first card is left.
        idleUntil(() -> cards.getAdapter().getItemCount() == 1);
    }

    @Test
    public void atMostFiveLocationsAreKeptSoASixthEvictsTheOldestSavedCity() throws Exception {
        // The limit is CitySearchAdapter.saveCity's: five rows, the current location among them.
        givenCities("1234|Pune City,Pune,Maharashtra,India|62|", "2001|Satara,Satara,Maharashtra,India|62|", "2002|Wai,Satara,Maharashtra,India|62|",
                "2003|Baramati,Pune,Maharashtra,India|62|", "2004|Karad,Satara,Maharashtra,India|62|");
        openWeatherTab(5);

        ShadowActivity.IntentForResult started = tapSearch();
        CitySearchActivity search = Robolectric.buildActivity(CitySearchActivity.class, started.intent).setup().get();
        serve("/city-search", searchResult(2002, "Wai,Satara,Maharashtra,India"));
        searchAndPick(search, "Wai");
        // Wai, tid 2002, is already saved, so a dialog is shown and the screen stays open.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(search.isFinishing());

        serve("/city-search", searchResult(5678, "Nashik,Nashik,Maharashtra,India"));
        searchAndPick(search, "Nashik");
        // 1234 stays as the first row, and the oldest of the others, 2001, is removed to make room
        // for 5678.
        assertEquals(List.of("1234", "2002", "2003", "2004", "5678"), savedTids());
        assertEquals("2001", shadowOf(search).getResultIntent().getStringExtra("autoRemovedLocId"));

        // The reload re-fetches the old last card too; its reply must not take the picked city's place.
        serve("/city-weather", String.format(CITY, 5678, "", 90));
        // This path with its query answers only tid 2004; every other tid gets the Nashik reply
        // above.
        serve("/city-weather?tid=2004", String.format(CITY, 2004, "", 62));
        shadowOf(main).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idleUntil(() -> cards.getCurrentItem() == 4 && texts(card(4)).contains("Nashik, Maharashtra"));
        // The eviction keeps the pager at five cards.
        assertEquals(5, cards.getAdapter().getItemCount());
    }

    /** A finger dragged from right to left across the first row. */
    private static void swipeLeft(RecyclerView list) {
        View row = list.getChildAt(0);
        // The swipe starts at mid-height of the first row, 10 px in from the right edge.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10 ms apart, each 8% of the width further left, so the finger has travelled
        // 80% of the width by the last one.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * list.getWidth() * 0.08f, y, 0));
        }
        // The finger lifts at that point, 110 ms after it went down.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - list.getWidth() * 0.8f, y, 0));
    }
}
