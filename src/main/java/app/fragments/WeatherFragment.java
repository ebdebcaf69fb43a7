package app.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ironsource.mediationsdk.IronSource;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.ZalvozoWeatherApp;
import com.zalvozo.indianweather.activities.CitySearchActivity;
import com.zalvozo.indianweather.activities.CropActivity;
import com.zalvozo.indianweather.activities.CropAdvisoryListingActivity;
import com.zalvozo.indianweather.activities.CropAdvisoryReportActivity;
import com.zalvozo.indianweather.activities.MainActivity;
import com.zalvozo.indianweather.activities.NewsDetailsActivity;
import com.zalvozo.indianweather.activities.QuizActivity;
import com.zalvozo.indianweather.activities.WeatherDetailsActivity;
import com.zalvozo.indianweather.api.AWSCurrentDataResponse;
import com.zalvozo.indianweather.api.ConfigDashboardResponse;
import com.zalvozo.indianweather.api.CropAdvisoryCropDetailResponse;
import com.zalvozo.indianweather.api.CropAdvisoryCropListResponse;
import com.zalvozo.indianweather.api.CropAdvisoryDistrict;
import com.zalvozo.indianweather.api.CropAdvisoryResponse;
import com.zalvozo.indianweather.api.CropAdvisoryTalukaResponse;
import com.zalvozo.indianweather.api.CurrentCityResponse;
import com.zalvozo.indianweather.api.FirebaseTokenUpdateResponse;
import com.zalvozo.indianweather.api.GetDashNewsResponse;
import com.zalvozo.indianweather.api.GetDashboardCityDataResponse;
import com.zalvozo.indianweather.api.GetForecastDataResponse;
import com.zalvozo.indianweather.api.HomeStormAlertResponse;
import com.zalvozo.indianweather.utils.CircleImageView;

import adapters.CityWeatherAdapter;
import adapters.EventAdapter;
import adapters.NewsAdapter2;
import adapters.WeatherCardAdapter;

import app.api.ApiClient;
import app.api.CropAdvisoryParser;
import app.api.GenericRequest;
import app.data.AppPreferences;
import app.data.CityDatabase;
import app.data.UrlBuilder;
import app.location.LocationProvider;
import models.EventItem;
import app.data.ForecastListResponse;
import app.data.LocationResponse;
import app.net.RequestHelper;
import app.util3.AppLocale;
import app.util3.Constants;
import app.util3.DateUtils;
import app.util3.LoadingDialog;
import app.util3.MiscUtils;
import app.util3.WeatherUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The adapters receive this fragment as their listener in setupPagers and setupEventPager, so the
 * overrides further down (onSearchTapped, onAlertBellTapped, onMoreDetailsTapped, onRefreshClick)
 * run when the adapters call them.
 */
public class WeatherFragment extends Fragment implements ViewPager.OnPageChangeListener, CityWeatherAdapter.CityWeatherListener, WeatherCardAdapter.CardActionListener, EventAdapter.EventListener {
    ViewPager2 cardPager;
    ViewPager2 eventPager;
    AppBarLayout appBarLayout;
    private View hourlyIndicator;
    private View fifteenDaysIndicator;
    private SeekBar airQualitySeekBar;
    private CardView alertCard;
    private TextView alertText;
    private CardView awsCard;
    private CardView airQualityCard;
    CardView introCard;
    CardView eventCard;
    private ViewPager2 introPager;
    private LinearLayout dotsLayout;
    private LinearLayout eventDotsLayout;
    private LinearLayout iconLayout;
    private ImageView mavavedImage;
    private TextView searchHeading;
    private ConstraintLayout mapCard;
    private ConstraintLayout cropReportCard;
    private BottomSheetDialog mapDialog;
    /**
     * Address of the rain map page. setupNewsWebView appends a language code, "mr" or "en", as the
     * final query value before loading it into the bottom sheet's WebView.
     */
    private String mapBaseUrl="https://projects.weatherapp.example/vmweather/mumbairain/#/dashboard/map/map-public?lng=";

    private TextView temperatureText;
    private TextView humidityText;
    private TextView rainfallText;
    private TextView stationNameText;
    private TextView stateNameText;
    private TextView districtNameText;
    private TextView hourlyTabText;
    private TextView fifteenDaysTab;
    private LinearLayout hourlyTab;
    private LinearLayout daysTab;
    private LinearLayout hourlyDataLayout;
    private LinearLayout fifteenDaysDataLayout;
    private LinearLayout chartWrapper;
    private TextView currentCityHeading;
    private TextView airQualityValue;
    private TextView airQualityMessage;
    private TextView airParameterText;
    private LineChart hourlyChart;
    private LineChart fifteenDaysChart;
    ImageView quizEventImage;
    private WebView mapWebView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadingDialog loadingDialog;
    private WeatherCardAdapter introAdapter;
    private CityWeatherAdapter cardAdapter;
    private EventAdapter eventAdapter;
    private LocationProvider locationProvider;
    /**
     * Holds Volley's shared ImageLoader from ApiClient, not a RequestQueue. Every request in this
     * class takes its queue from ZalvozoWeatherApp instead.
     */
    private ImageLoader requestQueue;
    private Context context;
    /**
     * Single backing list for both introAdapter and cardAdapter, so any change followed by
     * notifyDataSetChanged on both keeps the two pagers on the same pages. Index 0 holds the
     * current-location city. The position of each entry also picks which CITYn_UPDATED_KEY stamp
     * is written for it, and the whole list is saved as JSON under CITY_DATA_LIST_KEY after every
     * store.
     */
    private final List<GetDashboardCityDataResponse.Data> cityList = new ArrayList<>();
    /**
     * Items behind eventAdapter. fillForecastItem writes forecast values into these objects in
     * place, and fetchCardData and fetchEventCards replace the whole list.
     */
    private List<EventItem> forecastList = new ArrayList<>();
    /**
     * One-shot request to show the newest card: updatePageDots moves both pagers to the last page
     * and clears the flag. handleCityResponse sets it when the reply for pickedTid arrives.
     */
    private boolean selectLastPage = false;
    /**
     * The city picked in search and not yet on the dashboard. Its reply sets selectLastPage.
     */
    private int pickedTid;
    /**
     * True while a pull to refresh on the current-location card waits for its weather reply.
     * handleCityResponse, onCityError and loadCitiesFromStorage end the refresh when they see it
     * set: they stop the spinner, clear the flag and call MainActivity.onRefreshComplete, which
     * needs the host to be MainActivity.
     */
    private boolean refreshing = false;
    /**
     * Page that updatePageDots moves both pagers back to while refreshing is set; the refresh
     * listener sets it to 0.
     */
    private int pendingPageIndex;
    private final String logTag = "WeatherFragment";
    /**
     * Counts requestLocationFix calls since the last requestLocationIfEnabled; retries are
     * scheduled only while it is at most 2.
     */
    private int locationAttempts = 0;
    /**
     * Last page selected in either pager. The refresh listener reads it to choose its branch, and
     * updatePageDots reads it to reselect the page after rebuilding the dots. It must stay below
     * the number of cards, because updatePageDots uses it to index its dot array.
     */
    private int selectedPageIndex = 0;
    FrameLayout bannerFrame;
    private LinearLayout loadingDialogView;
    private GetDashNewsResponse newsResponse;
    View rootView;
    private NewsAdapter2 newsAdapter;
    /**
     * Name-to-code map. handleTalukaResponse fills it with taluka codes and handleCropList with
     * crop serial numbers, so a crop whose name equals a taluka name overwrites that entry. It is
     * created in bindMainViews, so replies arriving before the view is built have no map to write
     * to.
     */
    private HashMap<String, Integer> talukaCodes;

    /**
     * Last crop list reply. It is passed to CropActivity and to MainActivity.storeCropData, and it
     * is null until handleCropList has run.
     */
    private CropAdvisoryCropListResponse cropListResponse;
    private CropAdvisoryCropDetailResponse cropDetailResponse;
    /**
     * District list reply saved by handleDistrictResponse. It is passed to CropActivity and
     * storeCropData together with the crop responses.
     */
    private CropAdvisoryDistrict districtResponse;
    // Crop card views
    private ConstraintLayout cropAdvisoryCard;
    private LinearLayout cropItem1;
    private LinearLayout cropItem2;
    private TextView cropNameText;
    private TextView cropNameText2;
    private TextView cropDateView;
    private TextView cropDateText;
    private TextView cropDateText2;
    private TextView cropLocationText;
    private TextView cropLocationText2;
    private TextView reportDistrictText;
    private RelativeLayout stormContainer;
    private TextView stormHeading;
    private TextView stormMessage;
    private GetDashboardCityDataResponse.Data currentCityData;
    WebView webViewMap;
    private HashMap<String, Integer> districtCodes;
    private HashMap<String, Integer> introDots;
    /**
     * -1 means no match yet. handleDistrictResponse treats any code above 0 as found and otherwise
     * takes the first district; handleTalukaResponse treats any code below 0 as missing and takes
     * the first taluka. Both values persist across replies, so an earlier match survives a later
     * reply that has no match.
     */
    private int districtCode = -1, talukaCode = -1;
    /**
     * Serial number of the first crop in the last crop list, passed on to fetchCropDetail.
     */
    private int selectedCropSrno;
    /**
     * Length of eventDotViews after the last updateEventDots rebuild. dotCount plays the same part
     * for the card pager.
     */
    private int eventDotCount;
    private ImageView[] eventDotViews;
    private ImageView[] introDotViews;
    CardView satelliteCard,webviewCard;
    private NestedScrollView scrollView;
    private int dotCount;

    /**
     * Feature switches set by fetchMapFlags; the text "1", in any case, turns a card on. They
     * start empty, so the checks in onCreateView only see a value that an earlier reply has
     * already stored.
     */
    String mhRainMapFlag = "";
    String mhCropAdvisoryFlag = "";
    String mhCropReportFlag = "";
    private final List<GetForecastDataResponse.Nearby> nearbyList = new ArrayList<>();
    /**
     * Which forecast tab is active: updateTabColors shows the hourly views when true and the
     * fifteen-day views when false.
     */
    private boolean showHourly = true;
    /**
     * Per-language name maps from WeatherUtil. bindAwsViews loads them only when context is set;
     * until then they stay empty maps.
     */
    private Map<String, String> defaultNames = new HashMap<>();
    private Map<String, String> hindiNames = new HashMap<>();
    private Map<String, String> marathiNames = new HashMap<>();
    private Map<String, String> tamilNames = new HashMap<>();
    private Map<String, String> kannadaNames = new HashMap<>();
    /**
     * Daily and hourly forecast rows currently drawn. The render and chart methods read these
     * fields directly. handleForecastResponse replaces them with new lists, while
     * loadCachedForecast refills them in place.
     */
    private ArrayList<GetForecastDataResponse.Forecast> forecastDays = new ArrayList<>();
    private ArrayList<GetForecastDataResponse.Hourly> forecastHours = new ArrayList<>();

    /**
     * Counts fetchForecast calls on this fragment instance and is only ever incremented.
     * onForecastError retries only when the count is 1: the first request makes it 1, the retry
     * makes it 2, and every later failure falls back to the cached forecast.
     */
    private int retryCount = 0;
    public WeatherFragment() {
    }

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        this.context = ctx;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        SharedPreferences pref = getActivity().getPreferences(Context.MODE_PRIVATE);
        String newToken = pref.getString("fb", "empty :(");
        Log.d("newToken", "empty :(".equals(newToken) ? newToken : "token available");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are looked up first because the setup calls that follow read these fields:
        // setupNewsRecycler needs newsRecycler and setupMapWebView needs webViewMap.
        rootView = inflater.inflate(R.layout.fragment_weather, container, false);
        bannerFrame = rootView.findViewById(R.id.banner_footer);
        quizEventImage=rootView.findViewById(R.id.img_quiz_event);
        requestQueue = ApiClient.getInstance().getImageLoader();
        scrollView = rootView.findViewById(R.id.scrollView);
        webViewMap=rootView.findViewById(R.id.webView_map);
        viewAllNews=rootView.findViewById(R.id.view_all_news);
        newsRecycler=rootView.findViewById(R.id.recycler_view_news_listing);
        satelliteCard=rootView.findViewById(R.id.card_view_satellite);
        webviewCard=rootView.findViewById(R.id.card_view_webview);
        appBarLayout=rootView.findViewById(R.id.app_bar_layout);
        // Loads the quiz card image with both Glide caches off, so each new view downloads it
        // again and shows the bundled placeholder drawable until it arrives. The cast of context
        // to MainActivity throws ClassCastException for any other host.
        Glide.with((MainActivity)context)
                .load("https://projects.weatherapp.example/vmweather/assets/quiz_card.png")
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.drawable.ic_main_quiz_card)
                .into(quizEventImage);
        // Each card click delegates to a MainActivity method. Any exception, including a failed
        // cast, is swallowed, so the tap simply does nothing.
        webviewCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    ((MainActivity)context).showWeatherOrWebView();
                }catch (Exception exception){

                }
            }
        });
        viewAllNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ((MainActivity) context).showNewsFragment();
                }catch (Exception e){

                }

            }
        });
        satelliteCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ((MainActivity) context).showMoreFragment();
                }catch (Exception e){

                }

            }
        });

        setupNewsRecycler();
        setupMapWebView();

        // bindMainViews must run before setupEventPager and setupPagers. It binds eventPager,
        // introPager and cardPager, creates the loading dialog, and prepares the sheet WebView
        // that setupNewsWebView configures.
        bindMainViews(rootView);
        setupEventPager();
        setupPagers();
        showCityName();

        // The Maharashtra header and cards are decided only when a position was already recorded
        // in WeatherUtil.lastLocation. Otherwise those views keep their layout defaults for this
        // view.
        Location lastLocation = WeatherUtil.lastLocation;
        if(lastLocation!=null)
            checkMaharashtra(lastLocation.getLatitude(), lastLocation.getLongitude());

        // setupRefreshAndClicks uses swipeRefreshLayout, mapCard and cropReportCard, all bound in
        // bindMainViews above.
        setupRefreshAndClicks();

        this.fetchStormAlert();

        // Binds the tab, chart and air-quality views that showCityDetails draws into. This must
        // happen before any city reply or page selection can show details.
        bindAwsViews(rootView);
        showCityName();
        setTabListeners();
        // Restores cards from the cache or starts fetching them. It needs the adapters from
        // setupPagers and swipeRefreshLayout from bindMainViews.
        loadCitiesFromStorage();

        // fetchNews shows the shared loading dialog. Any request or page load that dismisses the
        // dialog may close it before the news arrives.
        fetchNews();

        // Both names come from the cities table, each taken from the last row read. They decide
        // below whether the Maharashtra crop views apply.
        String englishCityName = getEnglishCityName();
        String englishStateName = getEnglishStateName();

        // Collapses the full-height intro pager into the compact card once scrolling has covered
        // the pager's share of the content, then shows and loads the banner. After the switch
        // introPager is no longer VISIBLE, so the banner is loaded only once per view.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {
                Rect scrollBounds = new Rect();
                scrollView.getHitRect(scrollBounds);
                scrollView.getChildAt(0).getBottom();
                scrollView.getHeight();
                double scrollY = scrollView.getScrollY();
                int contentHeight = scrollView.getChildAt(0).getHeight();
                // how far the content has scrolled, relative to the intro pager's height
                double round = Math.round((int) Math.round(scrollY * 100.0 / contentHeight) * 100
                        / Math.round(introPager.getHeight() * 100 / contentHeight));
                // Both shares are whole percentages of the content height, and their ratio is
                // taken in integer arithmetic. Example: with content 4000 px and pager 2000 px the
                // pager share is 50. Scrolling 2000 px gives 50, and 50 * 100 / 50 = 100 triggers
                // the switch. At 1960 px the scroll share rounds to 49 and the ratio is 98.
                if (introPager.getVisibility() == View.VISIBLE && round >= 100) {
                    introPager.setVisibility(View.GONE);
                    introCard.setVisibility(View.VISIBLE);
                    bannerFrame.setVisibility(View.VISIBLE);
                    // The banner view is shared through MainActivity. Any failure while moving or
                    // loading it is printed rather than thrown, and the card switch above stays in
                    // place.
                    try {
                        loadBannerAd(bannerFrame);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });

        // Only a stored English state of "Maharashtra", in any case, enables the crop advisory
        // request and the two Maharashtra cards. For any other or missing state the cached
        // advisory is cleared and both cards are hidden. An empty city name also clears the cache
        // instead of sending a request with no city.
        if(englishStateName!=null && englishStateName.equalsIgnoreCase("Maharashtra")) {
            if(englishCityName.matches(""))
            AppPreferences.getInstance().putString(Constants.CROP_ADVISORY_STRING_KEY,null);
            else
            fetchCropAdvisory(englishCityName);

            // Reflects a flag stored by an earlier fetchMapFlags reply. When that reply arrives
            // later, it shows the cards itself.
            if(mhRainMapFlag!=null && !mhRainMapFlag.isEmpty() && mhRainMapFlag.equalsIgnoreCase("1"))
                mapCard.setVisibility(View.VISIBLE);

            if(mhCropReportFlag!=null && !mhCropReportFlag.isEmpty() && mhCropReportFlag.equalsIgnoreCase("1"))
                cropReportCard.setVisibility(View.VISIBLE);
        }else {
            AppPreferences.getInstance().putString(Constants.CROP_ADVISORY_STRING_KEY,null);
            mapCard.setVisibility(View.GONE);
            cropReportCard.setVisibility(View.GONE);
        }
        setMoreIcon();
        // Loads the event and quiz cards. The event pager callback registered next requests a
        // forecast for each event page the user selects.
        fetchCardData();
        eventPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only events whose forecast flag is "true" and that carry a non-empty city id get
                // a forecast request. The id must be numeric text, or parseInt throws inside this
                // callback.
                if(forecastList.size()>0 && forecastList.get(position).getForecastEnabled().equalsIgnoreCase("true") && forecastList.get(position).getCityId()!=null && !forecastList.get(position).getCityId().isEmpty()){
                    fetchEventForecast(Integer.parseInt(forecastList.get(position).getCityId()), position);
                }
            }
        });

        // Passes the district and crop list replies cached by the crop chain; they are null until
        // that chain has answered.
        cropAdvisoryCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WeatherFragment.this.getActivity(), CropActivity.class);
                intent.putExtra("CropAdvisoryDistrictList", districtResponse);
                intent.putExtra("CropAdvisoryCropList", cropListResponse);
                startActivity(intent);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Dismissing the dialog here keeps it from outliving the fragment, which Android would
        // otherwise report as a leaked window.
        if (loadingDialog != null)
            loadingDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Posts the date window from DateUtils.lastWeekDate to DateUtils.todayDate and parses the raw
     * reply with CropAdvisoryParser. The container is shown only when the advisory flag is "1".
     * The two crop rows are filled only when the reply holds at least two entries, so a
     * single-entry reply leaves their earlier text. An empty or unparseable reply hides the
     * container. In every case the responses then go to MainActivity.storeCropData, with failures
     * ignored. With no network nothing is sent.
     */
    public void fetchCropDetail(String textToSpeak, int districtCode, int talukaCode, int srno, String cropName) {
        if (MiscUtils.isNetworkAvailable(context)) {
            RequestQueue requestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();
            Request<String> stringRequest = new StringRequest(Request.Method.POST,UrlBuilder.getCropDetailUrl(),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            cropDetailResponse = CropAdvisoryParser.parse(response);

                            if (cropDetailResponse != null && cropDetailResponse.getData() != null && cropDetailResponse.getData().size() > 0) {

                                if(!mhCropAdvisoryFlag.isEmpty() && mhCropAdvisoryFlag.equalsIgnoreCase("1"))
                                    cropContainer.setVisibility(View.VISIBLE);

                                if(cropDetailResponse.getData().size()>1) {
                                    // Marathi ("mr") shows the regional crop and district names;
                                    // every other language shows the English names.
                                    if (AppLocale.getSavedLanguage(getActivity()).equals("mr")) {
                                        cropNameText.setText(cropDetailResponse.getData().get(0).getCropNameRegional());
                                        cropNameText2.setText(cropDetailResponse.getData().get(1).getCropNameRegional());
                                        cropLocationText.setText(cropDetailResponse.getData().get(0)
                                                .getDistrictNameRegional());
                                        cropLocationText2.setText(cropDetailResponse.getData().get(1)
                                                .getDistrictNameRegional());
                                    } else {
                                        cropNameText.setText(cropDetailResponse.getData().get(0).getCropName());
                                        cropNameText2.setText(cropDetailResponse.getData().get(1).getCropName());
                                        cropLocationText.setText(cropDetailResponse.getData().get(0)
                                                .getDistrictName());
                                        cropLocationText2.setText(cropDetailResponse.getData().get(1)
                                                .getDistrictName());
                                    }
                                    // DateUtils.formatDayMonthYear turns each entry's last-update
                                    // time into the displayed date.
                                    cropDateText.setText(DateUtils.formatDayMonthYear(cropDetailResponse.getData().get(0)
                                            .getLastupdateddatetime()));
                                    cropDateText2.setText(DateUtils.formatDayMonthYear(cropDetailResponse.getData().get(1)
                                            .getLastupdateddatetime()));
                                }
                            }
                            else {
                                cropContainer.setVisibility(View.GONE);
                            }

                            try {
                                ((MainActivity)context).storeCropData(cropDetailResponse, cropListResponse, districtResponse);
                            } catch (Exception e){

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }){
                // Builds an HTTP Basic Authorization header: the text "user:password" encoded in
                // Base64, after the word "Basic". NO_WRAP keeps the encoding on one line, because
                // a line break inside a header value would corrupt the request. The crop list,
                // district and taluka requests build the same header.
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    String web = "YOUR_API_USER";
                    String weather = "YOUR_API_PASSWORD";

                    String creds = String.format("%s:%s", web, weather);
                    String base64Encoded = Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                    headers.put("Authorization", "Basic " + base64Encoded);
                    return headers;
                }

                // Volley sends these as a form-encoded POST body, because this is a StringRequest
                // using the POST method.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("from_date", DateUtils.lastWeekDate());
                    params.put("to_date", DateUtils.todayDate());
                    return params;
                }
            };
            // Initial timeout of 10 s and up to 2 retries, each retry adding three times the
            // current timeout: 10 000 ms, then 40 000 ms, then 160 000 ms. An unresponsive server
            // can therefore hold the request for about three and a half minutes. Every Volley
            // request built in this class uses the same policy.
            stringRequest.setRetryPolicy(
                    new DefaultRetryPolicy(10000, 2,  3.0f));
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Requests the crop list, with -1 as the URL builder's code argument, only when the network is
     * available; otherwise nothing happens and the chain stops here. The reply goes to
     * handleCropList.
     */
    public void  fetchCropList() {
        if (MiscUtils.isNetworkAvailable(context)) {
            RequestQueue requestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();
            Request<CropAdvisoryCropListResponse> gsonRequest = new GenericRequest<CropAdvisoryCropListResponse>(Request.Method.GET,
                    UrlBuilder.getCropsapUrl("crop", -1), CropAdvisoryCropListResponse.class, null,
                    this::handleCropList, WeatherFragment::onCropListError) {
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    String web = "YOUR_API_USER";
                    String weather = "YOUR_API_PASSWORD";

                    String creds = String.format("%s:%s", web, weather);
                    String base64Encoded = Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                    headers.put("Authorization", "Basic " + base64Encoded);
                    return headers;
                }
            };
            gsonRequest.setRetryPolicy(
                    new DefaultRetryPolicy(10000, 2,
                            3.0f));
            requestQueue.add(gsonRequest);
        }
    }

    /**
     * Records each crop name with its serial number, keeps the reply for the crop card, and asks
     * for the details of the first crop. The district and taluka codes resolved earlier in the
     * chain are passed along. A reply with no crops is ignored, as is one that arrives after
     * onDetach.
     */
    private void handleCropList(CropAdvisoryCropListResponse cropAdvisoryCropListResponse) {
        if (context == null) {
            return;
        }
        if (cropAdvisoryCropListResponse != null &&
                cropAdvisoryCropListResponse.getData() != null &&
                cropAdvisoryCropListResponse.getData().size() > 0) {
            for (CropAdvisoryCropListResponse.Data data : cropAdvisoryCropListResponse.getData()) {
                talukaCodes.put(data.getCropName(), data.getSrno());
            }
            cropListResponse = cropAdvisoryCropListResponse;
            if (cropAdvisoryCropListResponse.getData().size() > 0) {
                selectedCropSrno = cropAdvisoryCropListResponse.getData().get(0).getSrno();
                fetchCropDetail(null, districtCode, talukaCode, selectedCropSrno, null);
            }
        }
    }

    /**
     * Only prints the failure; the crop chain stops here with no retry or message.
     */
    private static void onCropListError(VolleyError error) {
        System.out.println("appVersionResponse "+error.getMessage());
    }

    // Fetch Districts
    public void fetchDistricts() {
        // District step of the crop chain. It runs only when online, and its reply goes to
        // handleDistrictResponse.
        if (MiscUtils.isNetworkAvailable(context)) {
            RequestQueue requestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();
            Request<CropAdvisoryDistrict> gsonRequest = new GenericRequest<CropAdvisoryDistrict>(Request.Method.GET,
                    UrlBuilder.getCropsapUrl("district", -1), CropAdvisoryDistrict.class, null,
                    this::handleDistrictResponse, WeatherFragment::onDistrictError) {
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    String web = "YOUR_API_USER";
                    String weather = "YOUR_API_PASSWORD";

                    String creds = String.format("%s:%s", web, weather);
                    String base64Encoded = Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                    headers.put("Authorization", "Basic " + base64Encoded);
                    return headers;
                }
            };
            gsonRequest.setRetryPolicy(
                    new DefaultRetryPolicy(10000, 2,
                            3.0f));
            requestQueue.add(gsonRequest);
        }
    }

    /**
     * Chooses the district for the crop card by looking for each district's English or regional
     * name inside the address text of the last known location. The loop does not stop at a match,
     * so the last matching district wins; with no match, the first district in the reply is used.
     * Example: an address containing "Pune" selects the district named Pune. Any exception while
     * matching ends this step silently, and the chain stops.
     */
    private void handleDistrictResponse(CropAdvisoryDistrict cropAdvisoryDistrict) {
        districtResponse = cropAdvisoryDistrict;
        try {
            Location location = WeatherUtil.lastLocation;
            String currentCity = WeatherUtil.getAddressFromLocation(context, location);
            System.out.println("Current City " + currentCity);
            for(CropAdvisoryDistrict.Data data : cropAdvisoryDistrict.getData()) {
                districtCodes.put(data.getDistrictName(), data.getDistrictCode());
                if(currentCity.contains(data.getDistrictName()) || currentCity.contains(data.getDistrictNameRegional())) {
                    System.out.println("Current City from crop advisory " + data.getDistrictName());
                    districtCode = data.getDistrictCode();
                }
            }
            if(cropAdvisoryDistrict.getData().size() > 0) {
                if(districtCode > 0) {
                    fetchTaluka(districtCode);
                } else {
                    districtCode = cropAdvisoryDistrict.getData().get(0).getDistrictCode();
                    fetchTaluka(cropAdvisoryDistrict.getData().get(0).getDistrictCode());
                }
            }
        } catch (Exception e) {

        }
    }

    private static void onDistrictError(VolleyError error) {
        System.out.println("appVersionResponse "+error.getMessage());
    }

    // Fetch talukas of a district
    public void fetchTaluka(int districtId) {
        // Asks for the talukas of districtId; handleTalukaResponse continues the chain.
        if (MiscUtils.isNetworkAvailable(context)) {
            RequestQueue requestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();
            Request<CropAdvisoryTalukaResponse> gsonRequest = new GenericRequest<CropAdvisoryTalukaResponse>(Request.Method.GET,
                    UrlBuilder.getCropsapUrl("taluka", districtId), CropAdvisoryTalukaResponse.class, null,
                    this::handleTalukaResponse, WeatherFragment::onAppVersionError) {
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    String web = "YOUR_API_USER";
                    String weather = "YOUR_API_PASSWORD";

                    String creds = String.format("%s:%s", web, weather);
                    String base64Encoded = Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                    headers.put("Authorization", "Basic " + base64Encoded);
                    return headers;
                }
            };
            gsonRequest.setRetryPolicy(
                    new DefaultRetryPolicy(10000, 2,
                            3.0f));
            requestQueue.add(gsonRequest);
        }
    }

    /**
     * Error handler of the taluka request. It only prints the message.
     */
    private static void onAppVersionError(VolleyError error) {
        System.out.println("appVersionResponse "+error.getMessage());
    }

    /**
     * Matches the address the same way as handleDistrictResponse, against taluka names: the last
     * taluka whose name appears in the address wins, and without a match the first taluka is
     * taken. A non-empty reply then moves on to the crop list; an empty reply stops the chain.
     */
    private void handleTalukaResponse(CropAdvisoryTalukaResponse cropAdvisoryTalukaResponse) {
        if (context != null) {
            String currentCity = WeatherUtil.getAddressFromLocation(context, WeatherUtil.lastLocation);
            for (CropAdvisoryTalukaResponse.Data data : cropAdvisoryTalukaResponse.getData()) {
                talukaCodes.put(data.getTalukaName(), data.getTalukaCode());
                if(currentCity.contains(data.getTalukaName()) || currentCity.contains(data.getTalukaNameRegional())) {
                    talukaCode = data.getTalukaCode();
                }
            }
            if(cropAdvisoryTalukaResponse.getData().size() > 0) {
                if(talukaCode < 0) {
                    talukaCode = cropAdvisoryTalukaResponse.getData().get(0).getTalukaCode();
                }
                fetchCropList();
            }
        }
    }

    /**
     * Shows the first advisory and caches the whole response as JSON under CROP_ADVISORY_STRING_KEY. An
     * empty or null response clears that key. Tapping the container opens the advisory as a news
     * item; tapping the date view opens the full list.
     */
    private void showCropAdvisory(CropAdvisoryResponse advisoryResponse) {
        if (advisoryResponse != null && advisoryResponse.getData() != null && advisoryResponse.getData().getData() != null
                && advisoryResponse.getData().getData().size() > 0) {
            cropContainer.setVisibility(View.VISIBLE);
            String responseText = new Gson().toJson(advisoryResponse);
            AppPreferences.getInstance().putString(Constants.CROP_ADVISORY_STRING_KEY, responseText);
            // Only the first advisory in the reply is shown. Both click listeners below capture
            // it, so a later reply replaces the listeners along with the text.
            CropAdvisoryResponse.Advisory advisory = advisoryResponse.getData().getData().get(0);
            if (AppLocale.getSavedLanguage(context).equals("mr")) {
                reportDistrictText.setText(advisory.getAdvisoryMr());
            } else {
                reportDistrictText.setText(advisory.getAdvisory());
            }
            cropContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GetDashNewsResponse.NewsList newsItem = new GetDashNewsResponse.NewsList();
                    String advisoryText;
                    if (AppLocale.getSavedLanguage(getActivity()).equals("mr")) {
                        advisoryText = advisory.getAdvisoryMr();
                    } else {
                        advisoryText = advisory.getAdvisory();
                    }
                    // The detail screen receives the advisory as a news item. For creation time T
                    // and advisory text A, the content reads "(T) A".
                    newsItem.setContent("(" + advisory.getCreatedOn() + ") " + advisoryText);
                    newsItem.setImage(advisory.getCropImage());
                    newsItem.setCategory("Crop Advisory");
                    newsItem.setTitle(advisory.getAdvisorytype());
                    newsItem.setDate(advisory.getCreatedOn());
                    Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                    intent.putExtra(Constants.NEWS_DETAIL_STRING_KEY, new Gson().toJson(newsItem));
                    // REORDER_TO_FRONT brings an existing NewsDetailsActivity in the task forward
                    // instead of stacking another copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("article_category", MiscUtils.getNewsCategoryName("Crop Advisory", getActivity()));
                    startActivity(intent);
                }
            });
            cropDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CropAdvisoryListingActivity.class);
                    intent.putExtra(Constants.CROP_ADVISORY_STRING_KEY, new Gson().toJson(advisoryResponse));
                    intent.putExtra("article_category", MiscUtils.getNewsCategoryName("Crop Advisory", getActivity()));
                    startActivity(intent);
                }
            });
        } else {
            // A reply without advisories clears the cached JSON, so readers of
            // CROP_ADVISORY_STRING_KEY see no stale advisory. The container keeps whatever
            // visibility it had.
            AppPreferences.getInstance().putString(Constants.CROP_ADVISORY_STRING_KEY, null);
        }
    }

    /**
     * Both adapters wrap the same cityList and report back to this fragment. Both pagers start on
     * the first card, the current location.
     */
    private void setupPagers() {
        introAdapter = new WeatherCardAdapter(context, cityList, this);
        cardAdapter = new CityWeatherAdapter(context, cityList, this);
        introPager.setAdapter(introAdapter);
        cardPager.setAdapter(cardAdapter);
        introPager.setCurrentItem(0);
        cardPager.setCurrentItem(0);
    }

    private void setupEventPager() {
        // EventAdapter reads forecastList directly, so changes to that list need
        // notifyDataSetChanged or notifyItemChanged to appear.
        eventAdapter = new EventAdapter(context, forecastList, this);
        eventPager.setAdapter(eventAdapter);
    }

    /**
     * Pull to refresh works per page. Page 0 (current location) asks for a new position when
     * LAST_LOCATION_TIME_KEY is more than 5 minutes old. Pages 1 to 5 refetch their city when
     * their CITY2 to CITY6 stamp is more than 10 minutes old. Later pages have no branch. The
     * spinner is stopped at the end in every case, and the loading dialog shows progress instead.
     */
    public void setupRefreshAndClicks() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // check time difference and refresh accordingly
            if(selectedPageIndex == 0) {
                long storedTime = DateUtils.minutesSince(
                        AppPreferences.getInstance().getString(Constants.LAST_LOCATION_TIME_KEY)
                );
                if (storedTime > 5) {
                    requestLocationIfEnabled();
                    // refreshing is set after the location request has started; the city reply
                    // that may follow arrives later from the queue and ends the refresh. When no
                    // request follows, because the position is close and the stamp is under 10
                    // minutes old, the flag stays set until the next city reply, city error or
                    // loadCitiesFromStorage clears it.
                    refreshing = true;
                    pendingPageIndex = 0;
                }
            } else if(selectedPageIndex == 1) {
                long storedTime = DateUtils.minutesSince(
                        AppPreferences.getInstance().getString(Constants.CITY2_UPDATED_KEY)
                );
                if(storedTime > 10) {
                    // Reads cityList by page index, so that card must exist. selectedPageIndex
                    // comes from pagers backed by the same list.
                    fetchCityWeatherById(cityList.get(1).getMetainfo().getTEHSILID());
                }

            } else if(selectedPageIndex ==2) {
                long storedTime = DateUtils.minutesSince(
                        AppPreferences.getInstance().getString(Constants.CITY3_UPDATED_KEY)
                );
                if(storedTime > 10) {
                    fetchCityWeatherById(cityList.get(2).getMetainfo().getTEHSILID());

                }

            } else if(selectedPageIndex ==3) {
                long storedTime = DateUtils.minutesSince(
                        AppPreferences.getInstance().getString(Constants.CITY4_UPDATED_KEY)
                );
                if(storedTime > 10) {
                    fetchCityWeatherById(cityList.get(3).getMetainfo().getTEHSILID());
                }
            } else if(selectedPageIndex ==4) {
                long storedTime = DateUtils.minutesSince(
                        AppPreferences.getInstance().getString(Constants.CITY5_UPDATED_KEY)
                );
                if(storedTime > 10) {
                    fetchCityWeatherById(cityList.get(4).getMetainfo().getTEHSILID());

                }

            } else if(selectedPageIndex ==5) {
                long storedTime = DateUtils.minutesSince(
                        AppPreferences.getInstance().getString(Constants.CITY6_UPDATED_KEY)
                );
                if(storedTime > 10) {
                    fetchCityWeatherById(cityList.get(5).getMetainfo().getTEHSILID());

                }

            }
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // Opens the bottom sheet built in bindMainViews; tapping its content dismisses it again.
        mapCard.setOnClickListener(v->showMapDialog());

        // Opens the crop report screen with no extras.
        cropReportCard.setOnClickListener(v-> {
            Intent i = new Intent(context, CropAdvisoryReportActivity.class);
            startActivity(i);
        });
    }

    private void showMapDialog() {
        mapDialog.show();
    }

    private void setTabListeners() {
        // Each tab only flips showHourly and reapplies updateTabColors. The chart contents are
        // redrawn by the forecast handlers, not here.
        hourlyTab.setOnClickListener(v -> {
            showHourly = true;
            updateTabColors();
        });
        daysTab.setOnClickListener(v -> {
            showHourly = false;
            updateTabColors();
        });
    }

    private void bindMainViews(View view) {
        // One dialog is shared by the city, forecast, event, news and location requests. Making it
        // non-cancelable means only the code paths that dismiss it can close it.
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.setCancelable(false);
        searchHeading =view.findViewById(R.id.textview_search_heading);
        currentCityHeading = view.findViewById(R.id.heading_current_city);
        cardPager = view.findViewById(R.id.pager_introduction_card_view);
        introCard = view.findViewById(R.id.cardView_pager);
        eventPager = view.findViewById(R.id.pager_introduction_card_view_event);
        eventCard = view.findViewById(R.id.cardView_pager_event);
        quizCard = view.findViewById(R.id.card_view_quiz_event);
        introPager = view.findViewById(R.id.pager_introduction);
        DisplayMetrics displayMetrics = new DisplayMetrics();

        try {
            ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenHeight = displayMetrics.heightPixels;
            introPager.getLayoutParams().height = screenHeight - 60;
        } catch (Exception exception){
            Log.d("DevLog", exception.getMessage());
        }
        // Both pagers run identical selection logic: record the page, redraw its details and, when
        // online, refetch that city with (true, false), which updates the card in place. Every
        // page change therefore costs a city request plus the AWS and forecast requests made by
        // showCityDetails.
        cardPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectedPageIndex = position;
                if(cityList.size()>0) {
                    showCityDetails(cityList.get(position));
                    if(MiscUtils.isNetworkAvailable(context)) {
                        fetchCityWeatherById(cityList.get(position).getMetainfo().getTEHSILID());
                    }
                }
            }
        });
        introPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectedPageIndex = position;
                if(cityList.size()>0) {
                    showCityDetails(cityList.get(position));
                    if(MiscUtils.isNetworkAvailable(context)) {
                        fetchCityWeatherById(cityList.get(position).getMetainfo().getTEHSILID());
                    }
                }
            }
        });

        dotsLayout = view.findViewById(R.id.viewPagerCountDots);

        iconLayout = view.findViewById(R.id.icon_layout);
        mavavedImage=view.findViewById(R.id.image_mavaved);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        cropContainer =view.findViewById(R.id.crop_container);
        cropImage =view.findViewById(R.id.dashboard_image_crop);
        reportDistrictText=view.findViewById(R.id.report_district);
        cropDateView =view.findViewById(R.id.crop_date_view);
        stormContainer =view.findViewById(R.id.weather_fragment_storm_container);
        stormHeading =view.findViewById(R.id.weather_fragment_storm_heading);
        stormMessage =view.findViewById(R.id.weather_fragment_storm_message);
        cropAdvisoryCard = view.findViewById(R.id.linearLayout2);
        cropItem1 = view.findViewById(R.id.crop_advisory_cub_item1);
        cropItem2 = view.findViewById(R.id.crop_advisory_cub_item2);
        // These maps exist only from this point on, so the crop handlers that fill them depend on
        // the view having been built.
        districtCodes = new HashMap<>();
        talukaCodes = new HashMap<>();
        introDots = new HashMap<>();
        cropNameText = view.findViewById(R.id.crop_name_textview);
        cropNameText2 = view.findViewById(R.id.crop_name_textview_item);
        cropDateText = view.findViewById(R.id.crop_date_textview);
        cropDateText2 = view.findViewById(R.id.crop_date_textview2);
        cropLocationText = view.findViewById(R.id.crop_location_textview);
        cropLocationText2 = view.findViewById(R.id.crop_location_textview2);
        mapCard=view.findViewById(R.id.mh_map_rain);
        cropReportCard=view.findViewById(R.id.mh_crop_report);

        // Inflated without a parent, because the bottom sheet supplies the container once
        // setContentView runs.
        View dialogView = getLayoutInflater().inflate(R.layout.fragment_m_h_rain_map_bottom_dialog, null);
        mapWebView=dialogView.findViewById(R.id.webview_mh_rain_map);
        mapDialog = new BottomSheetDialog (context, R.style.SheetDialog);
        mapDialog.setContentView(dialogView);

        // Tapping anywhere on the sheet's content closes it.
        dialogView.setOnClickListener(v -> {
            mapDialog.dismiss();
        });

        quizCard.setOnClickListener(v -> {

            // An empty "user_id" in AppPreferences opens MainActivity's auth sheet instead of the
            // quiz; any other value starts QuizActivity.
            if(AppPreferences.getInstance().getString("user_id").equalsIgnoreCase("")){
                ((MainActivity)context).showAuthSheet();
            }
            else{
                Intent intent = new Intent(getActivity(), QuizActivity.class);
                startActivity(intent);
            }
        });

        // Must come after mapWebView is bound above, since setupNewsWebView configures and loads
        // that view.
        setupNewsWebView();
    }

    /**
     * Binds the station, air-quality, tab and chart views, and styles both charts once here so
     * later data updates only swap values. currentCityHeading and dotsLayout are looked up again
     * with the same ids used in bindMainViews.
     */
    private void bindAwsViews(View view) {
        awsCard =view.findViewById(R.id.card_aws);
        currentCityHeading = view.findViewById(R.id.heading_current_city);
        stateNameText =view.findViewById(R.id.state_name);
        districtNameText =view.findViewById(R.id.district_name);
        stationNameText =view.findViewById(R.id.station_name);
        temperatureText =view.findViewById(R.id.temperature);
        humidityText =view.findViewById(R.id.humidity);
        rainfallText =view.findViewById(R.id.rainfall);
        airQualityValue =view.findViewById(R.id.air_quality_value);
        airQualityMessage =view.findViewById(R.id.air_quality_message);
        airParameterText =view.findViewById(R.id.air_parameter);
        airQualitySeekBar =view.findViewById(R.id.seekBar_air_quality_progress);
        hourlyTabText =view.findViewById(R.id.text_view_hourly);
        fifteenDaysTab =view.findViewById(R.id.text_view_15_days);
        dotsLayout = view.findViewById(R.id.viewPagerCountDots);
        eventDotsLayout = view.findViewById(R.id.viewPagerCountDotsEvent);
        hourlyTab =view.findViewById(R.id.layout_hourly);
        daysTab =view.findViewById(R.id.layout_days);
        hourlyDataLayout =view.findViewById(R.id.layout_hourly_data);
        fifteenDaysDataLayout =view.findViewById(R.id.layout_15_days_data);
        alertCard = view.findViewById(R.id.alertCardView);
        alertText = view.findViewById(R.id.alertTextView);
        airQualityCard=view.findViewById(R.id.card_air_quality);
        hourlyChart =view.findViewById(R.id.chart_hourly);
        fifteenDaysChart =view.findViewById(R.id.chart_15_days);
        chartWrapper = view.findViewById(R.id.chart_wrapper);
        styleChart(fifteenDaysChart);
        styleChart(hourlyChart);
        hourlyIndicator = view.findViewById(R.id.line_indicator_hourly);
        fifteenDaysIndicator = view.findViewById(R.id.line_indicator_15_days);

        if (context != null) {
            defaultNames = WeatherUtil.getDefaultNames(context);
            hindiNames = WeatherUtil.getHindiNames(context);
            marathiNames = WeatherUtil.getMarathiNames(context);
            tamilNames = WeatherUtil.getTamilNames(context);
            kannadaNames = WeatherUtil.getKannadaNames(context);
        }
    }

    /**
     * Makes the chart display-only: touch, drag and zoom are off; the grid, both axes and the
     * description are hidden; and an empty chart shows no text. The left axis is fixed from 0 to
     * 50, so points keep the same scale whatever the data; a value of 25 sits halfway up. The 1500
     * ms x animation is started here, at styling time.
     */
    private void styleChart(LineChart chart) {
        chart.setBackgroundColor(Color.WHITE);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setNoDataText("");

        XAxis xAxis = chart.getXAxis();
        xAxis.enableGridDashedLine(10, 10, 0);
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(false);

        YAxis yAxisLeft = chart.getAxisLeft();
        chart.getAxisRight().setEnabled(false);

        yAxisLeft.enableGridDashedLine(10, 10, 0);
        yAxisLeft.setDrawGridLines(false);
        yAxisLeft.setEnabled(false);
        yAxisLeft.setAxisMaximum(50);
        yAxisLeft.setAxisMinimum(0);

        chart.animateX(1500);
        chart.getLegend().setForm(Legend.LegendForm.LINE);
    }

    /**
     * The active tab gets COLOR_DARK_GREY, a visible underline and its data layout. The other tab
     * gets COLOR_DARK_GRAY, an INVISIBLE underline that keeps its space, and a GONE layout that
     * gives up its space.
     */
    private void updateTabColors() {
        if (showHourly) {
            hourlyTabText.setTextColor(Color.parseColor(Constants.COLOR_DARK_GREY));
            fifteenDaysTab.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));
            hourlyIndicator.setVisibility(View.VISIBLE);
            fifteenDaysIndicator.setVisibility(View.INVISIBLE);
            hourlyDataLayout.setVisibility(View.VISIBLE);
            fifteenDaysDataLayout.setVisibility(View.GONE);
        } else {
            hourlyTabText.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));
            fifteenDaysTab.setTextColor(Color.parseColor(Constants.COLOR_DARK_GREY));
            hourlyIndicator.setVisibility(View.INVISIBLE);
            fifteenDaysIndicator.setVisibility(View.VISIBLE);
            hourlyDataLayout.setVisibility(View.GONE);
            fifteenDaysDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the cards from CITY_DATA_LIST_KEY. With a cached list it redraws at once, then
     * refetches the current-location card when the tid stored as current location differs from the
     * first card, or when the CITY1 stamp is more than 5 minutes old. Both can hold, giving two
     * requests. Without a cached list, every saved city is fetched through loadSavedCities(false).
     */
    private void loadCitiesFromStorage() {
        Gson gson = new Gson();
        List<GetDashboardCityDataResponse.Data> responses = gson
                .fromJson(AppPreferences.getInstance().getString(Constants.CITY_DATA_LIST_KEY), new TypeToken<List<GetDashboardCityDataResponse.Data>>() {
                }.getType());// take values from preference
        if (responses != null && responses.size() > 0) {
            cityList.clear();
            cityList.addAll(responses);
            introAdapter.notifyDataSetChanged();
            cardAdapter.notifyDataSetChanged();
            refreshDots();

            // getCurrentTid returns "0" when the table has no current-location row, and that value
            // is then parsed and requested as tid 0.
            if(!getCurrentTid().equals(responses.get(0).getMetainfo().getTEHSILID().toString())){
                fetchCityWeather(Integer.parseInt(getCurrentTid()), true, true);
            }
            if(responses.size()>0) {
                if(DateUtils.minutesSince(AppPreferences.getInstance().getString(Constants.CITY1_UPDATED_KEY))>5){
                    fetchCityWeather(Integer.parseInt(getCurrentTid()), true, true);
                }
            }
        } else {
            // fetch from server
            loadSavedCities(false);
        }
        // A pending refresh is ended here: the spinner stops, the flag clears and the host is
        // told.
        if(refreshing) {
            swipeRefreshLayout.setRefreshing(false);
            refreshing = false;
            ((MainActivity)context).onRefreshComplete();
        }
    }

    /**
     * Reads the saved tids from the cities table. Favourites keep their row order, and any other
     * row type (the current location) goes to the front unless already listed; rows [favourite A,
     * current C, favourite B] give [C, A, B]. With fromStorage, the cached cards are pruned to
     * those tids and saved back without any request. Otherwise each tid is fetched, and an empty
     * table starts a location request instead.
     */
    private void loadSavedCities(boolean fromStorage) {
        Cursor cursor = CityDatabase.getInstance().getCities();
        List<String> ids = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                String type = cursor.getString(cursor.getColumnIndexOrThrow("location_type")).trim();
                if (type.equals(Constants.FAV_LOCATION_KEY)) {
                    ids.add(cursor.getString(cursor.getColumnIndexOrThrow("tid")));
                } else if (!ids.contains(cursor.getString(cursor.getColumnIndexOrThrow("tid")))) {
                    ids.add(0, cursor.getString(cursor.getColumnIndexOrThrow("tid")));
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        if(fromStorage){
            try{
                Gson gson = new Gson();
                List<GetDashboardCityDataResponse.Data> responses = gson
                        .fromJson(AppPreferences.getInstance().getString(Constants.CITY_DATA_LIST_KEY), new TypeToken<List<GetDashboardCityDataResponse.Data>>() {
                        }.getType());
                if (responses != null && responses.size() > 0) {
                    cityList.clear();
                    for (GetDashboardCityDataResponse.Data d : responses) {
                        // The cached order is kept, not the tid order. Only cards whose tid is
                        // still in the table survive, so cards for deleted rows drop out.
                        if(ids.contains(d.getMetainfo().getTEHSILID().toString())) {
                            cityList.add(d);
                            if(cityList.size()>0){
                                showCityDetails(cityList.get(0));
                            }
                        }
                    }
                    String responseText = gson.toJson(cityList);
                    AppPreferences.getInstance().putString(Constants.CITY_DATA_LIST_KEY, responseText);
                    introAdapter.notifyDataSetChanged();
                    cardAdapter.notifyDataSetChanged();
                    refreshDots();
                }
            }catch (Exception e){
                Log.e("WeatherFragment", e.getMessage());
            }

            // Returns so that the pruned cache is not followed by network fetches.
            return;
        }
        if(ids.size()>0){
            for(int i=0;i<ids.size();i++){
               if(i==0) {
                   System.out.println("march31---getAllAddedCitiesId 555");
                   // The first id fills the current-location slot. The rest use (true, false),
                   // which updates or appends each result in cityList.
                   fetchCityWeather(Integer.parseInt(ids.get(i)), true, true);
               } else {
                   System.out.println("march31---getAllAddedCitiesId 558");
                   fetchCityWeather(Integer.parseInt(ids.get(i)), true, false);
               }
            }
        } else {
            // With no saved cities at all, the list is built from a new location reading instead.
            requestLocationIfEnabled();
        }
    }

    private void storeTid(String s) {
        CityDatabase.getInstance().insertTid(s);
    }

    /**
     * Returns the tids as a key set; every value is an empty string. The cursor is closed.
     */
    private Map<String, String> cursorToTidMap(Cursor cursor) {
        Map<String, String> map = new HashMap<>();
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            if (cursor.moveToFirst()) {
                do {
                    String id = cursor.getString(cursor.getColumnIndexOrThrow("tid"));
                    map.put(id, "");
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null) cursor.close();
        return map;
    }

    /**
     * Rewrites the current-location row in the cities table from the reply: the old row is
     * cleared, then a new row with the tid, the CURR_LOCATION_KEY type and the localized name
     * parts is inserted. getCurrentTid, loadSavedCities and showCityName read this row later.
     * Failures while clearing are ignored, so a missing old row does not stop the save.
     */
    private void saveCurrentCity(CurrentCityResponse currentCityResponse) {
        try {
            CityDatabase.getInstance().clearCurrentLocation();
        } catch (Exception e) {
        }
        Cursor cursor = CityDatabase.getInstance().getCities();
        Map<String, String> cityMap = cursorToTidMap(cursor);
        if(cityMap.containsKey(currentCityResponse.getData().getTid())) {
            storeTid(currentCityResponse.getData().getTid().toString());
        }
        ContentValues values = new ContentValues();
        values.put("tid", currentCityResponse.getData().getTid());
        values.put("location_type", Constants.CURR_LOCATION_KEY);

        // The English name is comma-separated as tehsil, city, state and country, so "A,B,C,D"
        // fills the four en_ columns with A to D. With three or fewer parts these columns are left
        // unset.
        if(currentCityResponse.getData().getName().split(",").length > 3 ) {
            values.put("en_tehsil_name",currentCityResponse.getData().getName().split(",")[0]);
            values.put("en_city_name",currentCityResponse.getData().getName().split(",")[1]);
            values.put("en_state_name",currentCityResponse.getData().getName().split(",")[2]);
            values.put("en_country_name",currentCityResponse.getData().getName().split(",")[3]);
        }

        try {
            // A regional name must have at least five comma-separated parts and is read from
            // indices 1 to 4, skipping the first, so "x,T,C,S,N" gives T, C, S and N. Shorter
            // text, or a null value (caught as an exception), falls back to parts 0 to 3 of the
            // English name. The mr, ta, or, pa, bn, te, gu, ml and kn blocks below follow the same
            // rule.
            if (currentCityResponse.getData().getHi().split(",").length > 4) {
                values.put("hi_tehsil_name", currentCityResponse.getData().getHi().split(",")[1]);
                values.put("hi_city_name", currentCityResponse.getData().getHi().split(",")[2]);
                values.put("hi_state_name", currentCityResponse.getData().getHi().split(",")[3]);
                values.put("hi_country_name", currentCityResponse.getData().getHi().split(",")[4]);
            } else {
                values.put("hi_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                values.put("hi_city_name", currentCityResponse.getData().getName().split(",")[1]);
                values.put("hi_state_name", currentCityResponse.getData().getName().split(",")[2]);
                values.put("hi_country_name", currentCityResponse.getData().getName().split(",")[3]);
            }
        } catch (Exception e) {
            values.put("hi_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
            values.put("hi_city_name", currentCityResponse.getData().getName().split(",")[1]);
            values.put("hi_state_name", currentCityResponse.getData().getName().split(",")[2]);
            values.put("hi_country_name", currentCityResponse.getData().getName().split(",")[3]);
        }


        try {
            if (currentCityResponse.getData().getMr().split(",").length > 4) {
                values.put("mr_tehsil_name", currentCityResponse.getData().getMr().split(",")[1]);
                values.put("mr_city_name",  currentCityResponse.getData().getMr().split(",")[2]);
                values.put("mr_state_name", currentCityResponse.getData().getMr().split(",")[3]);
                values.put("mr_country_name", currentCityResponse.getData().getMr().split(",")[4]);
            } else {
                values.put("mr_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                values.put("mr_city_name", currentCityResponse.getData().getName().split(",")[1]);
                values.put("mr_state_name", currentCityResponse.getData().getName().split(",")[2]);
                values.put("mr_country_name", currentCityResponse.getData().getName().split(",")[3]);
            }
        } catch (Exception e) {
                values.put("mr_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                values.put("mr_city_name",currentCityResponse.getData().getName().split(",")[1]);
                values.put("mr_state_name",currentCityResponse.getData().getName().split(",")[2]);
                values.put("mr_country_name",currentCityResponse.getData().getName().split(",")[3]);
        }

        try {
            if (currentCityResponse.getData().getTa().split(",").length > 4) {
                values.put("ta_tehsil_name", currentCityResponse.getData().getTa().split(",")[1]);
                values.put("ta_city_name", currentCityResponse.getData().getTa().split(",")[2]);
                values.put("ta_state_name", currentCityResponse.getData().getTa().split(",")[3]);
                values.put("ta_country_name", currentCityResponse.getData().getTa().split(",")[4]);
            } else {
                values.put("ta_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                values.put("ta_city_name", currentCityResponse.getData().getName().split(",")[1]);
                values.put("ta_state_name", currentCityResponse.getData().getName().split(",")[2]);
                values.put("ta_country_name", currentCityResponse.getData().getName().split(",")[3]);
            }
        } catch (Exception e) {
            values.put("ta_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
            values.put("ta_city_name", currentCityResponse.getData().getName().split(",")[1]);
            values.put("ta_state_name", currentCityResponse.getData().getName().split(",")[2]);
            values.put("ta_country_name", currentCityResponse.getData().getName().split(",")[3]);
        }

        try {
            if (currentCityResponse.getData().getOr().split(",").length > 4) {
                values.put("or_tehsil_name", currentCityResponse.getData().getOr().split(",")[1]);
                values.put("or_city_name", currentCityResponse.getData().getOr().split(",")[2]);
                values.put("or_state_name", currentCityResponse.getData().getOr().split(",")[3]);
                values.put("or_country_name", currentCityResponse.getData().getOr().split(",")[4]);
            } else {
                values.put("or_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                values.put("or_city_name", currentCityResponse.getData().getName().split(",")[1]);
                values.put("or_state_name", currentCityResponse.getData().getName().split(",")[2]);
                values.put("or_country_name", currentCityResponse.getData().getName().split(",")[3]);
            }
        } catch (Exception e) {
            values.put("or_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
            values.put("or_city_name", currentCityResponse.getData().getName().split(",")[1]);
            values.put("or_state_name", currentCityResponse.getData().getName().split(",")[2]);
            values.put("or_country_name", currentCityResponse.getData().getName().split(",")[3]);
        }

        try {
            if (currentCityResponse.getData().getPa().split(",").length > 4) {
                values.put("pa_tehsil_name", currentCityResponse.getData().getPa().split(",")[1]);
                values.put("pa_city_name", currentCityResponse.getData().getPa().split(",")[2]);
                values.put("pa_state_name", currentCityResponse.getData().getPa().split(",")[3]);
                values.put("pa_country_name", currentCityResponse.getData().getPa().split(",")[4]);
            } else {
                values.put("pa_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                values.put("pa_city_name", currentCityResponse.getData().getName().split(",")[1]);
                values.put("pa_state_name", currentCityResponse.getData().getName().split(",")[2]);
                values.put("pa_country_name", currentCityResponse.getData().getName().split(",")[3]);
            }
        } catch (Exception e) {
            values.put("pa_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
            values.put("pa_city_name", currentCityResponse.getData().getName().split(",")[1]);
            values.put("pa_state_name", currentCityResponse.getData().getName().split(",")[2]);
            values.put("pa_country_name", currentCityResponse.getData().getName().split(",")[3]);
        }

        try {
            if (currentCityResponse.getData().getBn().split(",").length > 4) {
                values.put("bn_tehsil_name", currentCityResponse.getData().getBn().split(",")[1]);
                values.put("bn_city_name", currentCityResponse.getData().getBn().split(",")[2]);
                values.put("bn_state_name", currentCityResponse.getData().getBn().split(",")[3]);
                values.put("bn_country_name", currentCityResponse.getData().getBn().split(",")[4]);
            } else {
                values.put("bn_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                values.put("bn_city_name", currentCityResponse.getData().getName().split(",")[1]);
                values.put("bn_state_name", currentCityResponse.getData().getName().split(",")[2]);
                values.put("bn_country_name", currentCityResponse.getData().getName().split(",")[3]);
            }
        } catch (Exception e) {
            values.put("bn_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
            values.put("bn_city_name", currentCityResponse.getData().getName().split(",")[1]);
            values.put("bn_state_name", currentCityResponse.getData().getName().split(",")[2]);
            values.put("bn_country_name", currentCityResponse.getData().getName().split(",")[3]);
        }
        try {
            if (currentCityResponse.getData().getTe().split(",").length > 4) {
                values.put("te_tehsil_name", currentCityResponse.getData().getTe().split(",")[1]);
                values.put("te_city_name", currentCityResponse.getData().getTe().split(",")[2]);
                values.put("te_state_name", currentCityResponse.getData().getTe().split(",")[3]);
                values.put("te_country_name", currentCityResponse.getData().getTe().split(",")[4]);
            } else {
                values.put("te_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                values.put("te_city_name", currentCityResponse.getData().getName().split(",")[1]);
                values.put("te_state_name", currentCityResponse.getData().getName().split(",")[2]);
                values.put("te_country_name", currentCityResponse.getData().getName().split(",")[3]);
            }
        } catch (Exception e) {
            values.put("te_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
            values.put("te_city_name", currentCityResponse.getData().getName().split(",")[1]);
            values.put("te_state_name", currentCityResponse.getData().getName().split(",")[2]);
            values.put("te_country_name", currentCityResponse.getData().getName().split(",")[3]);
        }

        try {
            if (currentCityResponse.getData().getGu().split(",").length > 4) {
                values.put("gu_tehsil_name", currentCityResponse.getData().getGu().split(",")[1]);
                values.put("gu_city_name", currentCityResponse.getData().getGu().split(",")[2]);
                values.put("gu_state_name", currentCityResponse.getData().getGu().split(",")[3]);
                values.put("gu_country_name", currentCityResponse.getData().getGu().split(",")[4]);
            } else {
                values.put("gu_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                values.put("gu_city_name", currentCityResponse.getData().getName().split(",")[1]);
                values.put("gu_state_name", currentCityResponse.getData().getName().split(",")[2]);
                values.put("gu_country_name", currentCityResponse.getData().getName().split(",")[3]);
            }
        } catch (Exception e) {
            values.put("gu_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
            values.put("gu_city_name", currentCityResponse.getData().getName().split(",")[1]);
            values.put("gu_state_name", currentCityResponse.getData().getName().split(",")[2]);
            values.put("gu_country_name", currentCityResponse.getData().getName().split(",")[3]);
        }

        try {
            if (currentCityResponse.getData().getMl().split(",").length > 4) {
                values.put("ml_tehsil_name", currentCityResponse.getData().getMl().split(",")[1]);
                values.put("ml_city_name", currentCityResponse.getData().getMl().split(",")[2]);
                values.put("ml_state_name", currentCityResponse.getData().getMl().split(",")[3]);
                values.put("ml_country_name", currentCityResponse.getData().getMl().split(",")[4]);
            } else {
                values.put("ml_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                values.put("ml_city_name", currentCityResponse.getData().getName().split(",")[1]);
                values.put("ml_state_name", currentCityResponse.getData().getName().split(",")[2]);
                values.put("ml_country_name", currentCityResponse.getData().getName().split(",")[3]);
            }
        } catch (Exception e) {
            values.put("ml_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
            values.put("ml_city_name", currentCityResponse.getData().getName().split(",")[1]);
            values.put("ml_state_name", currentCityResponse.getData().getName().split(",")[2]);
            values.put("ml_country_name", currentCityResponse.getData().getName().split(",")[3]);
        }

        try {
            if (currentCityResponse.getData().getKn().split(",").length > 4) {
                values.put("kn_tehsil_name", currentCityResponse.getData().getKn().split(",")[1]);
                values.put("kn_city_name", currentCityResponse.getData().getKn().split(",")[2]);
                values.put("kn_state_name", currentCityResponse.getData().getKn().split(",")[3]);
                values.put("kn_country_name", currentCityResponse.getData().getKn().split(",")[4]);
            } else {
                values.put("kn_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
                values.put("kn_city_name", currentCityResponse.getData().getName().split(",")[1]);
                values.put("kn_state_name", currentCityResponse.getData().getName().split(",")[2]);
                values.put("kn_country_name", currentCityResponse.getData().getName().split(",")[3]);
            }
        } catch (Exception e) {
            values.put("kn_tehsil_name", currentCityResponse.getData().getName().split(",")[0]);
            values.put("kn_city_name", currentCityResponse.getData().getName().split(",")[1]);
            values.put("kn_state_name", currentCityResponse.getData().getName().split(",")[2]);
            values.put("kn_country_name", currentCityResponse.getData().getName().split(",")[3]);
        }


        // The row starts with fixed coordinates and neutral weather: temperature "0", an empty
        // condition and not night. storeCurrentCityResponse later writes the temperature, icon and
        // night flag through CityDatabase.updateWeather.
        values.put("latitude", "28.5454143");
        values.put("longitude", "77.3301691");
        values.put("temperature", "0");
        values.put("weather_condition", "");
        values.put("is_night", "false");
        CityDatabase.getInstance().insertCity(values);
    }

    /**
     * Looks up the city for a pair of coordinates. There is no network check here; its only
     * caller, requestLocationFix, checks first. The dialog shown here is dismissed by
     * handleCurrentCity or onCurrentCityError.
     */
    private void fetchCurrentLocationWeather(String latitude, String longitude) {
        System.out.println("Calling current location ");
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        RequestQueue requestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();
        Request<CurrentCityResponse> gsonRequest = new GenericRequest<>(Request.Method.GET,
                UrlBuilder.getCurrentCityUrl(latitude, longitude), CurrentCityResponse.class, null,
                this::handleCurrentCity,this::onCurrentCityError);
        gsonRequest.setRetryPolicy(
                new DefaultRetryPolicy(10000, 2,
                        3.0f));
        requestQueue.add(gsonRequest);
    }

    /**
     * The order matters: saveCurrentCity writes the new current-location row before showCityName
     * reads the heading from the table, and before the weather reply reaches
     * storeCurrentCityResponse, which consults the table. A failure in these steps is logged, and
     * the dialog is still dismissed.
     */
    private void handleCurrentCity(CurrentCityResponse currentCityResponse) {
        if (currentCityResponse != null) {
            try {
                saveCurrentCity(currentCityResponse);
                showCityName();
                System.out.println("march31---callCurrentLocationAPI 1499");
                fetchCityWeather(currentCityResponse.getData().getTid(), true, true);
            } catch (Exception ex) {
                Log.e("WeatherFragment", ex.getMessage());
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    private void onCurrentCityError(VolleyError error) {
        // Shows the Volley error through WeatherUtil and closes the dialog; the current-location
        // card is left unchanged.
        WeatherUtil.showVolleyError(context, error);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Rebuilds the event pager's dots: one per event with 4 px side margins, the dot for
     * currentPage marked as selected, and the pager moved to that page. A single event hides the
     * row; zero events leave it visible but empty. currentPage must be a valid event index.
     */
    private void updateEventDots(int currentPage) {
        if (getActivity() == null) {
            return;
        }

        this.eventDotViews = new ImageView[0];
        if (this.eventDotsLayout.getChildCount() > 0) {
            this.eventDotsLayout.removeAllViews();
        }
        this.eventDotViews = new ImageView[this.eventDotCount = eventAdapter.getItemCount()];
        for (int i = 0; i < eventDotCount; i++) {
            if (eventDotViews == null) {
                continue;
            }
            if (getActivity() == null) {
                continue;
            }
            this.eventDotViews[i] = new ImageView(getActivity());
            this.eventDotViews[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            int leftMargin = 4;
            int topMargin = 0;
            int rightMargin = 4;
            int bottomMargin = 0;

            params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);

            this.eventDotsLayout.addView(this.eventDotViews[i], params);
        }
        if (eventDotViews == null) {
            return;
        }

        if (eventDotCount > 0) {
            this.eventDotViews[currentPage].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
            eventPager.setCurrentItem(currentPage);
        }
        if (this.eventDotCount == 1) {
            this.eventDotsLayout.setVisibility(View.GONE);
        } else {
            this.eventDotsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The two flags decide where the result lands (see handleCityResponse). (true, true) replaces
     * the current-location card at index 0. (true, false) updates or appends one city in place.
     * (false, false) clears cityList before adding the result. The loading dialog shown here is
     * dismissed in handleCityResponse, or in onCityError.
     */
    private void fetchCityWeather(int tehsilId, boolean selectFirstCard, boolean shouldRefresh) {
        System.out.println("-----Current Location Distance: callAPITOGetCityWeatherData" +
                UrlBuilder.getCityWeatherUrl(tehsilId));
         try {
            // The spinner is stopped as the dialog appears, so the dialog alone shows progress. An
            // IllegalStateException from either call is ignored.
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        } catch (IllegalStateException e) {

        }

        RequestQueue requestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();
        Request<GetDashboardCityDataResponse> gsonRequest = new GenericRequest<>(Request.Method.GET,
                UrlBuilder.getCityWeatherUrl(tehsilId), GetDashboardCityDataResponse.class, null,
                response -> handleCityResponse(tehsilId, shouldRefresh, selectFirstCard, response),
                error -> onCityError(error));
        gsonRequest.setRetryPolicy(
                new DefaultRetryPolicy(10000, 2,
                        3.0f));
        requestQueue.add(gsonRequest);
        ZalvozoWeatherApp.getInstance().cancelRequests("weatherdata");
    }

    /**
     * Routes the reply by shouldRefresh: true goes to storeCurrentCityResponse (slot 0), and false
     * goes to storeCityResponses, where selectFirstCard chooses between updating in place and
     * clearing first. A reply for pickedTid first resets pickedTid and sets selectLastPage, so the
     * dots rebuild that follows moves both pagers to the new last card. Errors while storing are
     * logged; in both cases the dialog is closed and any pending refresh is ended.
     */
    private void handleCityResponse(int tehsilId, boolean shouldRefresh, boolean selectFirstCard,
                                    GetDashboardCityDataResponse dashboardCityDataResponse) {
        if (dashboardCityDataResponse != null) {
            try {
                System.out.println("-----Current Location Distance: callAPITOGetCityWeatherData" + tehsilId + shouldRefresh);
                if (tehsilId == pickedTid) {
                    pickedTid = 0;
                    selectLastPage = true;
                }
                if (shouldRefresh) {
                    storeCurrentCityResponse(dashboardCityDataResponse);
                } else {
                    storeCityResponses(dashboardCityDataResponse, selectFirstCard);
                }
                introAdapter.notifyDataSetChanged();
                cardAdapter.notifyDataSetChanged();
                refreshDots();
                // LAST_UPDATE_TIME_KEY is written only for calls whose selectFirstCard is false.
                if (!selectFirstCard) {
                    storeNowTimestamp();
                }
            } catch (Exception ex) {
                Log.e("WeatherFragment", ex.getMessage());
                System.out.println("-----Current Location Distance:" + ex.getMessage());
            }
        } else {
            System.out.println("-----Current Location Distance: dashboardCityDataResponse is null");
        }
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (refreshing) {
                swipeRefreshLayout.setRefreshing(false);
                refreshing = false;
                ((MainActivity) context).onRefreshComplete();
            }
        } catch (IllegalStateException e) {
            Log.d("WeatherFragment", "callAPITOGetCityWeatherData: " + e.getMessage());
        }
    }

    /**
     * The loading dialog is dismissed in every case. During a pull to refresh, the refresh is
     * also ended and the host is told.
     */
    private void onCityError(VolleyError error) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (refreshing) {
            swipeRefreshLayout.setRefreshing(false);
            refreshing = false;
            ((MainActivity) context).onRefreshComplete();
        }
        System.out.println("-----Current Location Distance: " + error.getMessage());
    }

    /**
     * The second argument is selectFirstCard from handleCityResponse: false clears cityList first,
     * and true updates or appends. A reply is accepted only when it has data and either a
     * forecast, a non-zero temperature or an icon. The city then replaces the card with the same
     * tid, or is appended. The cache and adapters are rewritten even when the reply is rejected.
     */
    private void storeCityResponses(GetDashboardCityDataResponse dashboardCityDataResponse, boolean shouldRefresh){
        if(dashboardCityDataResponse!=null){
            if(!shouldRefresh) {
                cityList.clear();
            }
            if(dashboardCityDataResponse.getData()!=null &&
                    (dashboardCityDataResponse.getData().getForecast()!=null ||
                            dashboardCityDataResponse.getData().getActual().getTmp().intValue()!=0 ||
                            dashboardCityDataResponse.getData().getActual().getIcon()!=null)){
                int checkp = -1;
                for(int i = 0; i < cityList.size(); i++) {
                    if(cityList.get(i).getMetainfo().getTEHSILID().toString().equals(dashboardCityDataResponse.getData().getMetainfo().getTEHSILID().toString())) {
                        checkp = i;
                        break;
                    }
                }
                GetDashboardCityDataResponse.Data newData = dashboardCityDataResponse.getData();

                if (checkp != -1) {
                    // Update the existing entry
                    cityList.set(checkp, newData);
                } else {
                    cityList.add(newData);
                }
                // Night comes from the reply's own reading here, unlike storeCurrentCityResponse,
                // which uses the device clock.
                String isNight = "false";
                if(dashboardCityDataResponse.getData().getActual().isNight()){
                    isNight = "true";
                }
                CityDatabase.getInstance().updateWeather(dashboardCityDataResponse.getData().getMetainfo().getTEHSILID().toString(), dashboardCityDataResponse.getData().getActual().getTmp().toString(), dashboardCityDataResponse.getData().getActual().getIcon(),isNight);
                // The card position picks the stamp key: positions 0 to 6 map to CITY1 to CITY7.
                // For example, a third city appended after two cards lands at 2 and stamps
                // CITY3_UPDATED_KEY. Positions from 7 on get no stamp. The refresh and page
                // listeners read CITY2 to CITY6 back.
                int p = checkp!=-1?checkp:cityList.size()-1;
                switch (p) {
                    case 0:
                        AppPreferences.getInstance().putString(Constants.CITY1_UPDATED_KEY, DateUtils.nowDateTime());
                        break;
                    case 1:
                        AppPreferences.getInstance().putString(Constants.CITY2_UPDATED_KEY, DateUtils.nowDateTime());
                        break;
                    case 2:
                        AppPreferences.getInstance().putString(Constants.CITY3_UPDATED_KEY, DateUtils.nowDateTime());
                        break;
                    case 3:
                        AppPreferences.getInstance().putString(Constants.CITY4_UPDATED_KEY, DateUtils.nowDateTime());
                        break;
                    case 4:
                        AppPreferences.getInstance().putString(Constants.CITY5_UPDATED_KEY, DateUtils.nowDateTime());
                        break;
                    case 5:
                        AppPreferences.getInstance().putString(Constants.CITY6_UPDATED_KEY, DateUtils.nowDateTime());
                        break;
                    case 6:
                        AppPreferences.getInstance().putString(Constants.CITY7_UPDATED_KEY, DateUtils.nowDateTime());
                        break;
                }
            }
        }
        Gson gson = new Gson();
        String responseText = gson.toJson(cityList);
        AppPreferences.getInstance().putString(Constants.CITY_DATA_LIST_KEY, responseText);
        introAdapter.notifyDataSetChanged();
        cardAdapter.notifyDataSetChanged();
        refreshDots();
    }

    /**
     * Uses the same acceptance test as storeCityResponses, except that the temperature is compared
     * as a double: 0.4 counts as non-zero here, while intValue there truncates it to 0. Example:
     * with cards [X, Y], where X is a saved city still in the table, reply C gives [C, X, Y]. If X
     * were the previous current location, already removed from the table by saveCurrentCity, C
     * replaces it to give [C, Y]. A rejected reply leaves the list unchanged, but it is still
     * cached and redrawn.
     */
    private void storeCurrentCityResponse(GetDashboardCityDataResponse dashboardCityDataResponse) {
        if (dashboardCityDataResponse != null && dashboardCityDataResponse.getData() != null
                && (dashboardCityDataResponse.getData().getForecast() != null
                || dashboardCityDataResponse.getData().getActual().getTmp().doubleValue() != 0.0
                || dashboardCityDataResponse.getData().getActual().getIcon() != null)) {
            // the current location always occupies the first card. A saved city whose reply came
            // first is moved behind it; any other first card is the former current location.
            String firstTid = cityList.isEmpty() ? null : cityList.get(0).getMetainfo().getTEHSILID().toString();
            if (cityList.size() == 0) {
                cityList.add(dashboardCityDataResponse.getData());
            } else if (!firstTid.equals(dashboardCityDataResponse.getData().getMetainfo().getTEHSILID().toString())
                    && cursorToTidMap(CityDatabase.getInstance().getCities()).containsKey(firstTid)) {
                cityList.add(0, dashboardCityDataResponse.getData());
            } else {
                cityList.set(0, dashboardCityDataResponse.getData());
            }
            // Night is decided by the device clock through DateUtils.isDaytime, not by the
            // response.
            String isNight = "false";
            if (!DateUtils.isDaytime()) {
                isNight = "true";
            }
            CityDatabase.getInstance().updateWeather(dashboardCityDataResponse.getData().getMetainfo().getTEHSILID().toString(),
                    dashboardCityDataResponse.getData().getActual().getTmp().toString(),
                    dashboardCityDataResponse.getData().getActual().getIcon(), isNight);
            // Only CITY1_UPDATED_KEY is stamped, because this card always sits at index 0.
            AppPreferences.getInstance().putString(Constants.CITY1_UPDATED_KEY, DateUtils.nowDateTime());
        }
        String responseText = new Gson().toJson(cityList);
        AppPreferences.getInstance().putString(Constants.CITY_DATA_LIST_KEY, responseText);
        introAdapter.notifyDataSetChanged();
        cardAdapter.notifyDataSetChanged();
        refreshDots();
    }

    /**
     * Draws the air-quality card from currentCityData. A non-null, non-zero AQI shows the card,
     * with the value as text and as the seek bar's progress, which SeekBar clamps to its range. A
     * zero or missing AQI hides the card. Without pollution data the card is hidden and its values
     * zeroed. In both cases the seek bar gets a touch listener that consumes every event.
     */
    private void showAirQuality() {
        if (currentCityData.getPollution() != null) {
            try {
                if (currentCityData.getPollution().getAqiVal() != null && currentCityData.getPollution().getAqiVal().intValue() != 0) {
                    airQualityCard.setVisibility(View.VISIBLE);
                    airQualityValue.setText(currentCityData.getPollution().getAqiVal().toString());
                    airQualitySeekBar.setProgress(currentCityData.getPollution().getAqiVal().intValue());
                } else {
                    airQualityCard.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                airQualityValue.setText(currentCityData.getPollution().getAqiVal().toString());
                airQualitySeekBar.setProgress(0);
            } catch (NullPointerException e) {
                airQualityValue.setText("NA");
                airQualitySeekBar.setProgress(0);
            }
            if (currentCityData.getPollution().getMsgPm2() != null) {
                airQualityMessage.setText(currentCityData.getPollution().getMsgPm2());
            }
            try {
                if (currentCityData.getPollution().getAqiParam() != null) {
                    airParameterText.setText(currentCityData.getPollution().getAqiParam());
                }
            } catch (NullPointerException e) {
                // "PM 10" is shown only when reading the parameter threw and an AQI value exists.
                if (currentCityData.getPollution().getAqiVal() != null) {
                    airParameterText.setText("PM 10");
                }
            }
            airQualitySeekBar.setOnTouchListener(WeatherFragment::onAirQualityTouch);
        } else {
            airQualityCard.setVisibility(View.GONE);
            airQualityValue.setText("0");
            airQualitySeekBar.setProgress(0);
            airQualitySeekBar.setOnTouchListener(WeatherFragment::onEmptyAirQualityTouch);
        }
    }

    // the seek bar only displays the air quality and must not be dragged
    private static boolean onAirQualityTouch(View view, MotionEvent event) {
        return true;
    }

    /**
     * Consumes every touch, like onAirQualityTouch; it is attached when there is no pollution
     * data.
     */
    private static boolean onEmptyAirQualityTouch(View view, MotionEvent event) {
        return true;
    }

    /**
     * Works on a deep copy made by a Gson round trip, so the detail views never share objects with
     * the cityList entry. showAirQuality, fetchAws and fetchForecastForCity read that copy, so it
     * must be assigned before those calls. An empty or null alert leaves the alert card and its
     * text as they were.
     */
    private void showCityDetails(GetDashboardCityDataResponse.Data data) {
        String responseText = new Gson().toJson(data);
        String alert = data.getAlert();
        // work on a copy of the selected city's data
        if ((currentCityData = new Gson().fromJson(responseText, GetDashboardCityDataResponse.Data.class)) != null) {
            showAirQuality();
            fetchAws();
            fetchForecastForCity();
        }
        if (alert != null && !alert.equals("")) {
            if (alertCard != null) {
                alertCard.setVisibility(View.VISIBLE);
            }
            alertText.setText(alert.trim());
        }
    }

    /**
     * Loads the events and the quiz switch through RequestHelper; both a 200 HTTP code and a 200
     * status in the body are required. Events replace forecastList and show the event card, an
     * empty event list hides it, and only quizFlag 1 shows the quiz card. Failures and replies
     * that arrive after onDetach are ignored.
     */
    public void fetchCardData(){
        RequestHelper mRequestHelper = new RequestHelper(requireContext());
        RequestHelper.ResponseListener<ForecastListResponse> responseListener = new RequestHelper.ResponseListener<ForecastListResponse>() {
            @Override
            public void onResponse(ForecastListResponse response, int httpCode) {
                if(httpCode == 200) {
                    if(response != null && response.getStatusCode() == 200) {
                        if(context != null) {
                            if(response.getEvents().size() > 0) {
                                forecastList.clear();
                                forecastList.addAll(response.getEvents());
                                eventAdapter.notifyDataSetChanged();
                                eventCard.setVisibility(View.VISIBLE);
                            } else {
                                //no event card
                                eventCard.setVisibility(View.GONE);
                            }
                            if(response.getQuizFlag() != null && response.getQuizFlag() == 1) {
                                quizCard.setVisibility(View.VISIBLE);
                            } else {
                                quizCard.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        };
        mRequestHelper.setListener(responseListener);
        mRequestHelper.fetchEvents();
    }


    /**
     * The position travels with the request, so the reply updates that same event item even if the
     * user has moved on. Showing the dialog is skipped while the activity is finishing, and any
     * exception there, such as a failed cast, is ignored.
     */
    private void fetchEventForecast(int cityId, int position){
        try {
            if (!((MainActivity)context).isFinishing()) {
                if (loadingDialog != null)
                    loadingDialog.show();
            }
        } catch (Exception e) {
        }
        RequestQueue requestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();
        String tid = String.valueOf(cityId);
        Request<GetForecastDataResponse> gsonRequest = new GenericRequest<>(Request.Method.GET,
                UrlBuilder.getForecastUrl(tid), GetForecastDataResponse.class, null,
                response -> handleEventForecast(position, response), this::onEventForecastError);
        gsonRequest.setRetryPolicy(
                new DefaultRetryPolicy(10000, 2,
                        3.0f));

        requestQueue.add(gsonRequest);
    }

    /**
     * Only closes the dialog; the event item keeps its earlier values.
     */
    private void onEventForecastError(VolleyError error) {
        try {
            if (!((MainActivity)context).isFinishing()) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * A non-empty forecast fills the event item and rebuilds the event dots, which also moves the
     * event pager to position. Failures are logged. The dialog is closed in every case except
     * after onDetach, where the method returns at once.
     */
    private void handleEventForecast(int position, GetForecastDataResponse dashboardCityForecastResponse) {
        if (context == null) {
            return;
        }
        if (dashboardCityForecastResponse != null && dashboardCityForecastResponse.getData() != null) {
            try {
                if (dashboardCityForecastResponse.getData().getForecast() != null &&
                        dashboardCityForecastResponse.getData().getForecast().size() > 0) {
                    fillForecastItem(dashboardCityForecastResponse.getData().getForecast(), forecastList.get(position), position);
                    updateEventDots(position);
                }
            } catch (Exception ex) {
                Log.e("WeatherFragment", ex.getMessage());
            }

        } else {
            System.out.println("Error In forecast data");
        }
        try {
            if (!((MainActivity)context).isFinishing()) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The forecastList parameter holds forecast days and shadows the field, so event items are
     * reached through this.forecastList. The first day whose date text equals the event date,
     * ignoring case, supplies rain chance, maximum and minimum temperature, minimum humidity and
     * wind speed. Numbers are stored as text, e.g. a maximum of 31.0 becomes "31.0". Without a
     * match, or without an event date, the item is left unchanged.
     */
    private void fillForecastItem(List<GetForecastDataResponse.Forecast> forecastList, EventItem data, int position){
        if(forecastList == null || data == null) return;
        String eventDate = data.getEventDate();

        if(eventDate != null && !eventDate.isEmpty()) {
            for (GetForecastDataResponse.Forecast forecastDay : forecastList) {
                if (forecastDay.getDate().equalsIgnoreCase(eventDate)) {
                    this.forecastList.get(position).setRainProb(forecastDay.getRainProb());
                    this.forecastList.get(position).setTempMax(String.valueOf(forecastDay.getTempMax()));
                    this.forecastList.get(position).setTempMin(String.valueOf(forecastDay.getTempMin()));
                    this.forecastList.get(position).setHumidity(String.valueOf(forecastDay.getRhMin()));
                    this.forecastList.get(position).setWindSpeed(String.valueOf(forecastDay.getWindSpd()));
                    eventAdapter.notifyItemChanged(position);
                    return;
                }
            }
        }
    }

    /**
     * Every branch ends in the same choice: fetchForecast when the network is available,
     * loadCachedForecast otherwise. The stored tid and fetch time only decide which branch runs.
     * The tid test uses matches, a whole-text regular-expression match, which acts as equality for
     * digit-only ids. Exceptions from the fetch or the cache load are printed.
     */
    private void fetchForecastForCity(){
        String prevTid = AppPreferences.getInstance().getString(Constants.LAST_TID_KEY);
        String prevDateTime = AppPreferences.getInstance().getString(Constants.FORECAST_TIME_STRING_KEY);
        String currTid = currentCityData.getMetainfo().getTEHSILID().toString();
        if (prevTid == null || prevTid.matches("")) {
            try {
                if(MiscUtils.isNetworkAvailable(context))
                fetchForecast();
                else loadCachedForecast();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (!currTid.matches(prevTid)) {
            try {
                if(MiscUtils.isNetworkAvailable(context))
                fetchForecast();
                else loadCachedForecast();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (prevDateTime != null && !prevDateTime.matches("")) {
            String[] d = WeatherUtil.minutesAgo(prevDateTime).split(" ");
            // Expects minutesAgo to return text starting with an integer and a space; text
            // beginning "12 " gives 12. This parse sits outside the try blocks, so other text
            // throws from here.
            int minutes = Integer.parseInt(d[0]);
            if (minutes > 10) {
                try {
                    if(MiscUtils.isNetworkAvailable(context))
                    fetchForecast();
                    else loadCachedForecast();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    if(MiscUtils.isNetworkAvailable(context))
                    fetchForecast();
                    else loadCachedForecast();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } else {
            try {
                if(MiscUtils.isNetworkAvailable(context))
                fetchForecast();
                else loadCachedForecast();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The tid is captured now, so the reply records its fetch time against the city that was
     * requested even if another page is selected meanwhile.
     */
    private void fetchForecast() {
        retryCount++;
        try {
            if (!((MainActivity)context).isFinishing()) {
                if (loadingDialog != null)
                    loadingDialog.show();
            }
        } catch (Exception e) {
        }

        RequestQueue requestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();
        String tid = currentCityData.getMetainfo().getTEHSILID().toString();
        System.out.println(UrlBuilder.getForecastUrl(tid));
        Request<GetForecastDataResponse> gsonRequest = new GenericRequest<>(Request.Method.GET,
                UrlBuilder.getForecastUrl(tid), GetForecastDataResponse.class, null,
                response -> handleForecastResponse(tid, response), this::onForecastError);
        gsonRequest.setRetryPolicy(
                new DefaultRetryPolicy(10000, 2,
                        3.0f));

        requestQueue.add(gsonRequest);
    }

    /**
     * Each part of the reply is handled in its own try, so a bad daily list does not block the
     * hourly rows or nearby stations. Hourly rows keep only times still in the future: with fewer
     * than 55 rows all are checked, otherwise only the first 55, so 60 rows whose first 5 are past
     * yield 50. A reply after onDetach is dropped. A reply without data is only printed, skipping
     * the tab reset and the fetch-time save.
     */
    private void handleForecastResponse(String tid, GetForecastDataResponse dashboardCityForecastResponse) {
        if (context == null) {
            return;
        }
        if (dashboardCityForecastResponse != null && dashboardCityForecastResponse.getData() != null) {
            try {
                if (dashboardCityForecastResponse.getData().getForecast() != null &&
                        dashboardCityForecastResponse.getData().getForecast().size() > 0) {
                    forecastDays = new ArrayList<>();
                    forecastDays.addAll(dashboardCityForecastResponse.getData().getForecast());
                    // updateDailyForecast draws from the field just replaced and caches it under
                    // DAYS_DATA_LIST_KEY.
                    updateDailyForecast(forecastDays);

                }
            } catch (Exception ex) {
                Log.e("WeatherFragment", ex.getMessage());
            }
            try {
                if (dashboardCityForecastResponse.getData().getHourly() != null &&
                        dashboardCityForecastResponse.getData().getHourly().size() > 0) {
                    forecastHours = new ArrayList<>();
                    if (dashboardCityForecastResponse.getData().getHourly().size() < 55)
                        for (GetForecastDataResponse.Hourly hourly : dashboardCityForecastResponse.getData().getHourly()) {
                            long diff = DateUtils.minutesUntil(hourly.getToorder());
                            if (diff > 0)
                                forecastHours.add(hourly);
                        }
                    else {
                        // only the first 55 hourly entries are shown
                        int i = 0;
                        while (i < 55) {
                            long diff = DateUtils.minutesUntil(dashboardCityForecastResponse.getData().getHourly().get(i).getToorder());
                            if (diff > 0)
                                forecastHours.add(dashboardCityForecastResponse.getData().getHourly().get(i));
                            i++;
                        }
                    }
                    updateHourlyForecast(forecastHours);
                }
            } catch (Exception ex) {
                Log.e("WeatherFragment", ex.getMessage());
            }
            try {
                //Nearby Stations
                if(dashboardCityForecastResponse.getData() != null) {
                    try {
                        if (dashboardCityForecastResponse.getData().getNearby() != null &&
                                dashboardCityForecastResponse.getData().getNearby().size() > 0) {
                            // Nearby stations replace the list and are cached under
                            // NEARBY_LOCATION_LIST_KEY; an empty or missing list keeps the
                            // previous one.
                            nearbyList.clear();
                            nearbyList.addAll(dashboardCityForecastResponse.getData().getNearby());
                            refreshDots();
                            String responseText = new Gson().toJson(nearbyList);
                            AppPreferences.getInstance().putString(Constants.NEARBY_LOCATION_LIST_KEY, responseText);
                        }
                    } catch (Exception e) {
                        Log.e("WeatherFragment", e.getMessage());
                    }
                }
            } catch (NullPointerException npe) {

            }
            // Reapplies the current tab's visibility after both data layouts were refilled.
            updateTabColors();

            // store timestamp
            saveFetchTime(tid);
        } else {
            System.out.println("Error In forecast data");
        }
        try {
            if (!((MainActivity)context).isFinishing()) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Trace of the retry counter: the first fetchForecast sets retryCount to 1, so its failure
     * calls fetchForecast again and the count becomes 2. That failure, and any later one, shows
     * the cached forecast instead. The Volley error and a network snackbar appear before either
     * path, and nothing happens after onDetach.
     */
    private void onForecastError(VolleyError error) {
        if (context == null) {
            return;
        }
        try {
            if (!((MainActivity)context).isFinishing()) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }

        WeatherUtil.showVolleyError(getActivity(), error);
        WeatherUtil.showSnackbar(loadingDialogView, getResources().getString(R.string.network_of));
        // retry the forecast once, afterwards fall back to the cached copy
        if (retryCount == 1) {
            try {
                fetchForecast();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            loadCachedForecast();
        }

    }

    /**
     * Shows the forecast cached by updateDailyForecast and updateHourlyForecast, each part only
     * when its JSON parses to a non-empty list. Cached hourly rows are not filtered by time again,
     * so rows already in the past can reappear.
     */
    private void loadCachedForecast() {
        Gson gson = new Gson();
        String forecastListStored = AppPreferences.getInstance().getString(Constants.DAYS_DATA_LIST_KEY);
        if (forecastListStored != null && !forecastListStored.isEmpty()) {
            List<GetForecastDataResponse.Forecast> forecastList = gson.fromJson(forecastListStored, new TypeToken<List<GetForecastDataResponse.Forecast>>() {
            }.getType());
            if (forecastList != null && forecastList.size() > 0 && forecastDays != null) {
                forecastDays.clear();
                // store in list
                forecastDays.addAll(forecastList);
                if (forecastList.size() > 0) {
                    try {
                        updateDailyForecast(forecastList);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        String hourlyForecastListStored = AppPreferences.getInstance().getString(Constants.HOUR_DATA_LIST_KEY);
        if (hourlyForecastListStored != null && !hourlyForecastListStored.isEmpty()) {
            List<GetForecastDataResponse.Hourly> hourlyForecastList = gson.fromJson(hourlyForecastListStored, new TypeToken<List<GetForecastDataResponse.Hourly>>() {
            }.getType());
            if (hourlyForecastList != null && hourlyForecastList.size() > 0 && forecastHours != null) {
                forecastHours.clear();
                // store in list
                forecastHours.addAll(hourlyForecastList);
                if (hourlyForecastList.size() > 0) {
                    try {
                        updateHourlyForecast(hourlyForecastList);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Only handleCityResponse writes this stamp, for calls whose selectFirstCard is false.
     */
    private void storeNowTimestamp() {
        AppPreferences.getInstance().putString(Constants.LAST_UPDATE_TIME_KEY, DateUtils.nowDateTime());
    }

    /**
     * fetchForecastForCity reads FORECAST_TIME_STRING_KEY and LAST_TID_KEY back. The time is
     * formatted with DATE_TIME_FORMAT in the default locale.
     */
    private void saveFetchTime(String tid) {
        Date date = Calendar.getInstance().getTime();
        String dateString = new SimpleDateFormat(Constants.DATE_TIME_FORMAT).format(date);
        AppPreferences.getInstance().putString(Constants.FORECAST_TIME_STRING_KEY, dateString);
        AppPreferences.getInstance().putString(Constants.LAST_TID_KEY, tid);
    }

    /**
     * Rendering and the chart read the field forecastDays; the argument is only what gets written
     * to DAYS_DATA_LIST_KEY. Both callers pass the same contents the field holds, so the drawing
     * and the cache agree.
     */
    private void updateDailyForecast(List<GetForecastDataResponse.Forecast> forecastDays) {

        renderDailyForecast();
        updateDailyChart();

        fifteenDaysChart.notifyDataSetChanged();
        fifteenDaysChart.invalidate();

        String responseText = new Gson().toJson(forecastDays);
        AppPreferences.getInstance().putString(Constants.DAYS_DATA_LIST_KEY, responseText);
    }

    /**
     * Caches the argument first, then draws from the field forecastHours, which both callers fill
     * with the same rows.
     */
    private void updateHourlyForecast(List<GetForecastDataResponse.Hourly> forecastHours) {
        String responseText = new Gson().toJson(forecastHours);
        AppPreferences.getInstance().putString(Constants.HOUR_DATA_LIST_KEY, responseText);
        renderHourlyForecast();
        updateHourlyChart();

        hourlyChart.notifyDataSetChanged();
        hourlyChart.invalidate();
    }

    /**
     * One point per day, with x as the day index and y as the maximum temperature. If the chart
     * already has a data set, its values are swapped in place and its styling kept; otherwise a
     * styled set is created. A new LineDataSet starts in LINEAR mode, so the loop at the end
     * switches it to CUBIC_BEZIER.
     */
    private void updateDailyChart() {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < forecastDays.size(); i++) {
            float val = forecastDays.get(i).getTempMax();
            values.add(new Entry(i, val,null));
        }

        if (fifteenDaysChart.getData() != null &&
                fifteenDaysChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) fifteenDaysChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            fifteenDaysChart.getData().notifyDataChanged();
            fifteenDaysChart.notifyDataSetChanged();
        } else {
            LineDataSet set1 = new LineDataSet(values, "");
            set1.setDrawIcons(false);
            set1.setColor(Color.parseColor("#FFFFFF"));
            set1.setCircleColor(Color.BLACK);
            set1.setLineWidth(0.1f);
            set1.setCircleRadius(3.5f);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(0f);
            set1.setValueTextColor(Color.parseColor("#A9A9A9"));

            set1.setValueFormatter(new RoundedValueFormatter());
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setDrawFilled(true);
            // The fade drawable is used from API 18 up; older devices get a plain black fill.
            if (Utils.getSDKInt() >= 18) {
                set1.setFillDrawable(
                        ContextCompat.getDrawable((MainActivity) context, R.drawable.fade_red)
                );
            } else {
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);
            fifteenDaysChart.setData(data);
            for (ILineDataSet set : fifteenDaysChart.getData().getDataSets())
                ((LineDataSet) set).setMode(((LineDataSet) set).getMode() == LineDataSet.Mode.CUBIC_BEZIER
                        ? LineDataSet.Mode.LINEAR
                        : LineDataSet.Mode.CUBIC_BEZIER);
        }
    }

    /**
     * Works like updateDailyChart for the hourly rows. Each maximum temperature is parsed with
     * Integer.parseInt, so text such as "25.5" throws NumberFormatException. That exception
     * reaches the caller's catch, and the chart stays as it was.
     */
    private void updateHourlyChart() {
        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < forecastHours.size(); i++) {
            int val = Integer.parseInt(forecastHours.get(i).getTempMax());
            values.add(new Entry(i, val,null));
        }

        if (hourlyChart.getData() != null &&
                hourlyChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) hourlyChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            hourlyChart.getData().notifyDataChanged();
            hourlyChart.notifyDataSetChanged();
        } else {
            LineDataSet set1 = new LineDataSet(values, "");
            set1.setDrawIcons(false);
            set1.setColor(Color.parseColor("#FFFFFF"));
            set1.setCircleColor(Color.parseColor("#4f4f4f"));
            set1.setLineWidth(0.1f);
            set1.setCircleRadius(3.5f);
            set1.setDrawCircleHole(false);

            set1.setValueTextSize(0f);
            set1.setValueTextColor(Color.parseColor("#A9A9A9"));
            set1.setValueFormatter(new RoundedValueFormatter());
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setDrawFilled(true);
            if (Utils.getSDKInt() >= 18) {
                set1.setFillDrawable(
                        ContextCompat.getDrawable((MainActivity) context, R.drawable.fade_red)
                );
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            LineData data = new LineData(dataSets);
            hourlyChart.setData(data);
            for (ILineDataSet set : hourlyChart.getData().getDataSets())
                ((LineDataSet) set).setMode(((LineDataSet) set).getMode() == LineDataSet.Mode.CUBIC_BEZIER
                        ? LineDataSet.Mode.LINEAR
                        : LineDataSet.Mode.CUBIC_BEZIER);
        }
    }

    /**
     * Builds two rows of columns from forecastDays in the same order, so day, date, icon and
     * temperature line up above humidity, rain chance and wind. Each row is emptied first, so a
     * redraw replaces the columns instead of adding to them.
     */
    private void renderDailyForecast() {
        LinearLayout dayDateLayout = rootView.findViewById(
                R.id.layout_date_day
        );
        dayDateLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        for (int i = 0; i < forecastDays.size(); i++) {
            View view = inflater.inflate(R.layout.graph_layout_day_date, dayDateLayout, false);

            // Get references to UI elements
            TextView dayTextView = view.findViewById(R.id.text_view_day);
            TextView dateTextView = view.findViewById(R.id.text_view_date);
            TextView temperatureTextView = view.findViewById(R.id.text_view_temperature);
            ImageView weatherConditionImageView = view.findViewById(R.id.image_weather_condition);

            // Set data
            Boolean isNgiht = forecastDays.get(i).getIsNight();
            Drawable drawable = getDailyRainIcon(forecastDays.get(i).getRainQty(), isNgiht);
            //setting image
            weatherConditionImageView.setImageDrawable(drawable);
            // The date text is split on commas: "Mon,Jan,05" gives the day "Mon" and the date "05
            // Jan". Text with fewer than three parts throws ArrayIndexOutOfBoundsException.
            dayTextView.setText(forecastDays.get(i).getDate().split(",")[0]);
            dateTextView.setText(forecastDays.get(i).getDate().split(",")[2] + " " + forecastDays.get(i).getDate().split(",")[1]);
            temperatureTextView.setText(forecastDays.get(i).getTempMax() + " °");

            // Add the inflated view to the parent layout
            dayDateLayout.addView(view);
        }

        LinearLayout linearLayout = rootView.findViewById(R.id.layout_humi_rain_wind);
        LayoutInflater inflater1 = LayoutInflater.from(getActivity());
        linearLayout.removeAllViews();
        for (int i = 0; i < forecastDays.size(); i++) {
            View childView = inflater1.inflate(R.layout.graph_layout_hum_rain_wind, linearLayout, false);
            TextView textView1 = childView.findViewById(R.id.text_view_humidity);
            TextView textView2 = childView.findViewById(R.id.text_view_rainfall);
            TextView textView3 = childView.findViewById(R.id.text_view_wind_speed);

            // This row shows the maximum humidity, while the event items carry the minimum.
            textView1.setText(forecastDays.get(i).getRhMax() + "%");
            textView2.setText(forecastDays.get(i).getRainProb() + "%");
            textView3.setText(forecastDays.get(i).getWindSpd() + " kmph");

            linearLayout.addView(childView);
        }
    }

    /**
     * Each hourly column shows the clock text, a day-month date formatted from toorder, the rain
     * icon and the maximum temperature; the row is emptied before it is rebuilt.
     */
    private void renderHourlyForecast() {
        LinearLayout weatherLayout = rootView.findViewById(
                R.id.layout_date_day_hourly
        );

        weatherLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        for (int i = 0; i < forecastHours.size(); i++) {
            View view = inflater.inflate(R.layout.hour_graph_data_layout, weatherLayout, false);

            // Get references to UI elements
            TextView dateTextView = view.findViewById(R.id.text_view_date);
            TextView hourTextView = view.findViewById(R.id.text_view_hour);
            TextView temperatureTextView = view.findViewById(R.id.text_view_temperature);
            ImageView weatherConditionImageView = view.findViewById(R.id.image_weather_condition);

            // Set data
            Boolean isNgiht = forecastHours.get(i).getNight();
            Drawable drawable = getHourlyRainIcon(forecastHours.get(i).getRainQty(), isNgiht);
            //setting image
            weatherConditionImageView.setImageDrawable(drawable);
            hourTextView.setText(forecastHours.get(i).getIst());
            dateTextView.setText(DateUtils.formatDayMonth(forecastHours.get(i).getToorder()));
            temperatureTextView.setText(forecastHours.get(i).getTempMax() + " °");

            // Add the inflated view to the parent layout
            weatherLayout.addView(view);
        }
    }

    /**
     * Asks for the AWS readings of currentCityData's tid. There is no network check here, and
     * failures go through WeatherUtil.showVolleyError.
     */
    private void fetchAws() {
        RequestQueue requestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();
        String tid = currentCityData.getMetainfo().getTEHSILID().toString();
        System.out.println( UrlBuilder.getAwsUrl(tid));
        Request<AWSCurrentDataResponse> stringRequest = new GenericRequest<>(Request.Method.GET,
                UrlBuilder.getAwsUrl(tid), AWSCurrentDataResponse.class, null,
                response -> handleAwsResponse(response),
                error -> onAwsError(error));
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(10000, 2,
                        3.0f));

        requestQueue.add(stringRequest);
    }

    /**
     * A failure while drawing is logged, and the station card keeps its previous state.
     */
    private void handleAwsResponse(AWSCurrentDataResponse awsCurrentDataResponse) {
        if (awsCurrentDataResponse != null) {
            try {
                showAwsData(awsCurrentDataResponse);
            } catch (Exception ex) {
                Log.e("WeatherFragment", ex.getMessage());
            }
        }
    }

    /**
     * Only the first station is shown, and only when it has a name; otherwise the card is hidden.
     * The state and district views receive the reply's data date and rain date.
     */
    private void showAwsData(AWSCurrentDataResponse dashboardCityDataResponse) {
        if (dashboardCityDataResponse != null && dashboardCityDataResponse.getData() != null && dashboardCityDataResponse.getData().size() > 0 && dashboardCityDataResponse.getData().get(0).getStationName() != null) {
            awsCard.setVisibility(View.VISIBLE);
            stationNameText.setText(dashboardCityDataResponse.getData().get(0).getStationName());
            temperatureText.setText(dashboardCityDataResponse.getData().get(0).getMaxtemp() + "/"
                    + dashboardCityDataResponse.getData().get(0).getMintemp() + " °C");
            humidityText.setText(dashboardCityDataResponse.getData().get(0).getRh() + "%");
            rainfallText.setText(dashboardCityDataResponse.getData().get(0).getRain() + " mm");
            stateNameText.setText(dashboardCityDataResponse.getData().get(0).getDatadate());
            districtNameText.setText(dashboardCityDataResponse.getData().get(0).getRaindate());

        } else {
            awsCard.setVisibility(View.GONE);
        }

    }

    private void onAwsError(VolleyError error) {
        WeatherUtil.showVolleyError(getActivity(), error);
    }

    /**
     * Requests advisories for the English city name, with 0 as the second URL argument; the reply
     * goes to showCropAdvisory.
     */
    private void fetchCropAdvisory(String cityName) {
        RequestQueue requestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();
        Request<CropAdvisoryResponse> gsonRequest = new GenericRequest<>(Request.Method.GET,
                UrlBuilder.getCropAdvisoryUrl(cityName, 0), CropAdvisoryResponse.class, null,
                this::handleCropAdvisory, this::onCropAdvisoryError);
        gsonRequest.setRetryPolicy(
                new DefaultRetryPolicy(10000, 2,
                        3.0f));
        requestQueue.add(gsonRequest);
    }

    private void handleCropAdvisory(CropAdvisoryResponse cropAdvisoryResponse) {
        if (cropAdvisoryResponse != null) {
            try {
                showCropAdvisory(cropAdvisoryResponse);
            } catch (Exception ex) {
                Log.e("WeatherFragment", ex.getMessage());
            }
        }
    }

    private void onCropAdvisoryError(VolleyError error) {
        WeatherUtil.showVolleyError(context, error);
    }

    /**
     * Updates or appends one card without moving it to the front.
     */
    private void fetchCityWeatherById(int tehsilId) {
        fetchCityWeather(tehsilId, true, false);
    }

    /**
     * Requests the storm banner when online; failures are only printed.
     */
    public void fetchStormAlert() {
        if(MiscUtils.isNetworkAvailable(context)) {
            RequestQueue requestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();
            Request<HomeStormAlertResponse> gsonRequest = new GenericRequest<>(Request.Method.GET,
                    UrlBuilder.getStormAlertUrl(), HomeStormAlertResponse.class, null,
                    this::showStormAlert, WeatherFragment::onVersionError);
            gsonRequest.setRetryPolicy(
                    new DefaultRetryPolicy(10000, 2,
                            3.0f));
            requestQueue.add(gsonRequest);
        }
    }

    /**
     * The banner appears only when the reply's status is 1, with text and colours taken from the
     * reply. Color.parseColor throws on colour text it cannot read; that exception is caught after
     * the banner is already visible, and the click setup is skipped. A web link opens in a Custom
     * Tab; otherwise an internal value of "map" opens MainActivity's map tab. A status other than
     * 1 leaves the banner as it was.
     */
    private void showStormAlert(HomeStormAlertResponse stormAlertResponse) {
        try {
            if(stormAlertResponse.getData() != null && stormAlertResponse.getData().getStatus() == 1) {

                stormContainer.setVisibility(View.VISIBLE);
                stormHeading.setText(stormAlertResponse.getData().getHeading());
                stormMessage.setText(stormAlertResponse.getData().getText());
                stormContainer.setBackgroundColor(Color.parseColor(stormAlertResponse.getData().getBgcolor()));
                stormHeading.setTextColor(Color.parseColor(stormAlertResponse.getData().getFgcolor()));
                stormMessage.setTextColor(Color.parseColor(stormAlertResponse.getData().getFgcolor()));

                if(stormAlertResponse.getData().getWeburl() != null && !stormAlertResponse.getData().getWeburl().equals("")) {
                    // open the link in a custom tab
                    System.out.println("This is fragment method calling from main activity: ");
                    if(!stormAlertResponse.getData().getWeburl().equals(""))
                        stormContainer.setOnClickListener(view -> {
                            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                            customTabsIntent.launchUrl(context, Uri.parse(stormAlertResponse.getData().getWeburl()));
                        });
                } else if( stormAlertResponse.getData().getInternal() != null) {
                    if(stormAlertResponse.getData().getInternal().equals("map")) {
                        //navigate to map tab
                        stormContainer.setOnClickListener(view -> {
                            ((MainActivity)context).showMapsFragment();
                        });
                    }
                }

            }
        } catch (Exception ex){
            System.out.println("appVersionResponse "+ex.getMessage());

        }
    }

    private static void onVersionError(VolleyError error) {
        System.out.println("appVersionResponse "+error.getMessage());
    }

    /**
     * Failures of the location update are only logged.
     */
    private void onTokenError(VolleyError error) {
        Log.i("WeatherFragment","Error: "+error.getMessage());
    }

    /**
     * Sends the position and the token stored under FIREBASE_TOKEN_KEY as query parameters. Coordinates
     * use Double's default text form, e.g. 19.0 rather than 19.
     */
    private void postLocationUpdate(Location location) {
        RequestQueue requestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();

        String lat = location.getLatitude()+"";
        String lng =location.getLongitude()+"";
        String fcmtoken = AppPreferences.getInstance().getString(Constants.FIREBASE_TOKEN_KEY);
        Log.i("WeatherFragment", "Updating token for current location");


        GenericRequest<FirebaseTokenUpdateResponse> gsonRequest = new GenericRequest<>(
                Request.Method.GET, UrlBuilder.getTokenUpdateUrl(lat,lng, fcmtoken), FirebaseTokenUpdateResponse.class, null,
                this::onTokenUpdated,this::onTokenError);
        gsonRequest.setRetryPolicy(
                new DefaultRetryPolicy(10000, 2,
                        3.0f));
        requestQueue.add(gsonRequest);
    }

    /**
     * Only logs the status in the reply.
     */
    private void onTokenUpdated(FirebaseTokenUpdateResponse firebaseTokenUpdateResponse) {
        if(firebaseTokenUpdateResponse!=null) {
            Log.i("WeatherFragment", firebaseTokenUpdateResponse.getStatus());

        }

    }

    /**
     * Rebuilds the card dots, one per card with 4 px side margins, then selects a page. The last
     * card wins when selectLastPage is set, which also clears it; otherwise selectedPageIndex is
     * used. While refreshing, both pagers then move to pendingPageIndex. Example: three cards with
     * selectLastPage set give page 2. selectedPageIndex must be below the card count, or indexing
     * the dot array throws. A single card hides the dot row.
     */
    private void updatePageDots() {
        if (getActivity() == null) {
            return;
        }

        this.introDotViews = new ImageView[0];
        if (this.dotsLayout.getChildCount() > 0) {
            this.dotsLayout.removeAllViews();
        }
        this.introDotViews = new ImageView[this.dotCount = introAdapter.getItemCount()];
        for (int i = 0; i < dotCount; i++) {
            if (introDotViews == null) {
                continue;
            }
            if (getActivity() == null) {
                continue;
            }
            this.introDotViews[i] = new ImageView(getActivity());
            this.introDotViews[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            int leftMargin = 4;
            int topMargin = 0;
            int rightMargin = 4;
            int bottomMargin = 0;

            params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);

            this.dotsLayout.addView(this.introDotViews[i], params);
        }
        if(introDotViews == null){
            return;
        }

        if (dotCount > 0) {
            if (selectLastPage) {
                selectLastPage = false;
                this.introDotViews[introDotViews.length - 1].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
                introPager.setCurrentItem(introDotViews.length - 1);
                cardPager.setCurrentItem(introDotViews.length - 1);
            } else {
                this.introDotViews[selectedPageIndex].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
                introPager.setCurrentItem(selectedPageIndex);
                cardPager.setCurrentItem(selectedPageIndex);
            }
        }
        if (this.dotCount == 1) {
            this.dotsLayout.setVisibility(View.GONE);
        } else {
            this.dotsLayout.setVisibility(View.VISIBLE);
        }


        if(refreshing) {
            introPager.setCurrentItem(pendingPageIndex);
            cardPager.setCurrentItem(pendingPageIndex);
        }
    }

    /**
     * Every store path calls this method, so changes to how the dots are rebuilt belong in
     * updatePageDots.
     */
    private void refreshDots() {
        updatePageDots();
    }

    // location services
    private void requestLocationIfEnabled() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (hasGpsProvider(context)) {
            // check if provider is enabled
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // request location
                locationAttempts = 0;
                requestLocationFix();
            }
        } else swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Checks that GPS exists on the device, not that it is enabled. A missing LocationManager or
     * provider list counts as absent.
     */
    private boolean hasGpsProvider(Context context) {
        final LocationManager mgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (mgr == null) {
            return false;
        }
        final List<String> providers = mgr.getAllProviders();
        if (providers == null) {
            return false;
        }
        return providers.contains(LocationManager.GPS_PROVIDER);
    }

    /**
     * Takes the first available of the GPS, network and passive positions. A position with
     * accuracy within 5500 is compared with the stored coordinates. At a distance above 2 it posts
     * the token and, when online, looks up the new city. Otherwise the first card is refetched
     * only if its CITY1 stamp is over 10 minutes old. No position, or one too coarse, retries
     * after 2000 ms while locationAttempts is at most 2, so there are at most three attempts over
     * about 4 s. Any exception, such as an empty cityList, ends the attempt silently.
     */
    private void requestLocationFix() {
        locationAttempts += 1;
        try {
            locationProvider = new LocationProvider(getActivity());
            Location gpsLocation = locationProvider.getGpsLocation();
            Location netWorkLocation = locationProvider.getNetworkLocation();
            Location passiveLocation = locationProvider.getPassiveLocation();
            Location currentLocation = null;
            if (gpsLocation != null)
                currentLocation = gpsLocation;
            else if (netWorkLocation != null)
                currentLocation = netWorkLocation;
            else if (passiveLocation != null)
                currentLocation = passiveLocation;
            float accuracy = 5500;
            // use network or gps information if gps fails
            if (currentLocation != null) {
                if (currentLocation.getAccuracy() <= accuracy) {
                    // Compares against the coordinates stored under LATITUDE_KEY and
                    // LONGITUDE_KEY. If either is absent or not numeric, parseDouble throws
                    // and the outer catch ends the attempt.
                    double distance = MiscUtils.distance(currentLocation.getLatitude(), currentLocation.getLongitude(),Double.parseDouble( AppPreferences.getInstance().getString(Constants.LATITUDE_KEY)), Double.parseDouble(AppPreferences.getInstance().getString(Constants.LONGITUDE_KEY)),"K");
                    if (distance > 2) {
                        if(MiscUtils.isNetworkAvailable(context)) {
                            postLocationUpdate(currentLocation);
                            fetchCurrentLocationWeather(currentLocation.getLatitude() + "", currentLocation.getLongitude() + "");
                        }
                    } else {
                        System.out.println("Issue: " + DateUtils.minutesSince(AppPreferences.getInstance().getString(Constants.CITY1_UPDATED_KEY)));
                        long diff = DateUtils.minutesSince(AppPreferences.getInstance().getString(Constants.CITY1_UPDATED_KEY));
                        if (diff > 10) {
                            System.out.println("march31--getCurrentLocation 1399");
                            fetchCityWeather(cityList.get(0).getMetainfo().getTEHSILID(), true, true);
                        } else {
                            if (swipeRefreshLayout != null)
                                swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                    // The accepted position becomes WeatherUtil.lastLocation, which the crop
                    // matching, the heading fallback and the next onCreateView read. Location
                    // updates are then stopped.
                    WeatherUtil.lastLocation = currentLocation;
                    if (locationProvider != null) {
                        locationProvider.stopUpdates();
                    }
                    locationProvider = null;
                }
                else if(locationAttempts <=2) {
                    // schedule again
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if(locationProvider!=null) {
                                        locationProvider.stopUpdates();
                                    }
                                    locationProvider=null;
                                    requestLocationFix();
                                }
                            },
                            2000);
                }
            } else if(locationAttempts <=2) {
                // schedule again
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                requestLocationFix();
                            }
                        },
                        2000);
            }
        } catch (Exception e) {


        }
        // Runs after every attempt, including those that scheduled a retry, so the spinner is not
        // kept running while a retry waits.
        swipeRefreshLayout.setRefreshing(false);
    }

    // location services end

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSearchTapped() {
        Intent searchIntent = new Intent(getActivity(), CitySearchActivity.class);
        startActivityForResult(searchIntent, CITY_REQUEST_CODE);
    }

    @Override
    public void onAlertBellTapped() {
        // Scrolls vertically to the alert card's bottom coordinate and keeps the horizontal
        // position; any exception is ignored.
        try{
            scrollView.scrollTo(scrollView.getScrollX(),alertCard.getBottom());
        } catch (Exception e){
        }

    }

    @Override
    public void onMoreDetailsTapped(GetDashboardCityDataResponse.Data data) {
        Intent intent = new Intent(getActivity(), WeatherDetailsActivity.class);
        intent.putExtra(Constants.JSON_STRING_KEY, new Gson().toJson(data));
        intent.putExtra(Constants.ALERT_STRING_KEY, data.getAlert() == null ? "" : data.getAlert());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        System.out.println("WeatherFragment onActivityResult-" + requestCode);
        if (requestCode == CITY_REQUEST_CODE) {
            // Make sure the request was successful
            if (resultCode == RESULT_CITY_SELECTED_1) {
                boolean onCancelled = data.getBooleanExtra("flag", false);
                String tehsilId = data.getStringExtra("selectedTid");
                if (onCancelled) {
                    selectLastPage = false;
                    loadSavedCities(true);
                } else {
                    selectLastPage = true;
                    if (tehsilId != null) {
                        int removeCount = data.getIntExtra("removeCount", 0);
                        if (removeCount > 0) {
                            loadSavedCities(true);
                        }
                        // check the list and don't make another api call if already exist
                        if(!containsTid(Integer.parseInt(tehsilId))) {
                            // Any "autoRemovedLocId" other than "0" prunes the cards against the
                            // table first. The extra must be present, or equals throws.
                            if(!data.getStringExtra("autoRemovedLocId").equals("0")) {
                                loadSavedCities(true);
                            }
                            System.out.println("march31---onActivityResult 823");
                            // (true, false) appends the new city, and its reply sets
                            // selectLastPage, which then moves both pagers to it.
                            pickedTid = Integer.parseInt(tehsilId);
                            fetchCityWeather(Integer.parseInt(tehsilId), true, false);
                            return;
                        }
                        tehsilId = data.getStringExtra("selectedTid");
                        System.out.println("Remove Count: " + removeCount);
                        if (tehsilId != null && tehsilId.length() > 0) {
                            refreshCityTid(tehsilId);
                            for (int i = 0; i < cityList.size(); i++) {
                                if (cityList.get(i).getMetainfo().getTEHSILID().toString().equals(tehsilId)) {
                                    introPager.setCurrentItem(i);
                                    cardPager.setCurrentItem(i);
                                    break;
                                }
                            }
                        }
                    } else {
                        loadSavedCities(false);
                    }
                }
            } else if (resultCode == RESULT_CURRENT_CITY_SELECTED_1) {
                String currentLocation = data.getStringExtra("selectedCity");
                String tehsilId = data.getStringExtra("selectedTid");
                if (tehsilId != null && tehsilId.length() > 0) {
                    // check the list and don't make another api call if already exist
                    for (int i = 0; i < cityList.size(); i++) {
                        // The int operand makes == compare numerically, unboxing the id if it is
                        // boxed.
                        if (cityList.get(i).getMetainfo().getTEHSILID() == Integer.parseInt(tehsilId)) {
                            // already exist
                            introPager.setCurrentItem(i);
                            cardPager.setCurrentItem(i);
                            return;
                        }
                    }

                }
            }
        }
    }

    /**
     * Copies the cached temperature and icon of the matching card into the cities table, with
     * night taken from the device clock. The id comparison is numeric, as in onActivityResult.
     */
    private void refreshCityTid(String tehsilId) {
        Gson gson = new Gson();
        String csList = AppPreferences.getInstance().getString(Constants.CITY_DATA_LIST_KEY);
        List<GetDashboardCityDataResponse.Data> cityResponses = gson.fromJson(csList, new TypeToken<List<GetDashboardCityDataResponse.Data>>() {
        }.getType());
        for (GetDashboardCityDataResponse.Data c : cityResponses) {
            if (c.getMetainfo().getTEHSILID() == Integer.parseInt(tehsilId)) {
                String isNight = "false";
                if(!DateUtils.isDaytime()){
                    isNight = "true";
                }
                CityDatabase.getInstance().updateWeather(c.getMetainfo().getTEHSILID().toString(), c.getActual().getTmp().toString(), c.getActual().getIcon(),isNight);
            }
        }
    }

    /**
     * Returns the tid of the last current-location row read, or "0" when the table has none.
     */
    private String getCurrentTid() {
        Cursor cursor = CityDatabase.getInstance().getCities();
        String tid = "0";
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                if (cursor.getString(cursor.getColumnIndexOrThrow("location_type")).trim().equals(Constants.CURR_LOCATION_KEY)) {
                    tid = cursor.getString(cursor.getColumnIndexOrThrow("tid"));
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        return tid;
    }

    /**
     * Every row overwrites the result, so the last row read wins. Rows lacking the column are
     * skipped, and the result is null when the table is empty.
     */
    private String getEnglishCityName(){
        Cursor cursor = CityDatabase.getInstance().getCities();
        String englishCityName = null;

        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                try {
                    englishCityName = cursor.getString(cursor.getColumnIndexOrThrow("en_city_name"));
                } catch (Exception e) {
                }
            } while (cursor.moveToNext());
        }

        if (cursor != null) cursor.close();
        return englishCityName;
    }

    /**
     * Same rule as getEnglishCityName, applied to the state column.
     */
    private String getEnglishStateName(){
        Cursor cursor = CityDatabase.getInstance().getCities();
        String englishStateName = null;

        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                try {
                    englishStateName = cursor.getString(cursor.getColumnIndexOrThrow("en_state_name"));
                } catch (Exception e) {
                }
            } while (cursor.moveToNext());
        }

        if (cursor != null) cursor.close();
        return englishStateName;
    }

    /**
     * Compares ids as text across every card and only reports whether any card matches.
     */
    private boolean containsTid(int parseInt) {
        boolean contains = false;
        for (GetDashboardCityDataResponse.Data d : cityList) {
            if (d.getMetainfo().getTEHSILID().toString().equals(String.valueOf(parseInt))) {
                contains = true;
            }
        }
        return contains;
    }

    /**
     * The heading column is "<language>_tehsil_name", e.g. "mr_tehsil_name". Each row overwrites
     * the heading, so the last row wins. A row without that column falls back to the address of
     * the last known location, which is also saved under LOCATION_NAME_KEY; failing that, the
     * saved name is used, and failing that, empty text.
     */
    private void showCityName(){
        String language;
        if(AppLocale.getSavedLanguage(context)!=null && AppLocale.getSavedLanguage(context)!=""){
            language = AppLocale.getSavedLanguage(context)+"_tehsil_name";
        }else{
            language = "en_tehsil_name";
        }
        Cursor cursor = CityDatabase.getInstance().getCities();
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                try {
                    currentCityHeading.setText(cursor.getString(cursor.getColumnIndexOrThrow(language)));
                } catch (Exception e) {
                    Location location1 = WeatherUtil.lastLocation;
                    String currentCity = WeatherUtil.getAddressFromLocation(context, location1);
                    if (!currentCity.matches("")) {
                        currentCityHeading.setText(currentCity);
                        AppPreferences.getInstance().putString(Constants.LOCATION_NAME_KEY, currentCity);
                    }
                    else {
                        String name = AppPreferences.getInstance().getString(Constants.LOCATION_NAME_KEY);
                        if(!name.matches("")){
                            currentCityHeading.setText(name);
                        }else{
                            currentCityHeading.setText("");
                        }

                    }
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
    }

    /**
     * Applies the same age-based refetch as the refresh listener to pages 1 to 5, plus dot
     * highlighting: every dot is reset, then the dot at position is marked. position must be below
     * dotCount.
     */
    @Override
    public void onPageSelected(int position) {
        selectedPageIndex = position;
        for (int i = 0; i < this.dotCount; i++) {
            this.introDotViews[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
        }
        if (position == 1) {
            long storedTime = DateUtils.minutesSince(
                    AppPreferences.getInstance().getString(Constants.CITY2_UPDATED_KEY)
            );
            if(storedTime > 10) {
                fetchCityWeatherById(cityList.get(1).getMetainfo().getTEHSILID());
            }

        } else if (position == 2) {
            long storedTime = DateUtils.minutesSince(
                    AppPreferences.getInstance().getString(Constants.CITY3_UPDATED_KEY)
            );
            if(storedTime > 10) {
                fetchCityWeatherById(cityList.get(2).getMetainfo().getTEHSILID());
            }

        } else if (position == 3) {
            long storedTime = DateUtils.minutesSince(
                    AppPreferences.getInstance().getString(Constants.CITY4_UPDATED_KEY)
            );
            if(storedTime > 10) {
                fetchCityWeatherById(cityList.get(3).getMetainfo().getTEHSILID());
            }

        } else if (position == 4) {
            long storedTime = DateUtils.minutesSince(
                    AppPreferences.getInstance().getString(Constants.CITY5_UPDATED_KEY)
            );
            if(storedTime > 10) {
                fetchCityWeatherById(cityList.get(4).getMetainfo().getTEHSILID());
            }

        } else if (position == 5) {
            long storedTime = DateUtils.minutesSince(
                    AppPreferences.getInstance().getString(Constants.CITY6_UPDATED_KEY)
            );
            if(storedTime > 10) {
                fetchCityWeatherById(cityList.get(5).getMetainfo().getTEHSILID());
            }

        }
        this.introDotViews[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    @Override
    public void onRefreshClick(int position) {
        fetchEventCards(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //consume
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //consume
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    /**
     * Maps rain amount to an icon: 0 gives no rain, up to 35.5 light, above 35.5 heavy. Negative
     * amounts count as light. A null rainQty or isNight throws on unboxing.
     */
    private Drawable getHourlyRainIcon(Double rainQty, Boolean isNight) {
        Drawable drawable = getResources().getDrawable(R.drawable.ic_no_rain_day_new);
        if (!isNight) {
            if (rainQty == 0) {
                return getResources().getDrawable(R.drawable.ic_no_rain_day_new);
            } else if (rainQty <= 7.5) {
                return getResources().getDrawable(R.drawable.ic_light_rain_day_new);
            } else if (rainQty <= 35.5) {
                return getResources().getDrawable(R.drawable.ic_light_rain_day_new);
            } else if (rainQty > 35.5) {
                return getResources().getDrawable(R.drawable.ic_heavy_rain_day_new);
            }
        } else {
            if (rainQty == 0) {
                return getResources().getDrawable(R.drawable.ic_no_rain_night_new);
            } else if (rainQty <= 7.5) {
                return getResources().getDrawable(R.drawable.ic_light_rain_night_new);
            } else if (rainQty <= 35.5) {
                return getResources().getDrawable(R.drawable.ic_light_rain_night_new);
            } else if (rainQty > 35.5) {
                return getResources().getDrawable(R.drawable.ic_heavy_rain_night_new);
            }
        }
        // Only NaN reaches this default, since every comparison with NaN is false.
        return drawable;
    }

    /**
     * Uses the same thresholds and icons as getHourlyRainIcon. The cloudy default is returned only
     * for NaN, where every comparison is false; a null amount or night flag throws on unboxing.
     */
    private Drawable getDailyRainIcon(Double rainQty, Boolean isNight) {
        Drawable drawable = getResources().getDrawable(R.drawable.cloudy);
        if (!isNight) {
            if (rainQty == 0) {
                return getResources().getDrawable(R.drawable.ic_no_rain_day_new);
            } else if (rainQty <= 7.5) {
                return getResources().getDrawable(R.drawable.ic_light_rain_day_new);
            } else if (rainQty <= 35.5) {
                return getResources().getDrawable(R.drawable.ic_light_rain_day_new);
            } else if (rainQty > 35.5) {
                return getResources().getDrawable(R.drawable.ic_heavy_rain_day_new);
            }
        } else {
            if (rainQty == 0) {
                return getResources().getDrawable(R.drawable.ic_no_rain_night_new);
            } else if (rainQty <= 7.5) {
                return getResources().getDrawable(R.drawable.ic_light_rain_night_new);
            } else if (rainQty <= 35.5) {
                return getResources().getDrawable(R.drawable.ic_light_rain_night_new);
            } else if (rainQty > 35.5) {
                return getResources().getDrawable(R.drawable.ic_heavy_rain_night_new);
            }
        }
        return drawable;
    }

    /**
     * The more icon is a static view on MainActivity; when it exists, it is shown with the white
     * dots drawable.
     */
    private void setMoreIcon() {
        ImageView iv = MainActivity.imgMore;
        if (iv != null) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_more_dots_white));
        }
    }

    /**
     * Stores the reported state, or reuses the stored one when the reply is empty. The Maharashtra
     * header and cards are shown only for that state. matches is a whole-text regular-expression
     * test, and the localized resource is compared as is, without lowercasing. A reply that
     * arrives after the fragment is detached is dropped.
     */
    private void checkMaharashtra(double latitude, double longitude){
        RequestHelper mRequestHelper = new RequestHelper(getActivity());
        mRequestHelper.setListener(new RequestHelper.ResponseListener<LocationResponse>() {
            @Override
            public void onFailure() {}

            @Override
            public void onResponse(LocationResponse maharashtra, int httpCode) {
                if (getActivity() == null) {
                    return;
                }
                if (maharashtra != null && maharashtra.getState() != null) {
                    String responseLocation = maharashtra.getState();
                    if(responseLocation != null && !responseLocation.matches("")){
                        AppPreferences.getInstance().putString(Constants.STATE_NAME_KEY,responseLocation);
                    } else {
                        responseLocation = AppPreferences.getInstance().getString(Constants.STATE_NAME_KEY);
                    }
                    if(responseLocation != null && !responseLocation.matches("")){
                        if(responseLocation.toLowerCase().matches(Constants.MAHARASHTRA) ||
                                responseLocation.toLowerCase().matches(getResources().getString(R.string.maharastra))){

                            // For Maharashtra, the header image and app bar replace the search
                            // heading, and fetchMapFlags decides which extra cards appear and
                            // whether the crop chain starts.
                            fetchMapFlags();
                            searchHeading.setVisibility(View.GONE);
                            mavavedImage.setVisibility(View.VISIBLE);
                            appBarLayout.setVisibility(View.VISIBLE);
                        }else {
                            searchHeading.setVisibility(View.VISIBLE);
                            mavavedImage.setVisibility(View.GONE);
                            appBarLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty state with no stored fallback shows the search heading but
                        // leaves the app bar as it was.
                        searchHeading.setVisibility(View.VISIBLE);
                        mavavedImage.setVisibility(View.GONE);
                    }
                }
            }
        });
        mRequestHelper.fetchStateLocation(latitude, longitude);
    }

    /**
     * Stores the three switches and shows the rain map and crop report cards when their switch is
     * "1". An advisory switch of "1" starts the crop chain with fetchDistricts. The location,
     * season and crop-submission strings are cached only when non-empty, so an empty value keeps
     * the previous one. Any other switch value leaves cards shown earlier as they are.
     */
    private void fetchMapFlags(){
        RequestHelper mRequestHelper = new RequestHelper(getActivity());
        mRequestHelper.setListener(new RequestHelper.ResponseListener<ConfigDashboardResponse>() {
            @Override
            public void onFailure() {}

            @Override
            public void onResponse(ConfigDashboardResponse flags, int code) {
                if(flags!=null){
                    mhRainMapFlag = flags.getMhRainMap();
                    mhCropReportFlag = flags.getMhCropSownReport();
                    mhCropAdvisoryFlag = flags.getMhCropAdvisory();
                    if(mhRainMapFlag!=null && !mhRainMapFlag.isEmpty() && mhRainMapFlag.equalsIgnoreCase("1")){
                        mapCard.setVisibility(View.VISIBLE);
                    }
                    if(mhCropReportFlag!=null && !mhCropReportFlag.isEmpty() && mhCropReportFlag.equalsIgnoreCase("1")){
                        cropReportCard.setVisibility(View.VISIBLE);
                    }
                    if(mhCropAdvisoryFlag!=null && !mhCropAdvisoryFlag.isEmpty()  && mhCropAdvisoryFlag.equalsIgnoreCase("1")){
                        fetchDistricts();
                    }
                    if(flags.getLocation()!=null && !flags.getLocation().isEmpty()){
                        AppPreferences.getInstance().putString(Constants.MAHAVADH_LOCATION_ENC_KEY, flags.getLocation());
                    }
                    if(flags.getSeason()!=null && !flags.getSeason().isEmpty()){
                        AppPreferences.getInstance().putString(Constants.MAHAVADH_SEASON_ENC_KEY, flags.getSeason());
                    }
                    if(flags.getSubmitCrop()!=null && !flags.getSubmitCrop().isEmpty()){
                        AppPreferences.getInstance().putString(Constants.MAHAVADH_LIST_ENC_KEY, flags.getSubmitCrop());
                    }
                }
            }
        });
        mRequestHelper.fetchDashboardConfig();
    }

    /**
     * Rounds chart values half up with Math.round: 24.5 gives "25", 24.4 gives "24" and -0.5 gives
     * "0".
     */
    public class RoundedValueFormatter implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return "" + Math.round(value);
        }
    }
    /**
     * Result codes that onActivityResult checks for the search request; any other result code is
     * ignored.
     */
    private final static int RESULT_CITY_SELECTED_1 = 1001;
    private final static int RESULT_CURRENT_CITY_SELECTED_1 = 1002;
    /**
     * Tags the search request started in onSearchTapped, so onActivityResult can recognize its
     * result.
     */
    private static final int CITY_REQUEST_CODE = 101;

    /**
     * Bound in bindMainViews. fetchCardData and fetchEventCards show it only when quizFlag is 1.
     */
    CardView quizCard;

    /**
     * Shown by the fetchCropDetail and showCropAdvisory replies; fetchCropDetail also hides it
     * when its reply is empty.
     */
    private LinearLayout cropContainer;
    private CircleImageView cropImage;

    RecyclerView newsRecycler;
    TextView viewAllNews;

    /**
     * A horizontal layout lets news items scroll sideways; showNews sets the adapter once news
     * arrives.
     */
    private void setupNewsRecycler() {
        LinearLayoutManager layoutManager1=new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        newsRecycler.setLayoutManager(layoutManager1);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reloads the events and reselects a page by index; tid is a position here, not an id. If the
     * new list is long enough the pager goes there, otherwise to the first page. That page's
     * forecast is requested when enabled, e.g. tid 3 with two events selects page 0. Errors while
     * selecting are ignored, and the quiz card follows quizFlag as in fetchCardData.
     */
    public void fetchEventCards(Integer tid){
        RequestHelper mRequestHelper = new RequestHelper(context);
        mRequestHelper.setListener(new RequestHelper.ResponseListener<ForecastListResponse>() {
            @Override
            public void onResponse(ForecastListResponse response, int httpCode) {
                if(httpCode == 200) {
                    if(response != null && response.getStatusCode() == 200) {
                        if(response.getEvents() != null && response.getEvents().size() > 0) {
                            forecastList.clear();
                            forecastList.addAll(response.getEvents());
                            eventAdapter.notifyDataSetChanged();
                            try {
                                if (forecastList.size() > tid) {
                                    eventPager.setCurrentItem(tid);
                                    if (forecastList.get(tid).getForecastEnabled().equalsIgnoreCase("true") && forecastList.get(tid).getCityId() != null && !forecastList.get(tid).getCityId().isEmpty()) {
                                        fetchEventForecast(Integer.parseInt(forecastList.get(tid).getCityId()), tid);
                                    }
                                } else if(forecastList.size()>0) {
                                    eventPager.setCurrentItem(0);
                                    if (forecastList.get(0).getForecastEnabled().equalsIgnoreCase("true") && forecastList.get(0).getCityId() != null && !forecastList.get(0).getCityId().isEmpty()) {
                                        fetchEventForecast(Integer.parseInt(forecastList.get(0).getCityId()), 0);
                                    }
                                }
                            }catch (Exception ignore){}
                            eventCard.setVisibility(View.VISIBLE);
                        } else {
                            eventCard.setVisibility(View.GONE);
                        }
                        if(response.getQuizFlag() != null && response.getQuizFlag() == 1) {
                            quizCard.setVisibility(View.VISIBLE);
                        } else {
                            quizCard.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
        mRequestHelper.fetchEvents();
    }

    /**
     * The banner is a single static view on MainActivity, and a view may have only one parent. It
     * is therefore removed from any previous container before being added here at index 0, filling
     * the frame (-1 is MATCH_PARENT), and then IronSource.loadBanner loads it. Nothing happens
     * when MainActivity has no banner view.
     */
    private void loadBannerAd(FrameLayout adContainerView) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        if (MainActivity.bannerLayout != null && MainActivity.bannerLayout.getParent() != null) {
            ((ViewGroup) MainActivity.bannerLayout.getParent()).removeView(MainActivity.bannerLayout);
        }
        if (MainActivity.bannerLayout != null) {
            adContainerView.addView(MainActivity.bannerLayout, 0, layoutParams);
            IronSource.loadBanner(MainActivity.bannerLayout);
        }
    }

    /**
     * Loads the first page of weather news and shows the shared dialog. showNews or onNewsError
     * closes the dialog, unless another request or the map page finishing closes it first.
     */
    private void fetchNews() {
        System.out.println("Url of News List: "+ UrlBuilder.getNewsUrl(Constants.WEATHER_NEWS_SLUG, "1"));
        loadingDialog.show();
        RequestQueue requestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();
        Request<GetDashNewsResponse> stringRequest = new GenericRequest<>(Request.Method.GET,
                UrlBuilder.getNewsUrl(Constants.WEATHER_NEWS_SLUG, "1"), GetDashNewsResponse.class, null,
                response -> showNews(response),
                error -> onNewsError(error));
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(10000, 2,
                        3.0f));

        requestQueue.add(stringRequest);
    }

    private void onNewsError(VolleyError error) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A non-empty list is wrapped in a new response object and passed to NewsAdapter2 together
     * with the localized section heading. An empty or null reply leaves the recycler as it was.
     * The dialog is closed either way.
     */
    private void showNews(GetDashNewsResponse response) {
        if (response != null){
            if ((response.getData() != null) && (response.getData().size() > 0)) {
                try {
                    newsResponse= new GetDashNewsResponse();
                    newsResponse.setData(response.getData());

                    String news = context.getResources().getString(R.string.weather_news_analysis);
                    newsAdapter=new NewsAdapter2(news,newsResponse,getActivity());

                    newsRecycler.setAdapter(newsAdapter);

                }catch (Exception e) {
                    Log.e("errorMessage:", e.getMessage());
                }
            }

        }


        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupNewsWebView(){

        mapWebView.getSettings().setJavaScriptEnabled(true);
        mapWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mapWebView.getSettings().setBuiltInZoomControls(false);
        mapWebView.getSettings().setUseWideViewPort(true);
        mapWebView.getSettings().setLoadWithOverviewMode(true);
        mapWebView.getSettings().setJavaScriptEnabled(true);
        mapWebView.setLongClickable(false);
        mapWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mapWebView.getSettings().setDomStorageEnabled(true);
        mapWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mapWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

        mapWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // keep links inside the WebView, loaded over https
                view.loadUrl(url.replace("http://","https://"));
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                System.out.println("Loader finished---");
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

        if (AppLocale.getSavedLanguage(getActivity()) != null && !Objects.equals(AppLocale.getSavedLanguage(getActivity()), "") && !Objects.equals(AppLocale.getSavedLanguage(getActivity()), "en")) {

            if (AppLocale.getSavedLanguage(getActivity()).equals("mr")) {
                mapWebView.loadUrl(mapBaseUrl+"mr");
            }

        } else {
            mapWebView.loadUrl(mapBaseUrl+"en");
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupMapWebView() {
        webViewMap.getSettings().setJavaScriptEnabled(true);
        webViewMap.getSettings().setLoadsImagesAutomatically(true);
        webViewMap.getSettings().setUseWideViewPort(true);
        webViewMap.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webViewMap.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webViewMap.getSettings().setLoadWithOverviewMode(true);
        webViewMap.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webViewMap.getSettings().setEnableSmoothTransition(true);
        webViewMap.getSettings().setDomStorageEnabled(true);
        webViewMap.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36");
        webViewMap.clearCache(true);
        webViewMap.clearHistory();
        webViewMap.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        webViewMap.loadUrl("https://www.weatherapp.example/weather_map/");
        webViewMap.setEnabled(false);
        webViewMap.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        webViewMap.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                callback.invoke(origin,true,false);
            }
        });
    }
}
