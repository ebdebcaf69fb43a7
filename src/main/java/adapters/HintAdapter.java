/*
 * Shows a list of hint strings in a RecyclerView, one row per string, and passes the tapped hint
 * to a listener. Both constructors store the context, the list and a listener; because the
 * listener argument is assigned to a HintSelectionListener field, ZalvozoSpeechEngine and
 * SpeechAdapter must implement that interface for this to compile. Rows are built from the
 * hint_item_speech_new layout and show their text in txt_title.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.activities.ZalvozoSpeechEngine;

import java.util.List;

public class HintAdapter extends RecyclerView.Adapter<HintAdapter.HintViewHolder> {

    private final Context context;
    /**
     * Held as passed, not copied; getItemCount and every bind read this list directly, so its size
     * bounds the positions the view asks for.
     */
    private List<String> hints;
    /**
     * Never null-checked; a click on a row calls it directly.
     */
    private HintSelectionListener listener;

    public HintAdapter(final Context _context, final List<String> _hints, final ZalvozoSpeechEngine _listener) {
        context = _context;
        hints   = _hints;
        listener=_listener;
    }

    public HintAdapter(final Context _context, final List<String> _hints, final SpeechAdapter _listener) {
        context = _context;
        hints   = _hints;
        listener=_listener;
    }

    /**
     * Callback for a tapped row; receives the hint string itself, not its index.
     */
    public static interface HintSelectionListener {
        public void onHintSelected(final String hint);
    }

    @Override
    public HintViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(R.layout.hint_item_speech_new, parent, false);
        return new HintViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HintViewHolder holder, final int position) {
        holder.hintText.setText(hints.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured when the row is bound, and the hint at that index is
                // read again when the click happens.
                listener.onHintSelected(hints.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return hints.size();
    }

    public class HintViewHolder extends RecyclerView.ViewHolder {
        TextView hintText;

        public HintViewHolder(final View itemView) {
            super(itemView);
            // Looked up once per holder so binding only sets text.
            hintText=(TextView)itemView.findViewById(R.id.txt_title);
        }
    }
}
