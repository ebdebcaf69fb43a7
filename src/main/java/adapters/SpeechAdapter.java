/*
 * Renders a speech chat as a RecyclerView, choosing the layout from each ChatItem's type: 0 for
 * the user's question, 1 for the assistant's answer with shimmer, error icon, forecast rows and
 * play/pause buttons, and 2 or 3 for a three-column grid of hill-station or location hints. Taps
 * come back to this adapter through the play button and the two onHintSelected overloads, which
 * forward them to the SpeechActionListener. The caller owns the item list, changes it, and must
 * notify this adapter.
 */
package adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.activities.ZalvozoSpeechEngine;
import com.zalvozo.indianweather.api.GetForecastDataResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import models.ChatItem;
import location.LocationInfo;

/**
 * Adapter for displaying conversation messages, weather forecasts,
 * and speech responses. Handles multiple item view types:
 *  - User speech (text + shimmer)
 *  - Assistant speech (text + forecast graphs + playback controls)
 *  - Suggestions and location hints
 */
public class SpeechAdapter extends RecyclerView.Adapter implements HintAdapter.HintSelectionListener, SpeechHintAdapter.OnHintSelectedListener {

    /**
     * Assigned from the constructor argument, so this is the caller's list and any edits to it
     * show up on the next bind.
     */
    private List<ChatItem> items;
    Context context;
    SpeechActionListener listener;
    private boolean selectionMade = false;

    /** Callback for user interactions in speech chat. */
    public interface SpeechActionListener {
        void onSuggestionPicked(LocationInfo location);
        void onQuestionSelected(String question);
        void onAnswerSpeech(String text);
    }

    /**
     * The engine is stored as a SpeechActionListener, so that class must implement the interface.
     */
    public SpeechAdapter(List<ChatItem> items, Context context, ZalvozoSpeechEngine listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    /** Converts raw date string into simplified format (e.g., "12 Jan"). */
    private String formatDate(String data) {
        // "hh" is a 12-hour field, so input must match this pattern exactly; a string that fails
        // to parse makes the method return "", and the output is the day of the month followed by
        // a short month name in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM");
        Date date = null;
        try {
            date = sdf.parse(data);
        } catch (ParseException e) {
        }
        if (date != null) {
            return outputFormat.format(date).toString();
        } else {
            return "";
        }
    }

    /** Picks weather icon based on rain quantity and day/night. */
    private Drawable pickWeatherIcon(Double rainQty, Boolean isNight) {
        // This default is what is returned if no branch matches, such as for NaN. A null rainQty
        // or isNight throws on unboxing, and the callers catch that. Tracing 10.0 by day: it is
        // not 0 and not at most 7.5, but it is at most 35.5, so the light-rain icon is used; 40.0
        // gives the heavy-rain icon.
        Drawable weatherCondition = context.getResources().getDrawable(R.drawable.ic_no_rain_day_new);
        if (!isNight) {
            if (rainQty == 0)
                weatherCondition = context.getResources().getDrawable(R.drawable.ic_no_rain_day_new);
            else if (rainQty <= 7.5)
                weatherCondition = context.getResources().getDrawable(R.drawable.ic_light_rain_day_new);
            else if(rainQty <=35.5)
                weatherCondition = context.getResources().getDrawable(R.drawable.ic_light_rain_day_new);
            else if(rainQty > 35.5)
                weatherCondition = context.getResources().getDrawable(R.drawable.ic_heavy_rain_day_new);
        } else {
            if (rainQty == 0)
                weatherCondition = context.getResources().getDrawable(R.drawable.ic_no_rain_night_new);
            else if (rainQty <= 7.5)
                weatherCondition = context.getResources().getDrawable(R.drawable.ic_light_rain_night_new);
            else if(rainQty <=35.5)
                weatherCondition = context.getResources().getDrawable(R.drawable.ic_light_rain_night_new);
            else if(rainQty > 35.5)
                weatherCondition = context.getResources().getDrawable(R.drawable.ic_heavy_rain_night_new);
        }
        return weatherCondition;
    }

    /**
     * The message is read at click time from the position captured when the row was bound, so if
     * items shift without a rebind, a different item's message is sent; the view is not used.
     */
    private void onQuestionClick(int position, View view) {
        listener.onQuestionSelected(items.get(position).getMessage());
    }


    /** Binds 15-day forecast data to graph layout views. */
    private void bindDailyForecast(AnswerSpeechHolder holder, List<GetForecastDataResponse.Forecast> forecast) {
        // Holders are recycled, so the old columns must be removed first or rows from earlier
        // items would pile up.
        holder.dateDayLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);

        for (int i = 0; i < forecast.size(); i++) {
            View dateDayView = inflater.inflate(R.layout.graph_layout_day_date, holder.dateDayLayout, false);

            TextView dayTextView = dateDayView.findViewById(R.id.text_view_day);
            TextView dateTextView = dateDayView.findViewById(R.id.text_view_date);
            TextView temperatureTextView = dateDayView.findViewById(R.id.text_view_temperature);
            temperatureTextView.setVisibility(View.GONE);
            ImageView weatherCondition = dateDayView.findViewById(R.id.image_weather_condition);
            // If picking the icon throws, the inflated layout keeps its own image.
            try{
            weatherCondition.setImageDrawable(pickWeatherIcon(forecast.get(i).getRainQty(), forecast.get(i).getIsNight()));
            } catch (Exception e) {}
            // The date string is split on commas, and index 0 is the day while the date is built
            // as "part2 part1"; for example "Mon,Jan,12" gives "Mon" and "12 Jan". A string with
            // fewer than three parts throws here, and nothing catches it.
            dayTextView.setText(forecast.get(i).getDate().split(",")[0]);
            dateTextView.setText(forecast.get(i).getDate().split(",")[2] + " " + forecast.get(i).getDate().split(",")[1]);

            holder.dateDayLayout.addView(dateDayView);
        }

        LayoutInflater inflater2 = LayoutInflater.from(context);
        holder.humiRainWindLayout.removeAllViews();
        // The second row is built in the same index order as the first, so each column lines up
        // with its day above.
        for (int i = 0; i < forecast.size(); i++) {
            View humiRainWindView = inflater2.inflate(R.layout.graph_layout_hum_rain_wind, holder.humiRainWindLayout, false);
            TextView humDataTextView = humiRainWindView.findViewById(R.id.text_view_humidity);
            TextView rainDataTextView = humiRainWindView.findViewById(R.id.text_view_rainfall);
            TextView windDataTextView = humiRainWindView.findViewById(R.id.text_view_wind_speed);

            // The view named for humidity shows the minimum and maximum temperature, such as
            // "22/31 °C".
            humDataTextView.setText(forecast.get(i).getTempMin() + "/" + forecast.get(i).getTempMax() + " \u00b0C");
            rainDataTextView.setText(forecast.get(i).getRainQty() + " mm");
            windDataTextView.setText(forecast.get(i).getWindSpd() + " kmph");

            holder.humiRainWindLayout.addView(humiRainWindView);
        }

    }

    /** Binds hourly forecast data to graph layout views. */
    private void bindHourlyForecast(AnswerSpeechHolder holder, List<GetForecastDataResponse.Hourly> forecast) {
        // This follows the same two-row build as bindDailyForecast, but the labels come from the
        // hourly fields.
        holder.dateDayLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);

        for (int i = 0; i < forecast.size(); i++) {
            View dateDayView = inflater.inflate(R.layout.graph_layout_day_date, holder.dateDayLayout, false);

            TextView dayTextView = dateDayView.findViewById(R.id.text_view_day);
            TextView dateTextView = dateDayView.findViewById(R.id.text_view_date);
            TextView temperatureTextView = dateDayView.findViewById(R.id.text_view_temperature);
            temperatureTextView.setVisibility(View.GONE);
            ImageView weatherCondition = dateDayView.findViewById(R.id.image_weather_condition);
            try{
            weatherCondition.setImageDrawable(pickWeatherIcon(forecast.get(i).getRainQty(), forecast.get(i).getNight()));
            } catch (Exception e) {
                //Do Nothing here
            }
            // The day slot shows getIst as it is, and the date slot shows getToorder run through
            // formatDate, which is "" if that value does not parse.
            dayTextView.setText(forecast.get(i).getIst());
            dateTextView.setText(formatDate(forecast.get(i).getToorder()));

            holder.dateDayLayout.addView(dateDayView);
        }

        LayoutInflater inflater2 = LayoutInflater.from(context);
        holder.humiRainWindLayout.removeAllViews();
        for (int i = 0; i < forecast.size(); i++) {
            View humiRainWindView = inflater2.inflate(R.layout.graph_layout_hum_rain_wind, holder.humiRainWindLayout, false);
            TextView humDataTextView = humiRainWindView.findViewById(R.id.text_view_humidity);
            TextView rainDataTextView = humiRainWindView.findViewById(R.id.text_view_rainfall);
            TextView windDataTextView = humiRainWindView.findViewById(R.id.text_view_wind_speed);

            // Hourly rows show only the maximum temperature.
            humDataTextView.setText(forecast.get(i).getTempMax() + " \u00b0C");
            rainDataTextView.setText(forecast.get(i).getRainQty() + " mm");
            windDataTextView.setText(forecast.get(i).getWindspd() + " kmph");

            holder.humiRainWindLayout.addView(humiRainWindView);
        }

    }

    /** Called when a hint (location suggestion) is selected by the user. */
    @Override
    public void onHintSelected(LocationInfo location) {
        // Location taps from SpeechHintAdapter are passed on unchanged.
        if (listener != null) {
            listener.onSuggestionPicked(location);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Returns the appropriate view type based on the chat item type. */
    @Override
    public int getItemViewType(int position) {
        // Types 1 to 3 map straight through, and every other value, including 0, gets the
        // user-question layout.
        switch (items.get(position).getType()) {
            case 1 : return 1;
            case 2 : return 2;
            case 3 : return 3;
        }
        return 0 ;
    }

    public static class UserSpeechHolder extends RecyclerView.ViewHolder {
        TextView questionText;
        ShimmerFrameLayout shimmerLayout;

        public UserSpeechHolder(@NonNull View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.txt_question);
            // The answer layout uses the same id, and each holder looks it up inside its own
            // inflated view.
            shimmerLayout = itemView.findViewById(R.id.shimmerLayuout);
        }
    }

    /**
     * This holder is bound only for type 1; the forecast rows are filled into dateDayLayout and
     * humiRainWindLayout.
     */
    public static class AnswerSpeechHolder extends RecyclerView.ViewHolder {
        TextView answerText;
        ShimmerFrameLayout answerShimmer;
        ImageView playSoundButton;
        ImageView pauseButton;
        ImageView errorIcon;
        LinearLayout forecastContainer;
        LinearLayout dateDayLayout;
        LinearLayout humiRainWindLayout;
        LineChart forecastChart;
        TextView dateView;
        TextView dayView;

        public AnswerSpeechHolder(@NonNull View itemView) {
            super(itemView);
            answerText = itemView.findViewById(R.id.txt_answer);
            answerShimmer = itemView.findViewById(R.id.shimmerLayuout);
            errorIcon = itemView.findViewById(R.id.is_error);
            forecastContainer = itemView.findViewById(R.id.layout_15_days_data);
            dateDayLayout = itemView.findViewById(R.id.layout_date_day);
            humiRainWindLayout = itemView.findViewById(R.id.layout_humi_rain_wind);
            forecastChart = itemView.findViewById(R.id.chart_15_days);
            dateView = itemView.findViewById(R.id.text_view_date);
            dayView = itemView.findViewById(R.id.text_view_day);
            pauseButton = itemView.findViewById(R.id.btn_pause);
            playSoundButton = itemView.findViewById(R.id.btn_play_sound);
        }
    }

    /**
     * Types 2 and 3 share this holder and differ only in the adapter set at bind time.
     */
    public static class ListSpeechHolder extends RecyclerView.ViewHolder {
        RecyclerView suggestionList;
        public ListSpeechHolder(@NonNull View itemView) {
            super(itemView);
            suggestionList = itemView.findViewById(R.id.rv_list);

        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Each block checks the item's type, which matches the holder because getItemViewType uses
        // the same value. An item with another type gets a user holder that none of these blocks
        // fill, so it keeps whatever it showed before.
        if (items.get(position).getType() == 0) {
            ((UserSpeechHolder) holder).questionText.setText(items.get(position).getMessage());
            ((UserSpeechHolder) holder).shimmerLayout.stopShimmer();
            ((UserSpeechHolder) holder).shimmerLayout.hideShimmer();
        }
        if (items.get(position).getType() == 1) {
            // Without both highlight bounds the plain message is set. setSpan throws on a range outside
            // the text or with start after end, and the catch then leaves the previous text.
            if (items.get(position).getHighlightStart() != null && items.get(position).getHighlightEnd() != null) {
                try {
                    Spannable wordToSpan = new SpannableString(items.get(position).getMessage());
                    wordToSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), items.get(position).getHighlightStart(), items.get(position).getHighlightEnd(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    ((AnswerSpeechHolder) holder).answerText.setText(wordToSpan);
                } catch (Exception e) {
                }
            } else {
                ((AnswerSpeechHolder) holder).answerText.setText(items.get(position).getMessage());
            }

            // Every branch sets the shimmer state, so a recycled holder cannot keep a previous
            // item's animation.
            if (items.get(position).isLoading()) {
                ((AnswerSpeechHolder) holder).answerShimmer.startShimmer();
            } else {
                ((AnswerSpeechHolder) holder).answerShimmer.stopShimmer();
                ((AnswerSpeechHolder) holder).answerShimmer.hideShimmer();
            }

            if (items.get(position).isError()) {
                ((AnswerSpeechHolder) holder).errorIcon.setVisibility(View.VISIBLE);
            } else {
                ((AnswerSpeechHolder) holder).errorIcon.setVisibility(View.GONE);
            }

            // Daily data takes priority, and hourly rows are shown only when there is no daily
            // list. The chart is only notified and redrawn with whatever data it already holds.
            if (items.get(position).getDailyItems() != null && items.get(position).getDailyItems().size() > 0) {
                ((AnswerSpeechHolder) holder).forecastContainer.setVisibility(View.VISIBLE);
                bindDailyForecast((AnswerSpeechHolder) holder, items.get(position).getDailyItems());
                ((AnswerSpeechHolder) holder).forecastChart.notifyDataSetChanged();
                ((AnswerSpeechHolder) holder).forecastChart.invalidate();
            } else if (items.get(position).getHourlyItems() != null && items.get(position).getHourlyItems().size() > 0) {
                ((AnswerSpeechHolder) holder).forecastContainer.setVisibility(View.VISIBLE);
                bindHourlyForecast((AnswerSpeechHolder) holder, items.get(position).getHourlyItems());
                ((AnswerSpeechHolder) holder).forecastChart.notifyDataSetChanged();
                ((AnswerSpeechHolder) holder).forecastChart.invalidate();
            } else
                ((AnswerSpeechHolder) holder).forecastContainer.setVisibility(View.GONE);

            // isSpeaking() is a Boolean, and null counts as not playing.
            if(items.get(position).isSpeaking() != null && items.get(position).isSpeaking()) {
                ((AnswerSpeechHolder) holder).playSoundButton.setVisibility(View.GONE);
                ((AnswerSpeechHolder) holder).pauseButton.setVisibility(View.VISIBLE);
            }
            else {
                ((AnswerSpeechHolder) holder).playSoundButton.setVisibility(View.VISIBLE);
                ((AnswerSpeechHolder) holder).pauseButton.setVisibility(View.GONE);
            }

            ((AnswerSpeechHolder) holder).playSoundButton.setOnClickListener(V -> onQuestionClick(position, V));
        }
        if (items.get(position).getType() == 2) {
            // A new layout manager and adapter are created on every bind, so a recycled grid never
            // keeps the previous item's list.
            GridLayoutManager linearLayoutManager3 = new GridLayoutManager(context,3);
            ((ListSpeechHolder) holder).suggestionList.setLayoutManager(linearLayoutManager3);
            // This adapter is passed as the HintSelectionListener, so hill-station taps arrive in
            // onHintSelected(String).
            HintAdapter imageAdapter = new HintAdapter(context, items.get(position).getHillStations(), this);
            ((ListSpeechHolder) holder).suggestionList.setAdapter(imageAdapter);
        }
        // Same grid as type 2, but fed with locations.
        if (items.get(position).getType() == 3) {
            GridLayoutManager linearLayoutManager3 = new GridLayoutManager(context,3);
            ((ListSpeechHolder) holder).suggestionList.setLayoutManager(linearLayoutManager3);
            // Location taps arrive in onHintSelected(LocationInfo) through SpeechHintAdapter's listener.
            SpeechHintAdapter imageAdapter = new SpeechHintAdapter(context, items.get(position).getLocations(), this);
            ((ListSpeechHolder) holder).suggestionList.setAdapter(imageAdapter);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cases cover every value getItemViewType returns, so the final null is reached only
        // if the two methods stop agreeing.
        switch (viewType) {
            case 0:
                View viewOne = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.user_speech, parent, false);
                return new UserSpeechHolder(viewOne);
            case 1:
                View viewTwo = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.skymeet_speech, parent, false);
                return new AnswerSpeechHolder(viewTwo);
            case 2:
            case 3:
                View viewThird = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_speech, parent, false);
                return new ListSpeechHolder(viewThird);
        }
        return null;
    }

    /**
     * String overload for HintAdapter. A chosen hill station is forwarded as an answer request.
     */
    @Override
    public void onHintSelected(String selectedText) {
        // Hill-station picks are sent as answer requests, while location picks go through
        // onSuggestionPicked.
        if(listener != null) {
            listener.onAnswerSpeech(selectedText);
        }
    }

}
