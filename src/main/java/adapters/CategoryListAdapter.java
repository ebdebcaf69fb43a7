/*
 * Shows a list of selectable languages as rows with a name and a check mark. Tapping a row makes
 * it the only checked entry, saves its display name and key to app preferences, applies the locale
 * and asks the hosting PreferencesActivity to apply the language. getView reuses rows through a
 * holder kept in the view tag, and selectCategory rewrites every item's checked flag before
 * redrawing.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.activities.PreferencesActivity;
import com.zalvozo.indianweather.api.CategoryItem;

import app.data.AppPreferences;
import app.util3.AppLocale;
import app.util3.Constants;

import java.util.ArrayList;

public class CategoryListAdapter extends BaseAdapter {
   private final Context context;
    /**
     * Backing list held by reference, so the checked flags set here are written into the caller's
     * own item objects.
     */
    private final ArrayList<CategoryItem> categories;

    public CategoryListAdapter(Context context, ArrayList<CategoryItem> categories) {
        this.context = context;
        this.categories = categories;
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
        CategoryViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder stored in the tag; otherwise the tag already holds the holder from that earlier
        // inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.language_listing_item, parent, false);
            holder = new CategoryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        holder.nameView.setText(categories.get(position).getCategoryName());
        // Visibility is set in both branches because a recycled row may still show the mark from
        // its previous item.
        if (categories.get(position).isChecked()) {
            holder.selectedImageView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedImageView.setVisibility(View.GONE);
        }

        // position is captured when the row is bound; each notifyDataSetChanged rebinds the rows,
        // which replaces this listener.
        holder.selectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCategory(position);
                AppPreferences.getInstance().putString(Constants.SELECTED_LANGUAGE_KEY, categories.get(position).getCategoryName());
                AppPreferences.getInstance().putString(Constants.LANGUAGE_PREF_KEY, categories.get(position).getKeyName());
                // The next line casts context to PreferencesActivity, so this adapter must be
                // created with that activity as its context. Preferences and locale are updated
                // before applyLanguage runs.
                AppLocale.setLocale(context, categories.get(position).getKeyName());
                ((PreferencesActivity) context).applyLanguage(categories.get(position).getKeyName());
            }
        });
        return convertView;
    }

    /**
     * Exactly one item ends up checked: with three items and position 1 the flags become false,
     * true, false. notifyDataSetChanged then makes the list call getView again to redraw the
     * marks.
     */
    private void selectCategory(int position) {
        for (int i = 0; i < categories.size(); i++) {
            if (i == position) {
                categories.get(i).setChecked(true);
            } else {
                categories.get(i).setChecked(false);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Caches a row's three child views so findViewById runs once per inflated row.
     */
    private class CategoryViewHolder {
        private final TextView nameView;
        private final ImageView selectedImageView;
        private final LinearLayout selectionLayout;

        public CategoryViewHolder(View itemView) {
            nameView = itemView.findViewById(R.id.text_view_category_name);
            selectedImageView = itemView.findViewById(R.id.image_selected);
            selectionLayout = itemView.findViewById(R.id.selection_layout);
        }
    }
}
