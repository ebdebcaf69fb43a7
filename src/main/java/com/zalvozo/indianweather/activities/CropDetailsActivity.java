/*
 * Displays one crop advisory received as a parcelable intent extra and lets the user switch its
 * text between English fields and the regional-language fields. onCreate binds views, reads the
 * extra, fills the views with English fields, then wires the back icon and the language label.
 * toggleLanguage later overwrites the same text views from the same cropDetail object. The label's
 * current text is the only record of which language is on screen.
 */
package com.zalvozo.indianweather.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.api.CropAdvisoryCropDetailResponse;

import app.util3.DateUtils;

public class CropDetailsActivity extends AppCompatActivity {

    private ImageView backButton;
    private TextView cropNameText;
    private TextView cropDateText;
    private TextView cropLocationText;
    private TextView briefAdvisoryText;
    private TextView detailAdvisoryText;

    private CropAdvisoryCropDetailResponse.Data cropDetail;
    private TextView advisoryTitleText;
    private TextView languageToggleText;
    private TextView briefTitleText;
    private TextView detailTitleText;

    private void toggleLanguage() {
        String[] languageOptions = getResources().getStringArray(R.array.languages);
        // The label's text picks the branch. While English fields are shown it reads the third
        // entry of R.array.languages, so a tap switches to regional fields and relabels it with
        // R.string.english. Any other text, including the layout default when no advisory was
        // loaded, leads to the English branch.
        if (languageToggleText.getText().toString().equals(languageOptions[2])) {
            languageToggleText.setText(getResources().getString(R.string.english));
            // Advisory fields change only when an advisory was loaded, but the section titles
            // below switch either way; the date view keeps the value populateViews gave it.
            if (cropDetail != null) {
                cropNameText.setText(cropDetail.getCropNameRegional());
                cropLocationText.setText(cropDetail.getTalukaNameRegional());
                briefAdvisoryText.setText(cropDetail.getBriefAdvisoryRegional());
                detailAdvisoryText.setText(cropDetail.getDetailAdvisoryRegional());
            }
            advisoryTitleText.setText("पीक सल्ला तपशील");
            briefTitleText.setText("संक्षिप्त सल्ला");
            detailTitleText.setText("तपशील सल्ला");
        } else {
            languageToggleText.setText(languageOptions[2]);
            if (cropDetail != null) {
                cropNameText.setText(cropDetail.getCropName());
                cropLocationText.setText(cropDetail.getTalukaName());
                briefAdvisoryText.setText(cropDetail.getBriefAdvisory());
                detailAdvisoryText.setText(cropDetail.getDetailAdvisory());
            }
            advisoryTitleText.setText("Crop Advisory Details");
            briefTitleText.setText("Brief Advisory");
            detailTitleText.setText("Detail Advisory");
        }
    }

    private void loadIntentData() {
        // Null when the extra is absent; populateViews and toggleLanguage both check for that and
        // then leave the advisory fields as the layout defines them.
        cropDetail= getIntent().getParcelableExtra("CropAdvisoryDataDetail");
    }

    private void enterFullscreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void bindViews() {
        backButton = findViewById(R.id.image_back);
        cropNameText = findViewById(R.id.textView4);
        cropDateText = findViewById(R.id.crop_date_textview);
        cropLocationText = findViewById(R.id.crop_location_textview);
        briefAdvisoryText = findViewById(R.id.textView7);
        detailAdvisoryText = findViewById(R.id.textView9);
        advisoryTitleText = findViewById(R.id.textview_crop_advisory_title);
        languageToggleText = findViewById(R.id.textview_crop_advisory_language);
        briefTitleText = findViewById(R.id.textView5);
        detailTitleText = findViewById(R.id.textView8);
    }

    private void populateViews() {
        if (cropDetail != null) {
            cropNameText.setText(cropDetail.getCropName());
            // The last-updated timestamp is formatted by DateUtils.formatDayMonthYear; it is set
            // only here, so language toggling never changes it.
            cropDateText.setText(DateUtils.formatDayMonthYear(cropDetail.getLastupdateddatetime()));
            cropLocationText.setText(cropDetail.getTalukaName());
            briefAdvisoryText.setText(cropDetail.getBriefAdvisory());
            detailAdvisoryText.setText(cropDetail.getDetailAdvisory());
            // Starts the label at the third languages entry, the state toggleLanguage treats as
            // English being shown.
            languageToggleText.setText(getResources().getStringArray(R.array.languages)[2]);
        }
    }

    private void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        languageToggleText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                toggleLanguage();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enterFullscreen();
        setContentView(R.layout.activity_crop_details);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        bindViews();
        // Must run after bindViews and before populateViews, because populateViews reads
        // cropDetail and writes into the bound views.
        loadIntentData();
        populateViews();
        setListeners();
    }
}
