/*
 * Shows location hints as cards with a name, state and district. On tap, a hint is marked
 * highlighted, the list is redrawn and the LocationInfo is passed to the listener. The highlight
 * is stored on the LocationInfo objects themselves, so it survives rebinding, and each holder
 * remembers its card's original background to restore it on rows that are not highlighted.
 */
package adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvozo.indianweather.R;

import location.LocationInfo;

import java.util.List;

public class SpeechHintAdapter extends RecyclerView.Adapter<SpeechHintAdapter.HintViewHolder> {
    private final Context context;
    private List<LocationInfo> hints;
    private SpeechHintAdapter.OnHintSelectedListener listener;
    /**
     * Taps are ignored while this is true; it starts false.
     */
    private boolean selectionLocked = false;


    public SpeechHintAdapter(Context context, List<LocationInfo> hints, OnHintSelectedListener listener) {
        this.context = context;
        this.hints = hints;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull HintViewHolder holder, final int position) {
        holder.titleView.setText(hints.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectionLocked) {
                    // Earlier highlights are not cleared, so tapping two hints leaves both
                    // highlighted.
                    hints.get(position).setHighlighted(true);
                    notifyDataSetChanged();
                    listener.onHintSelected(hints.get(position));
                }
            }
        });
        // Both branches set the color because a recycled card may carry the previous item's
        // highlight.
        if (hints.get(position).isHighlighted()) {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary_light));
        } else {
            holder.cardView.setCardBackgroundColor(holder.defaultBackground);
        }
        holder.stateView.setText(hints.get(position).getState());
        holder.descriptionView.setText(hints.get(position).getDistrict());
    }

    @NonNull
    @Override
    public HintViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hint_item_speech, parent, false);
        return new HintViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return hints.size();
    }


    public class HintViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView descriptionView;
        TextView stateView;
        CardView cardView;
        ColorStateList defaultBackground;

        public HintViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt_title);
            descriptionView = itemView.findViewById(R.id.txt_description);
            stateView = itemView.findViewById(R.id.txt_state);
            cardView = itemView.findViewById(R.id.card_view);
            // Captured right after inflation, before any highlight is applied, so it holds the
            // layout's own card color.
            defaultBackground = cardView.getCardBackgroundColor();
        }
    }

    public interface OnHintSelectedListener {
        void onHintSelected(LocationInfo info);
    }
}
