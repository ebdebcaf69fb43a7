/*
 * Shows a paged news feed with three kinds of row: an article, a progress row for each null entry,
 * and an ad row for items titled "Ads". A scroll listener set up by the constructor calls the
 * LoadMoreListener when the user nears the end. The loading flag then blocks further calls until
 * onLoadingFinished is called, so the caller must call it after each page arrives. Tapping an
 * article opens NewsDetailsActivity with the item passed as JSON.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.activities.NewsDetailsActivity;
import com.zalvozo.indianweather.api.GetDashNewsResponse;
import app.api.ApiClient;
import listeners.LoadMoreListener;
import app.util3.Constants;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values are returned by getItemViewType and matched again in onCreateViewHolder, so the
     * two methods must stay in step.
     */
    private final int VIEW_TYPE_NEWS = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private final int VIEW_TYPE_AD = 2;

    private LoadMoreListener loadMoreListener;
    private boolean loading;
    private final Activity context;
    private final GetDashNewsResponse newsResponse;
    private final ImageLoader imageLoader;
    private final String category;

    private int lastVisibleItem, totalItemCount;
    /**
     * This is the number of rows from the end at which the next page is requested.
     */
    private final int threshold = 5;


    /**
     * The RecyclerView must already have a LinearLayoutManager attached. The cast fails for any
     * other kind of manager, and if no manager is attached, onScrolled throws on its first call.
     */
    public NewsListAdapter(String category, RecyclerView recyclerView, GetDashNewsResponse newsResponse, Activity context) {
        this.context = context;
        this.newsResponse = newsResponse;
        this.category = category;

        final ApiClient apiClient = ApiClient.getInstance();
        this.imageLoader = apiClient.getImageLoader();

        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // Ask for the next page once the last visible item gets within the threshold of the end
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // For example, with 20 items and the last visible row at index 15, 20 <= 15 + 5
                // holds, so a page is requested. The flag is set even when no listener is
                // attached, so later scrolls do nothing until onLoadingFinished is called.
                if (!loading && totalItemCount <= lastVisibleItem + threshold) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    loading = true;
                }
            }
        });
    }


    /**
     * Re-arms the scroll trigger; until this is called, no further page is requested.
     */
    public void onLoadingFinished() {
        this.loading = false;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including null placeholders and ad items, as read from newsResponse
        // on each call.
        return newsResponse.getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row. The title check runs only for non-null items, and
        // the match on "Ads" is exact and case-sensitive.
        if (newsResponse.getData().get(position) == null) {
            return VIEW_TYPE_LOADING;
        } else if ("Ads".equals(newsResponse.getData().get(position).getTitle())) {
            return VIEW_TYPE_AD;
        } else {
            return VIEW_TYPE_NEWS;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NewsViewHolder) {
            NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
            // The default image shows while Volley's ImageLoader fetches the article image.
            newsViewHolder.newsImage.setDefaultImageResId(R.drawable.ic_news_placeholder_image);
            newsViewHolder.newsImage.setImageUrl(newsResponse.getData().get(position).getImage(), imageLoader);

            if (newsResponse.getData().get(position).getTitle() != null) {
                String title = newsResponse.getData().get(position).getTitle();
                // Removes every "[Hindi] " prefix, with the brackets matched literally through the
                // escaped regex. A null title sets empty text, so a reused row does not keep an
                // earlier title.
                newsViewHolder.titleText.setText(title.replaceAll("\\[Hindi\\] ", ""));
            } else {
                newsViewHolder.titleText.setText("");
            }

            newsViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    // The whole item is serialized with Gson, so the detail screen receives it as
                    // a single string extra. The position used is the one captured when the row
                    // was bound.
                    intent.putExtra(Constants.NEWS_DETAIL_STRING_KEY, new Gson().toJson(newsResponse.getData().get(position)));
                    intent.putExtra("article_category", category);
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // Indeterminate mode keeps the bar spinning, since no progress value is known.
            loadingViewHolder.progressBar.setIndeterminate(true);
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_NEWS) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_news_listing_adapter, parent, false);
            return new NewsViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        } else if (viewType == VIEW_TYPE_AD) {
            View view = LayoutInflater.from(context).inflate(R.layout.news_places_ad_item, parent, false);
            return new AdViewHolder(view);
        }

        return null;
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public NetworkImageView newsImage;
        public TextView titleText;
        public LinearLayout parentLayout;

        public NewsViewHolder(View view) {
            super(view);
            newsImage = view.findViewById(R.id.image_news);
            titleText = view.findViewById(R.id.text_view_news_title);
            parentLayout = view.findViewById(R.id.parent_layout);
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public ImageView adImage;

        public AdViewHolder(View itemView) {
            super(itemView);
            adImage = itemView.findViewById(R.id.placeImage);
        }
    }
}
