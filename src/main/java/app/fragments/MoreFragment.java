/*
 * Shows a menu of rows that open other screens or a share chooser, with labels in the user's
 * stored language. onCreateView finds the views, attaches click listeners and then reads
 * arguments. That order matters because an "alert" argument fakes a tap on the alert row, and that
 * tap only does something once its listener is set. The crop advisory row is visible only when a
 * stored preference string is non-blank, and its listener forwards that string to the listing
 * screen. Labels are set again in each onResume, so a language changed on another screen takes
 * effect when the user comes back.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util3.Constants;
import app.util3.LocaleHelper;
import app.util3.MiscUtils;
import app.data.AppPreferences;

import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.activities.CropAdvisoryListingActivity;
import com.zalvozo.indianweather.activities.NotificationAlertActivity;
import com.zalvozo.indianweather.activities.PreferencesActivity;
import com.zalvozo.indianweather.activities.SatelliteImagesActivity;
import com.zalvozo.indianweather.activities.VideosActivity;

public class MoreFragment extends Fragment {
    /**
     * Filled from the ALERT_TYPE_KEY argument; only the exact value "alert" changes behaviour.
     */
    private String section;
    private LinearLayout alertLayout, videosLayout, satelliteLayout, preferencesLayout, shareLayout, cropAdvisoryLayout;
    private Context context;
    private TextView shareText, preferencesText, alertText, videosText, satelliteImageText, satelliteText;

    public MoreFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_more, container, false);
        initViews(root);
        setupClickListeners();
        readArguments();
        return root;
    }

    private void readArguments() {
        if (getArguments() != null) {
            section = getArguments().getString(Constants.ALERT_TYPE_KEY);
        }
        // matches treats "alert" as a regular expression over the whole string; with no special
        // characters it passes only an exact "alert". performClick runs the alert listener at
        // once, so NotificationAlertActivity opens straight away.
        if (section != null && section.matches("alert")) {
            alertLayout.performClick();
        }
    }

    private void initViews(View root) {
        satelliteLayout = root.findViewById(R.id.layout_satellite_images);
        videosLayout = root.findViewById(R.id.videos_layout);
        alertLayout = root.findViewById(R.id.alert_notification_layout);
        preferencesLayout = root.findViewById(R.id.layout_preferences);
        shareLayout = root.findViewById(R.id.share_layout);
        cropAdvisoryLayout = root.findViewById(R.id.crop_advisory_layout);
        shareText = root.findViewById(R.id.share_text);
        preferencesText = root.findViewById(R.id.preferences_text);
        alertText = root.findViewById(R.id.alert_text);
        videosText = root.findViewById(R.id.videos_text);
        satelliteImageText = root.findViewById(R.id.satellite_image_text);
        satelliteText = root.findViewById(R.id.more_text);
        System.out.println("Crop Advisory String "+AppPreferences.getInstance().getString(Constants.CROP_ADVISORY_STRING_KEY));
        // Trimming makes a value of only spaces count as empty, so the row is hidden. GONE also
        // removes it from the layout, unlike INVISIBLE.
        if(!AppPreferences.getInstance().getString(Constants.CROP_ADVISORY_STRING_KEY).trim().equals(""))
        {
            cropAdvisoryLayout.setVisibility(View.VISIBLE);
        }else{
            cropAdvisoryLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Each row's listener starts its screen from the host activity. Only the crop advisory row
     * adds extras, and the share row goes through a chooser instead of a fixed activity.
     */
    private void setupClickListeners() {
        satelliteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), SatelliteImagesActivity.class);
                startActivity(i);
            }
        });

        videosLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), VideosActivity.class);
                startActivity(i);
            }
        });

        alertLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), NotificationAlertActivity.class);
                startActivity(i);
            }
        });

        preferencesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), PreferencesActivity.class);
                startActivity(i);
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                // ACTION_SEND with type text/plain offers the subject and message to any app that
                // accepts plain text. createChooser makes the system show a picker titled "Send
                // To" each time, rather than going straight to a default app.
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Nimbus Weather App");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Download Nimbus Weather App:\n " + "https://play.google.com/store/apps/details?id=com.example.nimbusweather&hl=en");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Send To");
                startActivity(shareIntent);
            }
        });
        cropAdvisoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the preference again at tap time instead of relying on the check in
                // initViews, so the listing gets the value stored now.
                if (AppPreferences.getInstance().getString(Constants.CROP_ADVISORY_STRING_KEY) != null) {
                    Intent i = new Intent(getActivity(), CropAdvisoryListingActivity.class);
                    i.putExtra(Constants.CROP_ADVISORY_STRING_KEY, AppPreferences.getInstance().getString(Constants.CROP_ADVISORY_STRING_KEY));
                    // The category label passed on is whatever MiscUtils.getNewsCategoryName
                    // returns for the fixed name "Crop Advisory".
                    i.putExtra("article_category", MiscUtils.getNewsCategoryName("Crop Advisory",getActivity()));
                    startActivity(i);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Falls back to "en" when no language has been stored.
        String language = AppPreferences.getInstance().getString(Constants.LANGUAGE_PREF_KEY, "en");
        applyLabels(language);
    }

    private void applyLabels(String language) {
        // Strings are looked up through the Context returned by LocaleHelper.setNewLocale for the
        // stored language, not through the fragment's own resources.
        Context context = LocaleHelper.setNewLocale(getActivity(), language);
        shareText.setText(context.getString(R.string.share));
        preferencesText.setText(context.getString(R.string.preferences));
        alertText.setText(context.getString(R.string.alert_notifications));
        videosText.setText(context.getString(R.string.videos));
        satelliteImageText.setText(context.getString(R.string.satellite_images));
        // The field satelliteText holds the more_text view, so it receives the "more" string, not
        // a satellite label.
        satelliteText.setText(context.getString(R.string.more));
    }
}
