/*
 * Pages through satellite image URLs from a GetSatelliteImagesResponse. Each page is an inflated
 * satellite_image_item with a pinch-zoom touch listener and a placeholder that shows until the
 * Volley image loader fetches the URL. setData swaps the response and notifies at once, and since
 * getItemPosition returns POSITION_NONE, the pager then rebuilds every page.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.api.GetSatelliteImagesResponse;

import app.api.ApiClient;
import listeners.TouchZoomListener;

public class SatelliteImagePagerAdapter extends PagerAdapter {
    private final Context context;
    private final ImageLoader imageLoader;
    /**
     * Refers only to the page built in the latest instantiateItem call; each call overwrites it.
     */
    private NetworkImageView satelliteImageView;
    private GetSatelliteImagesResponse satelliteData;

    public SatelliteImagePagerAdapter(Context context, GetSatelliteImagesResponse satellites) {
        this.context = context;
        satelliteData = satellites;
        imageLoader = ApiClient.getInstance().getImageLoader();
    }

    private void findSatelliteImageView(View view) {
        satelliteImageView = view.findViewById(R.id.satellite_image);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast assumes satellite_image_item's root is a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        // Zero pages when the response or its list is null.
        return satelliteData != null && satelliteData.getData() != null ? satelliteData.getData().size() : 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.satellite_image_item, container, false);
        findSatelliteImageView(view);
        // Each page gets its own TouchZoomListener.
        satelliteImageView.setOnTouchListener(new TouchZoomListener(context));
        String imageUrl = satelliteData.getData().get(position);
        // The placeholder is set before the URL so it shows while the image loads.
        satelliteImageView.setDefaultImageResId(R.drawable.ic_satellite_place_new);

        satelliteImageView.setImageUrl(imageUrl, imageLoader);

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Notifies immediately, which with POSITION_NONE rebuilds every page from the new data.
     */
    public void setData(GetSatelliteImagesResponse images) {
        satelliteData = images;
        notifyDataSetChanged();
    }

}
