/*
 * Shows a paged video list. loadVideos requests the page named by pageToken, onVideosLoaded
 * appends the items to the list the adapter shares and stores the next token, and the adapter's
 * load-more callback starts the next request. A tapped row opens the item's watch link through an
 * ACTION_VIEW intent.
 */
package com.zalvozo.indianweather.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.zalvozo.indianweather.ZalvozoWeatherApp;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.api.GetVideosListResponse;

import java.util.ArrayList;
import java.util.List;

import adapters.VideoAdapter;
import app.api.GenericRequest;
import app.data.UrlBuilder;
import app.util3.WeatherUtil;

/**
 * Lists the channel's videos, a page at a time. A row opens the video's link.
 */
public class VideosActivity extends BaseActivity {

    private ImageView backImage;
    private RecyclerView recyclerView;
    private VideoAdapter videoAdapter;
    /**
     * VideoAdapter is given this same list, so new rows appear by appending here and notifying the
     * adapter.
     */
    private final List<GetVideosListResponse.Item> videos = new ArrayList<>();
    /**
     * Token of the next page; "" asks for the first page, null means there is none.
     */
    private String pageToken = "";

    private void loadVideos() {
        RequestQueue queue = ZalvozoWeatherApp.getInstance().getRequestQueue();
        // The URL carries the current pageToken, so each request fetches the page the last
        // response pointed to.
        GenericRequest<GetVideosListResponse> request = new GenericRequest<>(Request.Method.GET, UrlBuilder.getVideosUrl(pageToken),
                GetVideosListResponse.class, null, this::onVideosLoaded, this::onVideosError);
        queue.add(request);
    }

    private void onVideosLoaded(GetVideosListResponse response) {
        if (response != null && response.getItems() != null) {
            videos.addAll(response.getItems());
            // A last page without nextPageToken leaves null here, and the load-more check then
            // stops. A null response or item list changes nothing, so the token stays and the next
            // load-more asks for that page again.
            pageToken = response.getNextPageToken();
            videoAdapter.notifyDataSetChanged();
        }
    }

    private void onVideosError(VolleyError error) {
        WeatherUtil.getErrorMessage(this, error);
    }

    private void openVideo(View view, int position) {
        GetVideosListResponse.Item item = videos.get(position);
        if (item != null && item.getId() != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + item.getId().getVideoId())));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        backImage = findViewById(R.id.image_back);
        backImage.setOnClickListener(v -> onBackPressed());
        recyclerView = findViewById(R.id.recycler_view_videos);
        // VideoAdapter reads the layout manager in its constructor.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        videoAdapter = new VideoAdapter(recyclerView, videos, this, this::openVideo);
        videoAdapter.setOnLoadMoreListener(() -> {
            // An empty token means the first page has not arrived, so load-more sends nothing
            // until it does. Null means the list is complete.
            if (pageToken != null && !pageToken.isEmpty()) {
                loadVideos();
            }
        });
        recyclerView.setAdapter(videoAdapter);
        // The first request goes out only now, once the adapter exists for onVideosLoaded to
        // notify.
        loadVideos();
    }
}
