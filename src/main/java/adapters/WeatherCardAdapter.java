/*
 * Binds one weather card per city record into a RecyclerView. Each bind fills place names from the
 * local city database by tehsil id, in columns chosen by the saved language, then the forecast
 * range, current readings, air quality, a background image chosen from the icon text and the day
 * or night flag, and an alert bell, with most sections in their own try block so one failing
 * section does not stop the rest. Taps on search, the bell and the more-details text are forwarded
 * to a CardActionListener. Every bind also moves the single banner layout held by MainActivity
 * into the bound card's footer and asks IronSource to load it.
 */
package adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.activities.MainActivity;
import com.zalvozo.indianweather.api.GetDashboardCityDataResponse;

import app.data.CityDatabase;
import app.fragments.WeatherFragment;
import app.util3.AppLocale;
import app.util3.Constants;
import app.util3.WeatherUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeatherCardAdapter extends RecyclerView.Adapter<WeatherCardAdapter.WeatherViewHolder> {


    private final Context context;
    private List<GetDashboardCityDataResponse.Data> cityData;
    /**
     * The four icon maps are replaced in the constructor by WeatherUtil results; binding only
     * calls containsKey on them with the normalised icon text.
     */
    private Map<String,String> rainKeys = new HashMap<>();
    private Map<String,String> snowKeys = new HashMap<>();
    private Map<String,String> thundershowerKeys = new HashMap<>();
    private Map<String,String> thunderstormKeys = new HashMap<>();
    /**
     * Assigned from a WeatherFragment, so that type must implement this interface; it is never
     * null-checked before use.
     */
    CardActionListener listener;

    public WeatherCardAdapter(final Context _context, final List<GetDashboardCityDataResponse.Data> _cityData, final WeatherFragment _listener){
        context=_context;
        cityData=_cityData;
        rainKeys=WeatherUtil.getRainIcons(_context);
        snowKeys=WeatherUtil.getSnowIcons(_context);
        thundershowerKeys=WeatherUtil.getThundershowerIcons(_context);
        thunderstormKeys=WeatherUtil.getThunderstormIcons(_context);
        listener= _listener;
    }

    /**
     * Implemented by the host to react to card taps; onMoreDetailsTapped receives the record of
     * the tapped card.
     */
    public interface CardActionListener{
        void onSearchTapped();
        void onAlertBellTapped();
        void onMoreDetailsTapped(GetDashboardCityDataResponse.Data data);
    }

    @Override
    public WeatherViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(R.layout.pager_item_new, parent, false);
        return new WeatherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WeatherViewHolder holder, final int position) {
        // A null record skips all field binding, but the banner block below still runs for it.
        final GetDashboardCityDataResponse.Data data = cityData.get(position);
        if (data != null) {
            try {
                if (data.getMetainfo() != null) {


                    // Column names are prefixed with the saved language code
                    String language_tehsil_name = "en_tehsil_name";
                    String language_city_name = "en_city_name";
                    String language_state_name = "en_state_name";

                    // A non-empty saved code replaces the "en" prefix: a saved code "ab" makes the
                    // columns "ab_tehsil_name", "ab_city_name" and "ab_state_name". A null or
                    // empty code keeps the English columns.
                    if (AppLocale.getSavedLanguage(context) != null && !AppLocale.getSavedLanguage(context).isEmpty()){
                        language_tehsil_name = AppLocale.getSavedLanguage(context)+"_tehsil_name";
                        language_city_name = AppLocale.getSavedLanguage(context)+"_city_name";
                        language_state_name = AppLocale.getSavedLanguage(context)+"_state_name";
                    }

                    // If the tehsil id is null, this throws into the outer catch. The name fields
                    // are then cleared.
                    String tId = data.getMetainfo().getTEHSILID().toString();
                    // Rows are matched by tehsil id as text.
                    Cursor cursor = CityDatabase.getInstance().getCityByTehsilId(tId);
                    // Every matching row is visited and each one overwrites the two texts, so with
                    // several matches the last row's names are shown.
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        do {
                            try {
                                // The state line is built as "tehsil, state", e.g. "Sadar, Uttar
                                // Pradesh" from those two columns.
                                holder.cityName.setText(cursor.getString(cursor.getColumnIndex(language_city_name)));
                                holder.stateName.setText(cursor.getString(cursor.getColumnIndex(language_tehsil_name))+", "+cursor.getString(cursor.getColumnIndex(language_state_name)));
                            } catch (final Exception e) {
                                // Any failure reading a row, such as a column absent for the
                                // chosen language, falls back to showing the tehsil id in both
                                // fields.
                                holder.cityName.setText(String.valueOf(data.getMetainfo().getTEHSILID()));
                                holder.stateName.setText(String.valueOf(data.getMetainfo().getTEHSILID()));
                            }
                        } while (cursor.moveToNext());
                    }
                    // An empty cursor is still closed; a null one is skipped.
                    if (cursor != null) {
                        cursor.close();
                    }

                }
            } catch (final Exception e) {
                // Reached for any exception in the name lookup, including a null tehsil id or a
                // database error.
                holder.cityName.setText("");
                holder.stateName.setText("");
            }
            try {
                if (data.getForecast() != null) {
                    // A max of 34 and a min of 26 give "34/26°"; if either is null the field shows
                    // "-". A null forecast leaves the field untouched.
                    if (data.getForecast().getTempMax() != null && data.getForecast().getTempMin() != null) {
                        holder.minMaxTemperature.setText(data.getForecast().getTempMax() + "/" + data.getForecast().getTempMin() + "°");
                    } else {
                        holder.minMaxTemperature.setText("-");
                    }
                }
            } catch (final NullPointerException e) {
                // Only a NullPointerException is handled here; any other exception would leave
                // this method.
                holder.minMaxTemperature.setText("-");
            }

            try {
                if (data.getActual() != null) {
                    // A null getTmp shows "-".
                    // intValue truncates, so 29.7 shows as "29°".
                    if (data.getActual().getTmp() != null) {
                        holder.temperature.setText(data.getActual().getTmp().intValue() + "°");
                    } else {
                        holder.temperature.setText("-");
                    }

                    // A humidity of 60 gives "60%"; null shows "0%".
                    if (data.getActual().getHr() != null) {
                        holder.humidity.setText(data.getActual().getHr() + "%");
                    } else {
                        holder.humidity.setText("0%");
                    }

                    // A null wind value shows "0 kmph", written with a different unit spelling
                    // than the "km/h" used for real values.
                    if (data.getActual().getWind() != null) {
                        try {
                            holder.wind.setText(data.getActual().getWind() + " km/h");
                        } catch (final NumberFormatException e) {
                            holder.wind.setText(data.getActual().getWind() + " km/h");
                        }
                    } else {
                        holder.wind.setText("0 kmph");
                    }

                    if (data.getActual().getPrecip() != null) {
                        // Precipitation is shown with a percent sign, e.g. 40 gives "40%"; null
                        // shows "0%".
                        holder.rainfall.setText(data.getActual().getPrecip() + "%");
                    } else {
                        holder.rainfall.setText("0%");
                    }
                    // Without a display time the previous text of the field is left as is.
                    if (data.getActual().getDisplaytime() != null) {
                        holder.updatedDate.setText("Last updated at " + data.getActual().getDisplaytime());
                    }
                }
            } catch (final Exception e) {

            }

            try {
                // With pollution data the value view is made visible; the container is shown only
                // when an AQI other than zero is written.
                if (data.getPollution() != null) {
                    holder.airQualityValue.setVisibility(View.VISIBLE);
                    if (data.getPollution().getAqiVal() != null) {
                        try {
                            // An AQI of 0 is treated as missing and shows "NA"; otherwise the AQI
                            // value itself is written into the pm10 field.
                            if (data.getPollution().getAqiVal().intValue() == 0) {
                                holder.pm10Value.setText("NA");
                            } else {
                                if (data.getPollution().getAqiVal() != null) {
                                    holder.airQualityContainer.setVisibility(View.VISIBLE);
                                    holder.pm10Value.setText(data.getPollution().getAqiVal().toString());
                                }
                            }
                            data.getPollution().getAqiVal();
                        } catch (final NumberFormatException e) {
                            // Fallback: a PM2.5 of 0 writes "NA" into the air-quality value,
                            // otherwise the container is shown; both PM2.5 and PM10 figures are
                            // then written.
                            if (data.getPollution().getPm25().intValue() == 0) {
                                holder.airQualityValue.setText("NA");
                            } else {
                                holder.airQualityContainer.setVisibility(View.VISIBLE);
                            }
                            holder.pm25Value.setText(data.getPollution().getPm25().toString());
                            holder.pm10Value.setText(data.getPollution().getPm10().toString());
                        }
                    }
                    if (data.getPollution().getMsgPm2() != null) {
                        holder.pm2Message.setText(data.getPollution().getMsgPm2());
                    }

                    try {
                        // The parameter label comes from the record when present; "PM 10" is used
                        // only in the NullPointerException fallback and only when an AQI value
                        // exists.
                        if (data.getPollution().getAqiParam() != null)
                            holder.aqiParamText.setText(data.getPollution().getAqiParam());
                    } catch (final NullPointerException e) {
                        if (data.getPollution().getAqiVal() != null)
                            holder.aqiParamText.setText("PM 10");
                    }
                } else {
                    // Without pollution data the whole air-quality area is hidden, its value reset
                    // to "NA" and the progress bar set to 0.
                    holder.airQualityContainer.setVisibility(View.INVISIBLE);
                    holder.airQualityValue.setText("NA");
                    holder.airQualityValue.setVisibility(View.INVISIBLE);
                    holder.aqiProgress.setProgress(0);
                }
            } catch (final NullPointerException e) {

            }

            try {
                // A null description or icon throws here and the catch at the end of this block
                // shows the clear-sky image.
                holder.description.setText(data.getActual().getDescription().toUpperCase());
                // Whitespace is stripped and case lowered, so "Partly Cloudy" becomes
                // "partlycloudy"; this form is matched with String.matches, which must match the
                // whole string, and is used as the key for the four icon maps.
                final String desc = data.getActual().getIcon().replaceAll("\\s", "").toLowerCase();
                // The chain is tested top to bottom and the first passing test picks the image, so
                // an earlier pattern wins over later ones and over the map lookups; a day icon
                // that matches nothing gets the clear-sky image.
                if (!data.getActual().isNight()) {
                    if (desc.matches(Constants.SUNNY)) {
                        holder.weatherBackground.setImageResource(R.drawable.ic_back_clear_sky);
                    } else if (desc.matches(Constants.SUNNY_LIGHT_RAIN)) {
                        holder.weatherBackground.setImageResource(R.drawable.ic_back_clear_sky_light_rain);
                    } else if (desc.matches(Constants.SUNNY_HEAVY_RAIN)) {
                        holder.weatherBackground.setImageResource(R.drawable.ic_back_day_cloudy_heavy_rain);
                    } else if (desc.matches(Constants.SUNNY_MODERATE_RAIN)) {
                        holder.weatherBackground.setImageResource(R.drawable.ic_back_day_cloudy_moderate_rain);
                    } else if (desc.matches(Constants.CLEAR_SKY)) {
                        holder.weatherBackground.setImageResource(R.drawable.ic_back_clear_sky);
                    } else if (desc.matches(Constants.CLEAR_SKY_LIGHT_RAIN) || desc.matches(Constants.CLEAR_SKY_RAIN)) {
                        holder.weatherBackground.setImageResource(R.drawable.ic_back_clear_sky_light_rain);
                    } else if (desc.matches(Constants.CLOUDY) || desc.matches(Constants.PARTLY_CLOUDY))
                        holder.weatherBackground.setImageResource(R.drawable.ic_back_cloudy);
                    else if (desc.matches(Constants.OVERCAST))
                        holder.weatherBackground.setImageResource(R.drawable.day_ic_overcast);
                    else if (rainKeys.containsKey(desc))
                        holder.weatherBackground.setImageResource(R.drawable.ic_back_cloudy_rain);
                    else if (snowKeys.containsKey(desc)) {
                        holder.weatherBackground.setImageResource(R.drawable.ic_back_cloudy_snow);
                    } else if (thundershowerKeys.containsKey(desc))
                        holder.weatherBackground.setImageResource(R.drawable.ic_back_thundershowers);
                    else if (desc.matches(Constants.DUST_STORM) || desc.matches(Constants.PARTLY_CLOUDY_DUST_STORM)) {
                        holder.weatherBackground.setImageResource(R.drawable.ic_back_dust);
                    } else if (desc.matches(Constants.FOGGY) || desc.matches(Constants.HAZY)) {
                        holder.weatherBackground.setImageResource(R.drawable.ic_back_foggy);
                    } else if (desc.matches(Constants.FOGGY_LIGHT_RAIN)) {
                        holder.weatherBackground.setImageResource(R.drawable.ic_back_foggy_light_rain);
                    } else if (desc.matches(Constants.HAIL) || desc.matches(Constants.PARTLY_CLOUDY_HAIL)) {
                        holder.weatherBackground.setImageResource(R.drawable.ic_back_hail);
                    } else if (thunderstormKeys.containsKey(desc)) {
                        holder.weatherBackground.setImageResource(R.drawable.ic_back_thunderstorm);
                    } else
                        holder.weatherBackground.setImageResource(R.drawable.ic_back_clear_sky);
                } else {
                    // The night image is set first and then replaced by any match below; an
                    // unmatched night icon ends on the same night image.
                    holder.weatherBackground.setImageResource(R.drawable.ic_back_night);

                    if (desc.matches(Constants.SUNNY)) {
                        holder.weatherBackground.setImageResource(R.drawable.night_ic_back_sunny);
                    } else if (desc.matches(Constants.SUNNY_LIGHT_RAIN) || desc.matches(Constants.SUNNY_MODERATE_RAIN) || desc.matches(Constants.SUNNY_HEAVY_RAIN)) {
                        holder.weatherBackground.setImageResource(R.drawable.night_ic_back_sunny_light_rain);
                    } else if (desc.matches(Constants.CLEAR_SKY)) {
                        holder.weatherBackground.setImageResource(R.drawable.night_ic_back_clear_sky);
                    } else if (desc.matches(Constants.CLEAR_SKY_LIGHT_RAIN) || desc.matches(Constants.CLEAR_SKY_RAIN)) {
                        holder.weatherBackground.setImageResource(R.drawable.night_ic_back_clear_sky_light_rain);
                    } else if (desc.matches(Constants.CLOUDY) || desc.matches(Constants.PARTLY_CLOUDY))
                        holder.weatherBackground.setImageResource(R.drawable.night_ic_back_cloudy);
                    else if (desc.matches(Constants.OVERCAST))
                        holder.weatherBackground.setImageResource(R.drawable.night_ic_overcast);
                    else if (rainKeys.containsKey(desc)) {
                        holder.weatherBackground.setImageResource(R.drawable.night_ic_back_cloudy_rain);
                    } else if (snowKeys.containsKey(desc)) {
                        holder.weatherBackground.setImageResource(R.drawable.night_ic_back_cloudy_snow);
                    } else if (thundershowerKeys.containsKey(desc))
                        holder.weatherBackground.setImageResource(R.drawable.night_ic_back_thundershowers);
                    else if (desc.matches(Constants.DUST_STORM) || desc.matches(Constants.PARTLY_CLOUDY_DUST_STORM)) {
                        holder.weatherBackground.setImageResource(R.drawable.night_ic_back_dust);
                    } else if (desc.matches(Constants.FOGGY) || desc.matches(Constants.HAZY)) {
                        holder.weatherBackground.setImageResource(R.drawable.night_ic_back_foggy);
                    } else if (desc.matches(Constants.FOGGY_LIGHT_RAIN)) {
                        holder.weatherBackground.setImageResource(R.drawable.night_ic_back_foggy_light_rain);
                    } else if (desc.matches(Constants.HAIL) || desc.matches(Constants.PARTLY_CLOUDY_HAIL)) {
                        holder.weatherBackground.setImageResource(R.drawable.night_ic_back_hail);
                    } else if (thunderstormKeys.containsKey(desc)) {
                        holder.weatherBackground.setImageResource(R.drawable.night_ic_back_thunderstorm);
                    } else {
                        holder.weatherBackground.setImageResource(R.drawable.ic_back_night);
                    }
                }
            } catch (Exception e) {
                // Any failure in this block gives the day clear-sky image, even for a night
                // record.
                holder.weatherBackground.setImageResource(R.drawable.ic_back_clear_sky);
            }

            try {
                // The bell is shown for a non-null alert that is not the empty string; it is made
                // visible only from GONE, so a bell in any other state keeps that state.
                if (data.getAlert() != null && !data.getAlert().equals("")) {
                    if (holder.alertBell.getVisibility() == View.GONE)
                        holder.alertBell.setVisibility(View.VISIBLE);
                } else {
                    holder.alertBell.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any exception while checking the alert hides the bell.
                holder.alertBell.setVisibility(View.GONE);
            }

            // The click listeners are reassigned on every bind and only forward to listener.
            holder.searchEditText.setOnClickListener(view-> onSearchTapped(view));
            // Runs on the layout found by the same id as the bell, so a tap on the bell area
            // reaches the host.
            holder.alertBellLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAlertBellTapped();
                }
            });
            // The lambda captures this card's record, so more-details reports the city that was
            // bound here.
            holder.moreDetailText.setOnClickListener(view -> listener.onMoreDetailsTapped(data));
        }

        // The banner view is shared, so detach it from its previous card first
        final FrameLayout.LayoutParams bannerParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        // A view can have only one parent, and addView throws if it already has one, so the banner
        // must leave its previous card before it is added to this one.
        if (MainActivity.bannerLayout.getParent() != null) {
            ((ViewGroup) MainActivity.bannerLayout.getParent()).removeView(MainActivity.bannerLayout);
        }
        ((FrameLayout) holder.bannerFooter).addView(MainActivity.bannerLayout, 0, bannerParams);
        // loadBanner is called on every bind, so each card that comes into binding takes the
        // banner over and triggers a new load.
        final IronSourceBannerLayout banner = MainActivity.bannerLayout;
        if (banner != null) {
            IronSource.loadBanner(banner);
        }
    }

    /**
     * Target of the search field's click lambda; the tapped view is not passed on.
     */
    private void onSearchTapped(final View view) {
        listener.onSearchTapped();
    }

    @Override
    public int getItemCount() {
        // Read from the list held by reference, so its size bounds the positions the view asks
        // for.
        return cityData.size();
    }


    /**
     * Caches the card's child views once per holder; some of the fields found here are not written
     * by onBindViewHolder.
     */
    public class WeatherViewHolder extends RecyclerView.ViewHolder {
        private EditText searchEditText;
        private TextView cityName;
        private TextView stateName;
        private FrameLayout bannerFooter;
        private TextView description;
        private TextView temperature;
        private TextView areaName;
        private TextView minMaxTemperature;
        private TextView humidity;
        private TextView wind;
        private TextView rainfall;
        private TextView airQualityValue;
        private CardView mainCard;
        private TextView updatedDate;
        private TextView pm10Value;
        private TextView pm25Value;
        private ImageView weatherBackground;
        private LinearLayout airQualityContainer;
        private SeekBar aqiProgress;
        private TextView aqiParamText;
        private TextView pm2Message;
        private TextView moreDetailText;

        private ImageView tempIcon;
        private ImageView windIcon;
        private ImageView humidityIcon;
        private ImageView rainfallIcon;
        private ImageView aqiIcon;
        private RelativeLayout alertBellLayout;
        private RelativeLayout alertBell;

        public WeatherViewHolder(final View itemView) {
            super(itemView);
            // Must be a FrameLayout, because the bind step casts it to add the banner with
            // FrameLayout parameters.
            bannerFooter = (FrameLayout) itemView.findViewById(R.id.banner_footer);
            searchEditText        = itemView.findViewById(R.id.edit_text_search);
            description           = (TextView) itemView.findViewById(R.id.txt_description);
            temperature           = (TextView) itemView.findViewById(R.id.full_temperature);
            areaName              = (TextView) itemView.findViewById(R.id.area_name);
            cityName              = (TextView) itemView.findViewById(R.id.city_name);
            stateName             = (TextView) itemView.findViewById(R.id.state_name);
            minMaxTemperature     = (TextView) itemView.findViewById(R.id.min_max_temperature);
            humidity              = (TextView) itemView.findViewById(R.id.humidity);
            wind                  = (TextView) itemView.findViewById(R.id.wind);
            rainfall              = (TextView) itemView.findViewById(R.id.rainfall);
            airQualityValue       = (TextView) itemView.findViewById(R.id.pager_item_air_quality_value);
            mainCard              = (CardView) itemView.findViewById(R.id.card_main);
            updatedDate           = (TextView) itemView.findViewById(R.id.updated_date);
            pm10Value             = (TextView) itemView.findViewById(R.id.pm10_value);
            pm25Value             = (TextView) itemView.findViewById(R.id.pm25_value);
            alertBell             = itemView.findViewById(R.id.alertbell);
            weatherBackground     = itemView.findViewById(R.id.image_weather_condition_bg);
            airQualityContainer   = itemView.findViewById(R.id.airquality_container);
            moreDetailText        = itemView.findViewById(R.id.pager_item_more_detail_textview);
            tempIcon              = itemView.findViewById(R.id.pager_item_temp_icon);
            windIcon              = itemView.findViewById(R.id.pager_item_wind_icon);
            aqiIcon               = itemView.findViewById(R.id.pager_item_aqi_icon);
            humidityIcon          = itemView.findViewById(R.id.pager_item_humidity_icon);
            rainfallIcon          = itemView.findViewById(R.id.pager_item_rainfall_icon);
            // Looked up with the same id as alertBell, so both fields hold one view: the click
            // listener and the visibility changes act on the same layout.
            alertBellLayout       = itemView.findViewById(R.id.alertbell);
            aqiProgress           = itemView.findViewById(R.id.seekBar_air_quality_progress);
            aqiParamText          = itemView.findViewById(R.id.air_parameter);
            pm2Message            = itemView.findViewById(R.id.air_quality_message);

        }
    }
}
