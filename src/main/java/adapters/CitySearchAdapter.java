/*
 * Binds city search results to RecyclerView rows, splitting each place name into city, state and
 * country text in the saved app language and choosing a star or add icon from the stored
 * favorites. The constructor calls loadFavoriteIds, which reads every CityDatabase row into
 * favoriteIds; onBindViewHolder reads that list, and a public call to loadFavoriteIds rebuilds it.
 * Tapping a row's details area runs saveCity on a fresh database cursor. saveCity either shows an
 * alert for a place already stored, or evicts one non-current-location row when five or more rows
 * exist, inserts a new row and then forwards the tap to the listener. The CityDatabase singleton
 * is the only state shared between the search screen and these methods.
 */
package adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.activities.CitySearchActivity;
import com.zalvozo.indianweather.api.CitySearchResponse;

import app.data.CityDatabase;
import listeners.OnItemClickListener;
import app.util3.AppLocale;
import app.util3.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CitySearchAdapter extends RecyclerView.Adapter<CitySearchAdapter.ViewHolder> {


    /**
     * Search results. The entry at each adapter position comes from its data list, and the size of
     * that list is the item count.
     */
    private final CitySearchResponse response;
    /**
     * Supplies resources, dialogs, drawables and the saved language. evictOldestCity casts it to
     * CitySearchActivity, so it must be one whenever an eviction can happen.
     */
    private final Activity            activity;
    /**
     * Handed to every ViewHolder. saveCity calls it only after a new city row has been inserted.
     */
    private final OnItemClickListener listener;
    /**
     * Holds the cursor most recently opened by loadFavoriteIds, which closes it before returning.
     */
    private android.database.Cursor   cursor;
    /**
     * Tids of stored rows whose temperature is filled in, rebuilt by loadFavoriteIds and read by
     * onBindViewHolder. The local lists with the same name in saveCity and evictOldestCity are
     * separate and never write to this field.
     */
    private ArrayList<String> favoriteIds;

    public CitySearchAdapter(CitySearchResponse response, Activity activity, OnItemClickListener listener) {
        this.response = response;
        this.activity = activity;
        this.listener = listener;

        // Loaded here so that the icons are already correct on the first bind.
        loadFavoriteIds();
        System.out.println("inside search City Adaptor ");
    }

    /**
     * Builds a map keyed by each row's tid with empty-string values, which works as a set, so
     * duplicate tids collapse into one key. A null or empty cursor gives an empty map. The loop
     * leaves the cursor past its last row, and evictOldestCity later moves it back to the first
     * row.
     */
    private Map<String, String> collectIds(Cursor cursor) {
        Map<String, String> ids = new HashMap<>();
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                if (cursor.moveToFirst()) {
                    do {
                        ids.put(cursor.getString(cursor.getColumnIndex("tid")), "");
                    } while (cursor.moveToNext());
                }
            }
        }
        return ids;
    }

    /**
     * Runs on a tap of a row's details area. position and view are only passed on to the item
     * listener. The method works on a single cursor: it collects the stored ids, checks the row
     * count, may evict a row, and then closes the cursor.
     */
    private void saveCity(CitySearchResponse.Data data, ViewHolder holder, final int position, View view) {
        // The same cursor serves the duplicate check, the count and the eviction, so it is opened
        // once and closed at the end of the method.
        final Cursor favoriteCursor = CityDatabase.getInstance().getCities();
        Map<String, String> favoriteIds = collectIds(favoriteCursor);
        // The id is compared as a string because the map keys are tid strings read from the
        // cursor.
        if (favoriteIds.containsKey(data.getLoc().getId().toString())) {
            showAlert(activity.getResources().getString(R.string.already_added));
        } else {
            // at most 5 saved locations; drop one before adding another
            if (favoriteCursor.getCount() >= 5) {
                // getCount includes every stored row, the current-location one as well. With five
                // rows stored, one non-current row is deleted and one is inserted, so the total
                // stays at five.
                evictOldestCity(favoriteCursor);
            }

            // Each key is a CityDatabase column name, and the whole map becomes one inserted row.
            final ContentValues values = new ContentValues();
            values.put("tid", data.getLoc().getId());
            values.put("location_type", Constants.FAV_LOCATION_KEY);
            // English parts map straight across, so "a,b,c,d" stores tehsil a, city b, state c and
            // country d. With fewer than four parts the English columns are left out. String.split
            // drops trailing empty strings, so "a,b,c," has only three parts. Spaces after commas
            // are kept, so "a, b" yields " b".
            if (data.getLoc().getNames().getEn().split(",").length > 3) {
                values.put("en_tehsil_name", data.getLoc().getNames().getEn().split(",")[0]);
                values.put("en_city_name", data.getLoc().getNames().getEn().split(",")[1]);
                values.put("en_state_name", data.getLoc().getNames().getEn().split(",")[2]);
                values.put("en_country_name", data.getLoc().getNames().getEn().split(",")[3]);
            }

            try {
                // A localized name needs at least five comma-separated parts. Part 0 is skipped,
                // and parts 1 to 4 fill tehsil, city, state and country, so "z,a,b,c,d" stores a,
                // b, c and d. A shorter name falls back to English parts 0 to 3 when the English
                // name has at least four parts, and is left out otherwise. The same rule repeats
                // for every language block below.
                if (data.getLoc().getNames().getHi().split(",").length > 4) {
                    values.put("hi_tehsil_name", data.getLoc().getNames().getHi().split(",")[1]);
                    values.put("hi_city_name", data.getLoc().getNames().getHi().split(",")[2]);
                    values.put("hi_state_name", data.getLoc().getNames().getHi().split(",")[3]);
                    values.put("hi_country_name", data.getLoc().getNames().getHi().split(",")[4]);
                } else if (data.getLoc().getNames().getEn().split(",").length > 3) {
                    values.put("hi_tehsil_name", data.getLoc().getNames().getEn().split(",")[0]);
                    values.put("hi_city_name", data.getLoc().getNames().getEn().split(",")[1]);
                    values.put("hi_state_name", data.getLoc().getNames().getEn().split(",")[2]);
                    values.put("hi_country_name", data.getLoc().getNames().getEn().split(",")[3]);
                }
            } catch (IndexOutOfBoundsException e) {
                // The English parts 0 to 3 go into the Hindi columns here, the same as the else-if
                // branch above.
                values.put("hi_tehsil_name", data.getLoc().getNames().getEn().split(",")[0]);
                values.put("hi_city_name", data.getLoc().getNames().getEn().split(",")[1]);
                values.put("hi_state_name", data.getLoc().getNames().getEn().split(",")[2]);
                values.put("hi_country_name", data.getLoc().getNames().getEn().split(",")[3]);
            }

            try {
                if (data.getLoc().getNames().getMr().split(",").length > 4) {
                    values.put("mr_tehsil_name", data.getLoc().getNames().getMr().split(",")[1]);
                    values.put("mr_city_name", data.getLoc().getNames().getMr().split(",")[2]);
                    values.put("mr_state_name", data.getLoc().getNames().getMr().split(",")[3]);
                    values.put("mr_country_name", data.getLoc().getNames().getMr().split(",")[4]);
                } else if (data.getLoc().getNames().getEn().split(",").length > 3) {
                    values.put("mr_tehsil_name", data.getLoc().getNames().getEn().split(",")[0]);
                    values.put("mr_city_name", data.getLoc().getNames().getEn().split(",")[1]);
                    values.put("mr_state_name", data.getLoc().getNames().getEn().split(",")[2]);
                    values.put("mr_country_name", data.getLoc().getNames().getEn().split(",")[3]);
                }
            } catch (IndexOutOfBoundsException e) {
                values.put("mr_tehsil_name", data.getLoc().getNames().getEn().split(",")[0]);
                values.put("mr_city_name", data.getLoc().getNames().getEn().split(",")[1]);
                values.put("mr_state_name", data.getLoc().getNames().getEn().split(",")[2]);
                values.put("mr_country_name", data.getLoc().getNames().getEn().split(",")[3]);
            }

            try {
                if (data.getLoc().getNames().getTa().split(",").length > 4) {
                    values.put("ta_tehsil_name", data.getLoc().getNames().getTa().split(",")[1]);
                    values.put("ta_city_name", data.getLoc().getNames().getTa().split(",")[2]);
                    values.put("ta_state_name", data.getLoc().getNames().getTa().split(",")[3]);
                    values.put("ta_country_name", data.getLoc().getNames().getTa().split(",")[4]);
                } else if (data.getLoc().getNames().getEn().split(",").length > 3) {
                    values.put("ta_tehsil_name", data.getLoc().getNames().getEn().split(",")[0]);
                    values.put("ta_city_name", data.getLoc().getNames().getEn().split(",")[1]);
                    values.put("ta_state_name", data.getLoc().getNames().getEn().split(",")[2]);
                    values.put("ta_country_name", data.getLoc().getNames().getEn().split(",")[3]);
                }
            } catch (IndexOutOfBoundsException e) {
                values.put("ta_tehsil_name", data.getLoc().getNames().getEn().split(",")[0]);
                values.put("ta_city_name", data.getLoc().getNames().getEn().split(",")[1]);
                values.put("ta_state_name", data.getLoc().getNames().getEn().split(",")[2]);
                values.put("ta_country_name", data.getLoc().getNames().getEn().split(",")[3]);
            }

            try {
                if (data.getLoc().getNames().getOr().split(",").length > 4) {
                    values.put("or_tehsil_name", data.getLoc().getNames().getOr().split(",")[1]);
                    values.put("or_city_name", data.getLoc().getNames().getOr().split(",")[2]);
                    values.put("or_state_name", data.getLoc().getNames().getOr().split(",")[3]);
                    values.put("or_country_name", data.getLoc().getNames().getOr().split(",")[4]);
                } else if (data.getLoc().getNames().getEn().split(",").length > 3) {
                    values.put("or_tehsil_name", data.getLoc().getNames().getEn().split(",")[0]);
                    values.put("or_city_name", data.getLoc().getNames().getEn().split(",")[1]);
                    values.put("or_state_name", data.getLoc().getNames().getEn().split(",")[2]);
                    values.put("or_country_name", data.getLoc().getNames().getEn().split(",")[3]);
                }
            } catch (IndexOutOfBoundsException e) {
                values.put("or_tehsil_name", data.getLoc().getNames().getEn().split(",")[0]);
                values.put("or_city_name", data.getLoc().getNames().getEn().split(",")[1]);
                values.put("or_state_name", data.getLoc().getNames().getEn().split(",")[2]);
                values.put("or_country_name", data.getLoc().getNames().getEn().split(",")[3]);
            }

            try {
                if (data.getLoc().getNames().getPa().split(",").length > 4) {
                    values.put("pa_tehsil_name", data.getLoc().getNames().getPa().split(",")[1]);
                    values.put("pa_city_name", data.getLoc().getNames().getPa().split(",")[2]);
                    values.put("pa_state_name", data.getLoc().getNames().getPa().split(",")[3]);
                    values.put("pa_country_name", data.getLoc().getNames().getPa().split(",")[4]);
                } else if (data.getLoc().getNames().getEn().split(",").length > 3) {
                    values.put("pa_tehsil_name", data.getLoc().getNames().getEn().split(",")[0]);
                    values.put("pa_city_name", data.getLoc().getNames().getEn().split(",")[1]);
                    values.put("pa_state_name", data.getLoc().getNames().getEn().split(",")[2]);
                    values.put("pa_country_name", data.getLoc().getNames().getEn().split(",")[3]);
                }
            } catch (IndexOutOfBoundsException e) {
                values.put("pa_tehsil_name", data.getLoc().getNames().getEn().split(",")[0]);
                values.put("pa_city_name", data.getLoc().getNames().getEn().split(",")[1]);
                values.put("pa_state_name", data.getLoc().getNames().getEn().split(",")[2]);
                values.put("pa_country_name", data.getLoc().getNames().getEn().split(",")[3]);
            }

            try {
                if (data.getLoc().getNames().getBn().split(",").length > 4) {
                    values.put("bn_tehsil_name", data.getLoc().getNames().getBn().split(",")[1]);
                    values.put("bn_city_name", data.getLoc().getNames().getBn().split(",")[2]);
                    values.put("bn_state_name", data.getLoc().getNames().getBn().split(",")[3]);
                    values.put("bn_country_name", data.getLoc().getNames().getBn().split(",")[4]);
                } else if (data.getLoc().getNames().getEn().split(",").length > 3) {
                    values.put("bn_tehsil_name", data.getLoc().getNames().getEn().split(",")[0]);
                    values.put("bn_city_name", data.getLoc().getNames().getEn().split(",")[1]);
                    values.put("bn_state_name", data.getLoc().getNames().getEn().split(",")[2]);
                    values.put("bn_country_name", data.getLoc().getNames().getEn().split(",")[3]);
                }
            } catch (IndexOutOfBoundsException e) {
                values.put("bn_tehsil_name", data.getLoc().getNames().getEn().split(",")[0]);
                values.put("bn_city_name", data.getLoc().getNames().getEn().split(",")[1]);
                values.put("bn_state_name", data.getLoc().getNames().getEn().split(",")[2]);
                values.put("bn_country_name", data.getLoc().getNames().getEn().split(",")[3]);
            }

            try {
                if (data.getLoc().getNames().getTe().split(",").length > 4) {
                    values.put("te_tehsil_name", data.getLoc().getNames().getTe().split(",")[1]);
                    values.put("te_city_name", data.getLoc().getNames().getTe().split(",")[2]);
                    values.put("te_state_name", data.getLoc().getNames().getTe().split(",")[3]);
                    values.put("te_country_name", data.getLoc().getNames().getTe().split(",")[4]);
                } else if (data.getLoc().getNames().getEn().split(",").length > 3) {
                    values.put("te_tehsil_name", data.getLoc().getNames().getEn().split(",")[0]);
                    values.put("te_city_name", data.getLoc().getNames().getEn().split(",")[1]);
                    values.put("te_state_name", data.getLoc().getNames().getEn().split(",")[2]);
                    values.put("te_country_name", data.getLoc().getNames().getEn().split(",")[3]);
                }
            } catch (IndexOutOfBoundsException e) {
                values.put("te_tehsil_name", data.getLoc().getNames().getEn().split(",")[0]);
                values.put("te_city_name", data.getLoc().getNames().getEn().split(",")[1]);
                values.put("te_state_name", data.getLoc().getNames().getEn().split(",")[2]);
                values.put("te_country_name", data.getLoc().getNames().getEn().split(",")[3]);
            }

            try {
                if (data.getLoc().getNames().getGu().split(",").length > 4) {
                    values.put("gu_tehsil_name", data.getLoc().getNames().getGu().split(",")[1]);
                    values.put("gu_city_name", data.getLoc().getNames().getGu().split(",")[2]);
                    values.put("gu_state_name", data.getLoc().getNames().getGu().split(",")[3]);
                    values.put("gu_country_name", data.getLoc().getNames().getGu().split(",")[4]);
                } else if (data.getLoc().getNames().getEn().split(",").length > 3) {
                    values.put("gu_tehsil_name", data.getLoc().getNames().getEn().split(",")[0]);
                    values.put("gu_city_name", data.getLoc().getNames().getEn().split(",")[1]);
                    values.put("gu_state_name", data.getLoc().getNames().getEn().split(",")[2]);
                    values.put("gu_country_name", data.getLoc().getNames().getEn().split(",")[3]);
                }
            } catch (IndexOutOfBoundsException e) {
                values.put("gu_tehsil_name", data.getLoc().getNames().getEn().split(",")[0]);
                values.put("gu_city_name", data.getLoc().getNames().getEn().split(",")[1]);
                values.put("gu_state_name", data.getLoc().getNames().getEn().split(",")[2]);
                values.put("gu_country_name", data.getLoc().getNames().getEn().split(",")[3]);
            }

            try {
                if (data.getLoc().getNames().getMl().split(",").length > 4) {
                    values.put("ml_tehsil_name", data.getLoc().getNames().getMl().split(",")[1]);
                    values.put("ml_city_name", data.getLoc().getNames().getMl().split(",")[2]);
                    values.put("ml_state_name", data.getLoc().getNames().getMl().split(",")[3]);
                    values.put("ml_country_name", data.getLoc().getNames().getMl().split(",")[4]);
                } else if (data.getLoc().getNames().getEn().split(",").length > 3) {
                    values.put("ml_tehsil_name", data.getLoc().getNames().getEn().split(",")[0]);
                    values.put("ml_city_name", data.getLoc().getNames().getEn().split(",")[1]);
                    values.put("ml_state_name", data.getLoc().getNames().getEn().split(",")[2]);
                    values.put("ml_country_name", data.getLoc().getNames().getEn().split(",")[3]);
                }
            } catch (IndexOutOfBoundsException e) {
                values.put("ml_tehsil_name", data.getLoc().getNames().getEn().split(",")[0]);
                values.put("ml_city_name", data.getLoc().getNames().getEn().split(",")[1]);
                values.put("ml_state_name", data.getLoc().getNames().getEn().split(",")[2]);
                values.put("ml_country_name", data.getLoc().getNames().getEn().split(",")[3]);
            }

            try {
                if (data.getLoc().getNames().getKn().split(",").length > 4) {
                    values.put("kn_tehsil_name", data.getLoc().getNames().getKn().split(",")[1]);
                    values.put("kn_city_name", data.getLoc().getNames().getKn().split(",")[2]);
                    values.put("kn_state_name", data.getLoc().getNames().getKn().split(",")[3]);
                    values.put("kn_country_name", data.getLoc().getNames().getKn().split(",")[4]);
                } else if (data.getLoc().getNames().getEn().split(",").length > 3) {
                    values.put("kn_tehsil_name", data.getLoc().getNames().getEn().split(",")[0]);
                    values.put("kn_city_name", data.getLoc().getNames().getEn().split(",")[1]);
                    values.put("kn_state_name", data.getLoc().getNames().getEn().split(",")[2]);
                    values.put("kn_country_name", data.getLoc().getNames().getEn().split(",")[3]);
                }
            } catch (IndexOutOfBoundsException e) {
                values.put("kn_tehsil_name", data.getLoc().getNames().getEn().split(",")[0]);
                values.put("kn_city_name", data.getLoc().getNames().getEn().split(",")[1]);
                values.put("kn_state_name", data.getLoc().getNames().getEn().split(",")[2]);
                values.put("kn_country_name", data.getLoc().getNames().getEn().split(",")[3]);
            }

            // The coordinates come straight from the search result.
            values.put("latitude", data.getLoc().getLatitude());
            values.put("longitude", data.getLoc().getLongitude());

            // add temperature to favorite city
            values.put("temperature", "0");

            // add weather type to favorite city
            values.put("weather_condition", "");

            // add day/night flag to favorite city
            values.put("is_night", "false");

            // The temperature placeholder "0" makes loadFavoriteIds skip this row, so the new city
            // gets no star until another part of the program writes a real temperature.
            CityDatabase.getInstance().insertCity(values);

            // Only the insert branch reaches the listener. A place already stored produces only
            // the alert.
            holder.itemListener.onItemClick(view, position);
        }
        // Reached from both branches, after any eviction has finished reading the cursor.
        if (favoriteCursor != null) {
            favoriteCursor.close();
        }
    }


    /**
     * The dialog is not cancelable, so back presses and outside taps do not close it. The empty
     * "Ok" handler still closes it, because AlertDialog buttons dismiss their dialog after the
     * handler runs.
     */
    private void showAlert(final String message) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * Collects, in cursor order, the tids of rows whose location_type differs from
     * CURR_LOCATION_KEY, then deletes the first of them. The current-location row is never chosen.
     * If every row is the current-location kind, the list is empty and get(0) throws
     * IndexOutOfBoundsException.
     */
    private void evictOldestCity(Cursor cursor) {
        ArrayList<String> favoriteIds = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                if (cursor.moveToFirst()) {
                    do {
                        if (!cursor.getString(cursor.getColumnIndex("location_type")).equals(Constants.CURR_LOCATION_KEY)) {
                            favoriteIds.add(cursor.getString(cursor.getColumnIndex("tid")));
                        }
                    } while (cursor.moveToNext());
                }
            }
        }

        // The row is deleted before the activity is told the removed id. The cast throws
        // ClassCastException if activity is not a CitySearchActivity.
        CityDatabase.getInstance().deleteCity(favoriteIds.get(0));
        ((CitySearchActivity) activity).setAutoRemovedLocId(favoriteIds.get(0));
    }

    /**
     * Chooses the name string for the saved language, splits it into the three text views, sets
     * the favorite icon, and attaches a click handler that captures this position's data.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // getItemCount keeps position inside the data list.
        final CitySearchResponse.Data data = response.getData().get(position);
        if (data != null) {
            String name = null;
            // The saved language is read again for each comparison. A code that none of the
            // branches list, such as "fr", takes English names but still falls through to the
            // non-English layout below. There it gives the same result as the English layout: four
            // parts use parts 0 to 3, and fewer parts land in the catch and show whole.
            if (!AppLocale.getSavedLanguage(activity).equals("en")) {
                if (AppLocale.getSavedLanguage(activity).equals("hi")) {
                    name = data.getLoc().getNames().getHi();
                } else if (AppLocale.getSavedLanguage(activity).equals("mr")) {
                    name = data.getLoc().getNames().getMr();
                } else if (AppLocale.getSavedLanguage(activity).equals("ta")) {
                    name = data.getLoc().getNames().getTa();
                } else if (AppLocale.getSavedLanguage(activity).equals("or")) {
                    name = data.getLoc().getNames().getOr();
                } else if (AppLocale.getSavedLanguage(activity).equals("pa")) {
                    name = data.getLoc().getNames().getPa();
                } else if (AppLocale.getSavedLanguage(activity).equals("bn")) {
                    name = data.getLoc().getNames().getBn();
                } else if (AppLocale.getSavedLanguage(activity).equals("gu")) {
                    name = data.getLoc().getNames().getGu();
                } else if (AppLocale.getSavedLanguage(activity).equals("te")) {
                    name = data.getLoc().getNames().getTe();
                } else if (AppLocale.getSavedLanguage(activity).equals("ml")) {
                    name = data.getLoc().getNames().getMl();
                } else if (AppLocale.getSavedLanguage(activity).equals("kn")) {
                    name = data.getLoc().getNames().getKn();
                } else {
                    name = data.getLoc().getNames().getEn();
                }
            } else {
                name = data.getLoc().getNames().getEn();
            }

            // English names with at least four parts use parts 0 to 3; a shorter name shows whole
            // in the city field. "a,b,c,d" shows city "a,b", state "c," and country "d".
            if (AppLocale.getSavedLanguage(activity).equals("en")) {
                if (name != null && name.split(",").length > 3) {
                    holder.cityName.setText(name.split(",")[0] + "," + name.split(",")[1]);
                    holder.stateName.setText(name.split(",")[2] + ",");
                    holder.countryName.setText(name.split(",")[3]);
                } else if (name != null) {
                    holder.cityName.setText(name);
                    holder.stateName.setText("");
                    holder.countryName.setText("");
                }
            } else {
                if (name != null) {
                    try {
                        // A non-English name with five or more parts skips part 0, so "z,a,b,c,d"
                        // displays like "a,b,c,d". Shorter names use the English layout of parts 0
                        // to 3, and a name with fewer than four parts shows whole in the city field.
                        if (name.split(",").length > 4) {
                            holder.cityName.setText(name.split(",")[1] + "," + name.split(",")[2]);
                            holder.stateName.setText(name.split(",")[3] + ",");
                            holder.countryName.setText(name.split(",")[4]);
                        } else {
                            holder.cityName.setText(name.split(",")[0] + "," + name.split(",")[1]);
                            holder.stateName.setText(name.split(",")[2] + ",");
                            holder.countryName.setText(name.split(",")[3]);
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        holder.cityName.setText(name);
                        holder.stateName.setText("");
                        holder.countryName.setText("");
                    }
                }
            }


            if(data.getLoc() != null)
            {
                // The star reflects favoriteIds as of the last loadFavoriteIds call. When that
                // list is empty every row shows the add icon.
                if(favoriteIds != null)
                {
                    if(favoriteIds.size()>0)
                    {
                        // toString matches the tid strings that loadFavoriteIds read from the
                        // database.
                        if (favoriteIds.contains(data.getLoc().getId().toString())) {
                            holder.favoriteIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_filled_star));
                        } else {
                            holder.favoriteIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_add_favorite));
                        }
                    }
                    else
                    {
                        holder.favoriteIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_add_favorite));
                    }
                }
            }


            // Each bind replaces the listener, so a recycled view always saves the data it
            // currently shows. Every tap does its own database read.
            holder.cityDetailsLayout.setOnClickListener(view -> saveCity(data, holder, position, view));
        }

    }


    /**
     * The view is inflated with attachToRoot false because RecyclerView attaches item views
     * itself. Every holder gets the adapter's listener.
     */
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_serach_adapter, parent, false);
        return new ViewHolder(view, listener);

    }

    /**
     * Returns 0 for a null response, a null data list or an empty list, and the list size
     * otherwise.
     */
    @Override
    public int getItemCount() {
        if (response != null) {
            if (response.getData() != null && response.getData().size() > 0) {
                return response.getData().size();
            }
        }
        return 0;
    }

    /**
     * Looks up the row's views once, when the holder is created, and binds reuse them. The adapter
     * is the outer class, so it can read the private fields directly, for example itemListener in
     * saveCity.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * cityDetailsLayout is the area that onBindViewHolder makes tappable.
         */
        public LinearLayout parentLayout, cityDetailsLayout;
        private final OnItemClickListener itemListener;
        private final TextView cityName, stateName, countryName;
        private final ImageView favoriteIcon;


        public ViewHolder(View itemView, final OnItemClickListener holderListener) {
            super(itemView);
            this.itemListener = holderListener;
            cityName = itemView.findViewById(R.id.city_name);
            stateName = itemView.findViewById(R.id.state_name);
            countryName = itemView.findViewById(R.id.country_name);
            favoriteIcon = itemView.findViewById(R.id.image_add_favorite);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            cityDetailsLayout = itemView.findViewById(R.id.city_details_layout);


        }

    }


    /**
     * Rebuilds favoriteIds from the database. Only rows whose temperature is neither null nor "0"
     * are included, so a city saved by saveCity is not marked until its temperature is filled in.
     * The cursor is kept in the field and is closed once it has been read.
     */
    public void loadFavoriteIds() {

        // A new list replaces the old one on every call. Rows that are already bound keep their
        // icons until they are bound again.
        cursor = CityDatabase.getInstance().getCities();
        this.favoriteIds = new ArrayList<>();

       // A null or empty cursor leaves the list empty, and then every row shows the add icon.
       if(cursor!=null && cursor.getCount()>0)
       {
           if(cursor.moveToFirst())
           {
               do {
                   // A temperature of null or "0" keeps the row out. For example, rows with
                   // temperatures "0" and "31" add only the second row's tid.
                   if (cursor.getString(cursor.getColumnIndex("temperature")) != null && cursor.getString(cursor.getColumnIndex("temperature")) != "0" && !cursor.getString(cursor.getColumnIndex("temperature")).equals("0")) {
                       favoriteIds.add(cursor.getString(cursor.getColumnIndex("tid")));

                   }
               } while (cursor.moveToNext());
           }
       }
       // The cursor is closed once reading is done. The field keeps the reference, but the cursor
       // cannot be read after this.
       if (cursor != null) {
           cursor.close();
       }


    }

}
