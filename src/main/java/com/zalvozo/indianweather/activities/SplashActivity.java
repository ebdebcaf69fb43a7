package com.zalvozo.indianweather.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppPreferences;
import app.util3.Constants;
import app.util3.LocaleHelper;

/**
 * Launcher and widget tap target. The first run goes to LocationAccessActivity, which sets
 * IS_APP_STARTED_KEY; later runs go straight to MainActivity. Extras and data are passed on.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.getSavedLocaleContext(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, AppPreferences.getInstance().getBoolean(Constants.IS_APP_STARTED_KEY) ? MainActivity.class : LocationAccessActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.setData(getIntent().getData());
        startActivity(intent);
        finish();
    }
}
