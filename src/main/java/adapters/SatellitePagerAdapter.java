/*
 * Shows one pager page per image name in a satellite response, loading each into a Volley
 * NetworkImageView from the response's base URL plus that name, with a zoom touch listener
 * attached. setResponse swaps the data and raises pendingRefresh, which the next getCount consumes
 * by notifying once more. Because getItemPosition always returns POSITION_NONE, each notify makes
 * the pager drop and rebuild every page, so new URLs load.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.api.SatelliteResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import listeners.TouchZoomListener;
import app.api.ApiClient;

/**
 * PagerAdapter for displaying satellite images.
 */
public class SatellitePagerAdapter extends PagerAdapter {

    private final ImageLoader imageLoader;
    private SatelliteResponse response;
    private boolean pendingRefresh = false;
    private final Context context;
    /**
     * Holds only the page view bound most recently; every instantiateItem overwrites it, so it
     * refers to the current page only between bindImageView and the end of that call.
     */
    private NetworkImageView satelliteImage;

    public SatellitePagerAdapter(@NonNull Context context, @Nullable SatelliteResponse response) {
        this.context = context;
        this.response = response;
        imageLoader = ApiClient.getInstance().getImageLoader();
    }

    private void bindImageView(@NonNull View view) {
        satelliteImage = view.findViewById(R.id.satellite_image);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the root view that instantiateItem added, so removing it undoes that
        // addView.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        // The flag is cleared before notifying, so any getCount reached from inside the refresh
        // sees false and does not notify again.
        try {
            if (pendingRefresh) {
                pendingRefresh = false;
                notifyDataSetChanged();
            }
        } catch (Exception e) {
        }

        // A missing response, data or image list yields zero pages.
        return (response != null && response.getData() != null
                && response.getData().getImages() != null) ?
                response.getData().getImages().size() : 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.satellite_image_item, container, false);
        bindImageView(view);
        satelliteImage.setOnTouchListener(new TouchZoomListener(context));
        if (response.getData().getUrl().contains("http://www")) {
            response.getData().setUrl(
                    response.getData().getUrl().replace("http://www", "https://www"));
        }
        // The base URL must end where the image name begins, since the two are joined with no
        // separator.
        final String imageUrl = response.getData().getUrl() + response.getData().getImages().get(position);
        // The placeholder stays visible until the network image loads.
        satelliteImage.setDefaultImageResId(R.drawable.ic_satellite_place_new);
                satelliteImage.setImageUrl(imageUrl, imageLoader);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Sets a new {@link SatelliteResponse} and refreshes the pager when it contains images.
     *
     * @param response : new instance of {@link SatelliteResponse}.
     */
    public void setResponse(@NonNull SatelliteResponse response) {
        // The flag is set even when the response has no images, so the next getCount still
        // triggers one refresh.
        pendingRefresh = true;
        this.response = response;
        try {
            if (response.getData() != null && response.getData().getImages() != null
                    && response.getData().getImages().size() > 0) {
                notifyDataSetChanged();
            }
        } catch (IllegalStateException e) {
        }
    }
}
