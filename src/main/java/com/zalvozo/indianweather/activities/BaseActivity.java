/*
 * Shared activity base offering a static connectivity check and an empty hook for connectivity
 * changes.
 */
package com.zalvozo.indianweather.activities;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity with a static check for network availability.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * True only when the system reports an active network; any exception, including one from a
     * null manager, is printed and treated as no network.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean isNetworkAvailable = connectivityManager.getActiveNetworkInfo() != null;
            if (isNetworkAvailable) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Empty here; subclasses can override it.
     */
    public void onConnectivityChanged(){

    }
}
