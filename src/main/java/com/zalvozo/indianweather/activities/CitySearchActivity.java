/*
 * Lets the user search locations by name and manage the saved favourite locations, then returns
 * the chosen one to the calling screen through setResult and finish. When the search box holds
 * three or more characters, the local database is searched first. If it has no matches, a Volley
 * request is sent, and its reply is cached in the database and shown. Both paths write into the
 * single searchResponse object that the search adapter reads. Favourites are read from a database
 * cursor on create and again on every start. Swiping a favourite left asks for confirmation,
 * deletes it and marks the list as changed, so going back returns a result instead of just
 * closing.
 */
package com.zalvozo.indianweather.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.ZalvozoWeatherApp;
import com.zalvozo.indianweather.api.AddedCity;
import com.zalvozo.indianweather.api.CitySearchResponse;

import adapters.AddedCitiesAdapter;
import adapters.CitySearchAdapter;

import app.data.CityDatabase;
import app.data.UrlBuilder;

import listeners.OnItemClickListener;

import app.api.GenericRequest;

import app.util3.AppLocale;
import app.util3.Constants;
import app.util3.SwipeCallback;
import app.util3.WeatherUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SwipeListener so that swipes caught by the ItemTouchHelper on the added-cities list
 * reach onItemSwiped.
 */
public class CitySearchActivity extends AppCompatActivity implements SwipeCallback.SwipeListener {

    private EditText searchEditText;
    private ImageView closeImage;
    private LinearLayout parentLayout, addedCitiesLayout;
    private RecyclerView citiesRecyclerView;
    private RecyclerView.LayoutManager citiesLayoutManager, addedCitiesLayoutManager;
    private CitySearchAdapter citiesAdapter;
    private AddedCitiesAdapter addedCitiesAdapter;
    private RecyclerView addedCitiesRecyclerView;
    /**
     * Created in bindViews before any adapter exists, because both adapters receive these
     * listeners when they are constructed.
     */
    private OnItemClickListener cityClickListener, addedCityClickListener;
    /**
     * Replaced by a new list on every loadAddedCities call, and its adapter is rebuilt at the same
     * time. Click and swipe positions therefore index into the latest list.
     */
    private List<AddedCity> addedCities;
    /**
     * Kept as one final instance because CitySearchAdapter is built around this object. Updates
     * change its data list and never replace the object itself.
     */
    private final CitySearchResponse searchResponse = new CitySearchResponse();
    /**
     * Set to true only when a favourite is deleted. While it is true, back navigation returns a
     * result, and clicking a search result resets it to false.
     */
    private boolean cityListChanged = false;
    private TextView loadMoreButton;
    /**
     * Holds the text of the latest search of three or more characters. It becomes empty when the
     * box is shortened or cleared.
     */
    private String lastQuery;
    /**
     * Passed to setResult as the result code, so the caller can tell a new search pick (1001) from
     * a saved favourite (1002).
     */
    private final Integer RESULT_CITY_SELECTED = 1001, RESULT_ADDED_CITY_SELECTED = 1002;
    private final String TAG = CitySearchActivity.class.getSimpleName();
    /**
     * Counts deletions confirmed during this visit and is sent back in the result intent.
     */
    private int removeCount = 0;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Stays "0" unless setAutoRemovedLocId is called, and is returned unchanged in every result.
     */
    private String autoRemovedLocId="0";
    public void setAutoRemovedLocId(String locId){
        this.autoRemovedLocId=locId;
    }
    /**
     * Volley success callback for remote searches. Non-empty replies are cached and copied into
     * searchResponse. The load-more button is shown when the reply has fewer than 5 entries: 3
     * results show it, while 8 results or a null reply hide it.
     */
    private void updateCitiesFromResponse(CitySearchResponse response) {
        if(response != null && response.getData().size() > 0) {
            CityDatabase.getInstance().saveSearchResults(response);
            // The old list is emptied before the new reference is set, so nothing keeps the
            // previous results.
            if (searchResponse.getData() != null) {
                searchResponse.getData().clear();
            }
            searchResponse.setData(response.getData());
            citiesAdapter.notifyDataSetChanged();
        }
        loadMoreButton.setVisibility((response != null && response.getData().size() < 5) ? View.VISIBLE : View.GONE);
    }

    private static void onSearchError(VolleyError error) {

    }

    /**
     * Clears the change flag, so a search pick always returns flag false. Any deletions made
     * earlier still reach the caller through removeCount. The numeric id is turned into a string
     * to match the tid form that favourites use.
     */
    private void onCityClicked(View view, int position) {
        cityListChanged = false;
        returnSelectedCity(searchResponse.getData().get(position).getLoc().getNames().getEn(), searchResponse.getData().get(position).getLoc().getId().toString(), RESULT_CITY_SELECTED);
        WeatherUtil.hideKeyboard(this);
    }

    private void onAddedCityClicked(View view, int position) {
        returnSelectedCity(addedCities.get(position).getCityName(), addedCities.get(position).getTid(), RESULT_ADDED_CITY_SELECTED);
    }

    /**
     * Packs the selection and the deletion state into an intent and finishes the activity. Back
     * navigation calls it with a null name and tid when only deletions happened.
     */
    private void returnSelectedCity(String cityName, String tid,Integer requestCode) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("flag",cityListChanged);
        returnIntent.putExtra("selectedCity", cityName);
        returnIntent.putExtra("selectedTid", tid);
        returnIntent.putExtra("removeCount", removeCount);
        returnIntent.putExtra("autoRemovedLocId", autoRemovedLocId);
        System.out.println("Remove count"+removeCount);
        // requestCode is used here as the activity's result code.
        setResult(requestCode, returnIntent);
        finish();
    }

    /**
     * Searches locally first. If "Pun" matches stored rows, no network call is made. If it matches
     * nothing, or the local search returns null data, the remote search runs with
     * loadLocationOnNext false.
     */
    private void searchCities(String query) {
        CitySearchResponse response = searchCitiesLocal(query);
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            CityDatabase.getInstance().saveSearchResults(response);
            if (searchResponse.getData() != null) {
                searchResponse.getData().clear();
            }
            searchResponse.setData(response.getData());
            citiesAdapter.notifyDataSetChanged();
        } else {
            searchCitiesRemote(query,false);
        }
    }

    /**
     * Shows the favourites section only when at least one favourite exists, and builds a new
     * adapter each time over the freshly loaded list.
     */
    private void setupAddedCitiesView() {
        if (addedCities != null && addedCities.size() > 0) {
            addedCitiesLayout.setVisibility(View.VISIBLE);
            addedCitiesAdapter = new AddedCitiesAdapter(this, addedCities, addedCityClickListener);
            addedCitiesRecyclerView.setAdapter(addedCitiesAdapter);
        } else {
            addedCitiesLayout.setVisibility(View.GONE);
        }
        if (itemTouchHelper == null) {
            // Passes ItemTouchHelper.LEFT and this activity as the listener, so swipes end up in
            // onItemSwiped.
            SwipeCallback simpleItemTouchCallback = new SwipeCallback
                    (0, ItemTouchHelper.LEFT, this);
            itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
            itemTouchHelper.attachToRecyclerView(addedCitiesRecyclerView);
        }
    }

    private void setupClickListeners() {
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Load more sends a remote search for the current box text with loadLocationOnNext true.
        // Unlike the text watcher, it applies no length check.
        loadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchEditText.getText().toString()!=null){
                    searchCitiesRemote(searchEditText.getText().toString(),true);
                }
                else{
                    loadMoreButton.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setupSearchWatcher() {
        // The search adapter is created here, after loadAddedCities has already run in onCreate.
        // Code that uses citiesAdapter must therefore not run earlier in that sequence.
        citiesAdapter = new CitySearchAdapter(searchResponse, this, cityClickListener);
        citiesRecyclerView.setAdapter(citiesAdapter);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A search runs only when the text is longer than 2 characters. "Pu" clears the
                // results and hides load more, while "Pun" triggers searchCities.
                if (!searchEditText.getText().toString().matches("") && searchEditText.getText().toString().length()>2) {
                    lastQuery = searchEditText.getText().toString();
                    searchCities(searchEditText.getText().toString());

                }
                else {
                    // Shorter input empties the shared list in place, so the adapter shows no rows
                    // after the notify call.
                    if (searchResponse != null && searchResponse.getData() != null) {
                        searchResponse.getData().clear();
                    }
                    lastQuery = "";
                    citiesAdapter.notifyDataSetChanged();
                    loadMoreButton.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * position comes from the swiped row and indexes addedCities as it stood when the dialog
     * opened.
     */
    private void showRemoveCityDialog(int position) {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getResources().getString(R.string.remove_location))
                .setMessage(getResources().getString(R.string.are_you_sure_you_want_to_remove))
                .setPositiveButton(
                        getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The row is deleted by its tid, and the favourites are then
                                // reloaded from the database rather than removed from the list in
                                // memory.
                                String tid = addedCities.get(position).getTid();
                                CityDatabase.getInstance().deleteCity(tid);
                                loadAddedCities();
                                // Refreshes the search adapter's favourite ids so search rows
                                // reflect the removal.
                                citiesAdapter.loadFavoriteIds();
                                addedCitiesAdapter.notifyDataSetChanged();
                                cityListChanged = true;
                                removeCount++;
                                dialog.dismiss();
                            }

                        })
                .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling still notifies the adapter, which redraws the swiped row back
                        // in its place.
                        addedCitiesAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Builds a GET request whose reply is parsed into CitySearchResponse and handed to
     * updateCitiesFromResponse.
     */
    private void searchCitiesRemote(String query, boolean loadLocationOnNext) {
        GenericRequest<CitySearchResponse> stationsRequest = new GenericRequest<>(Request.Method.GET,
                UrlBuilder.getCitySearchUrl(query,loadLocationOnNext), CitySearchResponse.class,
                null,
                this::updateCitiesFromResponse,
                CitySearchActivity::onSearchError);
        // With Volley's DefaultRetryPolicy, the timeout starts at 10 s and grows by a factor of (1
        // + 3) for each of the 2 retries: 10 s, then 40 s, then 160 s.
        stationsRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 3f));
        ZalvozoWeatherApp.getInstance().cancelAllRequests();
        ZalvozoWeatherApp.getInstance().addToRequestQueue(stationsRequest);
    }

    /**
     * Rebuilds the favourites from the cities cursor and keeps only rows whose location_type
     * matches FAV_LOCATION_KEY. Name columns are chosen by the saved language.
     */
    private void loadAddedCities() {
        addedCities = new ArrayList<>();
        addedCities.clear();

        Cursor c = CityDatabase.getInstance().getCities();
        String tehsilColumn = "en_tehsil_name",cityColumn="en_city_name",stateColumn="en_state_name", countryColumn="en_country_name";
        // Language prefixes the column names. A saved "hi" selects hi_city_name and similar
        // columns, and otherwise the en_ columns are used.
        if (AppLocale.getSavedLanguage(this)!=null && AppLocale.getSavedLanguage(this)!=""){
            tehsilColumn =  AppLocale.getSavedLanguage(this)+"_tehsil_name";
            cityColumn =  AppLocale.getSavedLanguage(this)+"_city_name";
            stateColumn =  AppLocale.getSavedLanguage(this)+"_state_name";
            countryColumn =  AppLocale.getSavedLanguage(this)+"_country_name";}

        // Reads rows only when the cursor is non-null, has rows and can move to the first one.
        if (c != null && c.getCount()>0 && c.moveToFirst()) {
            do {
                AddedCity addedCity = new AddedCity();
                String locType = c.getString(c
                        .getColumnIndex("location_type"));
                // The value is trimmed before comparing, so padded type values still match.
                if (locType.trim().equals(Constants.FAV_LOCATION_KEY)) {
                    try {
                        addedCity.setTid(c.getString(c
                                .getColumnIndex("tid")));
                        addedCity.setTehsilName(c.getString(c
                                .getColumnIndex(tehsilColumn)));

                        addedCity.setCityName(c.getString(c
                                .getColumnIndex(cityColumn)));

                        addedCity.setStateName(c.getString(c
                                .getColumnIndex(stateColumn)));

                        addedCity.setCountryName(c.getString(c
                                .getColumnIndex(countryColumn)));

                        addedCity.setLatitude(c.getString(c
                                .getColumnIndex("latitude")));
                        addedCity.setLongitude(c.getString(c
                                .getColumnIndex("longitude")));
                        addedCity.setTemperature(c.getString(c
                                .getColumnIndex("temperature")));
                        addedCity.setWeatherCondition(c.getString(c
                                .getColumnIndex("weather_condition")));
                        // is_night is optional. When the column is missing, getColumnIndex gives
                        // -1 and the value falls back to "false".
                        addedCity.setIsNight(c.getColumnIndex("is_night")!= -1?c.getString(c
                                .getColumnIndex("is_night")):"false");
                        if (addedCity.getTemperature() != null && addedCity.getTemperature() != "0")
                            addedCity.getTemperature().equals("0");
                        addedCities.add(addedCity);
                    } catch (SQLException e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            } while (c.moveToNext());
        }
        // The cursor is closed whether or not any rows matched.
        if (c != null) c.close();
        // The adapter is set up again on every reload; the swipe handler is attached once.
        setupAddedCitiesView();
    }

    /**
     * Turns local search rows into the same Data, Loc and Names shape as the remote reply, so both
     * paths feed the one adapter. No matching rows give an empty data list, while a null cursor
     * leaves the data unset.
     */
    private CitySearchResponse searchCitiesLocal(String query) {
        Cursor c = CityDatabase.getInstance().searchLocations(
                AppLocale.getSavedLanguage(this), query);
        CitySearchResponse response = new CitySearchResponse();
        List<CitySearchResponse.Data> data=new ArrayList<>();
        if(c!=null) {
            if (c.getCount() > 0 && c.moveToFirst()) {
                if (c.moveToFirst()) {
                    do {
                        CitySearchResponse.Data dat =
                                new CitySearchResponse.Data();
                        CitySearchResponse.Data.Loc locd =
                                new CitySearchResponse.Data.Loc();
                        CitySearchResponse.Data.Loc.Names nmd =
                                new CitySearchResponse.Data.Loc.Names();
                        try {
                            // loc_id is stored as text and parsed to an int. A
                            // NumberFormatException is not an SQLException, so the catch below
                            // does not handle it.
                            locd.setId(Integer.parseInt(c
                                    .getString(c.getColumnIndex("loc_id"))));
                            locd.setLatitude(c.getString(c
                                    .getColumnIndex("latitude")));
                            locd.setLongitude(c.getString(c
                                    .getColumnIndex("longitude")));
                            // All eleven language name columns are copied, so the adapter can show
                            // any supported language without another query.
                            nmd.setEn(c.getString(c
                                    .getColumnIndex("en_location_name")));
                            nmd.setHi(c.getString(c
                                    .getColumnIndex("hi_location_name")));
                            nmd.setMr(c.getString(c
                                    .getColumnIndex("mr_location_name")));
                            nmd.setTa(c.getString(c
                                    .getColumnIndex("ta_location_name")));
                            nmd.setOr(c.getString(c
                                    .getColumnIndex("or_location_name")));
                            nmd.setPa(c.getString(c
                                    .getColumnIndex("pa_location_name")));
                            nmd.setBn(c.getString(c
                                    .getColumnIndex("bn_location_name")));
                            nmd.setTe(c.getString(c
                                    .getColumnIndex("te_location_name")));
                            nmd.setGu(c.getString(c
                                    .getColumnIndex("gu_location_name")));
                            nmd.setMl(c.getString(c
                                    .getColumnIndex("ml_location_name")));
                            nmd.setKn(c.getString(c
                                    .getColumnIndex("kn_location_name")));

                            // Names is attached to Loc, and Loc to Data, before the row is added.
                            // A row that failed part-way is not added.
                            locd.setNames(nmd);
                            dat.setLoc(locd);
                            data.add(dat);

                        }catch (SQLException e) {
                            Log.e(TAG, e.getMessage());
                        }

                    } while (c.moveToNext());
                }
            }
            c.close();
            response.setData(data);
        }
        return response;
    }


    /**
     * requestWindowFeature must run before setContentView, so onCreate calls this method first.
     */
    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Finds the views, creates the click listeners and gives both lists vertical
     * LinearLayoutManagers. Everything set up after this in onCreate depends on it.
     */
    private void bindViews() {
        searchEditText = (EditText) findViewById(R.id.edit_text_search);
        closeImage = (ImageView) findViewById(R.id.image_close);
        parentLayout = (LinearLayout) findViewById(R.id.parent_layout);
        addedCitiesLayout = (LinearLayout) findViewById(R.id.added_cities_layout);
        citiesRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_cities);
        loadMoreButton=(TextView) findViewById(R.id.loadmore);

        cityClickListener = (view, position) -> onCityClicked(view, position);
        addedCityClickListener = (view, position) -> onAddedCityClicked(view, position);
        citiesLayoutManager = new LinearLayoutManager(CitySearchActivity.this,LinearLayoutManager.VERTICAL,false);
        citiesRecyclerView.setLayoutManager(citiesLayoutManager);

        addedCitiesRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_added_cities);
        addedCitiesLayoutManager = new LinearLayoutManager(CitySearchActivity.this,LinearLayoutManager.VERTICAL,false);
        addedCitiesRecyclerView.setLayoutManager(addedCitiesLayoutManager);
    }

    /**
     * Only rows from the added-cities adapter open the remove dialog. Swipes on other view holders
     * are ignored.
     */
    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, final int position) {
        if (viewHolder instanceof AddedCitiesAdapter.ViewHolder) {
            showRemoveCityDialog(position);
        }
    }

    /**
     * After a deletion, back returns a result with RESULT_CITY_SELECTED and null selection extras,
     * so the caller learns of the changes. Otherwise it closes normally.
     */
    @Override
    public void onBackPressed() {
        if (cityListChanged)
            returnSelectedCity(null,null, RESULT_CITY_SELECTED);
        else
            super.onBackPressed();
    }

    /**
     * The order matters: the window setup comes before the layout, and the views are bound before
     * listeners, favourites and the search watcher that use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_city_search);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        bindViews();
        setupClickListeners();
        loadAddedCities();
        setupSearchWatcher();
    }

    /**
     * Reloads favourites each time the screen becomes visible. On first launch the list is
     * therefore read twice, once in onCreate and once here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadAddedCities();
    }
}
