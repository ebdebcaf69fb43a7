/*
 * Shows the details of one notification, passed in as a JSON string extra under JSON_STRING_KEY
 * and turned into a NotificationItem with Gson. onCreate goes full screen, inflates the layout,
 * binds the views and the shared Volley ImageLoader from ApiClient, parses the extra, fills the
 * views and wires the buttons, in that order, because filling the views and sharing both need the
 * parsed item. The severity colour and icon depend on the item's page: orange for alert, red for
 * radar or lightning, yellow otherwise. The share button sends the heading, and the message when
 * it differs, as plain text through a chooser.
 */
package com.zalvozo.indianweather.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.api.NotificationItem;

import app.util3.Constants;

import app.api.ApiClient;

import com.google.gson.Gson;

public class NotificationDetailsActivity extends AppCompatActivity {

    private NetworkImageView notificationImage;
    private ImageView backButton;
    private ImageView shareButton;
    private TextView titleText;
    private TextView messageText;
    private LinearLayout severityBackground;
    private ImageView severityIcon;
    private TextView headingText;
    private TextView dateText;

    private  ImageLoader imageLoader;
    /**
     * Is null when the extra is absent, because Gson returns null for null input. Filling the
     * views and sharing then do nothing.
     */
    private NotificationItem notification;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because window features cannot be requested after
        // content is added.
        enterFullScreen();
        setContentView(R.layout.activity_notification_details);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        bindViews();
        loadNotificationFromIntent();
        populateViews();
        setupClickListeners();
    }

    private void loadNotificationFromIntent(){

        String json = getIntent().getStringExtra(Constants.JSON_STRING_KEY);
        // Parses only the fields of NotificationItem that the JSON carries; any other fields stay
        // at their defaults.
        notification = new Gson().fromJson(json, NotificationItem.class);
    }

    private void enterFullScreen()
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void bindViews()
    {
        // The loader is fetched here so it is set before populateViews passes it to the
        // NetworkImageView.
        imageLoader = ApiClient.getInstance().getImageLoader();
        notificationImage = (NetworkImageView)findViewById(R.id.image_notification);
        backButton = (ImageView) findViewById(R.id.image_back);
        shareButton = (ImageView) findViewById(R.id.image_share);
        titleText = (TextView) findViewById(R.id.alert_title);
        messageText = (TextView)findViewById(R.id.notification_message);
        severityBackground = (LinearLayout)findViewById(R.id.layout_severity_background);
        severityIcon = (ImageView)findViewById(R.id.image_severity_icon);
        headingText = (TextView)findViewById(R.id.alert_detail_heading);

        dateText = (TextView)findViewById(R.id.notification_date);

    }

    private void populateViews()
    {
        if(notification != null)
        {
            if(notification.getImage()!=null)
            {
                // NetworkImageView loads the URL asynchronously through the shared loader.
                notificationImage.setImageUrl(notification.getImage(), imageLoader);
            }
            else
            {
                // GONE rather than INVISIBLE, so the missing image takes up no space in the
                // layout.
                notificationImage.setVisibility(View.GONE);
            }

            headingText.setText(notification.getHeading());
           messageText.setText(notification.getMessage());
            // The date string is shown exactly as stored, without reformatting.
            dateText.setText(notification.getNotificationDate());

            // matches is a whole-string regular-expression test against the page constant.
            if(notification.getPage().matches(Constants.ALERT_TAB))
            {
                severityBackground.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_notification_severity_background_orange));
                severityIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_alert_orange));
            }
            else if(notification.getPage().matches(Constants.RADAR_TAB) || notification.getPage().matches(Constants.LIGHTNING_TAB))
            {
                severityBackground.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_notification_severity_background_red));
                severityIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_alert_red));
            }
            else
            {
                severityBackground.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_notification_severity_background_yellow));
                severityIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_alert_yellow));
            }
        }
    }

    private void setupClickListeners()
    {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Without a parsed notification there is nothing to share.
                if (notification == null) return;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The subject is a fixed app name, not the notification heading.
                intent.putExtra(Intent.EXTRA_SUBJECT, "Cloudline Forecast");
                // When the message only repeats the heading (ignoring case), the text is sent once
                // instead of twice.
                if( notification.getMessage().equalsIgnoreCase(notification.getHeading()))
                {
                    intent.putExtra(Intent.EXTRA_TEXT,  notification.getHeading() + " :\n\nDownload Cloudline Forecast:\n https://store.example/apps/details?id=com.example.forecast&hl=en");
                }
                else
                {
                    intent.putExtra(Intent.EXTRA_TEXT,  notification.getHeading() + " :\n\n" + notification.getMessage() +"  \n\nDownload Cloudline Forecast:\n https://store.example/apps/details?id=com.example.forecast&hl=en");
                }
                // The plain-text type lets the chooser list apps that accept shared text.
                intent.setType("text/plain");
                // The chooser shows the app picker on every tap instead of reusing a default app.
                startActivity(Intent.createChooser(intent, "Send To"));
            }
        });

    }
}
