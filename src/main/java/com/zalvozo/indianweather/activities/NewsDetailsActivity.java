/*
 * Shows a single news article passed in as a JSON string extra. The screen holds the article's
 * image, title, HTML body, a category header, a share action and a shared banner ad at the bottom.
 * onCreate enters full-screen, binds views, parses the extra with Gson into a
 * GetDashNewsResponse.NewsList and fills the views. It then wires back and share, and finally
 * moves the banner into this screen's footer. Going back launches MainActivity and finishes this
 * screen instead of returning to the previous one.
 */
package com.zalvozo.indianweather.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.ironsource.mediationsdk.IronSource;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.api.GetDashNewsResponse;

import app.api.ApiClient;
import com.google.gson.Gson;
import app.util3.Constants;

public class NewsDetailsActivity extends BaseActivity {

    private ImageView backButton;
    private NetworkImageView newsImage;
    private TextView titleText;
    private TextView descriptionText;


    private ImageView shareButton;
    private GetDashNewsResponse.NewsList newsItem;
    private ImageLoader imageLoader;
    private TextView categoryText;

    /**
     * Footer container that receives the shared banner view at index 0.
     */
    private FrameLayout bannerFooter;

    /**
     * MainActivity.bannerLayout is a single static view shared across screens. It is detached from
     * its current parent first, because a view can have only one parent and addView throws
     * IllegalStateException otherwise. It is null until MainActivity has run.
     */
    private void loadBanner() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (MainActivity.bannerLayout == null) return;
        if (MainActivity.bannerLayout.getParent() != null) {
            ((ViewGroup)MainActivity.bannerLayout.getParent()).removeView(MainActivity.bannerLayout);
        }
        bannerFooter.addView(MainActivity.bannerLayout, 0, layoutParams);
        if (MainActivity.bannerLayout != null) {
            // Once the banner sits in this footer, IronSource.loadBanner requests an ad into it.
            IronSource.loadBanner(MainActivity.bannerLayout);
        }
    }

    private void readIntentData() {
        String newsString = getIntent().getStringExtra(Constants.NEWS_DETAIL_STRING_KEY);
        System.out.println("News Detail " + newsString);
        // The category header uses the article_category extra when present, otherwise the weather
        // news analysis string.
        if (getIntent().getStringExtra("article_category") != null) {
            categoryText.setText(getIntent().getStringExtra("article_category"));
        } else {
            categoryText.setText(getResources().getString(R.string.weather_news_analysis));
        }
        Gson jsonHelper = new Gson();
        // Gson returns null for a null or empty JSON string, and populateNews then leaves the
        // views as laid out.
        newsItem = jsonHelper.fromJson(newsString, GetDashNewsResponse.NewsList.class);
    }

    private void enterFullscreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void bindViews() {
        imageLoader = ApiClient.getInstance().getImageLoader();
        newsImage = findViewById(R.id.image_news);
        backButton = findViewById(R.id.image_back);
        shareButton = findViewById(R.id.image_share);
        titleText = findViewById(R.id.news_title);
        bannerFooter = findViewById(R.id.banner_footer);
        descriptionText = findViewById(R.id.news_description);
        categoryText = findViewById(R.id.news_category_title);
        // NetworkImageView shows this drawable until the article image loads.
        newsImage.setDefaultImageResId(R.drawable.ic_satellite_images_placeholder);
    }

    private void populateNews() {
        if (newsItem != null) {
            newsImage.setImageUrl(newsItem.getImage(), imageLoader);
            // Removes every "[Hindi] " tag, with its trailing space, from the title; the brackets
            // are escaped because replaceAll takes a regular expression.
            titleText.setText(newsItem.getTitle().replaceAll("\\[Hindi\\] ", ""));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Html.fromHtml with a flags argument exists from API 24 (N); older devices use
                // the one-argument form. Before parsing, each plain mention of the site domain is
                // wrapped in an anchor so it becomes a link.
                descriptionText.setText(Html.fromHtml(newsItem.getContent().replace("northwindforecast.example", "<a href=\"https://www.northwindforecast.example/\">northwindforecast.example</a>"), Html.FROM_HTML_MODE_COMPACT));
            } else {
                descriptionText.setText(Html.fromHtml(newsItem.getContent().replace("northwindforecast.example", "<a href=\"https://www.northwindforecast.example/\">northwindforecast.example</a>")));
            }
            System.out.println(newsItem.getContent());
            // LinkMovementMethod makes those anchors, and any other links in the content, respond
            // to taps.
            descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_SUBJECT,"Northwind Forecast");
                // Shares the article title followed by the store link through the system chooser.
                i.putExtra(Intent.EXTRA_TEXT, "Checkout the news : \n" + newsItem.getTitle() + "\nNorthwind Forecast App:\n https://play.google.com/store/apps/details?id=YOUR_APP_ID&hl=en");
                i.setType("text/plain");
                startActivity(Intent.createChooser(i, "Send To"));
            }
        });
    }

    /**
     * Back starts MainActivity and finishes this screen. The back icon gets the same behaviour
     * because its listener calls onBackPressed.
     */
    public void onBackPressed() {
        Intent i = new Intent(NewsDetailsActivity.this, MainActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enterFullscreen();
        setContentView(R.layout.activity_news_details);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        bindViews();
        readIntentData();
        populateNews();
        setListeners();
        // loadBanner runs last, after setContentView has created bannerFooter.
        loadBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
