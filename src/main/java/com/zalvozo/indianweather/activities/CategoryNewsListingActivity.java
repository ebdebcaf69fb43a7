/*
 * Lists news for one category, starting from a GetDashNewsResponse passed as JSON in the intent.
 * It then appends further pages from the server when the adapter asks for more. The adapter is
 * built on newsResponse itself, so onNewsLoaded appends to the same list the adapter shows and
 * then notifies it. pageOffset moves in steps of 10 and is rolled back when a fetch fails. A
 * non-cancellable loading dialog covers each fetch and is dismissed on success, on error or on
 * destroy.
 */
package com.zalvozo.indianweather.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.zalvozo.indianweather.ZalvozoWeatherApp;
import com.google.gson.Gson;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.api.GetDashNewsResponse;

import adapters.NewsListAdapter;

import listeners.LoadMoreListener;

import app.api.GenericRequest;

import app.util3.AdNewsFactory;
import app.util3.Constants;
import app.util3.DividerItemDecoration;
import app.util3.LoadingDialog;
import app.util3.WeatherUtil;

import app.data.UrlBuilder;

public class CategoryNewsListingActivity extends BaseActivity {

    private LinearLayout parentLayout;
    private ImageView backImage;
    private TextView titleView;
    private String category;

    private RecyclerView recyclerView;
    private LoadingDialog progressDialog;
    private GetDashNewsResponse newsResponse;
    private NewsListAdapter newsAdapter;
    // layout manager for recyclerView
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Starts at 0 because the first page arrives through the intent, so fetches begin at offset
     * 10.
     */
    private int pageOffset = 0;

    private void loadNews() {
        RequestQueue queue = ZalvozoWeatherApp.getInstance().getRequestQueue();
        GenericRequest<GetDashNewsResponse> request = new GenericRequest<>(Request.Method.GET, UrlBuilder.getNewsUrl(category, "" + pageOffset),
                GetDashNewsResponse.class, null, this::onNewsLoaded, this::onNewsError);
        // 10 s first timeout, growing to 40 s and then 160 s over 2 retries.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 3.0f));
        queue.add(request);
    }

    private void setupNewsFromIntent() {
        // The category extra is both the screen title and the category parameter of later page
        // requests.
        String cat = getIntent().getStringExtra("article_category");
        category = cat;
        titleView.setText(cat);
        String json = getIntent().getStringExtra(Constants.NEWS_DETAIL_STRING_KEY);
        // Gson returns null for an absent extra; then no adapter is created and paging never
        // starts.
        newsResponse = new Gson().fromJson(json, GetDashNewsResponse.class);
        // insert an ad item at position 3
        if (newsResponse != null && newsResponse.getData().size() > 3) {
            // Needs at least four items. With 10 news items the list becomes 11 long and the ad is
            // the fourth row; with three or fewer, no ad is added.
            newsResponse.getData().add(3, AdNewsFactory.createAdNews());
        }
        if (newsResponse != null && newsResponse.getData().size() > 0) {
            setupAdapter();
        }
    }

    private void requestFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void initViews() {
        progressDialog = LoadingDialog.create(this);
        // Not cancellable, so the user cannot dismiss it while a page loads.
        progressDialog.setCancelable(false);
        titleView = findViewById(R.id.textview_category_name);
        backImage = findViewById(R.id.image_back);
        recyclerView = 	findViewById(R.id.recycler_view_news_listing);
        parentLayout = 	findViewById(R.id.parent_layout);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }

    private void onNewsLoaded(GetDashNewsResponse response) {
        // An empty page leaves the list as is and skips onLoadingFinished, but the dialog is still
        // dismissed below.
        if (response != null && response.getData().size() > 0) {
            newsResponse.getData().addAll(response.getData());
            newsAdapter.notifyDataSetChanged();
            newsAdapter.onLoadingFinished();
        }
        progressDialog.dismiss();
    }

    private void onNewsError(VolleyError error) {
        String errorMessage = WeatherUtil.getErrorMessage(this, error);
        // Undoes the step taken in onLoadMore, so the next request retries the same offset. A
        // failure at 20 sets it back to 10, and the next load-more asks for 20 again.
        pageOffset = pageOffset - 10;
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void setupAdapter() {
        newsAdapter = new NewsListAdapter(category,recyclerView, newsResponse, this);
        recyclerView.setAdapter(newsAdapter);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(this, RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        newsAdapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Caps paging at two extra pages. Offset 0 becomes 10 and 10 becomes 20, but 20
                // fails the check, so offsets 10 and 20 are the only ones fetched.
                if(pageOffset < 19){
                    progressDialog.show();
                    pageOffset = pageOffset + 10;
                    loadNews();
                }
            }
        });
    }

    private void setupListeners() {
        backImage.setOnClickListener(this::onBackClicked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestFullScreen();
        setContentView(R.layout.activity_category_news_listing);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        initViews();
        // Runs after initViews because it writes to titleView and builds the adapter on
        // recyclerView.
        setupNewsFromIntent();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing at destroy time is dismissed, so it is not left attached to the
        // finished window.
        if(progressDialog != null){
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
