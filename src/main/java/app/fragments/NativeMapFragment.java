package app.fragments;

import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.gson.Gson;
import com.zalvozo.indianweather.api.LayersDetailResponse;

import app.data.AppPreferences;
import app.layers.LayerTileSources;
import app.util3.Constants;

/**
 * The native weather map: a Google map with one tile overlay per layer cached under
 * LAYERS_DETAIL_KEY. Without Google Play services the map library shows its own message instead.
 */
public class NativeMapFragment extends SupportMapFragment implements OnMapReadyCallback {

    public NativeMapFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        LayersDetailResponse layersDetail = new Gson().fromJson(
                AppPreferences.getInstance().getString(Constants.LAYERS_DETAIL_KEY), LayersDetailResponse.class);
        if (layersDetail != null && layersDetail.getData() != null && layersDetail.getData().getLayers() != null) {
            for (int i = 0; i < layersDetail.getData().getLayers().size(); i++) {
                googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(
                        LayerTileSources.create(layersDetail.getData().getLayers().get(i).getName(), 0)));
            }
        }
    }

    public interface OnFragmentInteractionListener {
    }
}
