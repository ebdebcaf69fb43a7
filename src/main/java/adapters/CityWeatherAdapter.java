/*
 * Fills a list of city weather cards, one per dashboard record, for display in a RecyclerView.
 * onCreateViewHolder inflates the small card and CityViewHolder looks up its views once.
 * onBindViewHolder then fills the card in separate try blocks: place names, forecast range,
 * current conditions, pollution, background image and alert bell. A failure in one block therefore
 * leaves the earlier blocks' values in place. Place names come from a city database cursor, and
 * the background is chosen from the normalized icon name using Constants patterns and the four
 * condition maps loaded in the constructor. Taps on search, bell and "more details" are forwarded
 * to the CityWeatherListener.
 */
package adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.api.GetDashboardCityDataResponse.Data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.CityDatabase;
import app.fragments.WeatherFragment;
import app.util3.AppLocale;
import app.util3.Constants;
import app.util3.WeatherUtil;

public class CityWeatherAdapter extends RecyclerView.Adapter<CityWeatherAdapter.CityViewHolder>{

    private final Context context;
    /**
     * Receives all tap callbacks. The constructor assigns a WeatherFragment to this field, so
     * WeatherFragment must implement CityWeatherListener for the code to compile.
     */
    CityWeatherListener listener;
    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it live, so a change
     * to the list only appears after the adapter is notified.
     */
    private List<Data> cities;
    /**
     * Only the keys of these maps are used: containsKey is called with the icon name after all
     * whitespace is removed and it is lowercased. The empty initial maps are replaced in the
     * constructor.
     */
    private Map<String,String> rainConditions=new HashMap<>();
    private Map<String,String> snowConditions=new HashMap<>();
    private Map<String,String> thundershowerConditions=new HashMap<>();
    private Map<String,String> thunderstormConditions=new HashMap<>();
    /**
     * Builds the four condition maps once per adapter through WeatherUtil. Every bind then reuses
     * them instead of rebuilding them per row.
     */
    public CityWeatherAdapter(Context context, List<Data> cities,WeatherFragment listener) {
        this.context = context;
        this.cities = cities;
        this.rainConditions= WeatherUtil.getRainIcons(context);
        this.snowConditions= WeatherUtil.getSnowIcons(context);
        this.thundershowerConditions= WeatherUtil.getThundershowerIcons(context);
        this.thunderstormConditions=WeatherUtil.getThunderstormIcons(context);
        this.listener=listener;
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView attaches the row itself. Passing the
        // parent only lets the layout's own size parameters apply.
        View cityLayout = inflater.inflate( R.layout.pager_item_new_small, parent, false );

        CityViewHolder viewHolder =new CityViewHolder(cityLayout);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size() is called on it directly.
        return cities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull  CityViewHolder holder, int position) {
        // A null entry skips the whole body, including attaching the click listeners, so the
        // holder keeps its previous contents.
        final Data data=cities.get(position);
        if (data != null) {
            try{
                if (data.getMetainfo() != null) {
                   // Column names in the city table are prefixed with the language code
                   String tehsilname="", cityname="",statename="";
                    // A null or empty saved language falls back to the English columns. For
                    // example, a saved code "fr" gives fr_tehsil_name, fr_city_name and
                    // fr_state_name.
                    if(AppLocale.getSavedLanguage(context)!=null && !AppLocale.getSavedLanguage(context).isEmpty()) {
                       tehsilname=AppLocale.getSavedLanguage(context)+"_tehsil_name";
                       cityname=AppLocale.getSavedLanguage(context)+"_city_name";
                       statename=AppLocale.getSavedLanguage(context)+"_state_name";
                    }else{
                        tehsilname="en_tehsil_name";
                        cityname="en_city_name";
                        statename="en_state_name";
                    }
                    // A null TEHSILID throws here. The outer catch then shows "-" in both name
                    // views.
                    String tehsilid = data.getMetainfo().getTEHSILID().toString();
                    // If the cursor is null or has no rows, the name views are not written here
                    // and keep whatever they showed before.
                    Cursor cursor = CityDatabase.getInstance().getCityByTehsilId(tehsilid);
                    // Both getCount and moveToFirst guard the loop. Each row overwrites the two
                    // texts, so when several rows match, the last row's names are the ones shown.
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        do {
                                try {
                                    holder.cityNameText.setText(cursor.getString(cursor.getColumnIndex(cityname)));
                                    // The second line reads "tehsil, state"; for example, tehsil X
                                    // and state Y show "X, Y". getColumnIndex returns -1 for a
                                    // column the table lacks, and reading that index throws into
                                    // the catch below.
                                    holder.stateNameText.setText(cursor.getString(cursor.getColumnIndex(tehsilname)) + ", " + cursor.getString(cursor.getColumnIndex(statename)));
                                }catch (Exception e1){
                                    // Fallback when a row's columns can't be read: both views show
                                    // the raw tehsil id instead of names.
                                    holder.cityNameText.setText(String.valueOf(data.getMetainfo().getTEHSILID()));
                                    holder.stateNameText.setText(String.valueOf(data.getMetainfo().getTEHSILID()));
                                }
                        } while (cursor.moveToNext());
                    }
                    // Closed only after the loop has finished with every row.
                    if (cursor != null) cursor.close();
                }
            }catch (Exception e){
                // Also reached by any database error in the lookup above, not only by a null
                // tehsil id.
                holder.cityNameText.setText("-");
                holder.stateNameText.setText("-");
            }
            try {
                // Shows max before min with a single degree sign; for example, max 34 and min 26
                // give "34/26°". If either is null the view shows "-". A null forecast leaves the
                // view untouched.
                if(data.getForecast() != null) {
                    if(data.getForecast().getTempMax() != null && data.getForecast().getTempMin() != null){
                        holder.minMaxTemperatureText.setText(data.getForecast().getTempMax()+"/"+data.getForecast().getTempMin()+"\u00B0");
                    }
                    else{
                        holder.minMaxTemperatureText.setText("-");
                    }
                }
            }catch (NullPointerException npe)
            {
                holder.minMaxTemperatureText.setText("-");
            }
            // Any exception in this block is swallowed. Fields set before the failure keep their
            // new values, and the rest keep what they showed before.
            try {
                if(data.getActual() != null) {
                    // intValue() drops the fraction, so 28.7 shows as "28°". A null Tmp shows "-".
                    holder.temperatureText.setText(data.getActual().getTmp() != null ? data.getActual().getTmp().intValue()+"\u00B0" : "-");
                    // Missing humidity shows "0%" rather than "-", unlike the temperature above.
                    if (data.getActual().getHr() != null)
                        holder.humidityText.setText(data.getActual().getHr() + "%");
                    else
                        holder.humidityText.setText("0%");
                    // The wind value is appended as it comes, e.g. 12 gives "12 km/h". A null
                    // value shows "0 kmph".
                    if (data.getActual().getWind() != null)
                        try {
                            holder.windText.setText(data.getActual().getWind() + " km/h");
                        } catch (NumberFormatException nfe) {
                            holder.windText.setText(data.getActual().getWind() + " km/h");
                        }
                    else
                        holder.windText.setText("0 kmph");

                    // Precipitation is shown with a percent sign, e.g. 40 gives "40%", and null
                    // gives "0%".
                    if (data.getActual().getPrecip() != null) {
                        holder.rainfallText.setText(data.getActual().getPrecip() + "%");
                    } else {
                        holder.rainfallText.setText("0%");
                    }
                    // Written only when a display time exists. Otherwise the view keeps its
                    // previous text.
                    if (data.getActual().getDisplaytime() != null) {
                        holder.updatedDateText.setText("Last updated at " + data.getActual().getDisplaytime());
                    }
                }
            }catch (Exception e){
            }
            try {
                // With pollution data, the AQI, PM2.5 message and AQI parameter are each set
                // independently. Without it, the else branch hides the air-quality views.
                if(data.getPollution() != null) {
                    if (data.getPollution().getAqiVal() != null){
                      try{


                        // An AQI of 0 shows "NA" and leaves the container's visibility as it was.
                        // Any other value, e.g. 142, makes the container visible and writes "142"
                        // into pm10Text.
                        if (data.getPollution().getAqiVal() == 0) {
                            holder.airQualityValueText.setText("NA");
                        } else if (data.getPollution().getAqiVal() != null){
                            holder.airQualityContainer.setVisibility(View.VISIBLE);
                            holder.pm10Text.setText(data.getPollution().getAqiVal().toString());
                        }
                        data.getPollution().getAqiVal();
                      }catch (NumberFormatException nfe) {
                            // If reading the AQI throws NumberFormatException, PM2.5 takes its
                            // place: 0 shows "NA", otherwise the container is shown. Both PM2.5
                            // and PM10 values are then written.
                            if (data.getPollution().getPm25() == 0) {
                                holder.airQualityValueText.setText("NA");
                            } else {
                                holder.airQualityContainer.setVisibility(View.VISIBLE);
                            }
                            holder.pm25Text.setText(data.getPollution().getPm25().toString());
                            holder.pm10Text.setText(data.getPollution().getPm10().toString());
                        }
                    }
                       // Set whenever a message exists, whether or not an AQI value was present.
                       if(data.getPollution().getMsgPm2() != null){
                           holder.pollutionMessage.setText(data.getPollution().getMsgPm2());
                       }

                    try {
                        if(data.getPollution().getAqiParam()!= null)
                            holder.aqiParamText.setText(data.getPollution().getAqiParam());
                    }catch (NullPointerException npe){
                        // When reading the parameter throws NullPointerException and an AQI
                        // exists, the label falls back to "PM 10".
                        if(data.getPollution().getAqiVal() != null)
                        holder.aqiParamText.setText("PM 10");

                    }
                }
                else{
                    // INVISIBLE keeps the space in the layout. The seek bar is written only here,
                    // where it is reset to 0.
                    holder.airQualityContainer.setVisibility(View.INVISIBLE);
                    holder.airQualityValueText.setText("NA");
                    holder.airQualityValueText.setVisibility(View.INVISIBLE);
                    holder.aqiProgress.setProgress(0);
                }
            }catch (NullPointerException npe)
            {
            }
            try {

                // A null current record, description or icon throws here, and the catch sets the
                // clear-sky background.
                holder.descriptionText.setText(data.getActual().getDescription().toUpperCase());

                // The icon name loses all whitespace and is lowercased, so "Partly Cloudy" becomes
                // "partlycloudy". String.matches then treats each constant as a regular expression
                // that must match the whole name.
                String weathercondition=data.getActual().getIcon().replaceAll("\\s","").toLowerCase();
                // Day and night test almost the same conditions in the same order, and the first
                // match wins. A name that matches an earlier pattern never reaches a later map
                // lookup.
                if(!data.getActual().isNight()){//day
                    if (weathercondition.matches(Constants.SUNNY)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.ic_back_clear_sky);
                    } else if (weathercondition.matches(Constants.SUNNY_LIGHT_RAIN)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.ic_back_clear_sky_light_rain);
                    } else if (weathercondition.matches(Constants.SUNNY_HEAVY_RAIN)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.ic_back_day_cloudy_heavy_rain);
                    } else if (weathercondition.matches(Constants.SUNNY_MODERATE_RAIN)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.ic_back_day_cloudy_moderate_rain);
                    } else if (weathercondition.matches(Constants.CLEAR_SKY)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.ic_back_clear_sky);
                    } else if (weathercondition.matches(Constants.CLEAR_SKY_LIGHT_RAIN) || weathercondition.matches(Constants.CLEAR_SKY_RAIN)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.ic_back_clear_sky_light_rain);
                    } else if (weathercondition.matches(Constants.CLOUDY) || weathercondition.matches(Constants.PARTLY_CLOUDY)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.ic_back_cloudy);
                    } else if (weathercondition.matches(Constants.OVERCAST)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.day_ic_overcast);
                    } else if (this.rainConditions.containsKey(weathercondition)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.ic_back_cloudy_rain);
                    } else if (this.snowConditions.containsKey(weathercondition)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.ic_back_cloudy_snow);
                    } else if (this.thundershowerConditions.containsKey(weathercondition)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.ic_back_thundershowers);
                    } else if (weathercondition.matches(Constants.DUST_STORM)||weathercondition.matches(Constants.PARTLY_CLOUDY_DUST_STORM)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.ic_back_dust);
                    } else if (weathercondition.matches(Constants.FOGGY)||weathercondition.matches(Constants.HAZY)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.ic_back_foggy);
                    } else if (weathercondition.matches(Constants.FOGGY_LIGHT_RAIN)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.ic_back_foggy_light_rain);
                    } else if (weathercondition.matches(Constants.HAIL)||weathercondition.matches(Constants.PARTLY_CLOUDY_HAIL)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.ic_back_hail);
                    } else if (this.thunderstormConditions.containsKey(weathercondition)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.ic_back_thunderstorm);
                    } else {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.ic_back_clear_sky);
                    }

                }else{//night time
                    // Default night image. Every branch below overwrites it, and the final else
                    // sets this same image again.
                    holder.weatherBackgroundImage.setImageResource( R.drawable.ic_back_night);
                    if (weathercondition.matches(Constants.SUNNY)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.night_ic_back_sunny);
                    } else if (weathercondition.matches(Constants.SUNNY_LIGHT_RAIN)||weathercondition.matches(Constants.SUNNY_MODERATE_RAIN)||weathercondition.matches(Constants.SUNNY_HEAVY_RAIN)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.night_ic_back_sunny_light_rain);
                    } else if (weathercondition.matches(Constants.CLEAR_SKY)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.night_ic_back_clear_sky);
                    } else if (weathercondition.matches(Constants.CLEAR_SKY_LIGHT_RAIN) || weathercondition.matches(Constants.CLEAR_SKY_RAIN)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.night_ic_back_clear_sky_light_rain);
                    } else if (weathercondition.matches(Constants.CLOUDY) || weathercondition.matches(Constants.PARTLY_CLOUDY)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.night_ic_back_cloudy);
                    } else if (weathercondition.matches(Constants.OVERCAST)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.night_ic_overcast);
                    } else if (this.rainConditions.containsKey(weathercondition)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.night_ic_back_cloudy_rain);
                    } else if (this.snowConditions.containsKey(weathercondition)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.night_ic_back_cloudy_snow);
                    } else if (this.thundershowerConditions.containsKey(weathercondition)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.night_ic_back_thundershowers);
                    } else if (weathercondition.matches(Constants.DUST_STORM)||weathercondition.matches(Constants.PARTLY_CLOUDY_DUST_STORM)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.night_ic_back_dust);
                    } else if (weathercondition.matches(Constants.FOGGY)||weathercondition.matches(Constants.HAZY)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.night_ic_back_foggy);
                    } else if (weathercondition.matches(Constants.FOGGY_LIGHT_RAIN)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.night_ic_back_foggy_light_rain);
                    } else if (weathercondition.matches(Constants.HAIL)||weathercondition.matches(Constants.PARTLY_CLOUDY_HAIL)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.night_ic_back_hail);
                    } else if (this.thunderstormConditions.containsKey(weathercondition)) {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.night_ic_back_thunderstorm);
                    }else {
                        holder.weatherBackgroundImage.setImageResource(R.drawable.ic_back_night);
                    }
                }

            }catch (Exception e){
                // Any failure in this block sets the day clear-sky image, even for a night record.
                holder.weatherBackgroundImage.setImageResource(R.drawable.ic_back_clear_sky);
            }


            try {
                // An alert counts as present when it is non-null and not equal to "". The bell is
                // switched to VISIBLE only from GONE.
                if (data.getAlert() != null && !data.getAlert().equals("")  ) {
                    if (holder.alertBellLayout.getVisibility() == View.GONE)
                        holder.alertBellLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.alertBellLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                holder.alertBellLayout.setVisibility(View.GONE);
            }

            // Listeners are reattached on every bind. The more-details lambda captures this row's
            // Data, so a recycled card reports the record it currently shows.
            holder.searchEditText.setOnClickListener( this::onSearchClicked );

            // alertBellButton is found with the same id as alertBellLayout, so this click listener
            // sits on the view whose visibility the alert controls.
            holder.alertBellButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAlertBellTapped();
                }
            });
            holder.moreDetailText.setOnClickListener(view -> listener.onMoreDetailsTapped(data));



        }
    }

    /**
     * Target of the search field's method reference. It forwards directly to the listener.
     */
    private void onSearchClicked(View view) {
        listener.onSearchTapped();
    }

    /**
     * Finds each view once when the row is created, so binding does not repeat findViewById for
     * every row.
     */
    public  class CityViewHolder extends RecyclerView.ViewHolder {

        private EditText searchEditText;
        private TextView descriptionText,temperatureText,areaNameText,cityNameText,stateNameText,minMaxTemperatureText,humidityText,
        windText,rainfallText,airQualityValueText, updatedDateText,pm10Text,pm25Text,pollutionMessage,aqiParamText;
        private CardView cardMain;
        private RelativeLayout alertBellLayout,alertBellButton;
        private ImageView weatherBackgroundImage,tempIcon,windIcon,aqiIcon,humidityIcon,rainfallIcon;
        private LinearLayout airQualityContainer;
        private SeekBar aqiProgress;
        private TextView moreDetailText;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);
            searchEditText = itemView.findViewById( R.id.edit_text_search );
            descriptionText = itemView.findViewById( R.id.txt_description );
            temperatureText= itemView.findViewById( R.id.full_temperature );
            areaNameText= itemView.findViewById( R.id.area_name );
            cityNameText= itemView.findViewById( R.id.city_name );
            stateNameText= itemView.findViewById( R.id.state_name );
            minMaxTemperatureText= itemView.findViewById( R.id.min_max_temperature );
            humidityText= itemView.findViewById( R.id.humidity );
            windText= itemView.findViewById( R.id.wind );
            rainfallText= itemView.findViewById( R.id.rainfall );
            airQualityValueText= itemView.findViewById( R.id.pager_item_air_quality_value );
            cardMain=itemView.findViewById(R.id.card_main);
            updatedDateText =itemView.findViewById(R.id.updated_date);
            pm10Text= itemView.findViewById( R.id.pm10_value );
            pm25Text= itemView.findViewById( R.id.pm25_value );
            alertBellLayout = itemView.findViewById(R.id.alertbell);
            weatherBackgroundImage=itemView.findViewById(R.id.image_weather_condition_bg);
            airQualityContainer=itemView.findViewById(R.id.airquality_container);
            moreDetailText=itemView.findViewById(R.id.pager_item_more_detail_textview);
            tempIcon=itemView.findViewById(R.id.pager_item_temp_icon);
            windIcon=itemView.findViewById(R.id.pager_item_wind_icon);
            aqiIcon=itemView.findViewById(R.id.pager_item_aqi_icon);
            humidityIcon=itemView.findViewById(R.id.pager_item_humidity_icon);
            rainfallIcon=itemView.findViewById(R.id.pager_item_rainfall_icon);
            // Same id as alertBellLayout above, so both fields refer to one view.
            alertBellButton=itemView.findViewById(R.id.alertbell);
            aqiProgress=itemView.findViewById(R.id.seekBar_air_quality_progress);
            aqiParamText=itemView.findViewById(R.id.air_parameter);
            pollutionMessage=itemView.findViewById(R.id.air_quality_message);


        }
    }

    /**
     * Implemented by the hosting fragment. Taps on the search field, the alert bell and "More
     * details" are forwarded here.
     */
    public interface CityWeatherListener {
        void onSearchTapped();
        void onAlertBellTapped();
        /**
         * Receives the Data record captured when the tapped card was bound.
         */
        void onMoreDetailsTapped(Data data);
    }
}
