/*
 * Shows the crop category selection screen full-screen with no title or action bar. A back icon
 * returns to the previous screen. onCreate sets the window flags, inflates the layout, then binds
 * and wires the back icon.
 */
package com.zalvozo.indianweather.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvozo.indianweather.R;

public class CropCategorySelectionActivity extends AppCompatActivity {

    private ImageView backButton;

    private void enterFullscreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void bindViews() {
        backButton = findViewById(R.id.image_back);
    }

    private void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, which is why
        // enterFullscreen runs before the layout is inflated.
        enterFullscreen();
        setContentView(R.layout.activity_crop_category_selection);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        bindViews();
        setListeners();
    }
}
