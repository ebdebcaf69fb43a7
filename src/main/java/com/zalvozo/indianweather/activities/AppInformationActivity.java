/*
 * Full-screen information screen that shows either an FAQ list fetched from the server or the
 * bundled terms and privacy page. The "type" intent extra picks which, and the bar heading comes
 * from the "heading" extra. onCreate requests the window feature before setContentView, binds the
 * views, then lets setupContent choose the content. The FAQ request goes through the application's
 * shared queue; success fills the ListView through QuestionAdapter, and failure shows a snackbar.
 */
package com.zalvozo.indianweather.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.zalvozo.indianweather.ZalvozoWeatherApp;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.api.GetQuestionResponse;

import adapters.QuestionAdapter;

import app.api.GenericRequest;

import app.util3.AppLocale;
import app.util3.Constants;
import app.util3.WeatherUtil;

import app.data.UrlBuilder;

public class AppInformationActivity extends AppCompatActivity {

    private TextView barHeading;
    private ImageView backImage;
    private ListView faqList;
    private LinearLayout parentLayout;
    private QuestionAdapter questionAdapter;

    private WebView webView;

    /**
     * Uses the application's shared queue. A saved language of "mr" switches to
     * the Marathi FAQ URL.
     */
    private void loadFaqs() {
        RequestQueue queue = ZalvozoWeatherApp.getInstance().getRequestQueue();
        String url = UrlBuilder.getFaqUrl();
        String currentLang = AppLocale.getSavedLanguage(this);
        if(currentLang.equalsIgnoreCase("mr")) {
             url = UrlBuilder.getFaqUrlMarathi();
        }
        GenericRequest<GetQuestionResponse> request = new GenericRequest<GetQuestionResponse>(Request.Method.GET, url,
                GetQuestionResponse.class, null,
                this::onFaqsLoaded, this::onFaqsError);
        // Starts with a 10-second timeout, 2 retries and backoff multiplier 3. Volley grows the
        // timeout by three times itself per retry, giving 10 s, then 40 s, then 160 s.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 3.0f));
        queue.add(request);
    }

    private void requestFullScreen() {
        // requestWindowFeature must run before any content is set, which is why onCreate calls
        // this before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void initViews() {
        barHeading = (TextView) findViewById(R.id.bar_heading);
        backImage = (ImageView) findViewById(R.id.image_back);
        faqList = (ListView) findViewById(R.id.list_faq);
        parentLayout = (LinearLayout) findViewById(R.id.parent_layout);
        webView = (WebView) findViewById(R.id.terms_policy_webview);
    }

    private void onFaqsLoaded(GetQuestionResponse faqs) {
        // A null or empty list leaves the ListView without an adapter and shows no message.
        if (faqs != null && faqs.getData() != null && faqs.getData().size() > 0) {
            // setup faq list
            questionAdapter = new QuestionAdapter(this, faqs.getData());
            faqList.setAdapter(questionAdapter);
        }
    }

    private void onFaqsError(VolleyError error) {
        String errorMessage = WeatherUtil.getErrorMessage(this, error);
        WeatherUtil.showSnackbar(parentLayout, errorMessage);
    }

    private void setupContent() {
        // get this information from the intent
        String type = null;
        // type stays null when the intent has no extras; then neither branch below runs and only
        // the bar is shown.
        if (getIntent().getExtras() != null) {
            type = getIntent().getStringExtra("type");
            String heading = getIntent().getStringExtra("heading");
            barHeading.setText(heading);
        }
        // matches treats the constant as a regular expression that must cover the whole type
        // string. The two checks are independent, not an else chain.
        if (type != null && type.matches(Constants.FAQ_HELP_KEY)) {
            webView.setVisibility(View.GONE);
            loadFaqs();
        }
        if (type != null && type.matches(Constants.ABOUT_TERMS_PRIVACY_KEY)) {
            webView.setVisibility(View.VISIBLE);
            // The bundled terms page is loaded from the app's assets with JavaScript enabled.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("file:///android_asset/terms.html");
        }
    }

    private void setupBackButton() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestFullScreen();
        setContentView(R.layout.activity_app_information);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        initViews();
        setupContent();
        setupBackButton();
    }
}
