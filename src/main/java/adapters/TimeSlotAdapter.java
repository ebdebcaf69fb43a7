/*
 * Shows one hour label per TimerItem and marks a label selected when its item's flag is TRUE.
 * setItems swaps in a new list and redraws every row. A tap passes the row's current position to
 * the listener, which can update the items and call setItems again.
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
import com.zalvozo.indianweather.api.TimerItem;

import java.util.ArrayList;

import listeners.OnItemClickListener;

/**
 * Horizontal strip of hour labels under a satellite pager; the selected hour is highlighted and a
 * tap reports its position.
 */
public class TimeSlotAdapter extends RecyclerView.Adapter<TimeSlotAdapter.TimeSlotViewHolder> {

    private ArrayList<TimerItem> items;
    private final Context context;
    private final OnItemClickListener listener;

    /**
     * The list is kept by reference, and the click listener receives every tap on any row.
     */
    public TimeSlotAdapter(ArrayList<TimerItem> items, Context context, OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, which rebinds all rows at once
     * with no per-item change animations.
     */
    public void setItems(ArrayList<TimerItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TimeSlotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.time_slot_item, parent, false);
        return new TimeSlotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TimeSlotViewHolder holder, int position) {
        TimerItem item = items.get(position);
        // The hour text comes straight from the item's own string, so any formatting belongs to
        // TimerItem.
        holder.hourText.setText(item.getHourString());
        // getSelected() is null until setSelected runs.
        holder.hourText.setSelected(Boolean.TRUE.equals(item.getSelected()));
        // A new listener is set on every bind, so a recycled row never reports a tap for the item
        // it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the tap happens, so the reported position
                // follows later inserts or removals.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TimeSlotViewHolder extends RecyclerView.ViewHolder {
        TextView hourText;

        public TimeSlotViewHolder(@NonNull View itemView) {
            super(itemView);
            hourText = itemView.findViewById(R.id.text_view_hour);
        }
    }
}
