/*
 * Builds a menu screen with entries for satellite images, videos, alert notifications,
 * preferences, sharing and an optional crop advisory section, plus icons that open social media
 * pages. onCreate binds views and attaches the click handlers. onResume re-reads the stored
 * language code every time the screen returns and relabels the menu texts through a
 * locale-specific Context. The crop advisory entry's visibility is fixed in bindViews from the
 * stored advisory string. Its click handler forwards that same string to
 * CropAdvisoryListingActivity.
 */
package com.zalvozo.indianweather.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvozo.indianweather.R;

import app.data.AppPreferences;
import app.util3.Constants;
import app.util3.LocaleHelper;
import app.util3.MiscUtils;

public class MoreActivity extends AppCompatActivity {
    LinearLayout socialMediaLayout;
    ImageView backButton;
    private LinearLayout satelliteLayout;
    private LinearLayout videosLayout;
    private LinearLayout shareLayout;
    ImageView facebookButton;
    ImageView instagramButton;
    ImageView linkedInButton;
    ImageView twitterButton;
    ImageView youtubeButton;
    private TextView titleText;
    private LinearLayout alertLayout;
    private TextView shareText;
    private TextView preferencesText;
    private TextView alertText;
    private TextView videosText;
    private TextView satelliteText;
    private TextView moreText;
    private LinearLayout preferencesLayout;
    private LinearLayout cropAdvisoryLayout;

    /**
     * Strings come from the Context returned by LocaleHelper.setNewLocale rather than from this
     * activity, so the labels follow the given language code; views not set here keep their layout
     * text.
     */
    private void applyLocalizedText(String languageCode) {
        Context localizedContext = LocaleHelper.setNewLocale(this, languageCode);
        shareText.setText(localizedContext.getString(R.string.share));
        preferencesText.setText(localizedContext.getString(R.string.preferences));
        alertText.setText(localizedContext.getString(R.string.alert_notifications));
        videosText.setText(localizedContext.getString(R.string.videos));
        satelliteText.setText(localizedContext.getString(R.string.satellite_images));
        moreText.setText(localizedContext.getString(R.string.settings));
        titleText.setText(localizedContext.getString(R.string.follow_us_on));
    }

    private void bindViews() {
        socialMediaLayout = (LinearLayout) findViewById(R.id.lout_social_media);
        satelliteLayout = (LinearLayout) findViewById(R.id.layout_satellite_images);
        videosLayout = findViewById(R.id.videos_layout);
        alertLayout = (LinearLayout) findViewById(R.id.alert_notification_layout);
        preferencesLayout = findViewById(R.id.layout_preferences);
        shareLayout = findViewById(R.id.share_layout);
        titleText = findViewById(R.id.txtTitle);
        cropAdvisoryLayout = findViewById(R.id.crop_advisory_layout);

        facebookButton = findViewById(R.id.btn_facebook);
        // Each social icon hands a fixed page address to openUrl.
        facebookButton.setOnClickListener((v -> openFacebook(v)));

        instagramButton = findViewById(R.id.btn_instagram);
        instagramButton.setOnClickListener((v -> openInstagram(v)));

        linkedInButton = findViewById(R.id.btn_linkdin);
        linkedInButton.setOnClickListener((v -> openLinkedIn(v)));

        twitterButton = findViewById(R.id.btn_twitter);
        twitterButton.setOnClickListener((v -> openTwitter(v)));

        youtubeButton = findViewById(R.id.btn_youtube);
        youtubeButton.setOnClickListener((v -> openYouTube(v)));

        shareText = findViewById(R.id.share_text);
        preferencesText = findViewById(R.id.preferences_text);
        alertText = findViewById(R.id.alert_text);
        videosText = findViewById(R.id.videos_text);
        satelliteText = findViewById(R.id.satellite_image_text);
        moreText = findViewById(R.id.more_text);

        backButton = (ImageView) findViewById(R.id.image_back);
        backButton.setOnClickListener((v -> onBackClicked(v)));
        System.out.println("Crop Advisory String " + AppPreferences.getInstance().getString(Constants.CROP_ADVISORY_STRING_KEY));

        // The entry shows only when the stored advisory string is non-blank after trimming. The
        // check runs once, at creation, so a string saved while this screen is open takes effect
        // only the next time the activity is created.
        if (!AppPreferences.getInstance().getString(Constants.CROP_ADVISORY_STRING_KEY).trim().isEmpty()) {
            cropAdvisoryLayout.setVisibility(View.VISIBLE);
        } else  {
            cropAdvisoryLayout.setVisibility(View.GONE);
        }

    }

    private void openFacebook(View v) {
        openUrl("https://www.facebook.com/NorthwindForecast");
    }

    private void openInstagram(View v) {
        openUrl("https://www.instagram.com/northwind.forecast/");
    }

    private void openLinkedIn(View v) {
        openUrl("https://www.linkedin.com/company/northwind-forecast/");
    }

    private void openTwitter(View v) {
        openUrl("https://twitter.com/NorthwindForecast");
    }

    private void openYouTube(View v) {
        openUrl("https://www.youtube.com/@NorthwindForecast");
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void setListeners() {
        satelliteLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The satellite entry opens no screen; it only makes the social media block
                // visible.
                socialMediaLayout.setVisibility(View.VISIBLE);
            }
        });
        videosLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MoreActivity.this, VideosActivity.class);
                startActivity(intent);
            }
        });
        alertLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MoreActivity.this, NotificationAlertActivity.class);
                startActivity(i);
            }
        });

        preferencesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MoreActivity.this, PreferencesActivity.class);
                startActivity(i);
            }
        });
        // Sends a plain-text store link through the system chooser, which lists every app that
        // accepts ACTION_SEND text.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_SUBJECT,"Download Northwind Forecast App");
                i.putExtra(Intent.EXTRA_TEXT, "Download Northwind Forecast App:\n https://play.google.com/store/apps/details?id=YOUR_APP_ID&hl=en");
                i.setType("text/plain");
                startActivity(Intent.createChooser(i, "Send To"));
            }
        });
        cropAdvisoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a null advisory string is rejected here; blank strings were already handled
                // by hiding the entry in bindViews.
                if (AppPreferences.getInstance().getString(Constants.CROP_ADVISORY_STRING_KEY) != null) {
                    Intent intent = new Intent(MoreActivity.this, CropAdvisoryListingActivity.class);
                    intent.putExtra(Constants.CROP_ADVISORY_STRING_KEY, AppPreferences.getInstance().getString(Constants.CROP_ADVISORY_STRING_KEY));
                    // The category label sent along is whatever MiscUtils.getNewsCategoryName
                    // returns for "Crop Advisory" in this context.
                    intent.putExtra("article_category", MiscUtils.getNewsCategoryName("Crop Advisory", MoreActivity.this));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        bindViews();
        setListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Falls back to "en" when no language was stored. Running in onResume means a language
        // saved while another screen was on top shows on return.
        String currentLanguageCode = AppPreferences.getInstance().getString(Constants.LANGUAGE_PREF_KEY, "en");
        applyLocalizedText(currentLanguageCode);
    }

    /**
     * ACTION_VIEW opens the address in whichever app claims it. With no such app, startActivity
     * throws ActivityNotFoundException, which is caught and reported in a long toast instead of
     * crashing.
     */
    public void openUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No application can handle this request. Please install a webbrowser", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
