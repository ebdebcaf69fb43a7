/*
 * Lists crop sowing report rows, each with date, year, crop, location, season and sown area. The
 * code "en" shows English names and labels. Any other code shows the Marathi fields, each passed
 * through MiscUtils.decodeLatin1ToUtf8, with Marathi labels. The area is formatted in the device's
 * default locale on every bind.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.api.CropReportResponse;
import app.util3.MiscUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SowingReportAdapter extends RecyclerView.Adapter<SowingReportAdapter.SowingReportViewHolder> {

    private final Activity activity;
    /**
     * The constructor replaces this empty default with its argument, which may be null;
     * getItemCount then reports zero.
     */
    private List<CropReportResponse.SownData> sownData = new ArrayList<>();
    private String language;

    public SowingReportAdapter(Activity activity2, List<CropReportResponse.SownData> cropSowingData, String lang) {
        this.activity = activity2;
        this.sownData = cropSowingData;
        this.language = lang;
    }

    @Override
    public int getItemCount() {
        if (sownData != null)
            return sownData.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(SowingReportViewHolder holder, int position) {

        final CropReportResponse.SownData data = sownData.get(position);

        // Date and year are shown as given, whatever the language.
        holder.dateView.setText(data.getDate());
        holder.yearView.setText(data.getYear());

        if (language.equals("en")) {
            holder.cropNameView.setText(data.getCropName());
            // The parts are joined with bare commas in taluka, district, division order, e.g.
            // "A,B,C".
            holder.locationView.setText(data.getTalukaName() + "," + data.getDistrictName() + "," + data.getDivisionName());
            holder.seasonView.setText(data.getSeason());
            holder.areaLabelView.setText("Sowing Area");
            holder.unitView.setText("Hectare");

        } else {
            // Each Marathi field is converted on its own before the parts are joined.
            holder.cropNameView.setText(MiscUtils.decodeLatin1ToUtf8(data.getCropMarName()));
            holder.locationView.setText(MiscUtils.decodeLatin1ToUtf8(data.getTalukaMarName()) + "," + MiscUtils.decodeLatin1ToUtf8(data.getDistrictMarName()) + "," + MiscUtils.decodeLatin1ToUtf8(data.getDivisionMarName()));
            holder.seasonView.setText(MiscUtils.decodeLatin1ToUtf8(data.getSeasonMarName()));
            // These hard-coded Marathi labels stand in for "Sowing Area" and "Hectare" from the
            // English branch; they do not come from string resources.
            holder.areaLabelView.setText("पेरणी क्षेत्र");
            holder.unitView.setText("हेक्टर");
        }

        // A new formatter is built on each bind, so it follows the current default locale's
        // grouping and decimal marks. For example, 12345.5 shows as 12,345.5 under US English.
        NumberFormat formatter = NumberFormat.getInstance(Locale.getDefault());

        holder.sownAreaView.setText(""+formatter.format(data.getSowingArea()));
    }

    @Override
    public SowingReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.crop_sowing_report_item, parent, false);
        return new SowingReportViewHolder(inflate);
    }

    public class SowingReportViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView locationView;
        public TextView seasonView;
        public TextView yearView;
        public TextView cropNameView;
        public TextView sownAreaView;
        public TextView areaLabelView;
        public TextView unitView;

        public SowingReportViewHolder(View view) {
            super(view);
            this.cropNameView = view.findViewById(R.id.crop_report_name);
            this.dateView = view.findViewById(R.id.crop_date);
            this.locationView = view.findViewById(R.id.crop_location_name);
            this.seasonView = view.findViewById(R.id.crop_session);
            this.yearView = view.findViewById(R.id.crop_year);
            this.sownAreaView = view.findViewById(R.id.crop_sown_1);
            this.areaLabelView = view.findViewById(R.id.area_sown_label);
            this.unitView = view.findViewById(R.id.area_unit);
        }
    }
}
