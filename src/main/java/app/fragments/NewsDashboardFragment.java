/*
 * Builds the news dashboard screen: a pager of trending stories, and a set of horizontally
 * scrolling category rows, each filled by its own network request. On first run, category names
 * are seeded into the "news_categories" database table. Every later view reads them back, and only
 * sections whose titles appear there are shown and fetched. If the table is empty, the weather
 * analysis row is shown and fetched. Each successful response is stored in a per-category field,
 * and the "view all" links need that field before they open the listing screen, passing the stored
 * response as JSON. The header is filled from the city database and a reverse-geocoded state
 * lookup, and the shared banner view owned by MainActivity is moved into this screen's footer.
 */
package app.fragments;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.NetworkImageView;
import com.ironsource.mediationsdk.IronSource;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.activities.CategoryNewsListingActivity;
import com.zalvozo.indianweather.activities.MainActivity;
import com.zalvozo.indianweather.activities.VideosActivity;
import adapters.NewsAdapter;
import adapters.NewsPagerAdapter;
import com.zalvozo.indianweather.api.GetDashNewsResponse;
import com.zalvozo.indianweather.api.GetVideosListResponse;
import app.api.ApiClient;
import app.api.GenericRequest;
import app.data.AppPreferences;
import app.data.CityDatabase;
import app.data.UrlBuilder;
import app.data.LocationResponse;
import app.net.RequestHelper;
import com.zalvozo.indianweather.ZalvozoWeatherApp;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import app.util3.AppLocale;
import app.util3.Constants;
import app.util3.LoadingDialog;
import app.util3.LocaleHelper;
import app.util3.WeatherUtil;
import com.google.gson.Gson;
import com.zalvozo.indianweather.utils.WrapContentViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Fragment for the dashboard; it listens to its own trending pager so the dot indicator can follow
 * the selected page.
 */
public class NewsDashboardFragment extends Fragment implements ViewPager.OnPageChangeListener {

    /**
     * Column name used both when seeding categories in seedCategories and when reading them back
     * in loadCategories, so the two must stay equal.
     */
    private static final String CATEGORY_NAME = "category_name";
    /**
     * Category names read from the database; showCategorySections uses them to decide which
     * sections to show and fetch. An empty list means only weather analysis is shown.
     */
    private ArrayList<String> categoryNames;
    /**
     * Held only while loadCategories iterates; it is closed before that method returns.
     */
    private Cursor categoryCursor;
    /**
     * Blocking progress dialog shown only for the weather analysis request. It is dismissed by
     * that request's response or error handler, or in onDestroyView.
     */
    private LoadingDialog loadingDialog;
    private final List<GetVideosListResponse.Item> trendingVideos = new ArrayList<>();
    /**
     * Final because the same instance is handed to the trending pager adapter in
     * setupTrendingPager. onTrendingResponse replaces its data in place and notifies the adapter,
     * rather than creating a new object.
     */
    private final GetDashNewsResponse trendingNews = new GetDashNewsResponse();
    /**
     * The per-category response fields below stay null until a non-empty response arrives. The
     * matching "view all" click handlers do nothing while they are null or empty.
     */
    private GetDashNewsResponse weatherAnalysisResponse;
    private GetDashNewsResponse agriEconomyResponse;
    private GetDashNewsResponse healthFoodResponse;
    private GetDashNewsResponse lifestyleResponse;
    private GetDashNewsResponse sportsResponse;
    private GetDashNewsResponse climateChangeResponse;
    private GetDashNewsResponse earthNatureResponse;
    private GetDashNewsResponse globalResponse;
    private RecyclerView weatherAnalysisRecycler;
    private RecyclerView.LayoutManager weatherAnalysisLayoutManager;
    /**
     * Shared by all category responses and overwritten by each one, so it holds whichever adapter
     * was created last. Each recycler keeps its own adapter through setAdapter.
     */
    private RecyclerView.Adapter newsAdapter;
    private RecyclerView agriEconomyRecycler;
    private RecyclerView.LayoutManager agriEconomyLayoutManager;
    private RecyclerView lifestyleRecycler;
    private RecyclerView.LayoutManager lifestyleLayoutManager;
    private RecyclerView healthFoodRecycler;
    private RecyclerView.LayoutManager healthFoodLayoutManager;
    private RecyclerView sportsRecycler;
    private RecyclerView.LayoutManager sportsLayoutManager;
    private RecyclerView globalRecycler;
    private RecyclerView.LayoutManager globalLayoutManager;
    private RecyclerView climateChangeRecycler;
    private RecyclerView.LayoutManager climateChangeLayoutManager;
    private RecyclerView earthNatureRecycler;
    private RecyclerView.LayoutManager earthNatureLayoutManager;
    private LinearLayout parentLayout;
    private LinearLayout weatherAnalysisLayout;
    private LinearLayout agriEconomyLayout;
    private LinearLayout healthFoodLayout;
    private LinearLayout lifestyleLayout;
    private LinearLayout sportsLayout;
    private LinearLayout globalLayout;
    private LinearLayout climateChangeLayout;
    private LinearLayout earthNatureLayout;
    private CardView videoCardView;
    private ImageView latestVideoPlaceholder;
    private ImageView mavavedImage;
    private TextView videoTitle;
    private TextView searchHeading;
    private TextView currentCityHeading;
    private TextView viewAllWeather;
    private TextView viewAllEconomy;
    private TextView viewAllHealth;
    private TextView viewAllSports;
    private TextView viewAllLifestyle;
    private TextView viewAllClimate;
    private TextView viewAllEarth;
    private TextView viewAllGlobal;
    private LinearLayout newsQurekaLayout;
    private NetworkImageView newsQurekaImage;
    private com.android.volley.toolbox.ImageLoader imageLoader;

    /**
     * Shows at most five trending stories; the dot strip below it marks the current page.
     */
    private WrapContentViewPager trendingPager;
    private NewsPagerAdapter trendingPagerAdapter;
    private LinearLayout viewPagerDots;
    /**
     * One indicator per pager page, built in setupDots; onPageSelected indexes it by page
     * position, so its length must match pageCount.
     */
    private ImageView dotImages[];
    /**
     * Page count captured from the pager adapter when the dots are built; used as the loop bound
     * in onPageSelected.
     */
    private int pageCount;
    private LinearLayout viewAllVideoLayout;
    private FrameLayout bannerFooter;
    /**
     * Set in onAttach, which runs before onCreateView, so showCurrentCity can read the saved
     * language through it.
     */
    private Context context;


    /**
     * Enables this fragment's options menu callbacks; no other state is set up before the view
     * exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    /**
     * Builds the view and starts every load. Views are bound before listeners and data calls that
     * use those fields. The trending request is queued before the pager adapter exists, but its
     * callback arrives asynchronously after this method returns, so trendingPagerAdapter is set by
     * then.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_news, container, false);

        // Volley image loader from the shared ApiClient, kept for network images on this screen.
        imageLoader = ApiClient.getInstance().getImageLoader();

        // The footer container must be found before loadBanner, which adds the shared banner view
        // into it.
        bannerFooter = (FrameLayout) rootView.findViewById(R.id.banner_footer);
        loadBanner();

        // Must run first, because every later step reads the view fields and the loading dialog
        // assigned here.
        bindViews(rootView);
        bindClickListeners();
        // Fills the header from the stored city rows; the state lookup below may then change which
        // heading or image is visible.
        showCurrentCity();

        // The state lookup runs only when a last known location exists; without one, the header
        // keeps its layout default visibility.
        if (WeatherUtil.lastLocation != null) {
            updateCityName(WeatherUtil.lastLocation.getLatitude(), WeatherUtil.lastLocation.getLongitude());
        }
        // The request is asynchronous; its result is applied to the pager set up on the next line.
        loadTrendingNews();
        setupTrendingPager();
        // Seeding must precede loadCategories, or a first run would read an empty table and show
        // only weather analysis.
        seedCategories();
        loadCategories();
        // Requires categoryNames from loadCategories; it decides both visibility and which
        // category requests are started.
        showCategorySections();
        showMoreIcon();
        return rootView;
    }

    /**
     * Dismisses the loading dialog when the view goes away, so a pending weather request does not
     * leave it on screen over a screen without this view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Required by ViewPager.OnPageChangeListener; only page selection changes the dots, so scroll
     * progress and state are ignored.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Keeps the attaching context for locale lookups in showCurrentCity, which runs during
     * onCreateView.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Resets every dot to the unselected drawable, then marks the chosen page. For example, moving
     * to page 2 of 5 clears dots 0 to 4 and highlights dot 2. The position must be below
     * pageCount, which holds because dots are built from the same adapter count.
     */
    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < pageCount; i++) {
            dotImages[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
        }

        dotImages[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    /**
     * Looks up every view used later and gives each category recycler a horizontal
     * LinearLayoutManager.
     */
    private void bindViews(View rootView) {
        // The dialog is created here, so onDestroyView, hideLoadingOnError and
        // onWeatherAnalysisResponse all rely on bindViews having run.
        loadingDialog = LoadingDialog.create(getActivity());
        // Not cancelable, so the user cannot dismiss it by tapping outside or pressing back while
        // the weather analysis request is in flight.
        loadingDialog.setCancelable(false);

        videoCardView = (CardView) rootView.findViewById(R.id.videocardview);
        videoTitle = (TextView) rootView.findViewById(R.id.video_title);
        searchHeading = (TextView) rootView.findViewById(R.id.textview_search_heading);
        currentCityHeading = (TextView) rootView.findViewById(R.id.heading_current_city);
        viewAllWeather = (TextView) rootView.findViewById(R.id.view_all_weather);
        viewAllEconomy = (TextView) rootView.findViewById(R.id.view_all_economy);
        viewAllHealth = (TextView) rootView.findViewById(R.id.view_all_health);
        viewAllClimate = (TextView) rootView.findViewById(R.id.view_all_climate_change);
        viewAllEarth = (TextView) rootView.findViewById(R.id.view_all_earth_nature);
        viewAllLifestyle = (TextView) rootView.findViewById(R.id.view_all_lifestyle);
        viewAllSports = (TextView) rootView.findViewById(R.id.view_all_sports);
        viewAllGlobal = (TextView) rootView.findViewById(R.id.view_all_global);
        // Each recycler gets its own LayoutManager instance below, because a RecyclerView
        // LayoutManager can be attached to only one RecyclerView at a time.
        weatherAnalysisRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_view_weather_analysis);
        healthFoodRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_view_health_food);
        agriEconomyRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_view_agri_economy);
        climateChangeRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_view_climate_change);
        earthNatureRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_view_earth_nature);
        lifestyleRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_view_lifestyle);
        sportsRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_view_sports);
        globalRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_view_global);
        parentLayout = (LinearLayout) rootView.findViewById(R.id.parent_layout);
        weatherAnalysisLayout = (LinearLayout) rootView.findViewById(R.id.weather_analysis_layout);
        healthFoodLayout = (LinearLayout) rootView.findViewById(R.id.health_food_layout);
        agriEconomyLayout = (LinearLayout) rootView.findViewById(R.id.agri_layout);
        climateChangeLayout = (LinearLayout) rootView.findViewById(R.id.climate_change_layout);
        earthNatureLayout = (LinearLayout) rootView.findViewById(R.id.earth_nature_layout);
        lifestyleLayout = (LinearLayout) rootView.findViewById(R.id.lifestyle_layout);
        sportsLayout = (LinearLayout) rootView.findViewById(R.id.sports_layout);
        globalLayout = (LinearLayout) rootView.findViewById(R.id.global_layout);
        viewAllVideoLayout = (LinearLayout) rootView.findViewById(R.id.view_all_video_layout);
        latestVideoPlaceholder = (ImageView) rootView.findViewById(R.id.latest_video_placeholder);
        mavavedImage = (ImageView) rootView.findViewById(R.id.image_mavaved);
        trendingPager = (WrapContentViewPager) rootView.findViewById(R.id.pager_latest_trending_news);
        viewPagerDots=(LinearLayout)rootView.findViewById(R.id.viewPagerCountDots);

        // Setup LayoutManager for Weather Analysis Recycler's
        weatherAnalysisLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        weatherAnalysisRecycler.setLayoutManager(weatherAnalysisLayoutManager);

        //Setup LayoutManager for Health and Food Recycler's
        healthFoodLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        healthFoodRecycler.setLayoutManager(healthFoodLayoutManager);

        //Setup LayoutManager for Agri and Economy Recycler's
        agriEconomyLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        agriEconomyRecycler.setLayoutManager(agriEconomyLayoutManager);

        //Setup LayoutManager for Climate Change Recycler's
        climateChangeLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        climateChangeRecycler.setLayoutManager(climateChangeLayoutManager);

        //Setup LayoutManager for Earth and Nature Recycler's
        earthNatureLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        earthNatureRecycler.setLayoutManager(earthNatureLayoutManager);

        //Setup LayoutManager for Lifestyle Recycler's
        lifestyleLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        lifestyleRecycler.setLayoutManager(lifestyleLayoutManager);

        //Setup LayoutManager for Sports Recycler's
        sportsLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        sportsRecycler.setLayoutManager(sportsLayoutManager);

        //Setup LayoutManager for Global Recycler's
        globalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        globalRecycler.setLayoutManager(globalLayoutManager);

        newsQurekaLayout=(LinearLayout)rootView.findViewById(R.id.news_qureka_layout);
        newsQurekaImage=(NetworkImageView)rootView.findViewById(R.id.news_qureka_image);

    }

    /**
     * Queues a GET for trending stories on the app-wide Volley queue, parsed into
     * GetDashNewsResponse by GenericRequest. Success goes to onTrendingResponse and failure goes
     * to onTrendingError.
     */
    private void loadTrendingNews() {
        FragmentActivity activity = getActivity();
        // Fails fast with NullPointerException if the fragment is no longer attached, before any
        // request is queued.
        Objects.requireNonNull(activity);
        RequestQueue queue = ZalvozoWeatherApp.getInstance().getRequestQueue();
        GenericRequest request = new GenericRequest<>(
                Request.Method.GET,
                UrlBuilder.getTrendingUrl(),
                GetDashNewsResponse.class,
                null,
                response -> onTrendingResponse(response),
                error -> onTrendingError(error));
        // Volley DefaultRetryPolicy with a 10 second timeout, 2 retries and backoff multiplier 3.
        // Each retry adds timeout times 3 to the current timeout, so the attempts wait 10 s, then
        // 40 s, then 160 s before the error callback fires. Every category request below uses the
        // same policy.
        request.setRetryPolicy(new DefaultRetryPolicy(
                10 * 1000,
                2,
                3));

        // Adding the request to the queue starts it; the callbacks arrive later, not within this
        // call.
        queue.add(request);
    }

    /**
     * Fetches the weather analysis list, the only category request that shows the loading dialog.
     * It passes "1" as the second URL argument, where the other categories pass "0".
     */
    private void loadWeatherAnalysis() {
        System.out.println("Url of News List: " + UrlBuilder.getNewsUrl(Constants.WEATHER_NEWS_SLUG, "1"));
        // Shown before queueing, so it blocks the screen until onWeatherAnalysisResponse or
        // hideLoadingOnError dismisses it.
        loadingDialog.show();
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        RequestQueue queue = ZalvozoWeatherApp.getInstance().getRequestQueue();
        GenericRequest request = new GenericRequest<>(
                Request.Method.GET,
                UrlBuilder.getNewsUrl(Constants.WEATHER_NEWS_SLUG, "1"),
                GetDashNewsResponse.class,
                null,
                response -> onWeatherAnalysisResponse(response),
                error -> hideLoadingOnError(error));
        request.setRetryPolicy(new DefaultRetryPolicy(
                10 * 1000,
                2,
                3));

        queue.add(request);
    }

    /**
     * Same request pattern as loadTrendingNews, for the agriculture category; failure is ignored
     * and leaves agriEconomyResponse null.
     */
    private void loadAgriEconomy() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        RequestQueue queue = ZalvozoWeatherApp.getInstance().getRequestQueue();
        GenericRequest request = new GenericRequest<>(
                Request.Method.GET,
                UrlBuilder.getNewsUrl(Constants.AGRICULTURE_SLUG, "1"),
                GetDashNewsResponse.class,
                null,
                response -> onAgriResponse(response),
                error -> ignoreAgriError(error));
        request.setRetryPolicy(new DefaultRetryPolicy(
                10 * 1000,
                2,
                3));

        queue.add(request);
    }

    /**
     * Health and food request; its response fills healthFoodRecycler and healthFoodResponse, and
     * errors are dropped silently.
     */
    private void loadHealthFood() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        RequestQueue queue = ZalvozoWeatherApp.getInstance().getRequestQueue();
        GenericRequest request = new GenericRequest<>(
                Request.Method.GET,
                UrlBuilder.getNewsUrl(Constants.HEALTH_AND_FOOD_SLUG, "0"),
                GetDashNewsResponse.class,
                null,
                response -> onHealthResponse(response),
                error -> ignoreHealthError(error));
        request.setRetryPolicy(new DefaultRetryPolicy(
                10 * 1000,
                2,
                3));

        queue.add(request);
    }

    /**
     * Lifestyle request; on failure the section stays visible but empty, and its "view all" link
     * stays inert.
     */
    private void loadLifestyle() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        RequestQueue queue = ZalvozoWeatherApp.getInstance().getRequestQueue();
        GenericRequest request = new GenericRequest<>(
                Request.Method.GET,
                UrlBuilder.getNewsUrl(Constants.LIFESTYLE_SLUG, "0"),
                GetDashNewsResponse.class,
                null,
                response -> onLifestyleResponse(response),
                error -> ignoreLifestyleError(error));
        request.setRetryPolicy(new DefaultRetryPolicy(
                10 * 1000,
                2,
                3));

        queue.add(request);
    }

    /**
     * Sports request, wired to onSportsResponse and the no-op sports error handler.
     */
    private void loadSports() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        RequestQueue queue = ZalvozoWeatherApp.getInstance().getRequestQueue();
        GenericRequest request = new GenericRequest<>(
                Request.Method.GET,
                UrlBuilder.getNewsUrl(Constants.SPORTS_WEATHER_SLUG, "0"),
                GetDashNewsResponse.class,
                null,
                response -> onSportsResponse(response),
                error -> ignoreSportsError(error));
        request.setRetryPolicy(new DefaultRetryPolicy(
                10 * 1000,
                2,
                3));

        queue.add(request);
    }

    /**
     * Climate change request, wired to onClimateResponse; a failure leaves climateChangeResponse
     * null.
     */
    private void loadClimateChange() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        RequestQueue queue = ZalvozoWeatherApp.getInstance().getRequestQueue();
        GenericRequest request = new GenericRequest<>(
                Request.Method.GET,
                UrlBuilder.getNewsUrl(Constants.CLIMATE_CHANGE_SLUG, "0"),
                GetDashNewsResponse.class,
                null,
                response -> onClimateResponse(response),
                error -> ignoreClimateError(error));
        request.setRetryPolicy(new DefaultRetryPolicy(
                10 * 1000,
                2,
                3));

        queue.add(request);
    }

    /**
     * Earth and nature request, wired to onEarthResponse; a failure leaves earthNatureResponse
     * null.
     */
    private void loadEarthNature() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        RequestQueue queue = ZalvozoWeatherApp.getInstance().getRequestQueue();
        GenericRequest request = new GenericRequest<>(
                Request.Method.GET,
                UrlBuilder.getNewsUrl(Constants.EARTH_AND_NATURE_SLUG, "0"),
                GetDashNewsResponse.class,
                null,
                response -> onEarthResponse(response),
                error -> ignoreEarthError(error));
        request.setRetryPolicy(new DefaultRetryPolicy(
                10 * 1000,
                2,
                3));

        queue.add(request);
    }

    /**
     * Global news request, wired to onGlobalResponse; a failure leaves globalResponse null.
     */
    private void loadGlobalNews() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        RequestQueue queue = ZalvozoWeatherApp.getInstance().getRequestQueue();
        GenericRequest request = new GenericRequest<>(
                Request.Method.GET,
                UrlBuilder.getNewsUrl(Constants.GLOBAL_NEWS_SLUG, "0"),
                GetDashNewsResponse.class,
                null,
                response -> onGlobalResponse(response),
                error -> ignoreGlobalError(error));
        request.setRetryPolicy(new DefaultRetryPolicy(
                10 * 1000,
                2,
                3));

        queue.add(request);
    }

    /**
     * Opens the full weather analysis listing, but only after a non-empty response has been
     * stored, since that response is what gets passed on.
     */
    private void onWeatherAllClick(View view) {
        if (weatherAnalysisResponse != null) {
            if (weatherAnalysisResponse.getData().size() > 0) {
                // Every third click shows an interstitial instead, when one is ready
                if (MainActivity.menuClickCount % 3 == 0 && IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial();
                } else {
                    openWeatherAnalysis();
                }
                // The shared counter advances whether the ad or the listing was shown. With the
                // counter at 0 and an ad ready, the ad shows and the listing does not open; at 1
                // and 2 the listing opens; at 3 the ad check repeats.
                MainActivity.menuClickCount++;
            }
        }
    }

    /**
     * Same gating and ad rotation as onWeatherAllClick, using agriEconomyResponse; all eight
     * handlers share MainActivity.menuClickCount, so clicks on any section advance one common
     * count.
     */
    private void onAgriAllClick(View view) {
        if (agriEconomyResponse != null) {
            if (agriEconomyResponse.getData().size() > 0) {
                if (MainActivity.menuClickCount % 3 == 0 && IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial();
                } else {
                    openAgriNews();
                }
                MainActivity.menuClickCount++;
            }
        }
    }

    /**
     * Health and food variant of the gated "view all" click, opening openHealthNews when no ad is
     * shown.
     */
    private void onHealthAllClick(View view) {
        if (healthFoodResponse != null) {
            if (healthFoodResponse.getData().size() > 0) {
                if (MainActivity.menuClickCount % 3 == 0 && IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial();
                } else {
                    openHealthNews();
                }
                MainActivity.menuClickCount++;
            }
        }
    }

    /**
     * Lifestyle variant; does nothing until lifestyleResponse holds at least one item.
     */
    private void onLifestyleAllClick(View view) {
        if (lifestyleResponse != null) {
            if (lifestyleResponse.getData().size() > 0) {
                if (MainActivity.menuClickCount % 3 == 0 && IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial();
                } else {
                    openLifestyleNews();
                }
                MainActivity.menuClickCount++;
            }
        }
    }

    /**
     * Sports variant; does nothing until sportsResponse holds at least one item.
     */
    private void onSportsAllClick(View view) {
        if (sportsResponse != null) {
            if (sportsResponse.getData().size() > 0) {
                if (MainActivity.menuClickCount % 3 == 0 && IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial();
                } else {
                    openSportsNews();
                }
                MainActivity.menuClickCount++;
            }
        }
    }

    /**
     * Climate change variant; does nothing until climateChangeResponse holds at least one item.
     */
    private void onClimateAllClick(View view) {
        if (climateChangeResponse != null) {
            if (climateChangeResponse.getData().size() > 0) {
                if (MainActivity.menuClickCount % 3 == 0 && IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial();
                } else {
                    openClimateNews();
                }
                MainActivity.menuClickCount++;
            }
        }
    }

    /**
     * Earth and nature variant; does nothing until earthNatureResponse holds at least one item.
     */
    private void onEarthAllClick(View view) {
        if (earthNatureResponse != null) {
            if (earthNatureResponse.getData().size() > 0) {
                if (MainActivity.menuClickCount % 3 == 0 && IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial();
                } else {
                    openEarthNews();
                }
                MainActivity.menuClickCount++;
            }
        }
    }

    /**
     * Global news variant; does nothing until globalResponse holds at least one item.
     */
    private void onGlobalAllClick(View view) {
        if (globalResponse != null) {
            if (globalResponse.getData().size() > 0) {
                if (MainActivity.menuClickCount % 3 == 0 && IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial();
                } else {
                    openGlobalNews();
                }
                MainActivity.menuClickCount++;
            }
        }
    }

    /**
     * Attaches one click handler per "view all" link. Each link's handler reads its category's
     * response field at click time, so a link pressed before its data arrives simply does nothing.
     */
    private void bindClickListeners() {
        // View All Videos click events
        viewAllVideoLayout.setOnClickListener(view -> openVideos(view));

        //View All News Click events
        viewAllWeather.setOnClickListener(view -> onWeatherAllClick(view));

        viewAllEconomy.setOnClickListener(view -> onAgriAllClick(view));

        viewAllHealth.setOnClickListener(view -> onHealthAllClick(view));

        viewAllLifestyle.setOnClickListener(view -> onLifestyleAllClick(view));

        viewAllSports.setOnClickListener(view -> onSportsAllClick(view));

        viewAllClimate.setOnClickListener(view -> onClimateAllClick(view));

        viewAllEarth.setOnClickListener(view -> onEarthAllClick(view));

        viewAllGlobal.setOnClickListener(view -> onGlobalAllClick(view));
    }

    /**
     * Category request failures below are swallowed. The section keeps its layout visibility, but
     * its recycler has no adapter and its response field stays null.
     */
    private static void ignoreAgriError(VolleyError error) {
    }

    private static void ignoreHealthError(VolleyError error) {
    }

    private static void ignoreLifestyleError(VolleyError error) {
    }

    private static void ignoreSportsError(VolleyError error) {
    }

    private static void ignoreClimateError(VolleyError error) {
    }

    private static void ignoreEarthError(VolleyError error) {
    }

    private static void ignoreGlobalError(VolleyError error) {
    }

    /**
     * Error path for the weather analysis request only; it dismisses the dialog opened in
     * loadWeatherAnalysis so the screen is not left blocked.
     */
    private void hideLoadingOnError(VolleyError error) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Opens the videos screen without extras; it is not gated by the ad counter.
     */
    private void openVideos(View view) {
        Intent intent = new Intent(getActivity(), VideosActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the generic listing screen for the weather analysis category.
     */
    private void openWeatherAnalysis() {
        Intent intent = new Intent(getActivity(), CategoryNewsListingActivity.class);
        // The stored response is serialized with Gson and passed as a string extra, so the listing
        // screen receives the whole item list that was loaded here.
        String responseJson = new Gson().toJson(weatherAnalysisResponse);
        intent.putExtra(Constants.NEWS_DETAIL_STRING_KEY, responseJson);
        // The localized section title travels under the "article_category" key; the other open
        // methods below differ only in which response and title string they send.
        intent.putExtra("article_category", getResources().getString(R.string.weather_news_analysis));
        startActivity(intent);
    }

    private void openEarthNews() {
        Intent intent = new Intent(getActivity(), CategoryNewsListingActivity.class);
        String responseJson = new Gson().toJson(earthNatureResponse);
        intent.putExtra(Constants.NEWS_DETAIL_STRING_KEY, responseJson);
        intent.putExtra("article_category", getResources().getString(R.string.earth_nature));
        startActivity(intent);
    }

    private void openGlobalNews() {
        Intent intent = new Intent(getActivity(), CategoryNewsListingActivity.class);
        String responseJson = new Gson().toJson(globalResponse);
        intent.putExtra(Constants.NEWS_DETAIL_STRING_KEY, responseJson);
        intent.putExtra("article_category", getResources().getString(R.string.global_news));
        startActivity(intent);
    }

    private void openClimateNews() {
        Intent intent = new Intent(getActivity(), CategoryNewsListingActivity.class);
        String responseJson = new Gson().toJson(climateChangeResponse);
        intent.putExtra(Constants.NEWS_DETAIL_STRING_KEY, responseJson);
        intent.putExtra("article_category", getResources().getString(R.string.climate_change));
        startActivity(intent);
    }

    private void openAgriNews() {
        Intent intent = new Intent(getActivity(), CategoryNewsListingActivity.class);
        String responseJson = new Gson().toJson(agriEconomyResponse);
        intent.putExtra(Constants.NEWS_DETAIL_STRING_KEY, responseJson);
        intent.putExtra("article_category", getResources().getString(R.string.agriculture_and_economy));
        startActivity(intent);
    }

    private void openSportsNews() {
        Intent intent = new Intent(getActivity(), CategoryNewsListingActivity.class);
        String responseJson = new Gson().toJson(sportsResponse);
        intent.putExtra(Constants.NEWS_DETAIL_STRING_KEY, responseJson);
        intent.putExtra("article_category", getResources().getString(R.string.sports_and_weather));
        startActivity(intent);
    }

    private void openLifestyleNews() {
        Intent intent = new Intent(getActivity(), CategoryNewsListingActivity.class);
        String responseJson = new Gson().toJson(lifestyleResponse);
        intent.putExtra(Constants.NEWS_DETAIL_STRING_KEY, responseJson);
        intent.putExtra("article_category", getResources().getString(R.string.lifestyle_and_culture));
        startActivity(intent);
    }

    private void openHealthNews() {
        Intent intent = new Intent(getActivity(), CategoryNewsListingActivity.class);
        String responseJson = new Gson().toJson(healthFoodResponse);
        intent.putExtra(Constants.NEWS_DETAIL_STRING_KEY, responseJson);
        intent.putExtra("article_category", getResources().getString(R.string.health_and_food));
        startActivity(intent);
    }

    /**
     * Trending failures are handed to WeatherUtil.getErrorMessage; trendingNews is left unchanged
     * and no dots are built.
     */
    private void onTrendingError(VolleyError error) {
        WeatherUtil.getErrorMessage(getActivity(), error);
    }

    /**
     * Fills the trending pager with up to the first five items. For example, 8 items give pages
     * from indices 0 to 4, and 3 items give all three. An empty response changes nothing.
     */
    private void onTrendingResponse(GetDashNewsResponse data) {
        System.out.println("Trending news viewpager: " + data.getData().size());
        if (data.getData().size() > 0) {
            try {
                // The old list is cleared before it is replaced. The new list is a subList view
                // backed by the response's own list.
                if (trendingNews != null && trendingNews.getData() != null) {
                    trendingNews.getData().clear();
                }
                // At most five trending items
                trendingNews.setData(data.getData().subList(0, Math.min(5, data.getData().size())));
                // The adapter holds the same trendingNews object, so notifying it is enough to
                // show the new pages.
                trendingPagerAdapter.notifyDataSetChanged();
                // Dots and the page listener are created only after data arrives, so pageCount
                // reflects the loaded pages rather than an empty adapter.
                initPagerListeners();
            } catch (Exception e) {
                Log.e("errorMessage:", e.getMessage());
            }
        }
    }

    /**
     * Stores the weather analysis items for the "view all" click and binds a NewsAdapter to the
     * row. The loading dialog is dismissed in every case, including null or empty data.
     */
    private void onWeatherAnalysisResponse(GetDashNewsResponse data) {
        if (data != null) {
            if (data.getData().size() > 0) {
                try {
                    // A fresh holder object receives the item list, and it is this object that
                    // openWeatherAnalysis later serializes.
                    weatherAnalysisResponse = new GetDashNewsResponse();
                    weatherAnalysisResponse.setData(data.getData());

                    String weatherAnalysis = getActivity().getResources().getString(R.string.weather_news_analysis);
                    // The adapter gets the incoming response object itself, plus the localized
                    // title; any exception here, such as a detached activity, is caught and
                    // logged.
                    newsAdapter = new NewsAdapter(weatherAnalysis, data, getActivity());
                    weatherAnalysisRecycler.setAdapter(newsAdapter);
                } catch (Exception e) {
                    Log.e("errorMessage:", e.getMessage());
                }
            }
        }
        // Placed outside the data checks, so an empty or null response still unblocks the screen.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Same pattern as onWeatherAnalysisResponse for agriculture, but without touching the loading
     * dialog, since this request never shows it.
     */
    private void onAgriResponse(GetDashNewsResponse data) {
        if (data != null) {
            if (data.getData().size() > 0) {
                try {
                    agriEconomyResponse = new GetDashNewsResponse();
                    agriEconomyResponse.setData(data.getData());

                    String weatherAnalysis = getActivity().getResources().getString(R.string.agriculture_and_economy);
                    newsAdapter = new NewsAdapter(weatherAnalysis, data, getActivity());
                    agriEconomyRecycler.setAdapter(newsAdapter);
                } catch (Exception e) {
                    Log.e("errorMessage:", e.getMessage());
                }
            }
        }
    }

    /**
     * Health and food response: stores the items for the click handler and binds the row's adapter
     * when at least one item arrived.
     */
    private void onHealthResponse(GetDashNewsResponse data) {
        if (data != null) {
            if (data.getData().size() > 0) {
                try {
                    healthFoodResponse = new GetDashNewsResponse();
                    healthFoodResponse.setData(data.getData());

                    String healthFood = getActivity().getResources().getString(R.string.health_and_food);
                    newsAdapter = new NewsAdapter(healthFood, data, getActivity());
                    healthFoodRecycler.setAdapter(newsAdapter);
                } catch (Exception e) {
                    Log.e("errorMessage:", e.getMessage());
                }
            }
        }
    }

    /**
     * Lifestyle response handled like the other categories; an empty list leaves lifestyleResponse
     * null.
     */
    private void onLifestyleResponse(GetDashNewsResponse data) {
        if (data != null) {
            if (data.getData().size() > 0) {
                try {
                    lifestyleResponse = new GetDashNewsResponse();
                    lifestyleResponse.setData(data.getData());

                    String lifestyle = getActivity().getResources().getString(R.string.lifestyle_and_culture);
                    newsAdapter = new NewsAdapter(lifestyle, data, getActivity());
                    lifestyleRecycler.setAdapter(newsAdapter);

                } catch (Exception e) {
                    Log.e("errorMessage:", e.getMessage());
                }
            }
        }
    }

    /**
     * Sports response handled like the other categories; an empty list leaves sportsResponse null.
     */
    private void onSportsResponse(GetDashNewsResponse data) {
        if (data != null) {
            if (data.getData().size() > 0) {
                try {
                    sportsResponse = new GetDashNewsResponse();
                    sportsResponse.setData(data.getData());

                    String sports = getActivity().getResources().getString(R.string.sports_and_weather);
                    newsAdapter = new NewsAdapter(sports, data, getActivity());
                    sportsRecycler.setAdapter(newsAdapter);
                } catch (Exception e) {
                    Log.e("errorMessage:", e.getMessage());
                }
            }
        }
    }

    /**
     * Climate change response: saves the items and sets the adapter, logging any exception instead
     * of crashing.
     */
    private void onClimateResponse(GetDashNewsResponse data) {
        if (data != null) {
            if (data.getData().size() > 0) {
                try {
                    climateChangeResponse = new GetDashNewsResponse();
                    climateChangeResponse.setData(data.getData());

                    String climateChange = getActivity().getResources().getString(R.string.climate_change);
                    newsAdapter = new NewsAdapter(climateChange, data, getActivity());
                    climateChangeRecycler.setAdapter(newsAdapter);
                } catch (Exception e) {
                    Log.e("errorMessage:", e.getMessage());
                }
            }
        }
    }

    /**
     * Earth and nature response handled like the other categories, with the earth_nature title
     * string.
     */
    private void onEarthResponse(GetDashNewsResponse data) {
        if (data != null) {
            if (data.getData().size() > 0) {
                try {
                    earthNatureResponse = new GetDashNewsResponse();
                    earthNatureResponse.setData(data.getData());

                    String sports = getActivity().getResources().getString(R.string.earth_nature);
                    newsAdapter = new NewsAdapter(sports, data, getActivity());
                    earthNatureRecycler.setAdapter(newsAdapter);
                } catch (Exception e) {
                    Log.e("errorMessage:", e.getMessage());
                }
            }
        }
    }

    /**
     * Global news response handled like the other categories, with the global_news title string.
     */
    private void onGlobalResponse(GetDashNewsResponse data) {
        if (data != null) {
            if (data.getData().size() > 0) {
                try {
                    globalResponse = new GetDashNewsResponse();
                    globalResponse.setData(data.getData());

                    String global = getActivity().getResources().getString(R.string.global_news);
                    newsAdapter = new NewsAdapter(global, data, getActivity());
                    globalRecycler.setAdapter(newsAdapter);
                } catch (Exception e) {
                    Log.e("errorMessage:", e.getMessage());
                }
            }
        }
    }

    /**
     * Connects the pager to trendingNews before any data exists; onTrendingResponse later fills
     * the same object.
     */
    private void setupTrendingPager() {
        trendingPagerAdapter = new NewsPagerAdapter(getActivity(), trendingNews);
        trendingPager.setAdapter(trendingPagerAdapter);
        // Starts on the first page, which matches setupDots highlighting dot 0.
        trendingPager.setCurrentItem(0);
    }

    /**
     * Registers this fragment as the page listener and builds the dots together, so onPageSelected
     * never runs before dotImages exists.
     */
    private void initPagerListeners() {
        trendingPager.addOnPageChangeListener(this);
        setupDots();
    }

    /**
     * Adds one dot view per adapter page to viewPagerDots; nothing is built if the fragment has no
     * activity.
     */
    private void setupDots() {
        if (getActivity() != null) {
            pageCount= trendingPagerAdapter.getCount();
            dotImages = new ImageView[pageCount];

            for (int i = 0; i < pageCount; i++) {
                dotImages[i] = new ImageView(getActivity());
                dotImages[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are in pixels: 4 on the left and 4 on the right, so adjacent dots sit 8
                // pixels apart.
                params.setMargins(4, 0, 4, 0);

                viewPagerDots.addView(dotImages[i], params);
            }

            // With zero pages there is no dot to highlight, so index 0 is only touched when at
            // least one exists.
            if(pageCount>0){
                dotImages[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
            }
        }
    }

    /**
     * Moves MainActivity's shared banner view into this screen's footer and asks IronSource to
     * load an ad into it.
     */
    private void loadBanner() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (MainActivity.bannerLayout != null) {

            // A view may have only one parent; adding it while it is still inside another screen's
            // layout would throw, so it is detached first.
            if (MainActivity.bannerLayout.getParent() != null) {
                ((ViewGroup) MainActivity.bannerLayout.getParent()).removeView(MainActivity.bannerLayout);
            }
            // Inserted at index 0 and stretched to fill the footer frame.
            bannerFooter.addView(MainActivity.bannerLayout, 0, layoutParams);

        }
        if(MainActivity.bannerLayout!=null){
            // The banner load is requested only when the shared view exists, so with no
            // bannerLayout the footer stays empty.
            IronSource.loadBanner(MainActivity.bannerLayout);
        }
    }

    /**
     * Reads every category_name value from the news_categories table into a new categoryNames
     * list. An absent or empty cursor yields an empty list.
     */
    private void loadCategories() {
        categoryNames = new ArrayList<>();
        categoryCursor = CityDatabase.getInstance().query("news_categories");
        if (categoryCursor != null && categoryCursor.getCount() > 0) {
            if (categoryCursor.moveToFirst()) {
                if (categoryCursor.moveToFirst()) {
                    do {
                        // getColumnIndex looks up the column by the same CATEGORY_NAME used in
                        // seedCategories.
                        categoryNames.add(categoryCursor.getString(categoryCursor.getColumnIndex(CATEGORY_NAME)));
                    } while (categoryCursor.moveToNext());
                }
            }
        }
        // The cursor is closed in both the empty and the filled case once reading ends.
        if (categoryCursor != null) {
            categoryCursor.close();
        }
    }

    /**
     * Makes MainActivity's shared overflow icon visible with the dots drawable while this screen
     * is shown.
     */
    private void showMoreIcon() {
        if (MainActivity.imgMore != null) {
            MainActivity.imgMore.setVisibility(View.VISIBLE);
            MainActivity.imgMore.setImageDrawable(getResources().getDrawable(R.drawable.ic_more_dots));
        }
    }

    /**
     * Shows and fetches each section whose title is in categoryNames. List.contains uses equals,
     * so a Constants title must match a stored name exactly.
     */
    private void showCategorySections() {
        if (categoryNames != null && categoryNames.size() > 0) {
            // Only weather analysis shows the blocking dialog; the other sections load in the
            // background in the order listed.
            if (categoryNames.contains(Constants.WEATHER_NEWS_TITLE)) {
                weatherAnalysisLayout.setVisibility(View.VISIBLE);
                loadWeatherAnalysis();
            }

            if (categoryNames.contains(Constants.HEALTH_AND_FOOD_TITLE)) {
                healthFoodLayout.setVisibility(View.VISIBLE);
                loadHealthFood();
            }

            if (categoryNames.contains(Constants.AGRICULTURE_TITLE)) {
                agriEconomyLayout.setVisibility(View.VISIBLE);
                loadAgriEconomy();
            }

            if (categoryNames.contains(Constants.CLIMATE_CHANGE_TITLE)) {
                climateChangeLayout.setVisibility(View.VISIBLE);
                loadClimateChange();
            }

            if (categoryNames.contains(Constants.EARTH_AND_NATURE_TITLE)) {
                earthNatureLayout.setVisibility(View.VISIBLE);
                loadEarthNature();
            }

            if (categoryNames.contains(Constants.LIFESTYLE_TITLE)) {
                lifestyleLayout.setVisibility(View.VISIBLE);
                loadLifestyle();
            }

            if (categoryNames.contains(Constants.SPORTS_WEATHER_TITLE)) {
                sportsLayout.setVisibility(View.VISIBLE);
                loadSports();
            }

            if (categoryNames.contains(Constants.GLOBAL_NEWS_TITLE)) {
                globalLayout.setVisibility(View.VISIBLE);
                loadGlobalNews();
            }

        } else {
            // With no stored categories, weather analysis is the single fallback section.
            weatherAnalysisLayout.setVisibility(View.VISIBLE);
            loadWeatherAnalysis();
        }
    }

    /**
     * Fills the news_categories table once, from the localized news_categories string array, and
     * then sets a preference flag so later views skip reseeding.
     */
    private void seedCategories() {
        if (!AppPreferences.getInstance().getBoolean(Constants.INITIAL_NEWS_CATEGORY_NEW_KEY)) {
            // A locale-specific Context is built from the saved language, so the stored names come
            // in that language rather than the device default.
            Context localeContext = LocaleHelper.setNewLocale(getActivity(), AppLocale.getSavedLanguage(getActivity()));
            Resources resources = localeContext.getResources();
            List<String> newsCategories = Arrays.asList(resources.getStringArray(R.array.news_categories));

            // The table is cleared first, so running again after the flag is reset does not leave
            // duplicate rows.
            CityDatabase.getInstance().clearTable("news_categories");
            for (int i = 0; i < newsCategories.size(); i++) {
                ContentValues categoryData = new ContentValues();
                categoryData.put(CATEGORY_NAME, newsCategories.get(i));
                CityDatabase.getInstance().insert(categoryData);
            }
            // Set only after every row is inserted; if an insert throws before this line, the next
            // view seeds again.
            AppPreferences.getInstance().putBoolean(Constants.INITIAL_NEWS_CATEGORY_NEW_KEY, true);
        }
    }

    /**
     * Reverse-geocodes the coordinates to a state and switches between the search heading and
     * mavavedImage based on that state.
     */
    private void updateCityName(double latitude, double longitude) {

        RequestHelper helper = new RequestHelper(getActivity());
        helper.setListener(new RequestHelper.ResponseListener<LocationResponse>() {

            @Override
            public void onResponse(LocationResponse response, int source) {
                // Null responses or a null state leave both views as they were.
                if (response != null) {
                    if (response.getState() != null) {
                        String stateName = response.getState();
                        // matches("") is true only for an empty string. A non-empty state is
                        // saved; an empty one falls back to the last saved state.
                        if (!stateName.matches(""))
                            AppPreferences.getInstance().putString(Constants.STATE_NAME_KEY, stateName);
                        else
                            stateName = AppPreferences.getInstance().getString(Constants.STATE_NAME_KEY);
                        // The lowercased state is matched as a regular expression against
                        // Constants.MAHARASHTRA; a match hides the search heading and shows
                        // mavavedImage.
                        if (!stateName.matches("") && stateName.toLowerCase().matches(Constants.MAHARASHTRA)) {
                            searchHeading.setVisibility(View.GONE);
                            mavavedImage.setVisibility(View.VISIBLE);
                        } else {
                            searchHeading.setVisibility(View.VISIBLE);
                            mavavedImage.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Lookup failures change nothing, so both views keep their layout defaults.
            @Override
            public void onFailure() {

            }
        });
        // Starts the lookup; the listener above runs later, when RequestHelper delivers its
        // result.
        helper.fetchStateLocation(latitude, longitude);

    }

    /**
     * Sets the city heading from a per-language column of the stored city rows, falling back to a
     * saved value or an address when that read fails.
     */
    private void showCurrentCity() {

        String suffix = "";
        // No saved language means English. A saved code "xx" would read column "xx_tehsil_name".
        if (AppLocale.getSavedLanguage(context) == null || AppLocale.getSavedLanguage(context).isEmpty()) {
            suffix = "en_tehsil_name";
        } else {
            suffix = AppLocale.getSavedLanguage(context) + "_tehsil_name";
        }
        // Every row is visited, and each successful read overwrites the heading, so the last row's
        // value is what remains.
        Cursor cursor = CityDatabase.getInstance().getCities();
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                if (cursor.moveToFirst()) {
                    do {
                        // If reading the column throws, for example because getColumnIndex found
                        // no column with that name, the heading uses the saved nearby-location
                        // string when there is no last location, otherwise an address built from
                        // it.
                        try {
                            currentCityHeading.setText(cursor.getString(cursor.getColumnIndex(suffix)));
                        } catch(Exception e){
                            if(WeatherUtil.lastLocation==null) {
                                currentCityHeading.setText(AppPreferences.getInstance().getString(Constants.NEARBY_LOCATION_LIST_KEY));
                            } else {
                                String city = WeatherUtil.getAddressFromLocation(getActivity(), WeatherUtil.lastLocation);
                                currentCityHeading.setText(city);
                            }
                        }
                    } while (cursor.moveToNext());
                }
            }
        }
        // Closed whether or not any row was read.
        if (cursor != null) {
            cursor.close();
        }
    }
}
