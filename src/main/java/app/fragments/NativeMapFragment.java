/*
 * On creation the fragment asks for the map asynchronously. When the map is ready it reads the
 * chosen layer names from the database, parses the cached layer list from preferences, and adds
 * one overlay for each listed layer whose name was chosen, in the server's order.
 */
package app.fragments;

import android.database.Cursor;
import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.gson.Gson;
import com.zalvozo.indianweather.api.LayersDetailResponse;

import java.util.ArrayList;
import java.util.List;

import app.data.AppPreferences;
import app.data.CityDatabase;
import app.layers.LayerTileSources;
import app.util3.Constants;

/**
 * The native weather map: a Google map with one tile overlay per layer cached under
 * LAYERS_DETAIL_KEY whose name the user chose under Map Layers (map_categories). Without Google
 * Play services the map library shows its own message instead.
 */
public class NativeMapFragment extends SupportMapFragment implements OnMapReadyCallback {

    public NativeMapFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map is not ready yet in onCreate, so overlays can only be added later in onMapReady,
        // which runs on the main thread.
        getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        List<String> chosen = new ArrayList<>();
        Cursor cursor = CityDatabase.getInstance().query("map_categories");
        while (cursor.moveToNext()) {
            // getColumnIndexOrThrow throws if the table lacks category_name, so a schema mismatch
            // shows up at once.
            chosen.add(cursor.getString(cursor.getColumnIndexOrThrow("category_name")));
        }
        cursor.close();
        // A missing key reads as "" and Gson turns that into null, which the next check handles.
        // Malformed JSON throws JsonSyntaxException instead.
        LayersDetailResponse layersDetail = new Gson().fromJson(
                AppPreferences.getInstance().getString(Constants.LAYERS_DETAIL_KEY), LayersDetailResponse.class);
        if (layersDetail != null && layersDetail.getData() != null && layersDetail.getData().getLayers() != null) {
            for (int i = 0; i < layersDetail.getData().getLayers().size(); i++) {
                // Matching uses exact, case-sensitive string equality between stored category
                // names and layer names.
                if (chosen.contains(layersDetail.getData().getLayers().get(i).getName())) {
                    googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(
                            LayerTileSources.create(layersDetail.getData().getLayers().get(i).getName(), 0)));
                }
            }
        }
    }

    public interface OnFragmentInteractionListener {
    }
}
