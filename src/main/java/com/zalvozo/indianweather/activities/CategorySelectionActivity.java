/*
 * Lets the user choose news topics, map layers or alert types, picked by the "type" intent extra.
 * The choices are stored as rows of category names in CityDatabase tables. onCreate seeds the news
 * table once, loads the saved names of all three tables and builds checkable items from the
 * localized string arrays. Only then does it read the type and build the adapter for one list.
 * Selections are written back when the user goes back, and the adapter's sound toggle is kept in
 * the default shared preferences.
 */
package com.zalvozo.indianweather.activities;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.api.CategoryItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapters.CategoryAdapter;

import app.util3.AppLocale;
import app.util3.Constants;
import app.util3.LocaleHelper;

import app.data.AppPreferences;
import app.data.CityDatabase;

public class CategorySelectionActivity extends AppCompatActivity implements CategoryAdapter.OnSoundToggleListener{

    private ArrayList<CategoryItem> newsCategories;
    private ArrayList<CategoryItem> mapCategories;
    private ArrayList<CategoryItem> alertCategories;
    private ImageView backImage;
    private TextView titleView;
    private TextView messageView;
    private ListView categoryList;

    private CategoryAdapter adapter;
    /**
     * Each cursor is closed at the end of the load method that opened it.
     */
    private Cursor alertCursor;
    private Cursor mapCursor;
    private Cursor newsCursor;
    private String type;

    private ArrayList<String> savedAlertCategories;
    private ArrayList<String> savedMapCategories;
    private ArrayList<String> savedNewsCategories;

    /**
     * Must run after the three loadSaved methods, whose lists it reads. Each string of the three
     * arrays becomes an item, checked when the saved list holds exactly that string. After
     * first-run seeding, for example, every news item starts checked.
     */
    private void buildCategoryItems() {
        newsCategories = new ArrayList<>();
        // Resources come from a context set to the saved language, so item names are in that
        // language when compared with the stored names.
        Context ctx = LocaleHelper.setNewLocale(this, AppLocale.getSavedLanguage(this));
        List<String> data = Arrays.asList(ctx.getResources().getStringArray(R.array.news_categories));
        if (data != null && data.size() > 0) {
            for (String item : data
                 ) {
                CategoryItem obj = new CategoryItem();
                obj.setCategoryName(item);
                boolean checked = savedNewsCategories.contains(item);
                obj.setChecked(checked);
                newsCategories.add(obj);
            }
        }

        mapCategories = new ArrayList<>();
        List<String> mapCategoryData = Arrays.asList(ctx.getResources().getStringArray(R.array.map_layers_categories));
        CategoryItem obj2 = new CategoryItem();
        if (mapCategoryData != null && mapCategoryData.size() > 0) {
            for (String item : mapCategoryData
                 ) {
                CategoryItem obj = new CategoryItem();
                obj.setCategoryName(item);
                boolean checked = savedMapCategories.contains(item);
                obj.setChecked(checked);
                mapCategories.add(obj);
            }
        }

        alertCategories = new ArrayList<>();
        List<String> alertCategoryData = Arrays.asList(ctx.getResources().getStringArray(R.array.alert_type_categories));
        CategoryItem oj = new CategoryItem();
        if (alertCategoryData != null && alertCategoryData.size() > 0) {
            for (String item : alertCategoryData
                    ) {
                CategoryItem obj = new CategoryItem();
                obj.setCategoryName(item);
                boolean checked = savedAlertCategories.contains(item);
                obj.setChecked(checked);
                alertCategories.add(obj);
            }
        }
    }

     /**
      * Reads category_name from every row of the alerts table; a null or empty cursor leaves the
      * list empty, and the cursor is closed either way.
      */
     private void loadSavedAlertCategories() {
         savedAlertCategories = new ArrayList<>();
         alertCursor = CityDatabase.getInstance().query("alerts_categories");
         if (alertCursor != null && alertCursor.getCount() > 0) {
             if (alertCursor.moveToFirst()) {
                 if (alertCursor.moveToFirst()) {
                     do {
                         String item = alertCursor.getString(alertCursor.getColumnIndex("category_name"));
                         savedAlertCategories.add(item);
                     } while (alertCursor.moveToNext());
                 }
             }
         }
         if (alertCursor != null) {
             alertCursor.close();
         }
     }

    /**
     * Same pattern as the alerts load, for the map table.
     */
    private void loadSavedMapCategories() {
        savedMapCategories = new ArrayList<>();
        mapCursor = CityDatabase.getInstance().query("map_categories");
        if (mapCursor != null && mapCursor.getCount() > 0) {
            if (mapCursor.moveToFirst()) {
                if (mapCursor.moveToFirst()) {
                    do {
                        String item = mapCursor.getString(mapCursor.getColumnIndex("category_name"));
                        savedMapCategories.add(item);
                    } while (mapCursor.moveToNext());
                }
            }
        }
        if (mapCursor != null) {
            mapCursor.close();
        }
    }

    /**
     * Same pattern for the news table, which seedNewsCategories fills on first run.
     */
    private void loadSavedNewsCategories() {
        savedNewsCategories = new ArrayList<>();
        newsCursor = CityDatabase.getInstance().query("news_categories");
        if (newsCursor != null && newsCursor.getCount() > 0) {
            if (newsCursor.moveToFirst()) {
                if (newsCursor.moveToFirst()) {
                    do {
                        String item = newsCursor.getString(newsCursor.getColumnIndex("category_name"));
                        savedNewsCategories.add(item);
                    } while (newsCursor.moveToNext());
                }
            }
        }
        if (newsCursor != null) {
            newsCursor.close();
        }
    }

    private void readTypeFromIntent() {
        if (getIntent().getExtras() != null) {
            type = getIntent().getStringExtra("type");
        }
        // An absent type becomes the empty string, so the matches calls in setupAdapter and
        // saveSelectedCategories have a string to test; it then falls to the alert branch.
        if (type == null) {
            type = "";
        }
    }

    private void requestFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Runs only until INITIAL_NEWS_CATEGORY_KEY is set. It clears the news table and inserts every
     * localized news category, so a first visit shows all topics selected. The flag is written
     * after the inserts, so an interruption before that point repeats the seeding.
     */
    private void seedNewsCategories() {
        // look inside the preferences to see if this is done
        boolean newsCategorySeeded = AppPreferences.getInstance().getBoolean(Constants.INITIAL_NEWS_CATEGORY_KEY);
        if(newsCategorySeeded)
        {
            return;
        }
        Context ctx = LocaleHelper.setNewLocale(this, AppLocale.getSavedLanguage(this));
        List<String> data = Arrays.asList(ctx.getResources().getStringArray(R.array.news_categories));
        CityDatabase.getInstance().clearTable("news_categories");
        for(int i = 0; i < data.size(); i++) {
            ContentValues newContent = new ContentValues();
            newContent.put("category_name", data.get(i));
            // Uses insert, the same call saveSelectedCategories uses for news rows; map and alert
            // rows go through their own insert methods.
            CityDatabase.getInstance().insert(newContent);
        }
        AppPreferences.getInstance().putBoolean(Constants.INITIAL_NEWS_CATEGORY_KEY, true);
    }

    private void initViews() {
        titleView = findViewById(R.id.bar_heading);
        messageView = findViewById(R.id.heading_message);
        backImage = findViewById(R.id.image_back);
        categoryList = findViewById(R.id.category_list);
    }

    private void setupAdapter() {
        Context ctx = LocaleHelper.setNewLocale(this, AppLocale.getSavedLanguage(this));
        // NEWS and MAP are tested as regular expressions against the whole type. Anything else,
        // including the empty string, shows alert types with the message hidden.
        if (type.matches(Constants.NEWS)) {
            titleView.setText(ctx.getResources().getString(R.string.news_and_articles));
            messageView.setText(ctx.getResources().getString(R.string.select_the_news_topics_you_are_interested_in));
            messageView.setVisibility(View.VISIBLE);
            adapter = new CategoryAdapter(this, newsCategories, this);
        } else if(type.matches(Constants.MAP)) {
            titleView.setText(ctx.getResources().getString(R.string.map_layers));
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(ctx.getResources().getString(R.string.select_the_map_layer_you_are_interested_in));
            adapter = new CategoryAdapter(this, mapCategories, this);
        } else  {
            titleView.setText(ctx.getResources().getString(R.string.alert_notifications));
            messageView.setVisibility(View.GONE);
            messageView.setText(ctx.getResources().getString(R.string.select_the_alert_type_you_are_interested_in));
            adapter = new CategoryAdapter(this, alertCategories, this);
        }
        categoryList.setAdapter(adapter);
    }

    /**
     * Stored under the key "imeersive_sound"; apply writes to disk in the background.
     */
    private void saveImmersiveSound(Boolean toggled) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(CategorySelectionActivity.this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("imeersive_sound", toggled);
        editor.apply();
    }

    private void setupBackButton() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Replaces the whole table for the current type: it clears the table, then inserts one row per
     * selected name. For example, choosing two of five topics leaves two news rows.
     */
    private void saveSelectedCategories(ArrayList<String> selectedCategories) {
        boolean isNews = type.matches(Constants.NEWS);
        if (isNews) {
            CityDatabase.getInstance().clearTable("news_categories");
            for(int i = 0; i < selectedCategories.size(); i++) {
                ContentValues newContent = new ContentValues();
                newContent.put("category_name", selectedCategories.get(i));
                CityDatabase.getInstance().insert(newContent);
            }
        } else if (type.matches(Constants.MAP)) {
            CityDatabase.getInstance().clearTable("map_categories");
            for(int i = 0; i < selectedCategories.size(); i++) {
                ContentValues newContent = new ContentValues();
                newContent.put("category_name", selectedCategories.get(i));
                CityDatabase.getInstance().insertMapCategory(newContent);
            }
        }  else {
            CityDatabase.getInstance().clearTable("alerts_categories");
            for(int i = 0; i < selectedCategories.size(); i++) {
                ContentValues newContent = new ContentValues();
                newContent.put("category_name", selectedCategories.get(i));
                CityDatabase.getInstance().insertAlertCategory(newContent);
            }
        }
    }

    @Override
    public void onSoundToggled(Boolean toggled) {
        saveImmersiveSound(toggled);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The save follows super.onBackPressed within the same call. A null or empty selection
        // saves nothing, so the table keeps its previous rows.
        ArrayList<String> selectedCategories = adapter.getSelectedCategories();
        if(selectedCategories != null && selectedCategories.size() > 0) {
            saveSelectedCategories(selectedCategories);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestFullScreen();
        setContentView(R.layout.activity_category_selection);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        initViews();
        // Seeding must precede loadSavedNewsCategories, so a first visit reads the freshly stored
        // topics.
        seedNewsCategories();
        loadSavedMapCategories();
        loadSavedNewsCategories();
        loadSavedAlertCategories();
        buildCategoryItems();
        setupBackButton();
        // The type is read here, after the lists are built, and must be set before setupAdapter
        // and before any later save.
        readTypeFromIntent();
        setupAdapter();
    }
}
