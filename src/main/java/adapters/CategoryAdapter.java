/*
 * Lists categories as switch rows in a BaseAdapter and keeps each switch's on/off state in a map
 * keyed by category name, not in the CategoryItem objects. The constructor seeds the map from each
 * item's isChecked, switch changes update it, and getSelectedCategories reads it back. One row
 * works differently: the row whose name matches the sound_noti string resource (case-insensitive)
 * shows the imeersive_sound default preference and reports changes to the OnSoundToggleListener
 * instead of the map.
 */
package adapters;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.activities.CategorySelectionActivity;
import com.zalvozo.indianweather.api.CategoryItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryAdapter extends BaseAdapter {

    /**
     * getSelectedCategories clears and refills this same list on each call, so a caller holding an
     * earlier result sees its contents change.
     */
    private final ArrayList<String> selectedCategories = new ArrayList<>();
    private final Context context;
    private final ArrayList<CategoryItem> categories;
    /**
     * The map is keyed by name, so two categories with the same name share one switch state.
     */
    private final Map<String, Boolean> checkedStates = new HashMap<>();
    List<String> categoryNames = new ArrayList<String>();
    OnSoundToggleListener listener;

    public CategoryAdapter(Context context, ArrayList<CategoryItem> categories, CategorySelectionActivity categorySelectionActivity) {
        this.context = context;
        this.categories = categories;
        this.listener = categorySelectionActivity;
        initCheckedStates();
    }

    /**
     * The result follows HashMap iteration order, not list order. For example, A(on), B(off) and
     * C(on) yield A and C in either order.
     */
    public ArrayList<String> getSelectedCategories() {
        selectedCategories.clear();
        for (String selectedName : checkedStates.keySet()) {
            if (checkedStates.get(selectedName))
                selectedCategories.add(selectedName);
        }
        return selectedCategories;
    }

    /**
     * A repeat call overwrites each present name's state from the item's current isChecked value
     * and keeps entries whose names are no longer in the list.
     */
    public void initCheckedStates() {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).isChecked()) {
                checkedStates.put(this.categories.get(i).getCategoryName(), true);
            } else {
                checkedStates.put(this.categories.get(i).getCategoryName(), false);
            }
        }
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CategoryViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.category_listing_item, parent, false);
            viewHolder = new CategoryViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }

        viewHolder.nameView.setText(categories.get(position).getCategoryName());
        // The tag is set before setChecked because a recycled switch still carries the previous
        // row's listener. That listener reads the name from the tag, so it writes this row's
        // just-loaded value back rather than changing another row.
        viewHolder.toggle.setTag(categories.get(position).getCategoryName());

        // If the preference has never been written, the sound row shows as on.
        final Boolean enabled = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("imeersive_sound", true);

        if (viewHolder.toggle.getTag().toString().equalsIgnoreCase(context.getResources().getString(R.string.sound_noti))) {
            viewHolder.toggle.setChecked(enabled);
        } else {
            viewHolder.toggle.setChecked(checkedStates.get(categories.get(position).getCategoryName()));
        }

        viewHolder.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                String currentCategory = (String) compoundButton.getTag();

                if (currentCategory.equalsIgnoreCase(context.getResources().getString(R.string.sound_noti))) {

                    try {
                        // The listener is the CategorySelectionActivity passed to the constructor.
                        // Any exception it throws is swallowed, and the switch stays where the
                        // user put it.
                        listener.onSoundToggled(isChecked);
                    } catch (Exception e) {
                    }
                } else {

                    if (isChecked)
                        checkedStates.put(currentCategory, true);
                    else
                        checkedStates.put(currentCategory, false);
                }
            }
        });

        return convertView;
    }

    public interface OnSoundToggleListener {
        void onSoundToggled(Boolean setSound);
    }

    private class CategoryViewHolder {
        private final TextView nameView;
        private final SwitchCompat toggle;

        public CategoryViewHolder(View itemView) {
            nameView = (TextView) itemView.findViewById(R.id.text_view_category_name);
            toggle = (SwitchCompat) itemView.findViewById(R.id.switch_category);
        }
    }
}
