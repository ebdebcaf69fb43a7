/*
 * Shows four satellite image feeds (INSAT, METEOSAT, Skysat and Himawari), each as a tab holding a
 * ViewPager of images and a horizontal strip of time labels. onCreate binds views, queues one
 * Volley GET per feed, then builds the pagers and strips and selects the first tab. Each response
 * fills a response object, derives one TimerItem label per image name, and reverses both lists so
 * they stay index-aligned before handing them to the adapters. The activity is the page listener
 * for all four pagers and uses selectedTab to route page changes to the right strip, while strip
 * clicks move the matching pager. selectedTab also picks the text the share button sends.
 */
package com.zalvozo.indianweather.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adapters.RefreshingSatelliteImagePagerAdapter;
import adapters.SatelliteImagePagerAdapter;
import adapters.SatellitePagerAdapter;
import adapters.TimeSlotAdapter;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.api.GetSatelliteImagesResponse;
import com.zalvozo.indianweather.api.SatelliteResponse;
import com.zalvozo.indianweather.api.TimerItem;
import app.api.GenericRequest;
import app.util3.AppLocale;
import app.util3.Constants;
import app.util3.DateUtils;
import app.util3.LoadingDialog;
import app.util3.LocaleHelper;
import app.util3.WeatherUtil;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.zalvozo.indianweather.ZalvozoWeatherApp;

import app.data.UrlBuilder;

import java.util.ArrayList;
import java.util.Collections;

public class SatelliteImagesActivity extends Activity implements ViewPager.OnPageChangeListener {

    private ImageView backButton;
    private TextView insatTab;
    private View insatIndicator;
    private TextView meteosatTab;
    private View meteosatIndicator;
    private TextView skysatTab;
    private View skysatIndicator;
    private LinearLayout parentLayout;
    /**
     * Shared by all four loads: each load shows it and each success or error callback dismisses
     * it.
     */
    private LoadingDialog progressDialog;
    private ViewPager insatPager;
    private ViewPager meteosatPager;
    private ViewPager skysatPager;
    private SatelliteImagePagerAdapter insatAdapter;
    private RefreshingSatelliteImagePagerAdapter meteosatAdapter;
    /**
     * Final and handed to insatAdapter at construction, so loadInsat refills this same object in
     * place instead of replacing it.
     */
    private final GetSatelliteImagesResponse insatResponse = new GetSatelliteImagesResponse();
    private RecyclerView insatHoursRecycler;
    private RecyclerView meteosatHoursRecycler;
    private RecyclerView skysatHoursRecycler;
    private RelativeLayout insatList;
    private RelativeLayout meteosatList;
    private RelativeLayout skysatList;
    private RecyclerView.LayoutManager insatHoursLayoutManager;
    private RecyclerView.LayoutManager meteosatHoursLayoutManager;
    private RecyclerView.LayoutManager skysatHoursLayoutManager;
    private LinearLayout insatLayout;
    private LinearLayout meteosatLayout;
    private LinearLayout skysatLayout;
    private LinearLayout himawariLayout;
    private TextView himawariTab;
    private RelativeLayout himawariList;
    private RecyclerView himawariHoursRecycler;
    private RecyclerView.LayoutManager himawariHoursLayoutManager;
    private ViewPager himawariPager;
    private TextView headingText;
    private View himawariIndicator;
    /**
     * Index 0 to 3 of the visible tab (INSAT, METEOSAT, Skysat, Himawari). It is written only by
     * selectSatellite and read by onPageSelected and shareImage to decide which feed an event
     * belongs to.
     */
    private int selectedTab = 0;
    private final GetSatelliteImagesResponse meteosatResponse = new GetSatelliteImagesResponse();
    /**
     * Last position chosen per feed, by swipe or by a time-label click; the load methods never
     * change these.
     */
    private int insatIndex = 0;
    private int meteosatIndex = 0;
    private int skysatIndex = 0;
    private int himawariIndex = 0;
    /**
     * Time labels per feed; after a load, entry k labels image k of the matching response because
     * both lists are reversed together. Loads assign new lists, so the strip adapters receive them
     * through setItems.
     */
    private ArrayList<TimerItem> insatTimes = new ArrayList<>();
    private ArrayList<TimerItem> meteosatTimes = new ArrayList<>();
    private ArrayList<TimerItem> skysatTimes = new ArrayList<>();
    private TimeSlotAdapter insatHoursAdapter;
    private TimeSlotAdapter meteosatHoursAdapter;
    private TimeSlotAdapter skysatHoursAdapter;
    private TimeSlotAdapter himawariHoursAdapter;
    /**
     * Unlike the two final responses, the Skysat and Himawari responses are replaced wholesale by
     * each successful load, so their pager adapters must be given the new object through
     * setResponse.
     */
    private SatelliteResponse skysatResponse = new SatelliteResponse();
    private SatelliteResponse himawariResponse = new SatelliteResponse();


    private ImageView shareButton;
    private SatellitePagerAdapter skysatAdapter;
    private ArrayList<TimerItem> himawariTimes = new ArrayList<>();
    private SatellitePagerAdapter himawariAdapter;

    /**
     * Fetches the Himawari image list and rebuilds himawariTimes from the file names. A null
     * response, or one with no data or an empty image list, leaves the current images and labels
     * untouched and only dismisses the dialog.
     */
    private void loadHimawari() {
        progressDialog.show();

        RequestQueue vQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();

        GenericRequest<SatelliteResponse> vRequest = new GenericRequest<SatelliteResponse>(
                Request.Method.GET, UrlBuilder.build(Constants.HIMAWARI_IMAGES_URL), SatelliteResponse.class, null,
                new Response.Listener<SatelliteResponse>() {
                    @Override
                    public void onResponse(SatelliteResponse arg0) {
                        if (arg0 != null && arg0.getData() != null && arg0.getData().getImages() != null &&
                                arg0.getData().getImages().size() > 0) {
                            // Empties the image list of the response the adapter held until now,
                            // before the field moves to the new response.
                            if (himawariResponse != null && himawariResponse.getData() != null) {
                                himawariResponse.getData().getImages().clear();
                            }

                            himawariResponse = arg0;
                            // A fresh list on each load; the strip adapter still holds the list it
                            // was built with, so the new one is passed through setItems below.
                            himawariTimes = new ArrayList<>();
                            // Each label is the third underscore-separated part of the name, cut
                            // at its first dot: a_b_1045.jpg gives 1045. A name with fewer than
                            // three parts throws and falls to the catch.
                            for (int i = 0; i < arg0.getData().getImages().size(); i++) {
                                TimerItem timerItem;
                                try {
                                    timerItem = new TimerItem();
                                    timerItem.setHourString(arg0.getData().getImages().get(i).split("_")[2].split("\\.")[0]);
                                    timerItem.setSelected(false);
                                    himawariTimes.add(timerItem);
                                } catch (Exception ignored) {
                                    // File name without a time part: derive the label from the position
                                    timerItem = new TimerItem();
                                    timerItem.setHourString(DateUtils.quarterHourToTime(i));
                                    timerItem.setSelected(false);
                                    himawariTimes.add(timerItem);
                                }
                            }

                            // Both lists are reversed together so index k still pairs label k with
                            // image k; afterwards the last name sent by the server sits at
                            // position 0.
                            Collections.reverse(himawariTimes);
                            Collections.reverse(himawariResponse.getData().getImages());

                            himawariAdapter.setResponse(himawariResponse);

                            // Highlights position 0 before the strip adapter receives the list;
                            // the pager's current item is not moved here.
                            markSelected(0, himawariTimes);
                            himawariHoursAdapter.setItems(himawariTimes);
                        }
                        // Dismissed whether or not the response carried images.
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                // On failure the previous images and labels stay; only a snackbar with the message
                // WeatherUtil derives from the Volley error is shown on parentLayout.
                progressDialog.dismiss();
                String error = WeatherUtil.getErrorMessage(SatelliteImagesActivity.this, e);
                WeatherUtil.showSnackbar(parentLayout, error);
            }
        });

        // Volley DefaultRetryPolicy: a 10000 ms first timeout and up to 2 retries, each adding
        // three times the current timeout, so the attempts wait 10000, 40000 and 160000 ms.
        vRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                2,
                3.0f));
        // Add the request to the RequestQueue.
        vQueue.add(vRequest);
    }

    /**
     * Fetches the INSAT list, whose images are plain strings in getData(). The final insatResponse
     * is refilled in place, so insatAdapter, which was built around it, gets the new list through
     * setData.
     */
    private void loadInsat() {
        progressDialog.show();

        RequestQueue vQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();

        GenericRequest<GetSatelliteImagesResponse> vRequest = new GenericRequest<GetSatelliteImagesResponse>(
                Request.Method.GET, UrlBuilder.build(Constants.INSAT_IMAGES_URL), GetSatelliteImagesResponse.class, null,
                new Response.Listener<GetSatelliteImagesResponse>() {
                    @Override
                    public void onResponse(GetSatelliteImagesResponse arg0) {
                        if (arg0 != null && arg0.getData() != null && arg0.getData().size() > 0) {
                            // Clears the old list before setData swaps in the new one; skipped
                            // while getData() is still null.
                            if (insatResponse.getData() != null) {
                                insatResponse.getData().clear();
                            }

                            insatResponse.setData(arg0.getData());

                            insatTimes = new ArrayList<>();
                            // Each label is the seventh dash-separated part, cut at its first dot:
                            // a-b-c-d-e-f-0600.jpg gives 0600. There is no fallback as in the
                            // Himawari loop, so every name needs at least seven dash-separated
                            // parts.
                            for (int i = 0; i < arg0.getData().size(); i++) {
                                TimerItem timerItem = new TimerItem();
                                timerItem.setHourString(arg0.getData().get(i).split("-")[6].split("\\.")[0]);
                                timerItem.setSelected(false);
                                insatTimes.add(timerItem);
                            }

                            // Reversed together to keep label k and image k paired, putting the
                            // server's last entry first.
                            Collections.reverse(insatTimes);
                            Collections.reverse(insatResponse.getData());

                            insatAdapter.setData(insatResponse);

                            markSelected(0, insatTimes);
                            insatHoursAdapter.setItems(insatTimes);
                        }
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                progressDialog.dismiss();
                String error = WeatherUtil.getErrorMessage(SatelliteImagesActivity.this, e);
                WeatherUtil.showSnackbar(parentLayout, error);
            }
        });

        vRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                2,
                3.0f));
        // Add the request to the RequestQueue.
        vQueue.add(vRequest);
    }

    /**
     * Same flow as loadInsat for METEOSAT: the final meteosatResponse is refilled in place and
     * shown through a RefreshingSatelliteImagePagerAdapter.
     */
    private void loadMeteosat() {
        progressDialog.show();

        RequestQueue vQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();

        GenericRequest<GetSatelliteImagesResponse> vRequest = new GenericRequest<GetSatelliteImagesResponse>(
                Request.Method.GET, UrlBuilder.build(Constants.METEOSAT_IMAGES_URL), GetSatelliteImagesResponse.class, null,
                new Response.Listener<GetSatelliteImagesResponse>() {
                    @Override
                    public void onResponse(GetSatelliteImagesResponse arg0) {
                        if (arg0 != null && arg0.getData() != null && arg0.getData().size() > 0) {
                            if (meteosatResponse.getData() != null) {
                                meteosatResponse.getData().clear();
                            }
                            meteosatResponse.setData(arg0.getData());

                            meteosatTimes = new ArrayList<>();
                            // Each label is the third underscore-separated part, cut at its first
                            // dot: x_y_0930.png gives 0930. There is no fallback, so each name
                            // needs at least three underscore-separated parts.
                            for (int i = 0; i < arg0.getData().size(); i++) {
                                TimerItem timerItem = new TimerItem();
                                timerItem.setHourString(arg0.getData().get(i).split("_")[2].split("\\.")[0]);
                                timerItem.setSelected(false);
                                meteosatTimes.add(timerItem);
                            }

                            Collections.reverse(meteosatTimes);
                            Collections.reverse(meteosatResponse.getData());

                            meteosatAdapter.setData(meteosatResponse);

                            markSelected(0, meteosatTimes);
                            meteosatHoursAdapter.setItems(meteosatTimes);
                        }
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                progressDialog.dismiss();
                String error = WeatherUtil.getErrorMessage(SatelliteImagesActivity.this, e);
                WeatherUtil.showSnackbar(parentLayout, error);
            }
        });

        vRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                2,
                3.0f));
        // Add the request to the RequestQueue.
        vQueue.add(vRequest);
    }

    /**
     * Fetches the Skysat list from HIGH_RES_IMAGES_URL and follows the Himawari flow, replacing
     * skysatResponse and rebuilding skysatTimes.
     */
    private void loadSkysat() {
        progressDialog.show();

        RequestQueue vQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();

        GenericRequest<SatelliteResponse> vRequest = new GenericRequest<SatelliteResponse>(
                Request.Method.GET, UrlBuilder.build(Constants.HIGH_RES_IMAGES_URL), SatelliteResponse.class, null,
                new Response.Listener<SatelliteResponse>() {
                    @Override
                    public void onResponse(SatelliteResponse arg0) {
                        if (arg0 != null && arg0.getData() != null && arg0.getData().getImages() != null &&
                                arg0.getData().getImages().size() > 0) {
                            if (skysatResponse != null && skysatResponse.getData() != null) {
                                skysatResponse.getData().getImages().clear();
                            }
                            skysatResponse = arg0;

                            skysatTimes = new ArrayList<>();
                            for (int i = 0; i < arg0.getData().getImages().size(); i++) {
                                TimerItem timerItem;
                                try {
                                    timerItem = new TimerItem();
                                    // Joins the third and fourth underscore-separated parts with a
                                    // colon, the fourth cut at its first dot: a_b_09_30.jpg gives
                                    // 09:30. Fewer than four parts throws into the catch, which
                                    // labels by position instead.
                                    timerItem.setHourString(arg0.getData().getImages().get(i).split("_")[2] + ":" + arg0.getData().getImages().get(i).split("_")[3].split("\\.")[0]);
                                    timerItem.setSelected(false);
                                    skysatTimes.add(timerItem);
                                } catch (Exception ignored) {
                                    // File name without a time part: derive the label from the position
                                    timerItem = new TimerItem();
                                    timerItem.setHourString(DateUtils.quarterHourToTime(i));
                                    timerItem.setSelected(false);
                                    skysatTimes.add(timerItem);
                                }
                            }

                            // Reversed together so the pager page and the strip entry at each
                            // index refer to the same image.
                            Collections.reverse(skysatTimes);
                            Collections.reverse(skysatResponse.getData().getImages());

                            // The field was reassigned above, so the pager adapter must be pointed
                            // at the new response object.
                            skysatAdapter.setResponse(skysatResponse);

                            markSelected(0, skysatTimes);
                            skysatHoursAdapter.setItems(skysatTimes);
                        }
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                progressDialog.dismiss();
                String error = WeatherUtil.getErrorMessage(SatelliteImagesActivity.this, e);
                WeatherUtil.showSnackbar(parentLayout, error);
            }
        });

        vRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                2,
                3.0f));
        // Add the request to the RequestQueue.
        vQueue.add(vRequest);
    }

    /**
     * Builds all four pagers and their time strips. It runs after the load calls in onCreate, yet
     * the response listeners use the adapters created here; this works because Volley delivers
     * responses on the main thread, which cannot run them until onCreate returns.
     */
    private void setupAdapters() {
        insatAdapter = new SatelliteImagePagerAdapter(this, insatResponse);
        insatPager.setAdapter(insatAdapter);
        insatPager.setCurrentItem(0);
        // The activity listens to every pager and tells them apart through selectedTab in
        // onPageSelected.
        insatPager.addOnPageChangeListener(this);

        meteosatAdapter = new RefreshingSatelliteImagePagerAdapter(this, meteosatResponse);
        meteosatPager.setAdapter(meteosatAdapter);
        meteosatPager.setCurrentItem(0);
        meteosatPager.addOnPageChangeListener(this);

        skysatAdapter = new SatellitePagerAdapter(this, skysatResponse);
        skysatPager.setAdapter(skysatAdapter);
        skysatPager.setCurrentItem(0);
        skysatPager.addOnPageChangeListener(this);

        himawariAdapter = new SatellitePagerAdapter(this, himawariResponse);
        himawariPager.setAdapter(himawariAdapter);
        himawariPager.setCurrentItem(0);
        himawariPager.addOnPageChangeListener(this);

        // Horizontal and not reversed, so strip position k lines up with pager page k.
        insatHoursLayoutManager = new LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false);
        insatHoursRecycler.setLayoutManager(insatHoursLayoutManager);
        meteosatHoursLayoutManager = new LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false);
        meteosatHoursRecycler.setLayoutManager(meteosatHoursLayoutManager);
        skysatHoursLayoutManager = new LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false);
        skysatHoursRecycler.setLayoutManager(skysatHoursLayoutManager);
        himawariHoursLayoutManager = new LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false);
        himawariHoursRecycler.setLayoutManager(himawariHoursLayoutManager);

        // Each strip reports clicks as (view, index) and routes them to the handler that moves its
        // own pager.
        insatHoursAdapter = new TimeSlotAdapter(insatTimes, this,
                (view, index) -> onInsatHourClick(view, index));
        insatHoursRecycler.setAdapter(insatHoursAdapter);

        meteosatHoursAdapter = new TimeSlotAdapter(meteosatTimes, this,
                (view, index) -> onMeteosatHourClick(view, index));
        meteosatHoursRecycler.setAdapter(meteosatHoursAdapter);

        skysatHoursAdapter = new TimeSlotAdapter(himawariTimes, this,
                (view, index) -> onSkysatHourClick(view, index));
        skysatHoursRecycler.setAdapter(skysatHoursAdapter);

        himawariHoursAdapter = new TimeSlotAdapter(himawariTimes, this,
                (view, index) -> onHimawariHourClick(view, index));
        himawariHoursRecycler.setAdapter(himawariHoursAdapter);

    }

    /**
     * Must run before anything touches the views: the load methods call progressDialog.show() at
     * once, and their callbacks use parentLayout.
     */
    private void bindViews() {

        progressDialog = LoadingDialog.create(this);
        // Not cancelable, so the dialog stays up until a load callback dismisses it.
        progressDialog.setCancelable(false);
        insatTab = findViewById(R.id.text_view_insat);
        meteosatTab = findViewById(R.id.text_view_meteosat);
        skysatTab = findViewById(R.id.text_view_skysat);
        himawariTab = findViewById(R.id.text_view_himawari);
        backButton = findViewById(R.id.image_back);
        shareButton = findViewById(R.id.image_share);
        insatLayout = findViewById(R.id.layout_insat);
        meteosatLayout = findViewById(R.id.layout_meteosat);
        skysatLayout = findViewById(R.id.layout_skysta);
        himawariLayout = findViewById(R.id.layout_himawari);
        insatIndicator = findViewById(R.id.line_indicator_insat);
        meteosatIndicator = findViewById(R.id.line_indicator_meteosat);
        skysatIndicator = findViewById(R.id.line_indicator_skysat);
        himawariIndicator = findViewById(R.id.line_indicator_himawari);
        parentLayout = findViewById(R.id.parent_layout);
        insatPager = findViewById(R.id.view_pager_insat);
        meteosatPager = findViewById(R.id.view_pager_meteosat);
        skysatPager = findViewById(R.id.view_pager_skysat);
        himawariPager = findViewById(R.id.view_pager_himawari);
        insatList = findViewById(R.id.layout_insat_list);
        meteosatList = findViewById(R.id.layout_meteosat_list);
        skysatList = findViewById(R.id.layout_skysat_list);
        himawariList = findViewById(R.id.layout_himawari_list);
        insatHoursRecycler = findViewById(R.id.recycler_view_hours_insat);
        meteosatHoursRecycler = findViewById(R.id.recycler_view_hours_meteosat);
        skysatHoursRecycler = findViewById(R.id.recycler_view_hours_skysat);
        himawariHoursRecycler = findViewById(R.id.recycler_view_hours_himawari);
        headingText = findViewById(R.id.heading_satellite_activity);
    }

    /**
     * Moves the INSAT pager only once images exist. The strip highlight is left to onPageSelected,
     * which the pager fires only when the page actually changes.
     */
    private void onInsatHourClick(View view, int i) {
        if (insatResponse.getData() != null && insatResponse.getData().size() > 0) {
            insatIndex = i;
            insatPager.setCurrentItem(i);
        }
    }

    /**
     * Moves the pager and also marks and scrolls the strip directly, so the highlight is updated
     * even when the chosen page is already current and no page event fires.
     */
    private void onMeteosatHourClick(View view, int i) {
        if (meteosatResponse.getData() != null && meteosatResponse.getData().size() > 0) {
            meteosatIndex = i;
            meteosatPager.setCurrentItem(i);

            markSelected(meteosatIndex, meteosatTimes);
            meteosatHoursAdapter.setItems(meteosatTimes);

            meteosatHoursRecycler.scrollToPosition(meteosatIndex);
        }
    }

    /**
     * Same as the METEOSAT handler for Skysat, guarded against a null response, null data or a
     * missing or empty image list.
     */
    private void onSkysatHourClick(View view, int i) {
        if (skysatResponse != null && skysatResponse.getData() != null &&
                skysatResponse.getData().getImages() != null &&
                skysatResponse.getData().getImages().size() > 0) {
            skysatIndex = i;
            skysatPager.setCurrentItem(i);

            markSelected(skysatIndex, skysatTimes);
            skysatHoursAdapter.setItems(skysatTimes);

            skysatHoursRecycler.scrollToPosition(skysatIndex);
        }
    }

    /**
     * Same as the Skysat handler for Himawari, using himawariResponse, himawariTimes and
     * himawariIndex.
     */
    private void onHimawariHourClick(View view, int i) {
        if (himawariResponse != null && himawariResponse.getData() != null &&
                himawariResponse.getData().getImages() != null &&
                himawariResponse.getData().getImages().size() > 0) {
            himawariIndex = i;
            himawariPager.setCurrentItem(i);

            markSelected(himawariIndex, himawariTimes);
            himawariHoursAdapter.setItems(himawariTimes);

            himawariHoursRecycler.scrollToPosition(himawariIndex);
        }
    }

    /**
     * Shares plain text naming the visible feed together with that feed's list endpoint constant.
     * selectedTab only ever holds 0 to 3 because only selectSatellite assigns it, so one branch
     * always adds the text.
     */
    private void shareImage(View v) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_SUBJECT, "Nimbus Forecast");
        if (selectedTab == 0) {
            share.putExtra(Intent.EXTRA_TEXT, "Latest INSAT Satellite Image :\n"
                    + Constants.INSAT_IMAGES_URL + "\nNimbus Forecast App:\n"
                    + " https://play.google.com/store/apps/details?id=com.zalvozo.indianweather&hl=en");
        } else if (selectedTab == 1) {
            share.putExtra(Intent.EXTRA_TEXT, "Latest METEOSAT Satellite Image :\n"
                    + Constants.METEOSAT_IMAGES_URL + "\nNimbus Forecast App:\n"
                    + " https://play.google.com/store/apps/details?id=com.zalvozo.indianweather&hl=en");
        } else if (selectedTab == 2) {
            share.putExtra(Intent.EXTRA_TEXT, "Latest SKYSAT Satellite Image :\n"
                    + Constants.HIGH_RES_IMAGES_URL + "\nNimbus Forecast App:\n"
                    + " https://play.google.com/store/apps/details?id=com.zalvozo.indianweather&hl=en");
        } else if (selectedTab == 3) {
            share.putExtra(Intent.EXTRA_TEXT, "Latest HIMAWARI Satellite Image :\n"
                    + Constants.HIMAWARI_IMAGES_URL + "\nNimbus Forecast App:\n"
                    + " https://play.google.com/store/apps/details?id=com.zalvozo.indianweather&hl=en");
        }

        share.setType("text/plain");
        // Wrapped in a chooser so the user picks the receiving app each time.
        startActivity(Intent.createChooser(share, "Send To"));
    }

    /**
     * Looks up the heading string through the context that LocaleHelper returns for the saved app
     * language, rather than through this activity's own resources.
     */
    private void setHeadingText() {
        Context context = LocaleHelper.setNewLocale(this, AppLocale.getSavedLanguage(this));
        headingText.setText(context.getResources().getString(R.string.satellite_images));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView, because requesting a window feature after
        // the content is set throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_satellite_images);

        // bindViews comes first because the loads show progressDialog at once. selectSatellite(0)
        // then shows the INSAT tab and sets selectedTab before any page event can arrive.
        bindViews();
        loadInsat();
        loadMeteosat();
        loadSkysat();
        loadHimawari();
        setupAdapters();
        setClickListeners();
        selectSatellite(0);

        setHeadingText();
    }

    /**
     * Each tab row calls selectSatellite with its fixed index; the back button defers to the
     * activity's normal back handling.
     */
    private void setClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        insatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSatellite(0);
            }
        });

        meteosatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSatellite(1);
            }
        });

        skysatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSatellite(2);
            }
        });

        himawariLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSatellite(3);
            }
        });

        shareButton.setOnClickListener(v -> shareImage(v));
    }

    /**
     * Colours the chosen tab title with COLOR_DARK_GREY and the others with COLOR_DARK_GRAY, shows
     * only the chosen indicator and list, and records the choice in selectedTab. Any value other
     * than 0, 1 or 2 selects Himawari.
     */
    private void selectSatellite(int i) {
        if (i == 0) {
            insatTab.setTextColor(Color.parseColor(Constants.COLOR_DARK_GREY));
            meteosatTab.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));
            skysatTab.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));
            himawariTab.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));

            insatIndicator.setVisibility(View.VISIBLE);
            meteosatIndicator.setVisibility(View.INVISIBLE);
            skysatIndicator.setVisibility(View.INVISIBLE);
            himawariIndicator.setVisibility(View.INVISIBLE);

            // Lists use GONE so hidden feeds take no space, while indicators use INVISIBLE and
            // keep their place in the tab row.
            insatList.setVisibility(View.VISIBLE);
            meteosatList.setVisibility(View.GONE);
            skysatList.setVisibility(View.GONE);
            himawariList.setVisibility(View.GONE);

            selectedTab = 0;

        } else if (i == 1) {
            meteosatTab.setTextColor(Color.parseColor(Constants.COLOR_DARK_GREY));
            insatTab.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));
            skysatTab.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));
            himawariTab.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));

            meteosatIndicator.setVisibility(View.VISIBLE);
            insatIndicator.setVisibility(View.INVISIBLE);
            skysatIndicator.setVisibility(View.INVISIBLE);
            himawariIndicator.setVisibility(View.INVISIBLE);

            meteosatList.setVisibility(View.VISIBLE);
            insatList.setVisibility(View.GONE);
            skysatList.setVisibility(View.GONE);
            himawariList.setVisibility(View.GONE);

            selectedTab = 1;

        } else if (i == 2) {
            skysatTab.setTextColor(Color.parseColor(Constants.COLOR_DARK_GREY));
            meteosatTab.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));
            insatTab.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));
            himawariTab.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));

            skysatIndicator.setVisibility(View.VISIBLE);
            meteosatIndicator.setVisibility(View.INVISIBLE);
            insatIndicator.setVisibility(View.INVISIBLE);
            himawariIndicator.setVisibility(View.INVISIBLE);

            skysatList.setVisibility(View.VISIBLE);
            insatList.setVisibility(View.GONE);
            meteosatList.setVisibility(View.GONE);
            himawariList.setVisibility(View.GONE);

            selectedTab = 2;

        } else {
            himawariTab.setTextColor(Color.parseColor(Constants.COLOR_DARK_GREY));
            meteosatTab.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));
            insatTab.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));
            skysatTab.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));

            himawariIndicator.setVisibility(View.VISIBLE);
            meteosatIndicator.setVisibility(View.INVISIBLE);
            insatIndicator.setVisibility(View.INVISIBLE);
            skysatIndicator.setVisibility(View.INVISIBLE);

            himawariList.setVisibility(View.VISIBLE);
            insatList.setVisibility(View.GONE);
            meteosatList.setVisibility(View.GONE);
            skysatList.setVisibility(View.GONE);

            selectedTab = 3;

        }
    }

    /**
     * Marks only item i as selected and clears every other item. With i outside the list, such as
     * 5 in a list of 4, every item ends up unselected; a null or empty list is left alone.
     */
    private void markSelected(int i, ArrayList<TimerItem> list) {
        if (list != null && list.size() > 0) {
            for (int j = 0; j < list.size(); j++) {
                if (j == i) {
                    list.get(j).setSelected(true);
                } else {
                    list.get(j).setSelected(false);
                }
            }
        }
    }

    /**
     * Unused ViewPager callback; only onPageSelected does work.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Called by whichever pager changed page. selectedTab alone decides which feed's index, marks
     * and strip are updated, so this relies on only the visible tab's pager changing pages.
     */
    @Override
    public void onPageSelected(int position) {
        if (selectedTab == 0) {
            insatIndex = position;
            markSelected(position, insatTimes);
            insatHoursAdapter.setItems(insatTimes);
            // Scrolls the strip so the label for the new page is on screen.
            insatHoursRecycler.scrollToPosition(insatIndex);

        } else if (selectedTab == 1) {
            meteosatIndex = position;
            markSelected(position, meteosatTimes);
            meteosatHoursAdapter.setItems(meteosatTimes);
            meteosatHoursRecycler.scrollToPosition(meteosatIndex);

        } else if (selectedTab == 2) {
            skysatIndex = position;
            markSelected(position, skysatTimes);
            skysatHoursAdapter.setItems(skysatTimes);
            skysatHoursRecycler.scrollToPosition(skysatIndex);

        } else if (selectedTab == 3) {
            himawariIndex = position;
            markSelected(position, himawariTimes);
            himawariHoursAdapter.setItems(himawariTimes);
            himawariHoursRecycler.scrollToPosition(himawariIndex);
        }
    }
}
