/*
 * Drives the weather tab of MainActivity under Robolectric. Each test seeds the city database and
 * preferences through the static helpers, sets with serve the JSON that each request path answers,
 * starts the activity, and waits with idleUntil until the views reflect those answers. texts walks
 * the visible view tree so that assertions can compare the strings on screen whatever the layout.
 * givenCities also fills the stored card cache, so a start can show cards without fetching them.
 * WeatherUtil.lastLocation is static state shared across tests and is reset before each one; tests
 * that change an answer mid-run call serve again before triggering the next request.
 */
package com.zalvozo.indianweather;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.zalvozo.indianweather.activities.CropActivity;
import com.zalvozo.indianweather.activities.CropAdvisoryListingActivity;
import com.zalvozo.indianweather.activities.CropAdvisoryReportActivity;
import com.zalvozo.indianweather.activities.MainActivity;
import com.zalvozo.indianweather.activities.NewsDetailsActivity;
import com.zalvozo.indianweather.activities.QuizActivity;
import com.zalvozo.indianweather.activities.WeatherDetailsActivity;
import com.zalvozo.indianweather.api.CropAdvisoryCropListResponse;
import com.zalvozo.indianweather.api.CropAdvisoryDistrict;
import com.zalvozo.indianweather.api.GetDashboardCityDataResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.data.AppPreferences;
import app.data.CityDatabase;
import app.fragments.NewsDashboardFragment;
import app.fragments.SatelliteImagesFragment;
import app.fragments.WeatherFragment;
import app.fragments.WebFragment;
import app.util3.Constants;
import app.util3.WeatherUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The weather tab (WeatherFragment in MainActivity) against the backend stand-in. */
public class WeatherTabTest extends AppTestBase {

    /**
     * Dashboard city JSON with three format slots in order: %d tehsil id, %s alert text, %d AQI
     * value. For example, String.format(CITY, 1234, "", 62) gives a card with no alert and AQI 62.
     * Current temperature 27 and forecast 31/18 are fixed, which is why the dashboard test expects
     * "27°" and "31/18 °C".
     */
    static final String CITY = "{\"data\":{\"actual\":{\"tmp\":27.0,\"icon\":\"Partly Cloudy\",\"description\":\"Partly cloudy\",\"night\":false,\"displaytime\":\"09:00 AM\"},"
            + "\"forecast\":{\"temp_max\":31,\"temp_min\":18},\"metainfo\":{\"TEHSIL_ID\":%d},\"alert\":\"%s\",\"pollution\":{\"aqi_val\":%d,\"msg_pm2\":\"Acceptable\",\"aqi_param\":\"PM2.5\"}}}";

    /**
     * Inserts one city row of the given location type. name must hold at least four
     * comma-separated parts, tehsil, city, state and country, or parts[3] throws
     * ArrayIndexOutOfBoundsException; extra parts are ignored.
     */
    static void savedCity(String tid, String type, String name) {
        ContentValues city = new ContentValues();
        city.put("tid", tid);
        city.put("location_type", type);
        String[] parts = name.split(",");
        city.put("en_tehsil_name", parts[0]);
        city.put("en_city_name", parts[1]);
        city.put("en_state_name", parts[2]);
        city.put("en_country_name", parts[3]);
        CityDatabase.getInstance().insertCity(city);
    }

    /** Cities a person saved earlier, "tid|tehsil,city,state,country|aqi|alert", the first being the current location. */
    static void givenCities(String... cities) {
        // The cache list is built in the same order as the inserted rows, so cache position and
        // database order line up.
        List<GetDashboardCityDataResponse.Data> cached = new ArrayList<>();
        for (String city : cities) {
            // The -1 limit keeps trailing empty fields. "1234|...|62|" splits into four parts with
            // an empty alert, whereas the default split would drop it and f[3] would throw.
            String[] f = city.split("\\|", -1);
            // Only the first entry becomes the current location, because cached is still empty at
            // that point; every later entry is saved as a favourite.
            savedCity(f[0], cached.isEmpty() ? Constants.CURR_LOCATION_KEY : Constants.FAV_LOCATION_KEY, f[1]);
            // The arguments go tid, alert, aqi to match CITY's slot order, while the input string
            // orders its fields tid, name, aqi, alert.
            cached.add(new Gson().fromJson(String.format(CITY, Integer.parseInt(f[0]), f[3], Integer.parseInt(f[2])), GetDashboardCityDataResponse.class).getData());
        }
        // The whole list is stored as one JSON string under the city data list key, the card cache
        // the swipe test relies on.
        AppPreferences.getInstance().putString(Constants.CITY_DATA_LIST_KEY, new Gson().toJson(cached));
    }

    /**
     * Builds a local-time timestamp offset by the given minutes, in the format used by the hourly
     * toorder field and the last-location time. For example, -180 gives three hours ago, the point
     * the dashboard test expects to be dropped as past.
     */
    static String minutesFromNow(int minutes) {
        // The long literal makes minutes * 60_000L long arithmetic, so the millisecond offset
        // cannot overflow int.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + minutes * 60_000L));
    }

    /**
     * Collects the tid column of every row getCities returns, in cursor order; the move test uses
     * it to check which cities remain.
     */
    static List<String> savedTids() {
        List<String> tids = new ArrayList<>();
        Cursor c = CityDatabase.getInstance().getCities();
        while (c.moveToNext()) {
            tids.add(c.getString(c.getColumnIndexOrThrow("tid")));
        }
        c.close();
        return tids;
    }

    /**
     * Builds a GPS fix with 20 m accuracy and the current elapsed-realtime stamp, so the fix has
     * zero age when it is created.
     */
    static Location at(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(20);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /**
     * setup takes the activity through create, start, post-create, resume and visible before
     * returning it.
     */
    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Collects the text of every visible TextView at or beneath view, depth first in child order.
     * A view that is INVISIBLE or GONE prunes its whole subtree, so text inside collapsed sections
     * never satisfies an assertion.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out;
    }

    /**
     * Minimal crop lookup bodies with one district, one taluka and one crop each, giving regional
     * names alongside the English ones.
     */
    static final String DISTRICTS = "{\"data\":[{\"district_code\":25,\"district_name\":\"Pune\",\"district_name_regional\":\"पुणे\"}]}";
    static final String TALUKAS = "{\"data\":[{\"taluka_code\":7,\"taluka_name\":\"Haveli\",\"taluka_name_regional\":\"हवेली\"}]}";
    static final String CROPS = "{\"data\":[{\"srno\":3,\"crop_name\":\"Wheat\",\"crop_name_regional\":\"गहू\"}]}";
    /**
     * Two crop detail rows; the second has only English fields. Its crop name Gram is what the
     * Maharashtra test waits for as a sign that the crop list rendered.
     */
    static final String CROP_DETAILS = "{\"data\":[{\"crop_name\":\"Wheat\",\"crop_name_regional\":\"गहू\",\"taluka_name\":\"Haveli\",\"taluka_name_regional\":\"हवेली\",\"district_name\":\"Pune\","
            + "\"brief_advisory\":\"Irrigate at crown root stage\",\"brief_advisory_regional\":\"मुकुटमूळ अवस्थेत पाणी द्या\",\"lastupdateddatetime\":\"2026-12-14 10:00:00\"},"
            + "{\"crop_name\":\"Gram\",\"district_name\":\"Satara\",\"lastupdateddatetime\":\"2026-12-13 10:00:00\"}]}";

    @Before
    public void noFixYet() {
        // lastLocation is static and outlives a test; clearing it keeps a fix set by one test,
        // such as the Maharashtra ones, from leaking into the next.
        WeatherUtil.lastLocation = null;
    }

    @Test
    public void dashboardShowsCityForecastAwsAirQualityStormNewsAndEvents() throws Exception {
        savedCity("1234", Constants.CURR_LOCATION_KEY, "Pune City,Pune,Maharashtra,India");
        // Tehsil 1234, no alert and AQI 62, which is the "62" asserted below.
        serve("/city-weather", String.format(CITY, 1234, "", 62));
        // Two forecast days and two hourly points, one three hours ahead and one three hours back,
        // so exactly one hourly column and one hourly chart entry should remain.
        serve("/forecast", "{\"data\":{\"forecast\":["
                + "{\"date\":\"Mon,Dec,16\",\"night\":false,\"temp_max\":31,\"temp_min\":18,\"rh_max\":70,\"rain_prob\":\"10\",\"rain_qty\":0.0,\"wind_spd\":8},"
                + "{\"date\":\"Tue,Dec,17\",\"night\":false,\"temp_max\":29,\"temp_min\":17,\"rh_max\":75,\"rain_prob\":\"60\",\"rain_qty\":40.0,\"wind_spd\":9}],"
                + "\"hourly\":[{\"toorder\":\"" + minutesFromNow(180) + "\",\"ist\":\"09:00\",\"temp_max\":24,\"rain_qty\":0.0,\"night\":false},"
                + "{\"toorder\":\"" + minutesFromNow(-180) + "\",\"ist\":\"12:00\",\"temp_max\":29,\"rain_qty\":0.0,\"night\":false}]}}");
        serve("/aws-current", "{\"data\":[{\"station_name\":\"Shivajinagar\",\"maxtemp\":\"31\",\"mintemp\":\"18\",\"rh\":\"60\",\"rain\":\"0\"}]}");
        serve("/storm-alert", "{\"data\":{\"status\":1,\"heading\":\"Thunderstorm ahead\",\"text\":\"Stay indoors\",\"bgcolor\":\"#B00020\",\"fgcolor\":\"#FFFFFF\",\"weburl\":\"https://alerts.example/storm\"}}");
        serve("/news", "{\"data\":[{\"title\":\"Cool mornings continue\",\"content\":\"Clear skies\",\"category\":\"weather\",\"date\":\"2026-12-15\",\"time\":\"08:30:00\"}]}");
        serve("/vmweather/scraping/event/getEvents", "{\"statusCode\":200,\"quizFlag\":1,\"data\":[{\"title\":\"Kumbh Mela\",\"show_weather\":\"true\",\"forecast_enabled\":\"false\"}]}");

        MainActivity main = startMain();
        View root = main.findViewById(R.id.swipe_refresh);
        LineChart daysChart = root.findViewById(R.id.chart_15_days);
        // Waits for the slower sections, namely stations, the storm banner, the 15-day chart, the
        // news adapter and the event pager, before checking any text.
        idleUntil(() -> texts(root).contains("Shivajinagar") && texts(root).contains("Thunderstorm ahead") && daysChart.getData() != null
                && ((RecyclerView) root.findViewById(R.id.recycler_view_news_listing)).getAdapter() != null
                && root.findViewById(R.id.cardView_pager_event).getVisibility() == View.VISIBLE);
        List<String> shown = texts(root);
        // "Pune City, Maharashtra" joins the tehsil and state parts of the saved name, and "62" is
        // the AQI from the city answer.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Pune City, Maharashtra", "27°", "31/18 °C", "62", "Kumbh Mela", "Cool mornings continue")));
        assertEquals(View.VISIBLE, root.findViewById(R.id.card_view_quiz_event).getVisibility());

        // Hourly tab: the past hour is dropped; 15-day tab: one column and one chart point a day.
        assertEquals(1, ((ViewGroup) root.findViewById(R.id.layout_date_day_hourly)).getChildCount());
        assertEquals(1, ((LineDataSet) ((LineChart) root.findViewById(R.id.chart_hourly)).getData().getDataSetByIndex(0)).getEntryCount());
        // Clicking the days tab hides the hourly layout. The second 15-day column is Tue 17 Dec
        // with a max of 29 and a rain chance of 60.
        root.findViewById(R.id.layout_days).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.layout_hourly_data).getVisibility());
        assertTrue(texts(root).containsAll(Arrays.asList("Tue", "17 Dec", "29 °", "60%")));
        // Entry index 1 is the second day, whose y value is that day's temp_max of 29.
        assertEquals(29f, ((LineDataSet) daysChart.getData().getDataSetByIndex(0)).getEntryForIndex(1).getY(), 0f);

        // The storm answer carries a weburl, so clicking the banner starts an activity whose data
        // string is that URL.
        root.findViewById(R.id.weather_fragment_storm_container).performClick();
        assertEquals("https://alerts.example/storm", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void inMaharashtraTheCropChainFillsTheCropCardsThatOpenTheCropScreens() throws Exception {
        savedCity("1234", Constants.CURR_LOCATION_KEY, "Pune City,Pune,Maharashtra,India");
        // The crop chain is exercised with a fix set before start. The config answer enables the
        // rain map, sown report and advisory cards.
        WeatherUtil.lastLocation = at(18.52, 73.86);
        serve("/city-weather", String.format(CITY, 1234, "", 62));
        serve("/serviceapi/api/state-location", "{\"state\":\"Maharashtra\"}");
        // Location_auth is expected to be stored verbatim under the MAHAVADH location key, as
        // asserted after the rain map opens.
        serve("/WeatherApi/api/MHWeatherConfig", "{\"MHRainMap\":\"1\",\"MHCropSownReport\":\"1\",\"MHCropAdvisory\":\"1\",\"Location_auth\":\"Basic bG9j\"}");
        serve("/cropsap/district", DISTRICTS);
        serve("/cropsap/taluka", TALUKAS);
        serve("/cropsap/crop", CROPS);
        serve("/crop-detail", CROP_DETAILS);
        serve("/crop-advisory", "{\"data\":{\"next_page_url\":null,\"data\":[{\"advisory\":\"Irrigate wheat\",\"advisory_mr\":\"गव्हाला पाणी द्या\",\"advisorytype\":\"Wheat\",\"created_on\":\"2026-12-14\"}]}}");

        MainActivity main = startMain();
        View root = main.findViewById(R.id.swipe_refresh);
        // Waits for three signs: Gram rendered from the crop details, the report card visible, and
        // a non-empty advisory string stored.
        idleUntil(() -> texts(root).contains("Gram") && root.findViewById(R.id.mh_crop_report).getVisibility() == View.VISIBLE
                && !AppPreferences.getInstance().getString(Constants.CROP_ADVISORY_STRING_KEY).isEmpty());
        assertTrue(texts(root).containsAll(Arrays.asList("Irrigate wheat", "Wheat", "Gram")));
        // The rain map opens in a dialog holding a web view, not in a new screen.
        root.findViewById(R.id.mh_map_rain).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.webview_mh_rain_map) != null);
        assertEquals("Basic bG9j", AppPreferences.getInstance().getString(Constants.MAHAVADH_LOCATION_ENC_KEY));

        // linearLayout2 opens CropActivity, passing district and crop lists from the cropsap
        // answers as parcelable extras.
        root.findViewById(R.id.linearLayout2).performClick();
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        CropAdvisoryDistrict districts = crop.getParcelableExtra("CropAdvisoryDistrictList");
        CropAdvisoryCropListResponse crops = crop.getParcelableExtra("CropAdvisoryCropList");
        assertEquals("Pune", districts.getData().get(0).getDistrictName());
        assertEquals("Wheat", crops.getData().get(0).getCropName());

        root.findViewById(R.id.mh_crop_report).performClick();
        assertEquals(CropAdvisoryReportActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The advisory of the city: the card opens it as an article, its date opens the advisory list.
        root.findViewById(R.id.crop_container).performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        // The article text puts the advisory's created_on date in parentheses before the advisory
        // itself.
        assertTrue(article.getStringExtra(Constants.NEWS_DETAIL_STRING_KEY).contains("(2026-12-14) Irrigate wheat"));
        root.findViewById(R.id.crop_date_view).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(CropAdvisoryListingActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(list.getStringExtra(Constants.CROP_ADVISORY_STRING_KEY).contains("Irrigate wheat"));
    }

    @Test
    public void cardsOpenTheNewsSatelliteAndMapTabsAndTheQuizOfASignedInUser() throws Exception {
        savedCity("1234", Constants.CURR_LOCATION_KEY, "Pune City,Pune,Maharashtra,India");
        serve("/city-weather", String.format(CITY, 1234, "", 62));
        // quizFlag 1 with an empty event list is enough for the quiz card to show.
        serve("/vmweather/scraping/event/getEvents", "{\"statusCode\":200,\"quizFlag\":1,\"data\":[]}");
        // This storm answer has an internal value and no weburl; its banner is expected to switch
        // the container to WebFragment.
        serve("/storm-alert", "{\"data\":{\"status\":1,\"heading\":\"Lightning nearby\",\"bgcolor\":\"#B00020\",\"fgcolor\":\"#FFFFFF\",\"internal\":\"map\"}}");
        MainActivity main = startMain();
        idleUntil(() -> main.findViewById(R.id.card_view_quiz_event).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.weather_fragment_storm_container).getVisibility() == View.VISIBLE);

        // (Signed out, the card opens the login sheet: AuthSheetsTest; the map preview: MapsTest.)
        AppPreferences.getInstance().putString("user_id", "7");
        // With a user_id stored, the quiz card starts QuizActivity.
        main.findViewById(R.id.card_view_quiz_event).performClick();
        assertEquals(QuizActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Paired arrays: clicking cards[i] should put tabs[i] in the container. Each card lives in
        // the weather tab, so the loop reselects weather after every check to bring the next card
        // back.
        int[] cards = {R.id.view_all_news, R.id.card_view_satellite, R.id.weather_fragment_storm_container};
        Class<?>[] tabs = {NewsDashboardFragment.class, SatelliteImagesFragment.class, WebFragment.class};
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            // A short idle lets the fragment transaction commit before the container is inspected.
            idle(50);
            assertEquals(tabs[i], main.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
            ((BottomNavigationView) main.findViewById(R.id.navigationView)).setSelectedItemId(R.id.weather);
            idle(50);
            assertEquals(WeatherFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        }
    }

    @Test
    public void swipingToASavedCityShowsItsAirQualityAndAlert() throws Exception {
        // The weather tab as a run that saved Nashik left it: both cities in the database and in the card cache.
        givenCities("1234|Pune City,Pune,Maharashtra,India|62|", "5678|Nashik,Nashik,Maharashtra,India|140|Heavy rain in Nashik");
        // The network answer carries the same Nashik values as its cached card: AQI 140 and the
        // same alert.
        serve("/city-weather", String.format(CITY, 5678, "Heavy rain in Nashik", 140));

        MainActivity main = startMain();
        View root = main.findViewById(R.id.swipe_refresh);
        ViewPager2 cards = root.findViewById(R.id.pager_introduction);
        idleUntil(() -> cards.getAdapter().getItemCount() == 2);
        // On Pune's page, the empty alert keeps the alert card gone.
        assertEquals(View.GONE, root.findViewById(R.id.alertCardView).getVisibility());

        // A leftward fake drag of 80% of the pager width is expected to settle on page 1, as
        // asserted after the wait.
        cards.beginFakeDrag();
        cards.fakeDragBy(-cards.getWidth() * 0.8f);
        cards.endFakeDrag();
        idleUntil(() -> ((TextView) root.findViewById(R.id.air_quality_value)).getText().toString().equals("140"));
        assertEquals(1, cards.getCurrentItem());
        assertEquals(View.VISIBLE, root.findViewById(R.id.alertCardView).getVisibility());
        assertEquals("Heavy rain in Nashik", ((TextView) root.findViewById(R.id.alertTextView)).getText().toString());
        assertTrue(texts(cards).contains("Nashik, Maharashtra"));

        // The bell on the card scrolls the tab down to the alert.
        View page = ((RecyclerView) cards.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView;
        page.findViewById(R.id.alertbell).performClick();
        // The bell scrolls the scroll view so that its scroll offset equals the alert card's
        // bottom edge.
        assertEquals(root.findViewById(R.id.alertCardView).getBottom(), root.findViewById(R.id.scrollView).getScrollY());

        // Its air quality parameter and message, on this card and on the small card shown further down.
        assertTrue(texts(page).containsAll(Arrays.asList("PM2.5", "Acceptable")));
        ViewPager2 small = root.findViewById(R.id.pager_introduction_card_view);
        // The small pager's page 1 need not be laid out, so a holder is created and bound to
        // position 1 by hand.
        RecyclerView.ViewHolder smallCard = small.getAdapter().createViewHolder((ViewGroup) small.getChildAt(0), 0);
        small.getAdapter().bindViewHolder(smallCard, 1);
        assertTrue(texts(smallCard.itemView).containsAll(Arrays.asList("PM2.5", "Acceptable")));

        // "More details" opens the city's details screen with this card's data.
        page.findViewById(R.id.pager_item_more_detail_textview).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(WeatherDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Launching the details screen from the captured intent checks that the extras alone carry
        // the card's name and alert.
        View screen = Robolectric.buildActivity(WeatherDetailsActivity.class, details).setup().get().getWindow().getDecorView();
        assertTrue(texts(screen).containsAll(Arrays.asList("Nashik", "Heavy rain in Nashik")));
    }

    @Test
    public void savedCitiesWithoutStoredCardsAreFetchedIntoOneCardEach() throws Exception {
        savedCity("1234", Constants.CURR_LOCATION_KEY, "Pune City,Pune,Maharashtra,India");
        savedCity("5678", Constants.FAV_LOCATION_KEY, "Nashik,Nashik,Maharashtra,India");
        savedCity("2004", Constants.FAV_LOCATION_KEY, "Wai,Satara,Maharashtra,India");
        // Each tid gets its own query-specific answer, so each card can only come from its own
        // request.
        for (int tid : new int[]{1234, 5678, 2004}) {
            serve("/city-weather?tid=" + tid, String.format(CITY, tid, "", 62));
        }

        ViewPager2 cards = startMain().findViewById(R.id.pager_introduction);
        idleUntil(() -> cards.getAdapter().getItemCount() == 3);
        // After the count reaches three, an extra idle followed by a second check shows that no
        // duplicate fetch adds a fourth card.
        idle(200);
        assertEquals(3, cards.getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshAfterAMoveSendsTheTokenAndMakesTheNewPlaceTheCurrentCity() throws Exception {
        // Grants fine location so that the simulated fix below can reach the app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        savedCity("1234", Constants.CURR_LOCATION_KEY, "Pune City,Pune,Maharashtra,India");
        AppPreferences prefs = AppPreferences.getInstance();
        // Stored last fix in Pune, ten minutes old, along with a stored push token.
        prefs.putString(Constants.LATITUDE_KEY, "18.52");
        prefs.putString(Constants.LONGITUDE_KEY, "73.86");
        prefs.putString(Constants.LAST_LOCATION_TIME_KEY, minutesFromNow(-10));
        prefs.putString(Constants.FIREBASE_TOKEN_KEY, "token-1");
        serve("/city-weather", String.format(CITY, 1234, "", 62));
        MainActivity main = startMain();
        View root = main.findViewById(R.id.swipe_refresh);
        idleUntil(() -> texts(root).contains("Pune City, Maharashtra"));

        // The device is now in Nashik, 160 km away.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(at(19.99, 73.79));
        // Answers for the token upload, the new current city and its weather are set before the
        // pull, so the refresh sees them.
        serve("/token-update", "{\"status\":\"token saved\"}");
        serve("/current-city", "{\"data\":{\"tid\":5678,\"name\":\"Nashik,Nashik,Maharashtra,India\"}}");
        serve("/city-weather", String.format(CITY, 5678, "", 90));

        pullDown(root);
        idleUntil(() -> texts(root).contains("Nashik, Maharashtra"));
        // The token endpoint's status text appears in the log under the WeatherFragment tag, which
        // shows the token was sent.
        assertTrue(ShadowLog.getLogsForTag("WeatherFragment").stream().anyMatch(log -> log.msg.equals("token saved")));
        // The old current city is replaced rather than kept beside the new one: only 5678 remains.
        assertEquals(List.of("5678"), savedTids());
    }

    @Test
    public void anEventCardGetsItsDayForecastWhenShownAndReloadsOnRefresh() throws Exception {
        savedCity("1234", Constants.CURR_LOCATION_KEY, "Pune City,Pune,Maharashtra,India");
        serve("/city-weather", String.format(CITY, 1234, "", 62));
        serve("/forecast", "{\"data\":{\"forecast\":[{\"date\":\"Tue,Dec,17\",\"night\":false,\"temp_max\":29,\"temp_min\":17,\"rh_min\":40,\"rain_prob\":\"60\",\"rain_qty\":0.0,\"wind_spd\":9}]}}");
        // The first event hides weather. The second shows weather and forecast for tid 1234 on
        // Tue,Dec,17, the one forecast day served. The %s slot lets the refresh swap in a new
        // title.
        String events = "{\"statusCode\":200,\"data\":[{\"title\":\"Ganesh Festival\",\"show_weather\":\"false\",\"forecast_enabled\":\"false\"},"
                + "{\"title\":\"%s\",\"show_weather\":\"true\",\"forecast_enabled\":\"true\",\"city_id\":\"1234\",\"event_date\":\"Tue,Dec,17\"}]}";
        serve("/vmweather/scraping/event/getEvents", String.format(events, "Pune Marathon"));
        MainActivity main = startMain();
        ViewPager2 pager = main.findViewById(R.id.pager_introduction_card_view_event);
        // Also waits for a measured width, since the fake drag distance is computed from it.
        idleUntil(() -> pager.getAdapter().getItemCount() == 2 && pager.getWidth() > 0);

        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.8f);
        pager.endFakeDrag();
        // Max and min share one view, joined by a newline: 29 over 17.
        idleUntil(() -> texts(pager).contains("29°C\n17°C"));
        // 60 is rain_prob, 40 is rh_min and 9 is wind_spd, each with its unit on a second line.
        assertTrue(texts(pager).containsAll(Arrays.asList("Pune Marathon", "60\nPERCENT", "40\nPERCENT", "9\nKM/H")));

        // The new title is served before the card's refresh button is clicked.
        serve("/vmweather/scraping/event/getEvents", String.format(events, "Pune Half Marathon"));
        View card = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView;
        card.findViewById(R.id.btn_refresh).performClick();
        idleUntil(() -> texts(pager).contains("Pune Half Marathon") && texts(pager).contains("29°C\n17°C"));
        // Refreshing keeps the pager on the event's page instead of resetting it to the first.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void outsideMaharashtraTheStateCardsStayHiddenAndTheStoredAdvisoryIsDropped() throws Exception {
        savedCity("1111", Constants.CURR_LOCATION_KEY, "New Delhi,New Delhi,Delhi,India");
        WeatherUtil.lastLocation = at(28.61, 77.21);
        // A stored advisory is present beforehand, so its clearing can be checked.
        AppPreferences.getInstance().putString(Constants.CROP_ADVISORY_STRING_KEY, "{\"data\":{}}");
        serve("/city-weather", String.format(CITY, 1111, "", 62));
        serve("/serviceapi/api/state-location", "{\"state\":\"Delhi\"}");
        serve("/WeatherApi/api/MHWeatherConfig", "{\"MHRainMap\":\"1\",\"MHCropSownReport\":\"1\",\"MHCropAdvisory\":\"1\",\"Location_auth\":\"Basic bG9j\"}");

        MainActivity main = startMain();
        View root = main.findViewById(R.id.swipe_refresh);
        // Waits until the state is stored as Delhi, then idles further so that any late state work
        // has had time to run.
        idleUntil(() -> texts(root).contains("New Delhi, Delhi") && AppPreferences.getInstance().getString(Constants.STATE_NAME_KEY).equals("Delhi"));
        idle(200);
        assertEquals(View.VISIBLE, main.findViewById(R.id.textview_search_heading).getVisibility());
        // Every card checked here, including the app bar, is expected gone outside Maharashtra.
        for (int card : new int[]{R.id.app_bar_layout, R.id.image_mavaved, R.id.mh_map_rain, R.id.mh_crop_report, R.id.crop_container}) {
            assertEquals(View.GONE, main.findViewById(card).getVisibility());
        }
        // Both the stored advisory and the location auth end as empty strings, not as leftover
        // values.
        assertEquals("", AppPreferences.getInstance().getString(Constants.CROP_ADVISORY_STRING_KEY));
        assertEquals("", AppPreferences.getInstance().getString(Constants.MAHAVADH_LOCATION_ENC_KEY));
    }

    @Test
    public void aFailedForecastIsRetriedOnceThenTheStoredForecastShowsWithTheErrorMessage() throws Exception {
        savedCity("1234", Constants.CURR_LOCATION_KEY, "Pune City,Pune,Maharashtra,India");
        serve("/city-weather", String.format(CITY, 1234, "", 62));
        serve("/forecast", "{\"data\":{\"forecast\":[{\"date\":\"Mon,Dec,16\",\"night\":false,\"temp_max\":31,\"rain_qty\":0.0},"
                + "{\"date\":\"Tue,Dec,17\",\"night\":false,\"temp_max\":29,\"rain_qty\":0.0}]}}");
        MainActivity main = startMain();
        ViewGroup days = main.findViewById(R.id.layout_date_day);
        // Two day columns appear once the first forecast parses.
        idleUntil(() -> days.getChildCount() == 2);

        // Later the forecast server answers with something that is not a forecast.
        serve("/forecast", "<html>Service Unavailable</html>");
        ((BottomNavigationView) main.findViewById(R.id.navigationView)).setSelectedItemId(R.id.news);
        ((BottomNavigationView) main.findViewById(R.id.navigationView)).setSelectedItemId(R.id.weather);
        idle(50);
        ViewGroup storedDays = main.findViewById(R.id.layout_date_day);
        // A different view instance shows that the fragment was recreated rather than reused.
        assertTrue(storedDays != days);
        idleUntil(() -> storedDays.getChildCount() == 2);
        // These columns can only come from the forecast stored by the first successful load.
        assertTrue(texts(storedDays).containsAll(Arrays.asList("Mon", "31 °", "Tue", "29 °")));
        // The parse failure surfaces as a toast with the parser error string.
        assertEquals(main.getString(R.string.parser_error), ShadowToast.getTextOfLatestToast());
    }

    /** A pull ends with the spinner's settle animation, which Robolectric never draws; at its end the layout calls its listener. */
    static void pullDown(View swipeRefresh) throws Exception {
        // Reads SwipeRefreshLayout's private field mListener by reflection and calls onRefresh
        // directly, the call the layout makes once its animation ends. If the field is absent,
        // getDeclaredField throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipeRefresh)).onRefresh();
    }
}
