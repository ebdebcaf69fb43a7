/*
 * Binds each AddedCity in the given list to a row inflated from added_city_item, filling a city
 * name line and a second line built from tehsil and state names. The adapter keeps the caller's
 * list by reference, so changes to that list show only after the caller notifies the adapter.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.api.AddedCity;

import java.util.List;

import listeners.OnItemClickListener;

/**
 * Lists the saved cities. SwipeCallback moves each row's container, and a tap on a row is passed
 * to the listener with its position.
 */
public class AddedCitiesAdapter extends RecyclerView.Adapter<AddedCitiesAdapter.ViewHolder> {

    private final Activity activity;
    private final List<AddedCity> addedCities;
    private final OnItemClickListener listener;

    public AddedCitiesAdapter(Activity activity, List<AddedCity> addedCities, OnItemClickListener listener) {
        this.activity = activity;
        this.addedCities = addedCities;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row take its layout params
        // from the RecyclerView, which attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.added_city_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AddedCity city = addedCities.get(position);
        holder.cityName.setText(city.getCityName());
        // Joins two fields with a comma, e.g. tehsil "Haveli" and state "Pune" give "Haveli,
        // Pune"; a null part shows as the text "null".
        holder.stateName.setText(city.getTehsilName() + ", " + city.getStateName());
        // The position is read when the tap happens, not when the row is bound, so it stays right
        // after rows move; during removal it can be RecyclerView.NO_POSITION (-1).
        holder.container.setOnClickListener(view -> listener.onItemClick(view, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return addedCities.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Public and non-final, unlike the two text views, so code outside the holder can reach
         * the row's container.
         */
        public LinearLayout container;
        private final TextView cityName, stateName;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            cityName = itemView.findViewById(R.id.city_name);
            stateName = itemView.findViewById(R.id.state_name);
        }
    }
}
