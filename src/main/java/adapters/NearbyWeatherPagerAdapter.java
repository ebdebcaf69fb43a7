/*
 * Builds one swipeable page per nearby location, showing current temperature, area name, max/min,
 * humidity, wind, rain probability and a background image chosen from the weather icon text. The
 * constructor loads four icon lookup maps, and instantiateItem inflates a page, binds it through
 * view fields filled by findViews, picks the day or night image, and adds the page to the
 * container. destroyItem and isViewFromObject treat the page's root view as the page key.
 */
package adapters;

import static app.util3.Constants.*;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.api.GetForecastDataResponse;

import app.util3.WeatherUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearbyWeatherPagerAdapter extends PagerAdapter {
    /**
     * Held by reference; getCount reads its current size.
     */
    private final List<GetForecastDataResponse.Nearby> nearbyList;
    private final Context context;
    private boolean nightMode = false;
    /**
     * Icon lookup tables filled in the constructor; only their keys are read, and they are checked
     * against the normalized icon text.
     */
    private Map<String, String> cloudyRainIcons = new HashMap<>();
    private Map<String, String> cloudySnowIcons = new HashMap<>();
    private Map<String, String> thundershowerIcons = new HashMap<>();
    private Map<String, String> thunderstormIcons = new HashMap<>();

    //Views
    private TextView fullTemperatureView;
    /**
     * Like fullTemperatureView, these fields are overwritten by findViews on every instantiateItem
     * call, so they refer only to the page being built and are not meant for use after that call.
     */
    private TextView areaNameView;
    private TextView minMaxTemperatureView;
    private TextView humidityView;
    private TextView windView;
    private TextView rainfallView;
    private ImageView weatherImageView;

    public NearbyWeatherPagerAdapter(Context context, List<GetForecastDataResponse.Nearby> nearbyList, boolean night) {
        this.context = context;
        this.nearbyList = nearbyList;
        nightMode = night;
        cloudyRainIcons = WeatherUtil.getRainIcons(context);
        cloudySnowIcons = WeatherUtil.getSnowIcons(context);
        thundershowerIcons = WeatherUtil.getThundershowerIcons(context);
        thunderstormIcons = WeatherUtil.getThunderstormIcons(context);
    }

    /**
     * Must run on a freshly inflated near_by_item view before any view field is used.
     */
    private void findViews(View view) {
        fullTemperatureView = view.findViewById(R.id.full_temperature);
        areaNameView = view.findViewById(R.id.area_name);
        minMaxTemperatureView = view.findViewById(R.id.min_max_temperature);
        humidityView = view.findViewById(R.id.humidity);
        windView = view.findViewById(R.id.wind);
        rainfallView = view.findViewById(R.id.rainfall);
        weatherImageView = view.findViewById(R.id.image_weather_condition_near);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast assumes near_by_item's root is a LinearLayout, the same view instantiateItem
        // returned.
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        return nearbyList.size();
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.near_by_item, container, false);
        findViews(view);

        GetForecastDataResponse.Nearby nearby = nearbyList.get(position);
        // getActual() must be non-null here; the current temperature has no fallback, unlike the
        // fields below.
        fullTemperatureView.setText(nearby.getActual().getTmp() + "℃");
        areaNameView.setText(nearby.getAlias());
        // Max/min appear only when both are present, as "max/min℃"; for example, 34 and 26 give
        // "34/26℃". If either is missing, "0℃" is shown.
        if (nearby.getTempMax() != null && nearby.getTempMin() != null) {
            minMaxTemperatureView.setText(nearby.getTempMax() + "/" + nearby.getTempMin() + "℃");
        } else
            minMaxTemperatureView.setText("0℃");
        // Humidity, wind and rain probability each fall back to a zero text when null.
        if (nearby.getRhMax() != null) {
            humidityView.setText(nearby.getRhMax() + "%");
        } else {
            humidityView.setText("0%");
        }
        if (nearby.getWindSpd() != null) {
            windView.setText(nearby.getWindSpd() + " kmph");
        } else windView.setText("0 kmph");
        if (nearby.getRainProb() != null) {
            rainfallView.setText(nearby.getRainProb() + "%");
        } else rainfallView.setText("0%");
        // Whitespace is stripped and the text lower-cased before matching, so "Partly Cloudy"
        // becomes "partlycloudy"; the constants and map keys are compared against that form.
        String parsedIcon = nearby.getActual().getIcon().replaceAll("\\s", "").toLowerCase();
        // Day or night artwork is chosen from the night flag of the item's actual conditions.
        if (!nearby.getActual().getNight()) {
            // Checks run in order and the first match wins; matches() requires the whole string to
            // fit the constant as a regular expression. Pattern checks placed earlier take
            // priority, so an icon matching CLOUDY gets the cloudy image even if it is also a key
            // in cloudyRainIcons.
            if (parsedIcon.matches(SUNNY)) {
                weatherImageView.setImageResource(R.drawable.ic_back_clear_sky);
            } else if (parsedIcon.matches(SUNNY_LIGHT_RAIN) || parsedIcon.matches(SUNNY_MODERATE_RAIN) || parsedIcon.matches(SUNNY_HEAVY_RAIN)) {
                weatherImageView.setImageResource(R.drawable.ic_back_clear_sky_light_rain);
            } else if (parsedIcon.matches(CLEAR_SKY)) {
                weatherImageView.setImageResource(R.drawable.ic_back_clear_sky);
            } else if (parsedIcon.matches(CLEAR_SKY_LIGHT_RAIN) || parsedIcon.matches(CLEAR_SKY_RAIN)) {
                weatherImageView.setImageResource(R.drawable.ic_back_clear_sky_light_rain);
            } else if (parsedIcon.matches(CLOUDY) || parsedIcon.matches(OVERCAST) || parsedIcon.matches(PARTLY_CLOUDY)) {
                weatherImageView.setImageResource(R.drawable.ic_back_cloudy);
            } else if (cloudyRainIcons.containsKey(parsedIcon)) {
                weatherImageView.setImageResource(R.drawable.ic_back_cloudy_rain);
            } else if (cloudySnowIcons.containsKey(parsedIcon)) {
                weatherImageView.setImageResource(R.drawable.ic_back_cloudy_snow);
            } else if (thundershowerIcons.containsKey(parsedIcon)) {
                weatherImageView.setImageResource(R.drawable.ic_back_thundershowers);
            } else if (parsedIcon.matches(DUST_STORM) || parsedIcon.matches(PARTLY_CLOUDY_DUST_STORM)) {
                weatherImageView.setImageResource(R.drawable.ic_back_dust);
            } else if (parsedIcon.matches(FOGGY) || parsedIcon.matches(HAZY)) {
                weatherImageView.setImageResource(R.drawable.ic_back_foggy);
            } else if (parsedIcon.matches(FOGGY_LIGHT_RAIN)) {
                weatherImageView.setImageResource(R.drawable.ic_back_foggy_light_rain);
            } else if (parsedIcon.matches(HAIL) || parsedIcon.matches(PARTLY_CLOUDY_HAIL)) {
                weatherImageView.setImageResource(R.drawable.ic_back_hail);
            } else if (thunderstormIcons.containsKey(parsedIcon)) {
                weatherImageView.setImageResource(R.drawable.ic_back_thunderstorm);
            } else {
                // Anything not recognized during the day falls back to the clear-sky image.
                weatherImageView.setImageResource(R.drawable.ic_back_clear_sky);
            }
        } else {
            // The night chain keeps the day chain's order, using the night_ drawables.
            if (parsedIcon.matches(SUNNY)) {
                weatherImageView.setImageResource(R.drawable.night_ic_back_sunny);
            } else if (parsedIcon.matches(SUNNY_LIGHT_RAIN) || parsedIcon.matches(SUNNY_MODERATE_RAIN) || parsedIcon.matches(SUNNY_HEAVY_RAIN)) {
                weatherImageView.setImageResource(R.drawable.night_ic_back_sunny_light_rain);
            } else if (parsedIcon.matches(CLEAR_SKY)) {
                weatherImageView.setImageResource(R.drawable.night_ic_back_clear_sky);
            } else if (parsedIcon.matches(CLEAR_SKY_LIGHT_RAIN) || parsedIcon.matches(CLEAR_SKY_RAIN)) {
                weatherImageView.setImageResource(R.drawable.night_ic_back_clear_sky_light_rain);
            } else if (parsedIcon.matches(CLOUDY) || parsedIcon.matches(OVERCAST) || parsedIcon.matches(PARTLY_CLOUDY)) {
                weatherImageView.setImageResource(R.drawable.night_ic_back_cloudy);
            } else if (cloudyRainIcons.containsKey(parsedIcon)) {
                weatherImageView.setImageResource(R.drawable.night_ic_back_cloudy_rain);
            } else if (cloudySnowIcons.containsKey(parsedIcon)) {
                weatherImageView.setImageResource(R.drawable.night_ic_back_cloudy_snow);
            } else if (thundershowerIcons.containsKey(parsedIcon)) {
                weatherImageView.setImageResource(R.drawable.night_ic_back_thundershowers);
            } else if (parsedIcon.matches(DUST_STORM) || parsedIcon.matches(PARTLY_CLOUDY_DUST_STORM)) {
                weatherImageView.setImageResource(R.drawable.night_ic_back_dust);
            } else if (parsedIcon.matches(FOGGY) || parsedIcon.matches(HAZY)) {
                weatherImageView.setImageResource(R.drawable.night_ic_back_foggy);
            } else if (parsedIcon.matches(FOGGY_LIGHT_RAIN)) {
                weatherImageView.setImageResource(R.drawable.night_ic_back_foggy_light_rain);
            } else if (parsedIcon.matches(HAIL) || parsedIcon.matches(PARTLY_CLOUDY_HAIL)) {
                weatherImageView.setImageResource(R.drawable.night_ic_back_hail);
            } else if (thunderstormIcons.containsKey(parsedIcon)) {
                weatherImageView.setImageResource(R.drawable.night_ic_back_thunderstorm);
            } else {
                // Unrecognized night icons use the plain night background.
                weatherImageView.setImageResource(R.drawable.ic_back_night);
            }
        }

        // The page is added to the container before being returned; destroyItem later removes this
        // same view.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their own root view, so an identity comparison is enough.
        return view == object;
    }
}
