/*
 * Binds CityInfo entries into RecyclerView rows that show each entry's code. The row whose name
 * matches the saved speech_language preference is highlighted, and taps are reported to a listener
 * by row position.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvozo.indianweather.R;

import app.model2.CityInfo;
import app.model2.LanguageSelectionListener;
import app.data.AppPreferences;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    private final Context context;
    private List<CityInfo> languages;
    private final OnLanguageSelectedListener listener;

    public LanguageAdapter(Context context, List<CityInfo> hints, LanguageSelectionListener listener) {
        this.context = context;
        this.languages = hints;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, final int position) {
        // The row displays the code, while the highlight check below compares against the name.
        holder.titleView.setText(languages.get(position).getCode());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is passed, so the listener must look up the entry itself.
                listener.onLanguageSelected(position);
            }
        });
        // If the preference is unset (null), neither branch runs and a recycled row keeps whatever
        // colors it last had.
        String subLocality = AppPreferences.getInstance().getString("speech_language");
        if (subLocality != null) {
            // Case is ignored, so a stored "ABC" matches a name "abc".
            if (subLocality.equalsIgnoreCase(languages.get(position).getName())) {
                holder.titleView.setBackground(context.getResources().getDrawable(R.drawable.selected_button_background));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                // Background and text color are both reset so a recycled row drops an earlier
                // highlight.
                holder.titleView.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
            }
        }

    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.language_item, parent, false);
        return new LanguageViewHolder(view);
    }


    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt_language);
        }
    }

    /**
     * Receives the tapped row position as a boxed Integer.
     */
    public interface OnLanguageSelectedListener {
        void onLanguageSelected(Integer code);
    }
}
