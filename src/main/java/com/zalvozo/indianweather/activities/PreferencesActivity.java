/*
 * Runs the settings screen. onCreate sets up a full-screen window and the layout, and wires the
 * support, profile, logout and social-link controls. findViews then binds the settings rows, and
 * setClickListeners opens the matching screen for each row. The language row builds a checked list
 * from two string arrays and the saved preference, and shows it in a modal dialog. Labels are
 * localized through a context built for a language: at attach time for the saved locale, and in
 * applyLanguage, which relabels the rows and, once the dialog exists, its title and OK button.
 */
package com.zalvozo.indianweather.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.api.CategoryItem;

import adapters.CategoryListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util3.AppLocale;
import app.util3.Constants;
import app.util3.LocaleHelper;
import app.data.AppPreferences;

public class PreferencesActivity extends AppCompatActivity {
    /**
     * Tag for the Log.i call in onCreate that records the saved language.
     */
    private final String logTag = "PreferencesActivity";
    private ImageView backButton;
    private LinearLayout changeLanguageLayout;
    private TextView selectedLanguageText;
    /**
     * Rebuilt by loadLanguages each time the language row is tapped, then handed to the dialog's
     * adapter.
     */
    private ArrayList<CategoryItem> languageItems;
    private CategoryListAdapter languageAdapter;
    /**
     * Stays null until showLanguageDialog first runs; applyLanguage checks this before relabeling
     * the dialog.
     */
    private TextView selectLanguageTitleText;
    private TextView selectLanguageButton;

    /**
     * Pairs each display name in R.array.languages with the key at the same position in
     * R.array.languages_keys. The keys array therefore needs at least as many entries as the names
     * array; a shorter one makes keyNames.get throw IndexOutOfBoundsException. With three names
     * and three keys, the loop yields three items, each carrying its name, its key and a checked
     * flag.
     */
    private void loadLanguages()
    {
        languageItems=new ArrayList<>();
        String selectedLanguageName;
        String[] languageList = getResources().getStringArray(R.array.languages);
        String[] languageListKeys = getResources().getStringArray(R.array.languages_keys);
        List<String> languageItemsName= Arrays.asList(languageList);
        List<String> keyNames= Arrays.asList(languageListKeys);
        CategoryItem categoryItem=new CategoryItem();
        int index = 0;
        // The saved value is compared against the display names, not the keys, and is the same
        // text findViews shows as the selected language.
        selectedLanguageName = AppPreferences.getInstance().getString(Constants.SELECTED_LANGUAGE_KEY);
        if (languageItemsName != null && languageItemsName.size() > 0) {
            index = 0;
            for (String languageName : languageItemsName) {
                CategoryItem item = new CategoryItem();
                item.setCategoryName(languageName);
                item.setKeyName(keyNames.get(index));
                index++;
                // With no saved language, English is checked by default
                if(selectedLanguageName != null && selectedLanguageName.length() > 0)
                    item.setChecked(selectedLanguageName.matches(languageName));
                else
                if(languageName.matches(Constants.ENGLISH))
                    item.setChecked(true);
                languageItems.add(item);
            }

        }
        
    }
    /**
     * Must run before setContentView, because Android rejects requestWindowFeature once content
     * has been added; onCreate calls it first for that reason.
     */
    private void setFullscreenWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    private LinearLayout newsCategoryLayout;
    private LinearLayout cropLayout;
    private LinearLayout mapLayersLayout;
    private LinearLayout alertLayout;
    private LinearLayout aboutAppLayout;
    private LinearLayout helpLayout;

    /**
     * Needs setContentView to have run, since every lookup reads activity_preferences. The fields
     * assigned here are the ones setClickListeners and applyLanguage dereference. When no language
     * is stored, the selected-language label keeps the layout's default text.
     */
    private void findViews() {
        selectedLanguageText=(TextView)findViewById(R.id.selected_language);
        backButton = (ImageView) findViewById(R.id.image_back);
        newsCategoryLayout = (LinearLayout) findViewById(R.id.news_category_layout);
        cropLayout = (LinearLayout) findViewById(R.id.crop_layout);
        mapLayersLayout = (LinearLayout) findViewById(R.id.map_layers_layout);
        aboutAppLayout = (LinearLayout) findViewById(R.id.about_app_layout);
        helpLayout = (LinearLayout) findViewById(R.id.help_layout);
        alertLayout = (LinearLayout) findViewById(R.id.alert_layout);
        changeLanguageLayout = (LinearLayout) findViewById(R.id.change_language_layout);
        String lName=AppPreferences.getInstance().getString(Constants.SELECTED_LANGUAGE_KEY);
        if(lName != null && lName.length() > 0)
            selectedLanguageText.setText(lName);
        languageText = (TextView) findViewById(R.id.language_text);
        mapPreferencesText = (TextView) findViewById(R.id.mapprefe_text);
        mapLayersText = (TextView) findViewById(R.id.map_layers_text);
        newsArticleText=(TextView) findViewById(R.id.news_article_text);
        seasonalCropText=(TextView) findViewById(R.id.seasonal_crop_text);
        alertNotificationText=(TextView) findViewById(R.id.alert_notification_text);
        aboutPolicyText=(TextView) findViewById(R.id.about_policy_text);
        faqHelpText=(TextView) findViewById(R.id.faq_help_text);
        preferencesText=(TextView) findViewById(R.id.preferences_text);
    }

    /**
     * Each social button goes through openUrl, so a device with no app that can view the link gets
     * a toast instead of a crash.
     */
    private void openFacebook(View view) {
        openUrl("https://www.facebook.com/ExampleCompany");
    }

    private void openInstagram(View view) {
        openUrl("https://www.instagram.com/examplecompany/");

    }

    private void openLinkedin(View view) {
        openUrl("https://www.linkedin.com/company/examplecompany/");
    }

    private void openTwitter(View view) {
        openUrl("https://twitter.com/ExampleCompany");
    }

    private void openYoutube(View view) {
        openUrl("https://www.youtube.com/@ExampleCompany");
    }

    /**
     * Must follow findViews, because each listener is set on a field that findViews assigns. Each
     * navigation row builds a context for the saved language only to fetch its heading string,
     * then passes that heading as an extra. Rows that share CategorySelectionActivity or
     * AppInformationActivity also send a type extra so the target knows which list to show. The
     * crop row sends only a heading because it opens its own activity.
     */
    private void setClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferencesActivity.this.onBackPressed();
            }
        });
        changeLanguageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloading before every show makes the checked row match the preference saved at
                // that moment, not the list from an earlier open.
                loadLanguages();
                showLanguageDialog();
            }
        });
        newsCategoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // con is used only to read the heading string; the intent itself is still built
                // from this activity.
                Context con = LocaleHelper.setNewLocale(PreferencesActivity.this, AppLocale.getSavedLanguage(PreferencesActivity.this));
                Intent newsCategory = new Intent(PreferencesActivity.this, CategorySelectionActivity.class);
                newsCategory.putExtra("type", Constants.NEWS);
                newsCategory.putExtra("heading", con.getResources().getString(R.string.news));
                startActivity(newsCategory);
            }
        });
        cropLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context con = LocaleHelper.setNewLocale(PreferencesActivity.this, AppLocale.getSavedLanguage(PreferencesActivity.this));
                Intent newsCategory = new Intent(PreferencesActivity.this, CropCategorySelectionActivity.class);
                newsCategory.putExtra("heading", con.getResources().getString(R.string.crop));
                startActivity(newsCategory);
            }
        });
        alertLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context con = LocaleHelper.setNewLocale(PreferencesActivity.this, AppLocale.getSavedLanguage(PreferencesActivity.this));
                Intent newsCategory = new Intent(PreferencesActivity.this, CategorySelectionActivity.class);
                newsCategory.putExtra("heading", con.getResources().getString(R.string.alert_notifications));
                newsCategory.putExtra("type", Constants.ALERT_KEY);
                startActivity(newsCategory);
            }
        });
        mapLayersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context con = LocaleHelper.setNewLocale(PreferencesActivity.this, AppLocale.getSavedLanguage(PreferencesActivity.this));
                Intent newsCategory = new Intent(PreferencesActivity.this, CategorySelectionActivity.class);
                newsCategory.putExtra("type", Constants.MAP);
                newsCategory.putExtra("heading", con.getResources().getString(R.string.maps));
                startActivity(newsCategory);
            }
        });
        aboutAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context con = LocaleHelper.setNewLocale(PreferencesActivity.this, AppLocale.getSavedLanguage(PreferencesActivity.this));
                Intent newsCategory = new Intent(PreferencesActivity.this, AppInformationActivity.class);
                newsCategory.putExtra("type", Constants.ABOUT_TERMS_PRIVACY_KEY);
                newsCategory.putExtra("heading", con.getResources().getString(R.string.about_terms_privacy));
                startActivity(newsCategory);
            }
        });
        helpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context con = LocaleHelper.setNewLocale(PreferencesActivity.this, AppLocale.getSavedLanguage(PreferencesActivity.this));
                Intent newsCategory = new Intent(PreferencesActivity.this, AppInformationActivity.class);
                newsCategory.putExtra("type", Constants.FAQ_HELP_KEY);
                newsCategory.putExtra("heading", con.getResources().getString(R.string.faq_help));
                startActivity(newsCategory);
            }
        });
    }

    LinearLayout profileLayout, supportLayout;

    /**
     * Builds a new dialog on every call. Because it is not cancelable, the back key and outside
     * taps leave it open, so only the cancel area or the OK button closes it.
     */
    private void showLanguageDialog() {
        
        final Dialog langDialog = new Dialog(this);
        langDialog.setContentView(R.layout.language_selection_layout);
        langDialog.setCancelable(false);
        LinearLayout cancelLayout = (LinearLayout) langDialog.findViewById(R.id.cancel_layout);
        
        ListView list_languages = (ListView) langDialog.findViewById(R.id.list_languages);
        // Kept in fields so applyLanguage can relabel the open dialog in a newly chosen language.
        selectLanguageTitleText=(TextView)langDialog.findViewById(R.id.select_language);
        selectLanguageButton=(TextView)langDialog.findViewById(R.id.select_lang_button);

        // With no items, the list gets no adapter and appears empty.
        if (languageItems != null && languageItems.size() > 0) {
            languageAdapter = new CategoryListAdapter(this, languageItems);
            list_languages.setAdapter(languageAdapter);
        }
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the label from the stored preference, so it shows whichever language is
                // saved when the dialog closes.
                selectedLanguageText.setText(AppPreferences.getInstance().getString(Constants.SELECTED_LANGUAGE_KEY));
                langDialog.dismiss();
            }
        });
        // A row tap has already saved and applied the language, so OK closes the dialog the same way.
        selectLanguageButton.setOnClickListener(view -> cancelLayout.performClick());
        
        langDialog.show();
    }

    Button logoutButton;
    ImageView facebookButton, instagramButton, linkedinButton, twitterButton, youtubeButton;
    private TextView languageText;
    private TextView mapPreferencesText;
    private TextView mapLayersText;
    private TextView newsArticleText;
    private TextView seasonalCropText;
    private TextView alertNotificationText;
    private TextView aboutPolicyText;
    private TextView faqHelpText;
    private TextView preferencesText;
    private TextView profileText;
    private TextView supportText;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in one set to the saved locale before anything else uses it. As a
        // result, getResources in this activity, including the logout toast, reads strings in the
        // saved language.
        super.attachBaseContext(LocaleHelper.getSavedLocaleContext(newBase));
    }

    /**
     * Relabels the screen in the given language without recreating the activity. Each string comes
     * from the context that setNewLocale returns, not from this activity's own resources. It uses
     * views assigned in onCreate and findViews, so calling it before they run would hit null
     * fields.
     */
    public void applyLanguage(String language)
    {
        Context con= LocaleHelper.setNewLocale(PreferencesActivity.this,language);
        languageText.setText(con.getResources().getString(R.string.language));
        mapPreferencesText.setText(con.getResources().getString(R.string.map_preferences));
        mapLayersText.setText(con.getResources().getString(R.string.map_layers_pref));
        newsArticleText.setText(con.getResources().getString(R.string.news_and_articles));
        seasonalCropText.setText(con.getResources().getString(R.string.seasonal_crops));
        alertNotificationText.setText(con.getResources().getString(R.string.alert_notifications));
        aboutPolicyText.setText(con.getResources().getString(R.string.about_terms_privacy));
        faqHelpText.setText(con.getResources().getString(R.string.faq_help));
        preferencesText.setText(con.getResources().getString(R.string.preferences));
        // These three labels also come from con, so they follow the given language.
        supportText.setText(con.getResources().getString(R.string.support));
        profileText.setText(con.getResources().getString(R.string.user_profile));
        logoutButton.setText(con.getResources().getString(R.string.logout));
        languageText.refreshDrawableState();
        // Both dialog views stay null until the dialog has been shown once, so the dialog is
        // relabeled only after that.
        if(selectLanguageTitleText != null && selectLanguageButton != null)
        {
            selectLanguageTitleText.setText(con.getResources().getString(R.string.select_language));
            selectLanguageButton.setText(con.getResources().getString(R.string.ok));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes before setContentView because of the window-feature ordering rule in
        // setFullscreenWindow.
        setFullscreenWindow();
        setContentView(R.layout.activity_preferences);
        profileText = (TextView) findViewById(R.id.profile_text);
        supportText = (TextView) findViewById(R.id.support_text);

        profileLayout = (LinearLayout) findViewById(R.id.profile_layout);
        supportLayout = (LinearLayout) findViewById(R.id.about_app_support);
        supportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent supportIntent = new Intent(PreferencesActivity.this, SupportActivity.class);
                startActivity(supportIntent);
            }
        });
        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent profileIntent = new Intent(PreferencesActivity.this, ProfileActivity.class);
                startActivity(profileIntent);
            }
        });
        logoutButton = (Button) findViewById(R.id.btn_log_out);
        // Logout and profile are only shown to a logged-in user
        if (AppPreferences.getInstance().getString("user_id").equalsIgnoreCase("")) {
            logoutButton.setVisibility(View.INVISIBLE);
            profileLayout.setVisibility(View.GONE);
        } else {
            logoutButton.setVisibility(View.VISIBLE);
            profileLayout.setVisibility(View.VISIBLE);
        }
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing user_id is what logs the user out; the next time this screen is
                // created, the check above hides logout and profile.
                AppPreferences.getInstance().putString("user_id", "");
                Toast.makeText(PreferencesActivity.this, getResources().getString(R.string.lout_successfully), Toast.LENGTH_LONG).show();
                onBackPressed();
            }
        });
        final PreferencesActivity activity = this;
        facebookButton = (ImageView) findViewById(R.id.btn_facebook);
        facebookButton.setOnClickListener(view -> activity.openFacebook(view));
        instagramButton = (ImageView) findViewById(R.id.btn_instagram);
        instagramButton.setOnClickListener(view -> activity.openInstagram(view));
        linkedinButton = (ImageView) findViewById(R.id.btn_linkdin);
        linkedinButton.setOnClickListener(view -> activity.openLinkedin(view));
        twitterButton = (ImageView) findViewById(R.id.btn_twitter);
        twitterButton.setOnClickListener(view -> activity.openTwitter(view));
        youtubeButton = (ImageView) findViewById(R.id.btn_youtube);
        youtubeButton.setOnClickListener(view -> activity.openYoutube(view));

        // The layout supplies its own back image and title, so the support action bar is hidden
        // when present.
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        Log.i(logTag, AppLocale.getSavedLanguage(this));
        // The settings rows are looked up and given listeners on every creation, as are the
        // support, profile, logout and social controls above.
        findViews();
        // Runs after findViews because every listener is attached to a view that findViews looks
        // up.
        setClickListeners();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }
    /**
     * Hands the parsed URI to any installed app that handles ACTION_VIEW. When none exists,
     * startActivity throws ActivityNotFoundException, which is caught here to show a long toast
     * and print the stack trace.
     */
    public void openUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No application can handle this request." + " Please install a webbrowser", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
