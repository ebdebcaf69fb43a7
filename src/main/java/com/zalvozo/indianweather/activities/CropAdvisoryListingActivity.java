/*
 * Shows a paged list of crop advisories whose first page arrives in the launching intent as JSON,
 * with the category name as the title. AdvisoryAdapter calls back when more rows are wanted. Each
 * callback fetches the stored next-page URL, appends the new rows into the same advisoryResponse
 * object the adapter was built on, and notifies the adapter. advisoryResponse is therefore state
 * shared by the activity and the adapter, and its next-page URL decides whether another page is
 * requested.
 */
package com.zalvozo.indianweather.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.zalvozo.indianweather.ZalvozoWeatherApp;
import com.google.gson.Gson;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.api.CropAdvisoryResponse;

import adapters.AdvisoryAdapter;

import app.api.GenericRequest;

import listeners.LoadMoreListener;

import app.util3.Constants;
import app.util3.DividerItemDecoration;
import app.util3.LoadingDialog;
import app.util3.WeatherUtil;

public class CropAdvisoryListingActivity extends AppCompatActivity {
    private ImageView backButton;
    private RecyclerView recyclerView;
    private TextView titleText;
    private LinearLayout parentLayout;
    private AdvisoryAdapter listAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private LoadingDialog progressDialog;

    private final int startPage = 0;
    /**
     * Holds every page loaded so far; later pages are appended into its data list instead of
     * replacing it.
     */
    private CropAdvisoryResponse advisoryResponse;
    private String articleCategory;

    /**
     * Uses the application's shared queue. Both the result and the error path dismiss the progress
     * dialog shown by onLoadMore.
     */
    private void loadPage(String pageUrl) {
        RequestQueue queue = ZalvozoWeatherApp.getInstance().getRequestQueue();
        GenericRequest<CropAdvisoryResponse> request = new GenericRequest<CropAdvisoryResponse>(Request.Method.GET, pageUrl,
                CropAdvisoryResponse.class, null, response -> onPageLoaded(response),
                error -> onLoadError(error));

        request.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 3f));
        queue.add(request);
    }

    private void readIntent() {
        articleCategory = getIntent().getStringExtra("article_category");
        titleText.setText(articleCategory);
        String response = getIntent().getStringExtra(Constants.CROP_ADVISORY_STRING_KEY);
        // Gson returns null for a null string, so a missing extra leaves advisoryResponse null and
        // no adapter is set.
        Gson gson = new Gson();
        advisoryResponse = gson.fromJson(response, CropAdvisoryResponse.class);
        // The adapter, and with it the load-more listener, is set up only when the first page has
        // rows; otherwise the list stays empty and no further page is ever requested.
        if(advisoryResponse != null){
            if(advisoryResponse.getData().getData().size() > 0){
                setupAdapter();
            }
        }
    }

    private void setFullScreen() {
        // requestWindowFeature has to come before setContentView, which is why onCreate calls this
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void initViews() {
        progressDialog = LoadingDialog.create(this);
        progressDialog.setCancelable(false);
        titleText = (TextView) findViewById(R.id.textview_crop_advisory);
        backButton = (ImageView) findViewById(R.id.image_back);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_crop_advisory);
        parentLayout = (LinearLayout) findViewById(R.id.parent_layout_crop_advisory);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

    }

    private void onPageLoaded(CropAdvisoryResponse pageResponse) {
        // A null or empty page changes nothing. Otherwise the current page and next-page URL are
        // copied over and the rows appended, so the next load-more follows the new URL, and a null
        // next URL from the last page stops further loads.
        if(pageResponse != null){
            if(pageResponse.getData().getData().size() > 0) {
                advisoryResponse.getData().setCurrentPage(pageResponse.getData().getCurrentPage());
                advisoryResponse.getData().setNextPageUrl(pageResponse.getData().getNextPageUrl());
                advisoryResponse.getData().getData().addAll(pageResponse.getData().getData());
                listAdapter.notifyDataSetChanged();
            }
        }
        progressDialog.dismiss();
    }

    private void onLoadError(VolleyError error) {
        // The error is only printed; apart from the dialog closing, nothing on screen changes.
        String s = WeatherUtil.getErrorMessage(this, error);
        System.out.println("Crop Advisory list " + s);
        progressDialog.dismiss();
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void setupAdapter() {
        listAdapter = new AdvisoryAdapter(articleCategory, recyclerView, advisoryResponse, this);
        recyclerView.setAdapter(listAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, 1);
        recyclerView.addItemDecoration(itemDecoration);
        listAdapter.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                System.out.println("Load more called");
                // A null next-page URL means there are no more pages, so neither the dialog nor a
                // request is started.
                if (advisoryResponse.getData().getNextPageUrl() != null) {
                    progressDialog.show();
                    loadPage(advisoryResponse.getData().getNextPageUrl());
                }
            }
        });
    }

    private void setupListeners() {
        backButton.setOnClickListener(v -> onBackClicked(v));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.activity_crop_advisory_listing);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        initViews();
        // readIntent must follow initViews because it writes to titleText and sets the
        // RecyclerView's adapter.
        readIntent();
        setupListeners();
    }

}
