/*
 * Lists news items as rows with an image, title and relative time, and opens NewsDetailsActivity
 * with the item as JSON plus the category when a row is tapped. On every third tap, counted in the
 * static MainActivity.menuClickCount, an IronSource interstitial is shown instead if one is ready.
 * getItemViewType always returns 0, so only the news row layout is ever created even though an
 * ad-banner holder is defined.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.ironsource.mediationsdk.IronSource;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.activities.MainActivity;
import com.zalvozo.indianweather.activities.NewsDetailsActivity;
import com.zalvozo.indianweather.api.GetDashNewsResponse;

import com.google.gson.Gson;
import app.api.ApiClient;
import app.util3.Constants;
import app.util3.MiscUtils;

public class NewsAdapter2 extends RecyclerView.Adapter {
    private final GetDashNewsResponse newsResponse;
    private final Context context;
    private final String category;
    /**
     * Image loader from ApiClient that NetworkImageView uses to fetch thumbnails.
     */
    private final ImageLoader imageLoader;

    public NewsAdapter2(String category, GetDashNewsResponse newsResponse, Context context) {
        this.newsResponse = newsResponse;
        this.context = context;
        this.category = category;
        imageLoader = ApiClient.getInstance().getImageLoader();
    }

    private void openNewsDetails(GetDashNewsResponse.NewsList newsItem, View view) {
        // With the counter at 0, 3, 6 and an interstitial ready, the ad is shown and the article
        // does not open on that tap; at 1, 2, 4, 5 or with no ad ready, the details open. The
        // counter is incremented afterwards in every case.
        if (MainActivity.menuClickCount % 3 == 0) {
            if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial();
            } else {
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                // The item travels as a Gson JSON string under NEWS_DETAIL_STRING_KEY, so the
                // details screen must parse it back into the same type.
                intent.putExtra(Constants.NEWS_DETAIL_STRING_KEY, new Gson().toJson(newsItem));
                intent.putExtra("article_category", category);
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(context, NewsDetailsActivity.class);
            intent.putExtra(Constants.NEWS_DETAIL_STRING_KEY, new Gson().toJson(newsItem));
            intent.putExtra("article_category", category);
            context.startActivity(intent);
        }
        MainActivity.menuClickCount++;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the response list, so getData() must be non-null.
        return newsResponse.getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Always 0, so onCreateViewHolder always builds a NewsViewHolder and the cast in
        // onBindViewHolder holds.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GetDashNewsResponse.NewsList newsItem = newsResponse.getData().get(position);
        NewsViewHolder newsHolder = (NewsViewHolder) holder;
        // The placeholder is set before the URL so it shows while the image loads.
        newsHolder.imageView.setDefaultImageResId(R.drawable.ic_news_placeholder_image);
        if (newsItem != null) {
            try {
                newsHolder.imageView.setImageUrl(newsItem.getImage(), imageLoader);
                // Text is cleared first so a recycled row never keeps the previous item's title or
                // time when these fields are null.
                newsHolder.titleView.setText("");
                newsHolder.timeView.setText("");
                // Every "[Hindi] " substring is removed from the title.
                if (newsItem.getTitle() != null)
                    newsHolder.titleView.setText(newsItem.getTitle().replaceAll("\\[Hindi\\] ", ""));
                // Date and time are joined with a space before MiscUtils.timeAgo turns them into
                // relative text; both must be present.
                if (newsItem.getDate() != null && newsItem.getTime() != null)
                    newsHolder.timeView.setText(MiscUtils.timeAgo(newsItem.getDate() + " " + newsItem.getTime()));
            } catch (NullPointerException e) {

            }

        }
        newsHolder.containerLayout.setOnClickListener(view -> openNewsDetails(newsItem, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            // default falls through into case 0, so any unknown type also gets the news layout.
            default:
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hori_weather_list_item_home, parent, false);
                return new NewsViewHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hori_weather_list_ad_view, parent, false);
                return new AdBannerViewHolder(view);
        }
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        private final TextView timeView;
        private final TextView titleView;
        private final NetworkImageView imageView;
        private final RelativeLayout containerLayout;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.text_view_news_time);
            titleView = itemView.findViewById(R.id.text_view_news_title);
            imageView = itemView.findViewById(R.id.image_news);
            containerLayout = itemView.findViewById(R.id.parent_layout);
        }
    }


    public static class AdBannerViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout bannerFooter;

        public AdBannerViewHolder(@NonNull View itemView) {
            super(itemView);
            bannerFooter = itemView.findViewById(R.id.banner_footer);
        }
    }
}
