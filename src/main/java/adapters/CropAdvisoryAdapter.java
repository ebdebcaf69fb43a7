/*
 * Binds the data list of a CropAdvisoryCropDetailResponse to crop advisory cards, each showing
 * crop name, taluka and a last-updated date. The language code given to the constructor chooses
 * English or regional field values for every row. Tapping a card opens CropDetailsActivity with
 * that row's Data object as a Parcelable extra.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.activities.CropDetailsActivity;
import com.zalvozo.indianweather.api.CropAdvisoryCropDetailResponse;
import app.util3.DateUtils;

public class CropAdvisoryAdapter extends RecyclerView.Adapter<CropAdvisoryAdapter.CropAdvisoryViewHolder> {

    private final Activity activity;
    /**
     * Only "en" selects the English crop and taluka names; any other code selects the regional
     * ones.
     */
    private String language;
    private CropAdvisoryCropDetailResponse response;

    public CropAdvisoryAdapter(Activity activity2, CropAdvisoryCropDetailResponse cropAdvisoryDataResponse, String lang) {
        this.activity = activity2;
        language = lang;
        response = cropAdvisoryDataResponse;
    }

    @Override
    public int getItemCount() {
        // A null response gives an empty list. A non-null response must carry a non-null data
        // list, because its size is read directly.
        if (response != null) {
            return response.getData().size();
        } else
            return 0;
    }

    @Override
    public void onBindViewHolder(CropAdvisoryViewHolder holder, int position) {
        // The click listener captures this item, so a tap opens the item this view was last bound
        // to.
        final CropAdvisoryCropDetailResponse.Data data = response.getData().get(position);

        if (language.equals("en")) {
            holder.districtView.setText(data.getCropName());
            holder.locationView.setText(data.getTalukaName());
        } else {
            holder.districtView.setText(data.getCropNameRegional());
            holder.locationView.setText(data.getTalukaNameRegional());
        }

        // DateUtils reformats the raw last-updated value as day-month-year; the date is the same
        // in both languages.
        holder.dateView.setText(DateUtils.formatDayMonthYear(data.getLastupdateddatetime()));

        holder.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, CropDetailsActivity.class);
                Bundle bundle = new Bundle();
                // CropDetailsActivity must read the item back under the key
                // CropAdvisoryDataDetail. Data must be Parcelable for putParcelable to accept it.
                bundle.putParcelable("CropAdvisoryDataDetail", data);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public CropAdvisoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.crop_advisory_listing_item, parent, false);
        return new CropAdvisoryViewHolder(inflate);
    }

    public class CropAdvisoryViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView districtView;
        public TextView locationView;
        public LinearLayout cardLayout;

        public CropAdvisoryViewHolder(View itemView) {
            super(itemView);
            this.districtView = (TextView) itemView.findViewById(R.id.report_district);
            this.dateView = (TextView) itemView.findViewById(R.id.crop_date_textview2);
            this.locationView = (TextView) itemView.findViewById(R.id.crop_location_textview2);
            this.cardLayout = (LinearLayout) itemView.findViewById(R.id.crop_advisory_cub_item2);
        }
    }
}
