/*
 * Shows one location's weather from a JSON payload passed in the launching intent: header names, a
 * condition background, an air quality card, an optional alert, and a station card filled from a
 * separate request. onCreate binds the views, decodes the payload into mData and fills the header
 * and air quality card from it. It then starts two Volley requests keyed by the payload's tehsil
 * id. The forecast response fills the daily and hourly cards and charts and refills the nearby
 * pager, caching each list as JSON in AppPreferences. A one-time retry count, a day/night flag and
 * the page indicator dots are fields shared between these steps.
 */
package com.zalvozo.indianweather.activities;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.zalvozo.indianweather.ZalvozoWeatherApp;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.api.AWSCurrentDataResponse;
import com.zalvozo.indianweather.api.GetDashboardCityDataResponse;
import com.zalvozo.indianweather.api.GetForecastDataResponse;
import com.zalvozo.indianweather.utils.WrapContentViewPager;

import adapters.NearbyWeatherPagerAdapter;

import app.data.AppPreferences;
import app.data.CityDatabase;
import app.data.UrlBuilder;

import app.api.GenericRequest;

import app.util3.AppLocale;
import app.util3.Constants;
import app.util3.DateUtils;
import app.util3.LoadingDialog;
import app.util3.LocaleHelper;
import app.util3.WeatherUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity displaying current weather, nearby locations,
 * hourly & 15-day forecast, and AWS station data.
 */

public class WeatherDetailsActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener
{

    /**
     * Tag passed to Log.e by the response handlers when rendering a response throws.
     */
    private static final String logTag = WeatherDetailsActivity.class.getSimpleName();
    /**
     * Current weather data payload for this detail page.
     */
    private GetDashboardCityDataResponse.Data mData;
    /**
     * Loading indicator shown while network requests are in-flight.
     */
    private LoadingDialog progressDialog;
    /**
     * Both charts are styled once in bindViews; the populate methods then either create their
     * single data set or replace its values on later calls.
     */
    private LineChart fifteenDayChart, hourlyChart;
    /**
     * 15-day forecast entries rendered in date cards and chart.
     */
    private ArrayList<GetForecastDataResponse.Forecast> listDays;
    /**
     * Hourly forecast entries rendered in hourly cards/chart.
     */
    private ArrayList<GetForecastDataResponse.Hourly> listHours;
    /**
     * Nearby location entries shown in the nearby pager.
     */
    private final List<GetForecastDataResponse.Nearby> nearbyList = new ArrayList<>();
    /**
     * Main root layout used for error snackbars.
     */
    private LinearLayout parentLayout;
    private TextView fullTemperature, areaName, cityName, stateNameUpper, stateName, districtName,
            stationName;
    private LinearLayout chartWrapper;
    private TextView temperature, humidity, rainfall, airQualityValue, airQualityMessage,
            airParameter;
    private TextView headingCurrentCity, hourlyTab, fifteenDaysTab;
    private ImageView backButton;
    private LinearLayout viewPagerDots;
    /**
     * Indicator images for the nearby pager, one per adapter page; setupPageIndicators creates
     * them and onPageSelected indexes them by pager position.
     */
    private ImageView[] dots;
    private NearbyWeatherPagerAdapter adapter;
    /**
     * Set from the current observation in bindWeatherDetails; setupNearbyAdapter reads it, so the
     * binding has to run before the adapter is built.
     */
    private boolean isNight = false;
    private ImageView weatherConditionImage;
    private LinearLayout hourlyLayout, daysLayout;
    private View hourlyIndicator, fifteenDaysIndicator;
    private LinearLayout hourlyDataLayout, fifteenDaysDataLayout;
    private WrapContentViewPager nearbyLi;
    private CardView alertCardView;
    private TextView alertText;
    private CardView airQualityCard;
    /**
     * Air quality bar whose progress mirrors the AQI value; updateAirQuality blocks touches on it
     * so it acts only as a display.
     */
    private SeekBar p;
    private  CardView awsData;
    /**
     * count holds the adapter page count taken when the dots are built, and onPageSelected loops
     * up to it; retryCount counts forecast requests and decides whether an error triggers another
     * one.
     */
    private int count, retryCount = 0;
    private Map<String, String> mapDay = new HashMap<>(), mapHour = new HashMap<>(),
            mapNearby = new HashMap<>(), mapGraphHeight = new HashMap<>();
    private boolean hourlyTabSelected = true; // true for hourly, false for 15 days

    /**
     * Only the key set is consulted: an hourly icon gets the night suffix only if its name is a
     * key here.
     */
    private Map<String, String> iconsWithNightMap = new HashMap<>();

    /**
     * Error path for the forecast request: closes the loading dialog unless the activity is
     * finishing, reports the Volley error and shows the network snackbar on the root layout.
     */
    private void onWeatherError(VolleyError error)
    {
        if (!isFinishing() && progressDialog != null)
            progressDialog.dismiss();
        WeatherUtil.getErrorMessage(WeatherDetailsActivity.this, error);
        WeatherUtil.showSnackbar(parentLayout, getResources().getString(R.string.network_of));

        // fetchForecast increments retryCount before sending, so the first failure sees 1 and
        // re-requests once; that second request makes it 2, and any later failure only shows the
        // snackbar.
        if (retryCount == 1) {
            fetchForecast();
        }
    }

    /**
     * Success path for the station request; a rendering exception is logged rather than thrown,
     * leaving the card in its previous state.
     */
    private void onCurrentDataResponse(AWSCurrentDataResponse response) {
        if (response != null) {
            try {
                showCurrentData(response);
            } catch (Exception ex) {
                Log.e(logTag, ex.getMessage());
            }
        }
    }

    /**
     * The station request has no snackbar or retry: a failure is only passed to WeatherUtil for
     * reporting and the card stays as laid out.
     */
    private void onCurrentDataError(VolleyError error) {
        WeatherUtil.getErrorMessage(WeatherDetailsActivity.this, error);
    }

    /**
     * Labels chart points with whole numbers: Math.round turns 23.5 into "24" and 23.4 into "23",
     * and the result is concatenated into a string.
     */
    public class RoundedValueFormatter implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return "" + Math.round(value);
        }
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Records the current time, formatted with Constants.DATE_TIME_FORMAT, and the tehsil id of
     * the forecast just shown; loadCachedForecast reads both keys back.
     */
    private void saveLastUpdated(String lastTid) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat(Constants.DATE_TIME_FORMAT);
        Date date = c.getTime();
        String formattedDate = df.format(date);
        AppPreferences.getInstance().putString(Constants.FORECAST_TIME_STRING_KEY, formattedDate);
        AppPreferences.getInstance().putString(Constants.LAST_TID_KEY, lastTid);
    }

    /**
     * Plots each day's maximum temperature with the list index as x, so day 0 is x = 0; listDays
     * must already hold the forecast.
     */
    private void populateFifteenDayChart() {
        ArrayList<Entry> values = new ArrayList<Entry>();
        for (int i = 0; i < listDays.size(); i++) {

            int val = listDays.get(i).getTempMax();
            values.add(new Entry(i, val, null));
        }

        // If the chart already has a data set, only its values are swapped and the chart notified,
        // keeping the styling set on first creation.
        if (fifteenDayChart.getData() != null &&
                fifteenDayChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) fifteenDayChart.getData()
                    .getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            fifteenDayChart.getData().notifyDataChanged();
            fifteenDayChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "");
            set1.setDrawIcons(false);
            set1.setColor(Color.parseColor("#FFFFFF"));
            set1.setCircleColor(Color.BLACK);
            set1.setLineWidth(0.1f);
            set1.setCircleRadius(1.5f);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(10f);
            set1.setValueTextColor(Color.parseColor("#A9A9A9"));
            set1.setValueFormatter(new RoundedValueFormatter());
            set1.enableDashedHighlightLine(10f,5f,0);
            set1.setDrawFilled(true);
            // A drawable fill is used only from API level 18; older devices get a plain black fill
            // instead.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets
            // create a data object with the data sets
            LineData data = new LineData(dataSets);
            // set data
            fifteenDayChart.setData(data);
            // Flips each set's mode between cubic Bezier and linear; applied once to the freshly
            // built set, it turns the library's default straight-line mode into a smoothed curve.
            for (ILineDataSet iSet : fifteenDayChart.getData()
                    .getDataSets()) {
                LineDataSet set = (LineDataSet) iSet;
                set.setMode(set.getMode() == LineDataSet.Mode.CUBIC_BEZIER ? LineDataSet.Mode.LINEAR : LineDataSet.Mode.CUBIC_BEZIER);
            }
        }
    }


    /**
     * Uses only the first station record; the card shows when that record has a station name and
     * is hidden when the list is empty or the name is null.
     */
    private void showCurrentData(AWSCurrentDataResponse response) {
        if (response != null && response.getData().size() > 0 && response.getData().get(0).getStationName() != null) {
            awsData.setVisibility(View.VISIBLE);
            stationName.setText(response.getData().get(0).getStationName());
            // Builds "max/min °C", for example 34 and 22 give "34/22 °C".
            temperature.setText(response.getData().get(0).getMaxtemp() +"/"+ response.getData().get(0).getMintemp() + " \u00B0C");
            humidity.setText(response.getData().get(0).getRh() + "%");
            rainfall.setText(response.getData().get(0).getRain() + " mm");
            // The data date and rain date go into the views bound to R.id.state_name and
            // R.id.district_name.
            stateName.setText(response.getData().get(0).getDatadate());
            districtName.setText(response.getData().get(0).getRaindate());
        } else {
            awsData.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the air quality card from mData.getPollution(); without a pollution block the card is
     * hidden and the bar reset to 0.
     */
    private void updateAirQuality() {
        if (mData.getPollution() != null) {
            try {
                // A missing or zero AQI hides the card, so a reading of 0 is never displayed.
                if (mData.getPollution().getAqiVal() == null || mData.getPollution().getAqiVal()==0) {
                    airQualityCard.setVisibility(View.GONE);
                } else {
                    airQualityCard.setVisibility(View.VISIBLE);
                    airQualityValue.setText(mData.getPollution().getAqiVal().toString());
                    // SeekBar.setProgress clamps to the bar's range, so an AQI above the bar's
                    // maximum shows as a full bar while the text keeps the real number.
                    p.setProgress(mData.getPollution().getAqiVal());
                }
            }
            catch (NumberFormatException e)
            {
                airQualityValue.setText(mData.getPollution().getAqiVal().toString());
                p.setProgress(0);
            }
            catch (NullPointerException e)
            {
                airQualityValue.setText("NA");
                p.setProgress(0);
            }

            // The message is replaced only when one is present; otherwise the view keeps its
            // earlier text.
            if (mData.getPollution().getMsgPm2() != null) {
                airQualityMessage.setText(mData.getPollution().getMsgPm2());
            }
            try {
                if (mData.getPollution().getAqiParam() != null)
                {
                    airParameter.setText(mData.getPollution().getAqiParam());
                }
            }
            catch (NullPointerException e)
            {
                // When the parameter lookup throws but an AQI value exists, the label falls back
                // to "PM 10".
                if (mData.getPollution().getAqiVal() != null)
                {
                    airParameter.setText("PM 10");
                }
            }
            // Returning true consumes every touch, so the user cannot drag the bar away from the
            // AQI value.
            p.setOnTouchListener((View v, MotionEvent ev) -> true);
        } else {
            airQualityCard.setVisibility(View.GONE);
            airQualityValue.setText("0");
            p.setProgress(0);
            p.setOnTouchListener((View v, MotionEvent ev) -> true);
        }
    }

    /**
     * Sets the page heading from the city table, reading the tehsil-name column for the saved
     * language and falling back to a location lookup when that column cannot be read.
     */
    private void loadTehsilName() {
        String loc_tehsil = "";
        // Column names are the saved language code plus a suffix, for example "hi" gives
        // "hi_tehsil_name"; a null language uses the English columns.
        if (AppLocale.getSavedLanguage(this) != null && AppLocale.getSavedLanguage(this)!= "") {
            loc_tehsil = AppLocale.getSavedLanguage(this) + "_tehsil_name";
        } else {
            loc_tehsil = "en_tehsil_name";
        }
        Cursor cursor = CityDatabase.getInstance().getCities();
        if(cursor!=null && cursor.getCount()>0){
            if (cursor.moveToFirst()) {
                // Every row overwrites the heading, so the last row in the cursor decides the
                // text.
                do {
                    try {
                        // getColumnIndex returns -1 for a missing column, and reading index -1
                        // throws, which sends this row to the fallback chain below.
                        headingCurrentCity.setText(cursor.getString(cursor.getColumnIndex(loc_tehsil)));
                    }
                    catch (Exception ex)
                    {
                        // Fallback order: an address for WeatherUtil.lastLocation, then the last
                        // saved location name, then an empty heading.
                        String address = WeatherUtil.getAddressFromLocation(this,WeatherUtil.lastLocation);
                        if(!address.matches(""))
                        {
                            headingCurrentCity.setText(address);
                            // Saving the address lets a later failed lookup reuse it through
                            // LOCATION_NAME_KEY.
                            AppPreferences.getInstance().putString(Constants.LOCATION_NAME_KEY,address);

                        }
                        else  //if address not found
                        {
                            String locationKey = AppPreferences.getInstance().getString(Constants.LOCATION_NAME_KEY);
                            if(!locationKey.matches(""))
                            {
                                headingCurrentCity.setText(locationKey);
                            }
                            else
                            {
                                headingCurrentCity.setText("");
                            }
                        }

                    }

                } while (cursor.moveToNext());
            }
        }
        if (cursor != null)
            cursor.close();
    }

    /**
     * Fills the area, city and state labels and the background image from mData; nothing happens
     * when mData is null.
     */
    private void bindWeatherDetails() {

        if (mData != null) {
            String loc_tehsil = "", loc_city = "", loc_state = "";
            // Same prefix rule as loadTehsilName, here building three column names from one
            // language code.
            if (AppLocale.getSavedLanguage(this) != null && AppLocale.getSavedLanguage(this) != "") {
                loc_tehsil = AppLocale.getSavedLanguage(this) + "_tehsil_name";
                loc_city = AppLocale.getSavedLanguage(this) + "_city_name";
                loc_state = AppLocale.getSavedLanguage(this) + "_state_name";
            } else {
                loc_tehsil = "en_tehsil_name";
                loc_city = "en_city_name";
                loc_state = "en_state_name";
            }
            String tehsilid = mData.getMetainfo().getTEHSILID().toString();
            Cursor cursor = CityDatabase.getInstance().getCityByTehsilId(tehsilid);
            // Rows matching the tehsil id supply localized names, the last matching row winning;
            // if a column cannot be read, the English names in the payload's metainfo are used
            // instead.
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            areaName.setText(cursor.getString(cursor.getColumnIndex(loc_tehsil)));
                            cityName.setText(cursor.getString(cursor.getColumnIndex(loc_city)));
                            stateNameUpper.setText(cursor.getString(cursor.getColumnIndex(loc_state)));
                        } catch (Exception ex) {
                            areaName.setText(mData.getMetainfo().getTEHSILALIASNAME());
                            cityName.setText(mData.getMetainfo().getDISTRICTNAME());
                            stateNameUpper.setText(mData.getMetainfo().getSTATENAME());
                        }
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null)
                cursor.close();

                // Temperature and background are set only when the payload carries a forecast;
                // otherwise they keep their layout defaults.
                if (mData.getForecast() != null)
                {
                    // intValue truncates, so 31.8 displays as "31℃".
                    fullTemperature.setText(mData.getActual().getTmp().intValue() + "\u2103");
                    String p;
                    String p1;
                    p = mData.getActual().getIcon();
                    // Whitespace is removed and the text lowercased before matching, so "Partly
                    // Cloudy Light Rain" becomes "partlycloudylightrain".
                    p1 = p.replaceAll("\\s", "").toLowerCase();
                    // Stored in the field as well as used here, because setupNearbyAdapter later
                    // passes it to the pager adapter.
                    isNight = mData.getActual().isNight();
                    switch (p1) {
                        // Each group of normalized condition names maps to one pair of
                        // backgrounds, picked by the day/night flag.
                        case "sunnyheavyrain":
                        case "sunnylightrain":
                            if (isNight) {
                                weatherConditionImage.setImageResource(R.drawable.night_ic_back_sunny_light_rain);
                            } else {
                                weatherConditionImage.setImageResource(R.drawable.ic_back_clear_sky_light_rain);
                            }
                            break;
                        case "sunnymoderaterain":
                            if (isNight) {
                                weatherConditionImage.setImageResource(R.drawable.night_ic_back_sunny_light_rain);
                            } else {
                                weatherConditionImage.setImageResource(R.drawable.ic_back_clear_sky_light_rain);
                            }
                            break;
                        case "cloudy":
                        case "overcast":
                        case "partlycloudy":
                            if (isNight) {
                                weatherConditionImage.setImageResource(R.drawable.night_ic_back_cloudy);
                            } else {
                                weatherConditionImage.setImageResource(R.drawable.ic_back_cloudy);
                            }
                            break;
                        case "sunny":
                            if (isNight) {
                                weatherConditionImage.setImageResource(R.drawable.night_ic_back_sunny);
                            } else {
                                weatherConditionImage.setImageResource(R.drawable.ic_back_clear_sky);
                            }
                            break;
                        case "partlycloudyheavyrain":
                        case "partlycloudymoderaterain":
                        case "partlycloudylightrain":
                        case "cloudymoderaterain":
                        case "overcastrain":
                        case "overcastlightrain":
                        case "cloudylightrain":
                        case "cloudyrain":
                        case "overcastmoderaterain":
                        case "overcastdrizzle":
                        case "overcastheavyrain":
                        case "cloudyheavyrain":
                        case "partlycloudydrizzle":
                        case "cloudydrizzle":
                            if (isNight) {
                                weatherConditionImage.setImageResource(R.drawable.night_ic_back_cloudy_rain);
                            } else {
                                weatherConditionImage.setImageResource(R.drawable.ic_back_cloudy_rain);
                            }
                            break;
                        case "partlycloudythunderstorm":
                        case "cloudythunderstorm":
                        case "overcastthunderstorm":
                        case "severethunderstorms":
                            if (isNight) {
                                weatherConditionImage.setImageResource(R.drawable.night_ic_back_thunderstorm);
                            } else {
                                weatherConditionImage.setImageResource(R.drawable.ic_back_thunderstorm);
                            }
                            break;
                        case "hail":
                        case "partlycloudyhail":
                            if (isNight) {
                                weatherConditionImage.setImageResource(R.drawable.night_ic_back_hail);
                            } else {
                                weatherConditionImage.setImageResource(R.drawable.ic_back_hail);
                            }
                            break;
                        case "foggy":
                        case "hazy":
                            if (isNight) {
                                weatherConditionImage.setImageResource(R.drawable.night_ic_back_foggy);
                            } else {
                                weatherConditionImage.setImageResource(R.drawable.ic_back_foggy);
                            }
                            break;
                        case "cloudysnow":
                        case "overcastsnow":
                        case "partlycloudysnow":
                            if (isNight) {
                                weatherConditionImage.setImageResource(R.drawable.night_ic_back_cloudy_snow);
                            } else {
                                weatherConditionImage.setImageResource(R.drawable.ic_back_cloudy_snow);
                            }
                            break;
                        case "cloudyheavythundershowers":
                        case "partlycloudythundershowers":
                        case "severethundershowers":
                        case "partlycloudyheavythundershowers":
                        case "overcastheavythundershower":
                        case "cloudymoderatethundershowers":
                        case "partlycloudymoderatethundershowers":
                        case "cloudymoderatethundershower":
                            if (isNight) {
                                weatherConditionImage.setImageResource(R.drawable.night_ic_back_thundershowers);
                            } else {
                                weatherConditionImage.setImageResource(R.drawable.ic_back_thundershowers);
                            }
                            break;
                        case "clearskyrain":
                        case "clearskylightrain":
                            if (isNight) {
                                weatherConditionImage.setImageResource(R.drawable.night_ic_back_clear_sky_light_rain);
                            } else {
                                weatherConditionImage.setImageResource(R.drawable.ic_back_clear_sky_light_rain);
                            }
                            break;
                        case "clearsky":
                            if (isNight) {
                                weatherConditionImage.setImageResource(R.drawable.night_ic_back_clear_sky);
                            } else {
                                weatherConditionImage.setImageResource(R.drawable.ic_back_clear_sky);
                            }
                            break;
                        case "duststorm":
                        case "partlycloudyduststorm":
                            if (isNight) {
                                weatherConditionImage.setImageResource(R.drawable.night_ic_back_dust);
                            } else {
                                weatherConditionImage.setImageResource(R.drawable.ic_back_dust);
                            }
                            break;
                        // Only this case uses different art for day and night beyond the prefix:
                        // night shows the plain foggy background, day the foggy-with-rain one.
                        case "foggylightrain":
                            if (isNight) {
                                weatherConditionImage.setImageResource(R.drawable.night_ic_back_foggy);
                            } else {
                                weatherConditionImage.setImageResource(R.drawable.ic_back_foggy_light_rain);
                            }
                            break;
                        default:
                            // unknown conditions use the day clear-sky background, also at night
                            weatherConditionImage.setImageResource(R.drawable.ic_back_clear_sky);

                    }
                }
            }
        }

    private void setupPlaceholder() {
    }

    /**
     * Switches between the hourly and 15-day panels from hourlyTabSelected; the selected tab's
     * text gets COLOR_DARK_GREY and the other COLOR_DARK_GRAY.
     */
    private void updateTabColors() {
        if (hourlyTabSelected) {
            hourlyTab.setTextColor(Color.parseColor(Constants.COLOR_DARK_GREY));
            fifteenDaysTab.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));
            // Show/hide indicators
            hourlyIndicator.setVisibility(View.VISIBLE);
            // Indicators use INVISIBLE so the tab row keeps its size, while the data panels use
            // GONE so the hidden one takes no space.
            fifteenDaysIndicator.setVisibility(View.INVISIBLE);
            hourlyDataLayout.setVisibility(View.VISIBLE);
            fifteenDaysDataLayout.setVisibility(View.GONE);

        } else {
            hourlyTab.setTextColor(Color.parseColor(Constants.COLOR_DARK_GRAY));
            fifteenDaysTab.setTextColor(Color.parseColor(Constants.COLOR_DARK_GREY));
            // Show/hide indicators
            hourlyIndicator.setVisibility(View.INVISIBLE);
            fifteenDaysIndicator.setVisibility(View.VISIBLE);
            hourlyDataLayout.setVisibility(View.GONE);
            fifteenDaysDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Plots hourly maximum temperatures with the list index as x; the values arrive as strings and
     * are parsed to int here.
     */
    private void populateHourlyChart() {

        ArrayList<Entry> values = new ArrayList<Entry>();
        for (int i = 0; i < listHours.size(); i++) {

            // A non-numeric temperature throws NumberFormatException, which reaches the catch in
            // onForecastResponse after the hourly cards were already added.
            int val = Integer.parseInt(listHours.get(i).getTempMax());
            values.add(new Entry(i, val, null));
        }

        // As with the daily chart, a second fill only swaps the values of the existing data set.
        if (hourlyChart.getData() != null &&
                hourlyChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) hourlyChart.getData()
                    .getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            hourlyChart.getData().notifyDataChanged();
            hourlyChart.notifyDataSetChanged();
        } else {
            // create a dataset and set style
            LineDataSet set1 = new LineDataSet(values, "");
            set1.setDrawIcons(false);
            set1.setColor(Color.parseColor("#FFFFFF"));
            set1.setCircleColor(Color.BLACK);
            set1.setLineWidth(0.1f);
            set1.setCircleRadius(1.5f);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(10f);
            set1.setValueTextColor(Color.parseColor("#A9A9A9"));
            set1.setValueFormatter(new RoundedValueFormatter());
            set1.enableDashedHighlightLine(10f,5f,0);
            set1.setDrawFilled(true);
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }
            // create a data object with the dataset
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);
            hourlyChart.setData(data);
            for (ILineDataSet iSet : hourlyChart.getData()
                    .getDataSets()) {
                LineDataSet set = (LineDataSet) iSet;
                set.setMode(set.getMode() == LineDataSet.Mode.CUBIC_BEZIER ? LineDataSet.Mode.LINEAR : LineDataSet.Mode.CUBIC_BEZIER);
            }
        }
    }
    /**
     * Wires the back button and both tab rows; each tab click sets hourlyTabSelected and reapplies
     * the panel visibility.
     */
    private void setupClickListeners() {
        backButton.setOnClickListener(this::onBackClicked);
        hourlyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hourlyTabSelected = true;
                updateTabColors();
            }
        });
        daysLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hourlyTabSelected = false;
                updateTabColors();
                // Hide hourly data section
            }
        });
    }

    /**
     * Builds one unselected dot per adapter page inside viewPagerDots and stores the count that
     * onPageSelected relies on.
     */
    private void setupPageIndicators() {
        count = adapter.getCount();
        dots = new ImageView[count];

        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(getResources().getDrawable(
                    R.drawable.nonselecteditem_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // LayoutParams margins are in pixels, so the 4-pixel gaps do not scale with screen
            // density.
            params.setMargins(4, 0, 4, 0);

            viewPagerDots.addView(dots[i], params);
        }
        // The first dot is highlighted only when there is a page, which avoids indexing an empty
        // array.
        if (count > 0) {
            dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
        }
    }

    /**
     * Reads the tehsil id and time of the last saved forecast and compares them with the current
     * payload.
     */
    private void loadCachedForecast() {
        String lastTID = AppPreferences.getInstance().getString(Constants.LAST_TID_KEY);
        String strDate = AppPreferences.getInstance().getString(Constants.FORECAST_TIME_STRING_KEY);
        String mtid = mData.getMetainfo().getTEHSILID().toString();

        if (lastTID != null && !lastTID.matches("")) {
            if (mtid.matches(lastTID)) {
                if (strDate != null && !strDate.matches("")) {
                    String timeInterval = WeatherUtil.minutesAgo(strDate);
                    String t = timeInterval.split(" ")[0];
                    Integer.parseInt(t);
                }
            }
        }
        // Whatever the saved values are, a fresh forecast request is sent at the end.
        fetchForecast();
    }

    /**
     * Requests the forecast for mData's tehsil id and shows the loading dialog; the result goes to
     * onForecastResponse and failures to onWeatherError.
     */
    private void fetchForecast() {
        // Counted before sending, so onWeatherError can tell the first failed attempt from the
        // retry.
        retryCount++;
        if (!isFinishing() && progressDialog != null)
            progressDialog.show();
        // All requests share the application's request queue.
        RequestQueue mRequestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();
        String tehsilId = mData.getMetainfo().getTEHSILID().toString();

        System.out.println(UrlBuilder.getForecastUrl(tehsilId));

        GenericRequest<GetForecastDataResponse> request = new GenericRequest<>(Request.Method.GET,
                UrlBuilder.getForecastUrl(tehsilId),
                GetForecastDataResponse.class,
                null,
                forecastDataInfo -> onForecastResponse(tehsilId, forecastDataInfo),
                error -> onWeatherError(error));
        // Volley's policy: 10000 ms timeout, 2 retries, multiplier 3, so the timeout grows 10000 →
        // 40000 → 160000 ms over at most three attempts.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 3.0f));
        mRequestQueue.add(request);
    }

    /**
     * Requests the station data for the same tehsil id; it runs alongside the forecast request and
     * does not touch the loading dialog.
     */
    private void fetchCurrentData() {
        RequestQueue mRequestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();
        String tehsilId = mData.getMetainfo().getTEHSILID().toString();

        System.out.println(UrlBuilder.getAwsUrl(tehsilId));

        GenericRequest<AWSCurrentDataResponse> request = new GenericRequest<>(
                Request.Method.GET,
                UrlBuilder.getAwsUrl(tehsilId),
                AWSCurrentDataResponse.class,
                null,
                response -> onCurrentDataResponse(response),
                error -> onCurrentDataError(error)
        );
        // Same timeout and backoff as the forecast request.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 3.0f));
        mRequestQueue.add(request);
    }

    /**
     * Registers the activity for page changes so onPageSelected moves the highlighted dot, then
     * builds the dots for the adapter's current page count.
     */
    private void setupNearbyPager() {
        nearbyLi.addOnPageChangeListener(this);
        setupPageIndicators();
    }

    /**
     * Adds one date card and one humidity, rain and wind card per forecast day to two horizontal
     * rows, in the same order so the columns line up.
     */
    private void populateDateCards() {
        // Date and date-wise weather

        LinearLayout mainLayoutHorizontal = (LinearLayout) findViewById(R.id.layout_date_day);
        // Inflate the views
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < listDays.size(); i++) {
            // Inflating with attachToRoot false gives the row's layout params without adding the
            // view; addView below does the adding.
            View subLayout = inflater.inflate(R.layout.graph_layout_day_date, mainLayoutHorizontal, false);

            // Set the weather condition and date
            TextView dayText = subLayout.findViewById(R.id.text_view_day);
            TextView dateText = subLayout.findViewById(R.id.text_view_date);
            ImageView weatherImage = subLayout.findViewById(R.id.image_weather_condition);
            // The date must have at least three comma-separated parts: day name from part 0, and
            // the date label as part 2 then part 1, so "Mon,Jan,15" gives "Mon" and "15 Jan".
            dayText.setText(listDays.get(i).getDate().split(",")[0]);
            dateText.setText(listDays.get(i).getDate().split(",")[2] + " " + listDays.get(i).getDate().split(",")[1]);
            weatherImage.setImageResource(getResourceId(this, listDays.get(i).getIcon(), "drawable", getPackageName()));
            mainLayoutHorizontal.addView(subLayout);
        }
        // Second row built from the same list, one card per day.
        LinearLayout mainLayoutHorizontal1 = (LinearLayout) findViewById(R.id.layout_humi_rain_wind);
        // Inflate the views
        LayoutInflater inflater1 = LayoutInflater.from(this);
        for (int i = 0; i < listDays.size(); i++) {
            View subLayout = inflater1.inflate(R.layout.graph_layout_hum_rain_wind, mainLayoutHorizontal1, false);

            TextView humidityday = subLayout.findViewById(R.id.text_view_humidity);
            TextView rainfallday = subLayout.findViewById(R.id.text_view_rainfall);
            TextView windday = subLayout.findViewById(R.id.text_view_wind_speed);

            humidityday.setText(listDays.get(i).getRhMax() + "%");
            // The rain value shown is the rain probability with a percent sign, not an amount.
            rainfallday.setText(listDays.get(i).getRainProb() + "%");
            windday.setText(listDays.get(i).getWindSpd() + " kmph");

            // Add the subLayout to the main layout
            mainLayoutHorizontal1.addView(subLayout);
        }
    }

    /**
     * Adds one card per entry in listHours with time, date, icon and temperature; the cards follow
     * the filtered list, so they line up with the hourly chart points.
     */
    private void populateHourlyCards() {
        LinearLayout mainLinearLayout = (LinearLayout) findViewById(R.id.layout_date_day_hourly);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < listHours.size(); i++) {

            View subLayout = inflater.inflate(R.layout.hour_graph_data_layout, mainLinearLayout, false);

            // Set the weather condition and date
            TextView dateText = subLayout.findViewById(R.id.text_view_date);
            TextView hourText = subLayout.findViewById(R.id.text_view_hour);
            ImageView hourImage = subLayout.findViewById(R.id.image_weather_condition);
            TextView tempText = subLayout.findViewById(R.id.text_view_temperature);

            hourText.setText(listHours.get(i).getIst());
            // The sort key string doubles as the timestamp and is formatted by DateUtils as day
            // and month.
            dateText.setText(DateUtils.formatDayMonth(listHours.get(i).getToorder()));

            String iconName = listHours.get(i).getIcon();
            // Only the exact string "true" counts as night; any other value uses the day icon.
            boolean isNight = listHours.get(i).getNight().equals("true");

            String animatedKey = iconName;
            // For a night hour whose icon name is a key in iconsWithNightMap, the drawable name
            // becomes the icon name followed by Constants.NIGHT_SUFFIX.
            if (isNight && iconsWithNightMap.containsKey(iconName)) {
                animatedKey = iconName + Constants.NIGHT_SUFFIX;
            }

            // getIdentifier returns 0 when no drawable has that name.
            int imageResId = getResourceId(this, animatedKey, "drawable", getPackageName());
            hourImage.setImageResource(imageResId);

            tempText.setText(listHours.get(i).getTempMax() + " °");
            mainLinearLayout.addView(subLayout);
        }
    }

    /**
     * Decodes the intent's JSON into mData and, when that yields data, runs the binding steps in
     * an order the later ones depend on; any alert text is shown regardless.
     */
    private void loadFromIntent() {
        String dataStr = getIntent().getStringExtra(Constants.JSON_STRING_KEY);
        String alertStr = getIntent().getStringExtra(Constants.ALERT_STRING_KEY);

        // Gson returns null for a null string, so a missing extra leaves mData null and skips
        // every step below.
        mData = new Gson().fromJson(dataStr, GetDashboardCityDataResponse.Data.class);
        if (mData != null) {
            // bindWeatherDetails sets isNight, which setupNearbyAdapter reads, so it must come
            // first.
            bindWeatherDetails();
            updateAirQuality();
            setupPlaceholder();
            // The adapter has to exist before loadCachedForecast sends the request whose response
            // calls adapter.notifyDataSetChanged.
            setupNearbyAdapter();
            loadCachedForecast();
        }

        // Display alert if present
        if (alertStr != null && !alertStr.equals("")) {
            if (alertCardView != null) {
                alertCardView.setVisibility(View.VISIBLE);
            }
            // The alert is trimmed before display.
            alertText.setText(alertStr.trim());
        }
    }

    /**
     * Looks up a resource id by name and type; an exception from getIdentifier is rethrown as an
     * unchecked RuntimeException, while an unknown name simply yields 0.
     */
    public static int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) {
        try {
            return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
        } catch (Exception e) {
            throw new RuntimeException("Error getting Resource ID.", e);
        }
    }

    /**
     * Window features must be requested before content is set, which is why onCreate calls this
     * before setContentView.
     */
    private void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Turns a chart into a static plot: white background, no description, no touch, drag or zoom,
     * axes and grid lines hidden, empty no-data text.
     */
    private void styleChart(LineChart chart) {
        chart.setBackgroundColor(Color.WHITE);

        Description desc = chart.getDescription();
        desc.setEnabled(false);

        chart.setTouchEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setNoDataText("");
        XAxis xAxis = chart.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f,10f,0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setEnabled(false);
        // The line is drawn in from left to right over 1500 ms.
        chart.animateX(1500);
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
    }

    /**
     * Looks up every view and creates the loading dialog; onCreate calls it right after
     * setContentView, since later steps use these fields.
     */
    private void bindViews() {
        progressDialog = LoadingDialog.create(this);
        // A non-cancelable dialog cannot be dismissed with the back key while a request runs; the
        // handlers and onPause close it.
        progressDialog.setCancelable(false);
        awsData =findViewById(R.id.card_aws);

        // Header
        headingCurrentCity = findViewById(R.id.heading_current_city);

        // Weather info
        fullTemperature = findViewById(R.id.full_temperature);
        areaName = findViewById(R.id.area_name);
        cityName = findViewById(R.id.city_name);
        stateNameUpper = findViewById(R.id.state_name_upper);

        //currentdata
        stateName = findViewById(R.id.state_name);
        districtName = findViewById(R.id.district_name);

        stationName= findViewById(R.id.station_name);
        temperature = findViewById(R.id.temperature);
        humidity = findViewById(R.id.humidity);
        rainfall = findViewById(R.id.rainfall);

        // Air quality
        airQualityValue = findViewById(R.id.air_quality_value);
        airQualityMessage = findViewById(R.id.air_quality_message);
        airParameter = findViewById(R.id.air_parameter);
        p = findViewById(R.id.seekBar_air_quality_progress);

        // Tabs
        hourlyTab = findViewById(R.id.text_view_hourly);
        fifteenDaysTab = findViewById(R.id.text_view_15_days);

        // Navigation
        backButton = findViewById(R.id.image_back);

        // Layout
        parentLayout = findViewById(R.id.parent_layout);
        viewPagerDots = findViewById(R.id.viewPagerCountDots);
        weatherConditionImage = findViewById(R.id.image_weather_condition);

        // Tab layouts
        hourlyLayout = findViewById(R.id.layout_hourly);
        daysLayout = findViewById(R.id.layout_days);

        // Data layouts
        hourlyDataLayout = findViewById(R.id.layout_hourly_data);
        fifteenDaysDataLayout = findViewById(R.id.layout_15_days_data);

        // Other components
        nearbyLi = findViewById(R.id.list_nearby_locations);
        alertCardView = findViewById(R.id.alertCardView);
        alertText = findViewById(R.id.alertTextView);
        airQualityCard = findViewById(R.id.card_air_quality);

        // Charts
        hourlyChart = findViewById(R.id.chart_hourly);
        fifteenDayChart = findViewById(R.id.chart_15_days);
        chartWrapper = findViewById(R.id.chart_wrapper);
        // Charts are styled before any data arrives, so the populate methods only add data sets.
        styleChart(fifteenDayChart);
        styleChart(hourlyChart);
        hourlyIndicator = findViewById(R.id.line_indicator_hourly);
        fifteenDaysIndicator = findViewById(R.id.line_indicator_15_days);

        mapDay=WeatherUtil.getRainIcons(this);

        mapHour=WeatherUtil.getThunderstormIcons(this);

        mapNearby=WeatherUtil.getSnowIcons(this);

        mapGraphHeight=WeatherUtil.getThundershowerIcons(this);

        // Initialize the icons map with night variant support map
        iconsWithNightMap = WeatherUtil.getNightIcons(this);
    }

    /**
     * Renders the forecast in three sections (days, hours, nearby), each in its own try so a
     * failure in one leaves the others shown, then updates tabs, saves the tehsil id and time and
     * closes the dialog.
     */
    private void onForecastResponse(String tehsilId, GetForecastDataResponse forecastDataInfo) {

        if (forecastDataInfo != null) {

            if (forecastDataInfo.getData() != null && forecastDataInfo.getData().getForecast() != null) {
                try {

                    // An empty daily list leaves the previous cards, chart and cache untouched.
                    if(forecastDataInfo.getData().getForecast().size() > 0){
                        listDays = new ArrayList<>();
                        listDays.addAll(forecastDataInfo.getData().getForecast());
                        populateDateCards();
                        populateFifteenDayChart();
                        // Cache the data as JSON
                        String json = new Gson().toJson(listDays);
                        AppPreferences.getInstance().putString(Constants.DAYS_DATA_LIST_KEY, json);
                    }
                } catch (Exception ex) {
                    Log.e(logTag, ex.getMessage());
                }
            }

            if (forecastDataInfo.getData() != null && forecastDataInfo.getData().getHourly() != null) {
                try {
                    if (forecastDataInfo.getData().getHourly().size() > 0) {
                        listHours = new ArrayList<>();

                        // At most the first 55 hourly entries are examined; for example, with 80
                        // entries, indexes 55 to 79 are never shown.
                        if (forecastDataInfo.getData().getHourly().size() < 55) {
                            for (GetForecastDataResponse.Hourly hourlyData : forecastDataInfo.getData().getHourly()) {
                                // Only entries whose time is still ahead are kept, so past hours
                                // drop out of both the cards and the chart.
                                if (DateUtils.minutesUntil(hourlyData.getToorder()) > 0) {
                                    listHours.add(hourlyData);
                                }
                            }
                        } else {
                            for (int i = 0; i < 55; i++) {
                                if (DateUtils.minutesUntil(forecastDataInfo.getData().getHourly().get(i).getToorder()) > 0) {
                                    listHours.add(forecastDataInfo.getData().getHourly().get(i));
                                }
                            }
                        }
                        // The filtered list is cached before rendering, so a rendering exception
                        // does not stop the cache write.
                        String h = new Gson().toJson(listHours);
                        AppPreferences.getInstance().putString(Constants.HOUR_DATA_LIST_KEY, h);
                        populateHourlyCards();
                        populateHourlyChart();
                    }
                } catch (Exception ex) {
                    Log.e(logTag, ex.getMessage());
                }
            }
            // The nearby list is refilled in place, the adapter notified and the pager dots built,
            // then the list is cached as JSON.
            try {
                if (forecastDataInfo.getData() != null &&
                        forecastDataInfo.getData().getNearby() != null &&
                        forecastDataInfo.getData().getNearby().size() > 0) {
                    // nearbyList is final and only cleared and refilled, so the field handed to
                    // the adapter in setupNearbyAdapter is the one that receives the new entries.
                    nearbyList.clear();
                    nearbyList.addAll(forecastDataInfo.getData().getNearby());
                    adapter.notifyDataSetChanged();
                    setupNearbyPager();
                    String json = new Gson().toJson(nearbyList);
                    AppPreferences.getInstance().putString(Constants.NEARBY_LOCATION_LIST_KEY, json);
                }
            } catch (Exception ex) {
                try {
                    Log.e(logTag, ex.getMessage());
                } catch (NullPointerException ignored) {
                    // Log rejects a null message
                }
            }

            // Runs after all three sections so the visible panel matches hourlyTabSelected once
            // the content is filled.
            updateTabColors();
            // Saved only for a non-null response, so loadCachedForecast sees the id of the last
            // forecast that actually arrived.
            saveLastUpdated(tehsilId);
        } else {
            System.out.println("Error In forecast data");
        }
        // Runs for both null and non-null responses, so the dialog shown by fetchForecast always
        // gets closed.
        if (!isFinishing() && progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Wraps the base context with the saved locale before the activity is built, so strings and
     * layouts resolve in the chosen language.
     */
    @Override
    protected void attachBaseContext(Context base) {
        Context context = LocaleHelper.getSavedLocaleContext(base);
        super.attachBaseContext(context);
    }

    /**
     * Order matters: full-screen flags, then content, then view lookup, then data binding from the
     * intent, which also starts the forecast request, then the heading, listeners and the station
     * request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFullScreen();
        setContentView(R.layout.activity_weather_details);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        bindViews();
        loadFromIntent();

        // Runs after loadFromIntent, so this heading replaces any heading text set earlier.
        loadTehsilName();

        setupClickListeners();
        // The station request runs alongside the forecast request and fills its own card.
        fetchCurrentData();
    }

    /**
     * Closes the loading dialog when the activity goes to the background; a response arriving
     * later closes it again only if it is showing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!isFinishing() && progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Resets every dot up to count, then highlights the one at the selected position; dots must
     * have been built for the current adapter.
     */
    @Override
    public void onPageSelected(int position) {

        for (int i = 0; i < count; i++) {
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
        }
        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }
    /**
     * Creates the nearby pager adapter over nearbyList with the day/night flag as it is at this
     * moment, then shows the first page.
     */
    public void setupNearbyAdapter() {
        adapter = new NearbyWeatherPagerAdapter(this, nearbyList,isNight);
        nearbyLi.setAdapter(adapter);
        nearbyLi.setCurrentItem(0);
    }
}
