/*
 * Shows a screen that asks for permission to post notifications and then hands off to
 * MainActivity. The window uses the saved language, runs full screen and hides the action bar. On
 * Android 13 and later it requests POST_NOTIFICATIONS if that permission is not yet granted.
 * Tapping the enable button stores a preference flag, opens MainActivity with a started marker and
 * finishes this screen.
 */
package com.zalvozo.indianweather.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalvozo.indianweather.R;

import app.data.AppPreferences;

import app.util3.Constants;
import app.util3.LocaleHelper;

public class NotificationAccessActivity extends AppCompatActivity {

    private Button enableNotificationsButton;

    @Override
    protected void attachBaseContext(Context context) {
        // Wraps the base context in the saved locale before anything is inflated, so strings in
        // the layout resolve in the chosen language.
        super.attachBaseContext(LocaleHelper.getSavedLocaleContext(context));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requestWindowFeature throws once content has
        // been added to the window.
        enterFullScreen();
        setContentView(R.layout.activity_notification_access);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        bindViews();
        setupListeners();
        // The notification runtime permission exists only from API 33 (TIRAMISU); older versions
        // need no request, and a permission already granted is not asked for again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
        }
    }

    private void enterFullScreen()
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void bindViews()
    {

        enableNotificationsButton = (Button)findViewById(R.id.button_enable_notifications);
    }

    private void onEnableClicked(View view)
    {
        // The flag is stored as true whatever the user answered in the permission dialog.
        AppPreferences.getInstance().putBoolean(Constants.NOTIFICATION_PAGE_ALLOWED_KEY,true);

        Intent intent = new Intent(this, MainActivity.class);
        // The marker is passed as the string "true", not a boolean, so the receiver must read it
        // with getStringExtra.
        intent.putExtra(Constants.IS_APP_STARTED_KEY,"true");
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    private void setupListeners()
    {
        enableNotificationsButton.setOnClickListener(this::onEnableClicked);
    }


}
