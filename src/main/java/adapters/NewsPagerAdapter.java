/*
 * Pages trending news items from a GetDashNewsResponse in a ViewPager, inflating one card per item
 * with its title and image. Each page's view serves as its own key object: instantiateItem adds
 * and returns it, isViewFromObject compares by identity and destroyItem removes it. Tapping a page
 * opens NewsDetailsActivity with the item serialized to JSON and its category name resolved
 * through MiscUtils.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.activities.NewsDetailsActivity;
import com.zalvozo.indianweather.api.GetDashNewsResponse;
import app.api.ApiClient;
import com.google.gson.Gson;
import app.util3.Constants;
import app.util3.MiscUtils;

public class NewsPagerAdapter extends PagerAdapter {

    private final Context context;
    private final ImageLoader imageLoader;
    private final GetDashNewsResponse response;
    /**
     * bindViews overwrites these fields for each page it builds. They are used only within that
     * call, and the click listener captures the item rather than these views.
     */
    private TextView titleView;
    private NetworkImageView thumbnail;
    private LinearLayout parentLayout;

    public NewsPagerAdapter(Context context, GetDashNewsResponse response) {
        super();
        this.context = context;
        this.response = response;
        imageLoader = ApiClient.getInstance().getImageLoader();
    }

    private void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.video_title);
        thumbnail = (NetworkImageView) view.findViewById(R.id.video_thumbnail);
        parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {

        // A null response, a null list and an empty list all give zero pages.
        if (response != null && response.getData() != null && response.getData().size() > 0)
            return response.getData().size();
        else
            return 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes the ViewPager destroy and rebuild all pages
        // on notifyDataSetChanged, so replaced data is always redrawn.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.pager_item_trending_news, container, false);
        bindViews(inflatedView);

        final GetDashNewsResponse.NewsList data = response.getData().get(position);

        thumbnail.setDefaultImageResId(R.drawable.ic_trending_news_placeholder_image);

        // A null entry keeps the placeholder image and has no title, and its page ignores taps.
        if (data != null) {

            if (data.getTitle() != null)
                titleView.setText(data.getTitle().replaceAll("\\[Hindi\\] ", ""));

            thumbnail.setImageUrl(data.getImage(), imageLoader);
        }

        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (data == null)
                    return;
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                intent.putExtra(Constants.NEWS_DETAIL_STRING_KEY, new Gson().toJson(data));
                // The category label is resolved from the item's own category rather than a fixed
                // one.
                intent.putExtra("article_category", MiscUtils.getNewsCategoryName(data.getCategory(), context));
                context.startActivity(intent);
            }
        });

        container.addView(inflatedView);
        return inflatedView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }
}
