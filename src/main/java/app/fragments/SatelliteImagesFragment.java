/*
 * Shows four tabs of satellite image loops. Each tab has a pager of images and a horizontal strip
 * of time labels. onCreateView binds the views and starts one request per satellite, then builds
 * the pagers and time-slot lists that the replies later fill. Each reply parses a time label from
 * every image name, reverses labels and images together and selects the first entry.
 * selectedSatellite is the shared state: it decides which tab's strip onPageSelected updates,
 * which pager the timer-driven slideshow advances and which link shareImage sends. A banner view
 * owned by the activity is moved into the footer of whichever tab is shown.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ironsource.mediationsdk.IronSource;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.activities.MainActivity;
import com.zalvozo.indianweather.api.GetSatelliteImagesResponse;
import com.zalvozo.indianweather.api.SatelliteResponse;
import com.zalvozo.indianweather.api.TimerItem;

import adapters.RefreshingSatelliteImagePagerAdapter;
import adapters.SatelliteImagePagerAdapter;
import adapters.SatellitePagerAdapter;
import adapters.TimeSlotAdapter;

import app.api.GenericRequest;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvozo.indianweather.ZalvozoWeatherApp;

import app.data.AppPreferences;
import app.data.UrlBuilder;
import app.util3.AppLocale;
import app.util3.Constants;
import app.util3.DateUtils;
import app.util3.LoadingDialog;
import app.util3.LocaleHelper;
import app.util3.WeatherUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the page-change listener itself, so one object watches all four pagers;
 * onPageSelected explains how a change is matched to a tab.
 */
public class SatelliteImagesFragment extends Fragment implements ViewPager.OnPageChangeListener {
    private TimeSlotAdapter skysatHoursAdapter;
    private TimeSlotAdapter insatHoursAdapter;
    private ViewPager viewPagerInsat;
    private ViewPager viewPagerMeteosat;
    private RecyclerView recyclerHoursSkysat;
    private RelativeLayout layoutInsatList;
    private RelativeLayout layoutMeteosatList;
    private ImageView imageShare;
    private View lineIndicatorSkysat;
    private ImageView imageBack;
    private View lineIndicatorMeteosat;
    private TextView textInsat;
    private TextView textMeteosat;
    private TimeSlotAdapter meteosatHoursAdapter;
    private TextView textSkysat;
    private LinearLayout layoutSkysat;
    private ViewPager viewPagerSkysat;
    private ViewPager viewPagerHimawari;
    private RefreshingSatelliteImagePagerAdapter meteosatPagerAdapter;
    private SatellitePagerAdapter skysatPagerAdapter;
    private RecyclerView.LayoutManager insatHoursLayoutManager;
    private RecyclerView.LayoutManager meteosatHoursLayoutManager;
    private RecyclerView.LayoutManager skysatHoursLayoutManager;
    private RecyclerView recyclerHoursInsat;
    private RecyclerView recyclerHoursMeteosat;
    private LinearLayout parentLayout;
    private LinearLayout layoutInsat;
    /**
     * Final because setupPagers builds insatPagerAdapter over this same object; replies swap the
     * list inside it through setData and then hand it to the adapter again, rather than replacing
     * the object.
     */
    private final GetSatelliteImagesResponse insatImages = new GetSatelliteImagesResponse();
    private final GetSatelliteImagesResponse meteosatImages = new GetSatelliteImagesResponse();
    /**
     * Replaced by each successful reply, so the reply handler must pass the new object to
     * skysatPagerAdapter through setResponse.
     */
    private SatelliteResponse skysatResponse = new SatelliteResponse();
    private FrameLayout bannerFooterInsat, bannerFooterMeteosat;
    private LinearLayout layoutMeteosat;
    private TextView headingText;
    /**
     * Tab index of the visible satellite: 0 INSAT, 1 METEOSAT, 2 SKYSAT, 3 HIMAWARI, as set by
     * selectSatellite; onPageSelected, the slideshow and shareImage all branch on it.
     */
    private int selectedSatellite = 0;
    /**
     * Last position chosen on each tab, either by a time-slot click or by a page change.
     */
    private int insatIndex = 0;
    private int meteosatIndex = 0;
    private int skysatIndex = 0;
    private ArrayList<TimerItem> insatHours = new ArrayList<>();
    private ArrayList<TimerItem> meteosatHours = new ArrayList<>();
    private ArrayList<TimerItem> skysatHours = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private TextView textHimawari;
    private LinearLayout layoutHimawari;
    private View lineIndicatorInsat;
    private View lineIndicatorHimawari;
    private SatelliteResponse himawariResponse = new SatelliteResponse();
    private SatellitePagerAdapter himawariPagerAdapter;
    private SatelliteImagePagerAdapter insatPagerAdapter;
    private RecyclerView recyclerHoursHimawari;
    private FrameLayout bannerFooterSkysat, bannerFooterHimawari;
    private ArrayList<TimerItem> himawariHours = new ArrayList<>();
    private RelativeLayout layoutSkysatList, layoutHimawariList;
    private RecyclerView.LayoutManager himawariHoursLayoutManager;
    private int himawariIndex = 0;
    private TimeSlotAdapter himawariHoursAdapter;
    /**
     * Next page the slideshow moves to, one counter per tab, kept across tab switches so a tab
     * resumes where it stopped; METEOSAT has none because the slideshow skips that tab.
     */
    int insatSlide = 0, skysatSlide = 0, himawariSlide = 0;
    /**
     * Milliseconds, as Timer.schedule reads them: the first slide comes half a second after the
     * timer starts, then one every three seconds.
     */
    final long slideDelay = 500;
    final long slidePeriod = 3000;
    /**
     * A new timer is made on each onResume and cancelled in onPause; a cancelled Timer can't be
     * scheduled again, which is why startAutoSlide builds a fresh one.
     */
    Timer slideshowTimer;
    private String cachedSetting;
    /**
     * Image count of the latest non-empty reply per tab, used as the slideshow's wrap point; each
     * stays 0 until such a reply arrives.
     */
    Integer insatCount = 0, skysatCount =0, himawariCount = 0;
    /**
     * Requests the INSAT image list and, on a non-empty reply, fills insatImages and the matching
     * hour labels; a null or empty reply leaves the previous data in place. The listener uses
     * insatPagerAdapter and insatHoursAdapter, which setupPagers creates after this call in
     * onCreateView, so it relies on the reply being delivered only after that method returns.
     */
    private void fetchInsatImages() {
        // All four fetches show the same dialog, so whichever reply arrives first dismisses it
        // for all of them.
        loadingDialog.show();
        RequestQueue rq = ZalvozoWeatherApp.getInstance().getRequestQueue();

        Request gsonRequest= new GenericRequest<> (Request.Method.GET, UrlBuilder.build(Constants.INSAT),
                GetSatelliteImagesResponse.class, null, new Response.Listener<GetSatelliteImagesResponse>() {
            @Override
            public void onResponse(GetSatelliteImagesResponse response) {
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    // The null check covers an object whose list has never been set.
                    if (insatImages.getData() != null) {
                        insatImages.getData().clear();
                    }
                    insatImages.setData(response.getData());
                    insatHours = new ArrayList<>();
                    for (int i = 0; i < response.getData().size(); i++) {
                        TimerItem timerItem = new TimerItem();
                        // The label is the seventh dash-separated field of the image name, cut at
                        // its first dot; a name with six dashes before "1130.jpg" gives "1130".
                        timerItem.setHourString(response.getData().get(i).split("-")[6].split("\\.")[0]);
                        timerItem.setSelected(false);
                        insatHours.add(timerItem);
                    }
                    // Labels and images are reversed together so label i still belongs to image i;
                    // after reversal position 0 holds the entry that came last in the reply.
                    Collections.reverse(insatHours);
                    Collections.reverse(insatImages.getData());
                    // Sets the wrap point the slideshow uses for the INSAT tab.
                    insatCount = insatHours.size();
                    insatPagerAdapter.setData(insatImages);

                    // Highlights the label at position 0, matching the pager's first page.
                    markSelected(0, insatHours);
                    insatHoursAdapter.setItems(insatHours);

                }
                loadingDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                String message = WeatherUtil.getErrorMessage(getActivity(), error);
                WeatherUtil.showSnackbar(parentLayout, message);
            }
        });
        // Volley waits 10 s on the first attempt and allows 2 retries, each growing the timeout by
        // the 3.0 multiplier: 10 s, then 10 + 30 = 40 s, then 40 + 120 = 160 s.
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                2,
                3.0F));
        rq.add(gsonRequest);
    }

    /**
     * Same flow as fetchInsatImages for METEOSAT, except that no image count is stored, as the
     * slideshow skips this tab.
     */
    private void fetchMeteosatImages() {
        loadingDialog.show();
        RequestQueue rq = ZalvozoWeatherApp.getInstance().getRequestQueue();
        Request gsonRequest= new GenericRequest<> (Request.Method.GET, UrlBuilder.build(Constants.METEOSAT),
                GetSatelliteImagesResponse.class, null, new Response.Listener<GetSatelliteImagesResponse>() {
            @Override
            public void onResponse(GetSatelliteImagesResponse response) {
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    if (meteosatImages.getData() != null) {
                        meteosatImages.getData().clear();
                    }
                    meteosatImages.setData(response.getData());
                    meteosatHours = new ArrayList<>();
                    for (int i = 0; i < response.getData().size(); i++) {
                        TimerItem timerItem = new TimerItem();
                        // For a name like x_y_0930.jpg the label is "0930".
                        timerItem.setHourString(response.getData().get(i).split("_")[2].split("\\.")[0]);
                        timerItem.setSelected(false);
                        meteosatHours.add(timerItem);
                    }
                    Collections.reverse(meteosatHours);
                    Collections.reverse(meteosatImages.getData());
                    // The refreshing adapter was built with meteosatImages; after its list is
                    // replaced, the same object is passed in again.
                    meteosatPagerAdapter.setData(meteosatImages);
                    markSelected(0, meteosatHours);
                    meteosatHoursAdapter.setItems(meteosatHours);
                }
                loadingDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                String message = WeatherUtil.getErrorMessage(getActivity(), error);
                WeatherUtil.showSnackbar(parentLayout, message);
            }
        });
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                2,
                3.0F));
        rq.add(gsonRequest);
    }

    /**
     * SKYSAT replies are a SatelliteResponse whose image names sit under getData().getImages().
     * Unlike INSAT and METEOSAT, each label is parsed inside try, so a name that doesn't split as
     * expected still gets a label.
     */
    private void fetchSkysatImages() {
        loadingDialog.show();
        RequestQueue rq = ZalvozoWeatherApp.getInstance().getRequestQueue();
        Request gsonRequest= new GenericRequest<> (Request.Method.GET, UrlBuilder.build(Constants.SKYSAT),
                SatelliteResponse.class, null, new Response.Listener<SatelliteResponse>() {
            @Override
            public void onResponse(SatelliteResponse response) {
                if (response != null && response.getData() != null && response.getData().getImages() != null && response.getData().getImages().size() > 0) {
                    // Empties the image list of the previous reply object before the field is
                    // pointed at the new reply.
                    if (skysatResponse != null && skysatResponse.getData() != null) {
                        skysatResponse.getData().getImages().clear();
                    }
                    skysatResponse = response;
                    skysatHours = new ArrayList<>();
                    for (int i = 0; i < response.getData().getImages().size(); i++) {
                        try {
                            TimerItem timerItem = new TimerItem();

                            // Joins the third and fourth underscore fields with a colon, after
                            // cutting the fourth at its dot; "a_b_09_30.png" gives "09:30". A name
                            // with fewer than four fields throws ArrayIndexOutOfBoundsException
                            // and takes the catch branch.
                            timerItem.setHourString(response.getData().getImages().get(i).split("_")[2] + ":" +
                                    response.getData().getImages().get(i).split("_")[3].split("\\.")[0]);
                            timerItem.setSelected(false);
                            skysatHours.add(timerItem);
                        } catch (Exception e) {
                            // The fallback label comes from DateUtils.quarterHourToTime, using
                            // only the index i. That index counts in the reply's order, before the
                            // list is reversed.
                            TimerItem timerItem = new TimerItem();
                            timerItem.setHourString(DateUtils.quarterHourToTime(i));// fallback when the name can't be parsed
                            timerItem.setSelected(false);
                            skysatHours.add(timerItem);
                        }
                    }
                    Collections.reverse(skysatHours);
                    Collections.reverse(skysatResponse.getData().getImages());
                    skysatCount = skysatHours.size();
                    // The adapter was built with the initial empty object, so it must be handed
                    // the new reply here.
                    skysatPagerAdapter.setResponse(skysatResponse);
                    markSelected(0, skysatHours);
                    skysatHoursAdapter.setItems(skysatHours);

                }
                loadingDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                String message = WeatherUtil.getErrorMessage(getActivity(), error);
                WeatherUtil.showSnackbar(parentLayout, message);
            }
        });
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                2,
                3.0F));
        rq.add(gsonRequest);
    }

    /**
     * Moves the activity's shared banner view into the given footer. A view can have only one
     * parent, and addView throws IllegalStateException if it already has one, so the banner is
     * first detached from wherever it sits. Index 0 places it ahead of the footer's other
     * children.
     */
    private void showBanner(FrameLayout bannerFooterInsat) {
        FrameLayout.LayoutParams rlparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (MainActivity.bannerLayout.getParent() != null) {
            ((ViewGroup) MainActivity.bannerLayout.getParent()).removeView(MainActivity.bannerLayout);
        }
        bannerFooterInsat.addView(MainActivity.bannerLayout, 0, rlparams);
        // A banner load is requested each time the view is moved, which includes every tab switch.
        if (MainActivity.bannerLayout != null) {
            IronSource.loadBanner(MainActivity.bannerLayout);
        }
    }


    /**
     * An empty public constructor is what the framework uses to recreate the fragment.
     */
    public SatelliteImagesFragment() {
    }

    /**
     * Builds one pager adapter and one horizontal time-slot list per tab over the fragment's
     * current data objects, and registers this fragment on every pager. Each time-slot click is
     * routed to the matching hour-click method with the tapped position. Must run after bindViews,
     * which finds these views.
     */
    private void setupPagers() {
        insatPagerAdapter = new SatelliteImagePagerAdapter(getActivity(), insatImages);

        viewPagerInsat.setAdapter(insatPagerAdapter);
        viewPagerInsat.setCurrentItem(0);
        viewPagerInsat.addOnPageChangeListener(this);

        meteosatPagerAdapter = new RefreshingSatelliteImagePagerAdapter(getActivity(), meteosatImages);
        viewPagerMeteosat.setAdapter(meteosatPagerAdapter);
        viewPagerMeteosat.setCurrentItem(0);
        viewPagerMeteosat.addOnPageChangeListener(this);

        skysatPagerAdapter = new SatellitePagerAdapter(getActivity(), skysatResponse);
        viewPagerSkysat.setAdapter(skysatPagerAdapter);
        viewPagerSkysat.setCurrentItem(0);
        viewPagerSkysat.addOnPageChangeListener(this);

        himawariPagerAdapter = new SatellitePagerAdapter(getActivity(), himawariResponse);
        viewPagerHimawari.setAdapter(himawariPagerAdapter);
        viewPagerHimawari.setCurrentItem(0);
        viewPagerHimawari.addOnPageChangeListener(this);

        // The false argument keeps position 0 at the start of the strip, where the first page's
        // label sits.
        insatHoursLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recyclerHoursInsat.setLayoutManager(insatHoursLayoutManager);

        meteosatHoursLayoutManager = new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false);
        recyclerHoursMeteosat.setLayoutManager(meteosatHoursLayoutManager);

        skysatHoursLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recyclerHoursSkysat.setLayoutManager(skysatHoursLayoutManager);

        himawariHoursLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recyclerHoursHimawari.setLayoutManager(himawariHoursLayoutManager);

        // The adapters start with the current, possibly empty, hour lists; fetch replies later
        // swap in new lists through setItems.
        insatHoursAdapter = new TimeSlotAdapter(insatHours, getActivity(), (v,position) -> onInsatHourClick(v,position));
        recyclerHoursInsat.setAdapter(insatHoursAdapter);

        meteosatHoursAdapter = new TimeSlotAdapter(meteosatHours, getActivity(), (v,position) -> onMeteosatHourClick(v,position));
        recyclerHoursMeteosat.setAdapter(meteosatHoursAdapter);
        skysatHoursAdapter = new TimeSlotAdapter(skysatHours, getActivity(), (v,position) -> onSkysatHourClick(v,position));
        recyclerHoursSkysat.setAdapter(skysatHoursAdapter);

        himawariHoursAdapter = new TimeSlotAdapter(himawariHours, getActivity(), (v,position) -> onHimawariHourClick(v,position));
        recyclerHoursHimawari.setAdapter(himawariHoursAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment take part in the options menu.
        setHasOptionsMenu(true);
    }

    /**
     * Finds every view from the inflated root and creates the loading dialog; it must run before
     * the fetch methods, which call loadingDialog.show().
     */
    private void bindViews(View view) {
        loadingDialog = LoadingDialog.create(requireActivity());
        // Not cancelable, so the dialog stays up until a reply or an error dismisses it.
        loadingDialog.setCancelable(false);
        textInsat = view.findViewById(R.id.text_view_insat);
        textMeteosat = view.findViewById(R.id.text_view_meteosat);
        textSkysat = view.findViewById(R.id.text_view_skysat);
        textHimawari = view.findViewById(R.id.text_view_himawari);
        imageBack = view.findViewById(R.id.image_back);
        imageShare = view.findViewById(R.id.image_share);
        layoutInsat = view.findViewById(R.id.layout_insat);
        layoutMeteosat = view.findViewById(R.id.layout_meteosat);
        layoutSkysat = view.findViewById(R.id.layout_skysta);
        layoutHimawari = view.findViewById(R.id.layout_himawari);
        lineIndicatorInsat = view.findViewById(R.id.line_indicator_insat);
        lineIndicatorMeteosat = view.findViewById(R.id.line_indicator_meteosat);
        lineIndicatorSkysat = view.findViewById(R.id.line_indicator_skysat);
        lineIndicatorHimawari = view.findViewById(R.id.line_indicator_himawari);
        parentLayout = view.findViewById(R.id.parent_layout);

        viewPagerInsat = view.findViewById(R.id.view_pager_insat);
        viewPagerMeteosat = view.findViewById(R.id.view_pager_meteosat);
        viewPagerSkysat = view.findViewById(R.id.view_pager_skysat);
        viewPagerHimawari = view.findViewById(R.id.view_pager_himawari);

        layoutInsatList = view.findViewById(R.id.layout_insat_list);
        layoutMeteosatList = view.findViewById(R.id.layout_meteosat_list);
        layoutSkysatList = view.findViewById(R.id.layout_skysat_list);
        layoutHimawariList = view.findViewById(R.id.layout_himawari_list);

        recyclerHoursInsat = view.findViewById(R.id.recycler_view_hours_insat);
        recyclerHoursMeteosat = view.findViewById(R.id.recycler_view_hours_meteosat);
        recyclerHoursSkysat = view.findViewById(R.id.recycler_view_hours_skysat);
        recyclerHoursHimawari = view.findViewById(R.id.recycler_view_hours_himawari);
        headingText = view.findViewById(R.id.heading_satellite_activity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: the views and dialog come first, then the four requests, then the
        // adapters the replies write into, and last the listeners and the starting tab.
        View root = inflater.inflate(R.layout.fragment_satellite_images, container, false);
        bannerFooterInsat = root.findViewById(R.id.banner_footer);
        bannerFooterMeteosat = root.findViewById(R.id.banner_footer_meteosat);
        bannerFooterSkysat = root.findViewById(R.id.banner_footer_skyset);
        bannerFooterHimawari = root.findViewById(R.id.banner_footer_himawari);

        // The banner goes into the INSAT footer at once; selectSatellite(0) below moves it again
        // into the same footer.
        showBanner(bannerFooterInsat);
        bindViews(root);
        fetchInsatImages();
        fetchMeteosatImages();
        fetchSkysatImages();
        fetchHimawariImages();

        setupPagers();

        setClickListeners();
        // Starts on the INSAT tab, which also sets selectedSatellite to 0.
        selectSatellite(0);
        setHeading();
        setMoreIcon();

        cachedSetting = AppPreferences.getInstance().getString(Constants.STATE_NAME_KEY);
        return root;
    }

    /**
     * Stops the slideshow while the fragment isn't in front; onResume starts a new timer.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (slideshowTimer != null) {
            slideshowTimer.cancel();
        }
    }

    /**
     * Only moves the pager; the highlight and scroll follow from onPageSelected while INSAT is the
     * selected tab. Clicks do nothing until a reply has filled the image list.
     */
    private void onInsatHourClick(View view, int position) {
        if (insatImages.getData() != null && insatImages.getData().size() > 0) {
            insatIndex = position;
            viewPagerInsat.setCurrentItem(position);
        }
    }

    /**
     * Moves the pager, highlight and strip scroll here; the resulting page change also runs
     * onPageSelected, which marks the same label for this tab.
     */
    private void onMeteosatHourClick(View view, int position) {
        if (meteosatImages.getData() != null && meteosatImages.getData().size() > 0) {
            meteosatIndex = position;
            viewPagerMeteosat.setCurrentItem(meteosatIndex);
            markSelected(meteosatIndex, meteosatHours);
            meteosatHoursAdapter.setItems(meteosatHours);
            recyclerHoursMeteosat.scrollToPosition(meteosatIndex);
        }
    }

    private void onSkysatHourClick(View view, int position) {
        if (skysatResponse.getData() != null && skysatResponse.getData().getImages() != null && skysatResponse.getData().getImages().size() > 0) {
            skysatIndex = position;
            viewPagerSkysat.setCurrentItem(skysatIndex);
            markSelected(skysatIndex, skysatHours);
            skysatHoursAdapter.setItems(skysatHours);
            recyclerHoursSkysat.scrollToPosition(skysatIndex);
        }
    }

    private void onHimawariHourClick(View view, int position) {
        if (himawariResponse != null && himawariResponse.getData() != null && himawariResponse.getData().getImages() != null && himawariResponse.getData().getImages().size() > 0) {
            himawariIndex = position;
            viewPagerHimawari.setCurrentItem(himawariIndex);
            markSelected(himawariIndex, himawariHours);
            himawariHoursAdapter.setItems(himawariHours);
            recyclerHoursHimawari.scrollToPosition(himawariIndex);
        }
    }

    /**
     * Shares a plain-text message naming the selected satellite with its image link from
     * Constants, and the chooser lets the user pick the target app. For an index outside 0 to 3,
     * only the subject is set.
     */
    private void shareImage(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Acme Forecast");
        if (selectedSatellite == 0) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Latest INSAT Satellite Image :\n" + Constants.INSAT_IMAGES_URL + "\nAcme Forecast App:\n https://play.google.com/store/apps/details?id=com.acme.forecast&hl=en");
        } else if (selectedSatellite == 1) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Latest METEOSAT Satellite Image :\n" + Constants.METEOSAT_IMAGES_URL + "\nAcme Forecast App:\n https://play.google.com/store/apps/details?id=com.acme.forecast&hl=en");
        } else if (selectedSatellite == 2) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Latest SKYSAT Satellite Image :\n" + Constants.HIGH_RES_IMAGES_URL + "\nAcme Forecast App:\n https://play.google.com/store/apps/details?id=com.acme.forecast&hl=en");
        } else if (selectedSatellite == 3) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Latest HIMAWARI Satellite Image :\n" + Constants.HIMAWARI_IMAGES_URL + "\nAcme Forecast App:\n https://play.google.com/store/apps/details?id=com.acme.forecast&hl=en");
        }
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Send To"));
    }

    /**
     * Looks the heading up through a context set to the saved app language, so it follows the
     * language chosen in the app rather than the device default.
     */
    private void setHeading() {

        String languageCode = AppLocale.getSavedLanguage(requireActivity());
        Context context = LocaleHelper.setNewLocale(requireActivity(), languageCode);
        headingText.setText(context.getResources().getString(R.string.satellite_images));
    }



    /**
     * Wires the back arrow, the four tab headers (indexes 0 to 3) and the share icon.
     */
    private void setClickListeners() {

        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        layoutInsat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSatellite(0);
            }
        });
        layoutMeteosat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSatellite(1);
            }
        });
        layoutSkysat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSatellite(2);
            }
        });
        layoutHimawari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSatellite(3);
            }
        });
        imageShare.setOnClickListener((view)->shareImage(view));
    }

    /**
     * Shows the chosen tab. Its label gets COLOR_DARK_GREY and the others get COLOR_DARK_GRAY.
     * Only its indicator line is visible; the others are INVISIBLE and keep their space. Only its
     * list layout is shown; the others are GONE. Any index other than 0, 1 or 2 selects HIMAWARI.
     */
    private void selectSatellite(final int tabIndex) {
        if (tabIndex == 0) {
            textInsat.setTextColor(Color.parseColor(Constants.COLOR_DARK_GREY));
            textMeteosat.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));
            textSkysat.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));
            textHimawari.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));
            lineIndicatorInsat.setVisibility(View.VISIBLE);
            lineIndicatorMeteosat.setVisibility(View.INVISIBLE);
            lineIndicatorSkysat.setVisibility(View.INVISIBLE);
            lineIndicatorHimawari.setVisibility(View.INVISIBLE);
            layoutInsatList.setVisibility(View.VISIBLE);
            layoutMeteosatList.setVisibility(View.GONE);
            layoutSkysatList.setVisibility(View.GONE);
            layoutHimawariList.setVisibility(View.GONE);
            selectedSatellite = 0;
            // INSAT moves the banner after restyling and the other tabs before it; either way it
            // ends in that tab's footer.
            showBanner(bannerFooterInsat);
        } else if (tabIndex == 1) {
            showBanner(bannerFooterMeteosat);
            textMeteosat.setTextColor(Color.parseColor(Constants.COLOR_DARK_GREY));
            textInsat.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));
            textSkysat.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));
            textHimawari.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));
            lineIndicatorMeteosat.setVisibility(View.VISIBLE);
            lineIndicatorInsat.setVisibility(View.INVISIBLE);
            lineIndicatorSkysat.setVisibility(View.INVISIBLE);
            lineIndicatorHimawari.setVisibility(View.INVISIBLE);
            layoutMeteosatList.setVisibility(View.VISIBLE);
            layoutInsatList.setVisibility(View.GONE);
            layoutSkysatList.setVisibility(View.GONE);
            layoutHimawariList.setVisibility(View.GONE);
            selectedSatellite = 1;
        } else if (tabIndex == 2) {
            showBanner(bannerFooterSkysat);
            textSkysat.setTextColor(Color.parseColor(Constants.COLOR_DARK_GREY));
            textMeteosat.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));
            textInsat.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));
            textHimawari.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));
            lineIndicatorSkysat.setVisibility(View.VISIBLE);
            lineIndicatorMeteosat.setVisibility(View.INVISIBLE);
            lineIndicatorInsat.setVisibility(View.INVISIBLE);
            lineIndicatorHimawari.setVisibility(View.INVISIBLE);
            layoutSkysatList.setVisibility(View.VISIBLE);
            layoutInsatList.setVisibility(View.GONE);
            layoutMeteosatList.setVisibility(View.GONE);
            layoutHimawariList.setVisibility(View.GONE);
            selectedSatellite = 2;
        } else {
            showBanner(bannerFooterHimawari);
            textHimawari.setTextColor(Color.parseColor(Constants.COLOR_DARK_GREY));
            textMeteosat.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));
            textInsat.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));
            textSkysat.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));
            lineIndicatorHimawari.setVisibility(View.VISIBLE);
            lineIndicatorMeteosat.setVisibility(View.INVISIBLE);
            lineIndicatorInsat.setVisibility(View.INVISIBLE);
            lineIndicatorSkysat.setVisibility(View.INVISIBLE);
            layoutHimawariList.setVisibility(View.VISIBLE);
            layoutInsatList.setVisibility(View.GONE);
            layoutMeteosatList.setVisibility(View.GONE);
            layoutSkysatList.setVisibility(View.GONE);
            selectedSatellite = 3;
        }
    }

    /**
     * Starts a new slideshow timer each time the fragment comes to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        startAutoSlide();
    }

    /**
     * Timer runs its task on a background thread, which mustn't touch views, so the task only
     * posts Update to a Handler made here. Since onResume calls this on the main thread, the
     * handler uses the main looper and the page changes run there.
     */
    private void startAutoSlide() {
        // The timer posts the runnable through the handler, after slideDelay and then every
        // slidePeriod, until onPause cancels it.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Only the visible tab is advanced; while METEOSAT (1) is selected, a tick does
                // nothing.
                if (selectedSatellite == 0){
                    // The counter goes back to 0 when it reaches count. With a count of 4 it
                    // advances 0, 1, 2, 3 and then starts again at 0.
                    if (insatSlide >= insatCount) {
                        insatSlide = 0;
                    }
                    // An animated page change, which fires onPageSelected and so moves the
                    // highlight along. With a count of 0 the counter resets every tick and page 0
                    // is requested.
                    viewPagerInsat.setCurrentItem(insatSlide++, true);
                }else if(selectedSatellite == 2){
                    if (skysatSlide >= skysatCount) {
                        skysatSlide = 0;
                    }
                    viewPagerSkysat.setCurrentItem(skysatSlide++, true);
                }else if(selectedSatellite == 3){
                    if (himawariSlide >= himawariCount) {
                        himawariSlide = 0;
                    }
                    viewPagerHimawari.setCurrentItem(himawariSlide++, true);
                }

                else{
                    return;
                }
                           }
        };
        slideshowTimer = new Timer();
        slideshowTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, slideDelay, slidePeriod);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //Do nothing
    }

    /**
     * All four pagers report here, and position alone doesn't say which one changed, so the change
     * is applied to the tab in selectedSatellite. Each branch stores the index, marks that one
     * label, resubmits the list and scrolls the strip to it.
     */
    @Override
    public void onPageSelected(int position) {
        if (selectedSatellite == 0) {
            insatIndex = position;
            markSelected(insatIndex, insatHours);
            insatHoursAdapter.setItems(insatHours);
            recyclerHoursInsat.scrollToPosition(insatIndex);
        } else if (selectedSatellite == 1) {
            meteosatIndex = position;
            markSelected(meteosatIndex, meteosatHours);
            meteosatHoursAdapter.setItems(meteosatHours);
            recyclerHoursMeteosat.scrollToPosition(meteosatIndex);
        } else if (selectedSatellite == 2) {
            skysatIndex = position;
            markSelected(skysatIndex, skysatHours);
            skysatHoursAdapter.setItems(skysatHours);
            recyclerHoursSkysat.scrollToPosition(skysatIndex);
        } else if (selectedSatellite == 3) {
            himawariIndex = position;
            markSelected(himawariIndex, himawariHours);
            himawariHoursAdapter.setItems(himawariHours);
            recyclerHoursHimawari.scrollToPosition(himawariIndex);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //Do nothing
    }

    /**
     * Shows the activity's "more" icon with the dots drawable, if the activity has set it.
     */
    private void setMoreIcon() {
        if (MainActivity.imgMore != null) {
            MainActivity.imgMore.setVisibility(View.VISIBLE);
            MainActivity.imgMore.setImageDrawable(getResources().getDrawable(R.drawable.ic_more_dots));
        }
    }

    /**
     * Leaves exactly one item selected when index is inside the list; an index out of range
     * deselects all items, and a null or empty list is left untouched. For index 2 in a list of 4
     * the flags become false, false, true, false.
     */
    private void markSelected(int index, ArrayList<TimerItem> timerItems) {
        if (timerItems != null && timerItems.size() > 0) {
            for (int i = 0; i < timerItems.size(); i++) {
                timerItems.get(i).setSelected(i == index);
            }
        }
    }

    /**
     * Same flow as fetchSkysatImages for HIMAWARI, except that each label comes from a single
     * field of the name.
     */
    private void fetchHimawariImages() {
        loadingDialog.show();
        RequestQueue rq = ZalvozoWeatherApp.getInstance().getRequestQueue();
        Request gsonRequest= new GenericRequest<> (Request.Method.GET, UrlBuilder.build(Constants.HIMAWARI),
                SatelliteResponse.class, null, new Response.Listener<SatelliteResponse>() {
            @Override
            public void onResponse(SatelliteResponse response) {
                if (response != null && response.getData() != null && response.getData().getImages() != null && response.getData().getImages().size() > 0) {
                    if (himawariResponse != null && himawariResponse.getData() != null) {
                        himawariResponse.getData().getImages().clear();
                    }
                    himawariResponse = response;
                    himawariHours = new ArrayList<>();
                    for (int i = 0; i < response.getData().getImages().size(); i++) {
                        try {
                            TimerItem timerItem = new TimerItem();
                            // Parsed like the METEOSAT labels; a name with fewer than three
                            // underscore fields throws and takes the fallback branch below.
                            timerItem.setHourString(response.getData().getImages().get(i).split("_")[2].split("\\.")[0]);
                            timerItem.setSelected(false);
                            himawariHours.add(timerItem);
                        } catch (Exception e) {
                            TimerItem timerItem = new TimerItem();
                            timerItem.setHourString(DateUtils.quarterHourToTime(i));// fallback when the name can't be parsed
                            timerItem.setSelected(false);
                            himawariHours.add(timerItem);
                        }
                    }
                    Collections.reverse(himawariHours);
                    // Reversed together with the labels, so label i and image i stay paired in the
                    // adapter.
                    Collections.reverse(himawariResponse.getData().getImages());
                    // Sets the wrap point the slideshow uses for the HIMAWARI tab.
                    himawariCount = himawariHours.size();
                    himawariPagerAdapter.setResponse(himawariResponse);
                    markSelected(0, himawariHours);
                    himawariHoursAdapter.setItems(himawariHours);
                }
                loadingDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                String message = WeatherUtil.getErrorMessage(getActivity(), error);
                WeatherUtil.showSnackbar(parentLayout, message);
            }
        });
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                2,
                3.0F));
        rq.add(gsonRequest);
    }
}
