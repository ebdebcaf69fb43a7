/*
 * Pages through satellite image URLs, one zoomable NetworkImageView per page, with images fetched
 * by the ApiClient image loader. A pending-change flag set by setData makes the next getCount call
 * notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, each notification rebuilds
 * all pages.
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

/**
 * Same as SatelliteImagePagerAdapter, except that a setData call forces a full refresh on the next
 * getCount.
 */
public class RefreshingSatelliteImagePagerAdapter extends PagerAdapter {
    private final Context context;
    private final ImageLoader imageLoader;
    private NetworkImageView satelliteImageView;
    private GetSatelliteImagesResponse satelliteData;
    /**
     * Set by setData and cleared by the next getCount once it has notified.
     */
    private boolean dataChanged=false;

    public RefreshingSatelliteImagePagerAdapter(Context context, GetSatelliteImagesResponse satellites) {
        this.context = context;
        satelliteData = satellites;
        imageLoader = ApiClient.getInstance().getImageLoader();
    }

    private void findSatelliteImageView(View view) {
        satelliteImageView = view.findViewById(R.id.satellite_image);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        try {
            if(dataChanged) {
                // Cleared before notifying, so a getCount made during the notification sees false
                // and does not notify again.
                dataChanged = false;
                notifyDataSetChanged();
            }
        }catch (Exception e){}
        // A null response or a null list counts as zero pages.
        return satelliteData != null && satelliteData.getData()!= null ?satelliteData.getData().size() :0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells the pager that no existing page can be kept, so each notify destroys
        // and recreates every page.
        return POSITION_NONE;
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.satellite_image_item, container, false);
        findSatelliteImageView(view);
        satelliteImageView.setOnTouchListener(new TouchZoomListener(context));
        // The pager passes positions below getCount, so this indexes the current list.
        String imageUrl = satelliteData.getData().get(position);
        satelliteImageView.setDefaultImageResId(R.drawable.ic_satellite_place_new);

        satelliteImageView.setImageUrl(imageUrl, imageLoader);

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void setData(GetSatelliteImagesResponse images) {
        dataChanged = true;
        satelliteData = images;
        try{
            // An empty list skips the immediate notify; the flag set above still makes the next
            // getCount notify. The same flag covers a notify that throws IllegalStateException,
            // which is swallowed here.
            if(satelliteData.getData().size()>0) {
                notifyDataSetChanged();
            }
        }catch (IllegalStateException e){

        }

    }

}
