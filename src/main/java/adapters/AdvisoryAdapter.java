/*
 * Shows a paged list of crop advisories from a CropAdvisoryResponse in a RecyclerView, drawing a
 * spinner row for each null entry in the list. The constructor attaches a scroll listener to the
 * given RecyclerView, which calls the LoadMoreListener as the end of the list comes into view. Row
 * count and row content are read live from response.getData().getData(), so rows added there
 * appear once the adapter is notified. Tapping a row repackages the advisory as a news item and
 * opens NewsDetailsActivity with it as JSON. The RecyclerView needs its LinearLayoutManager set
 * before this adapter is built, because the constructor casts and keeps it.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.activities.NewsDetailsActivity;
import com.zalvozo.indianweather.api.CropAdvisoryResponse;
import com.zalvozo.indianweather.api.GetDashNewsResponse;
import app.api.ApiClient;
import com.google.gson.Gson;
import app.util3.AppLocale;
import app.util3.Constants;
import app.util3.MiscUtils;
import listeners.LoadMoreListener;

public class AdvisoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type 1 is used for a null entry in the data list and inflates the loading row; type 0 is
     * used for a normal advisory row.
     */
    private final int TYPE_LOADING = 1;
    private final int TYPE_NEWS = 0;
    private final Activity activity;
    private final CropAdvisoryResponse response;
    private final ImageLoader imageLoader;
    private final String language;
    private final int visibleThreshold = 5;
    /**
     * The scroll listener fills these three fields: firstVisibleItem takes the attached child
     * count, lastVisibleItem the adapter item count and lastFullyVisibleItem the first visible
     * position.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;
    private int lastFullyVisibleItem;
    private boolean canLoadMore = true;
    private LoadMoreListener loadMoreListener;

    public AdvisoryAdapter(String lang, RecyclerView recyclerView, CropAdvisoryResponse response, Activity activity2) {
        super();
        this.activity = activity2;
        this.response = response;
        language = lang;
        imageLoader = ApiClient.getInstance().getImageLoader();

        // The layout manager is cast once here. Any other manager type throws ClassCastException
        // at this point. If no manager is set, this is null and the first qualifying scroll
        // throws.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView,
                                   int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A load can start only on a downward scroll while the response still has a next
                // page URL; once that URL is null, paging stops.
                if (response.getData().getNextPageUrl() != null && dy > 0) {

                    firstVisibleItem = linearLayoutManager.getChildCount();
                    lastVisibleItem = linearLayoutManager.getItemCount();
                    lastFullyVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                    // When the attached children plus the first visible position reach the item
                    // count, the last item is on screen. Example: 8 children, first visible 42 and
                    // 50 items gives 50 >= 50, so a load fires; with first visible 30 the sum is
                    // 38 and nothing happens.
                    if (canLoadMore && (firstVisibleItem + lastFullyVisibleItem) >= lastVisibleItem) {
                        // The flag is cleared and set again around a synchronous listener call. It
                        // only blocks re-entry during that call, so later scroll events at the end
                        // can call onLoadMore again.
                        canLoadMore = false;
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                        Log.v("...", "Last Item Wow !");
                        System.out.println("Load more last item ");
                        canLoadMore = true;
                    }
                }
            }
        });
    }

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        return response.getData().getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry renders as the spinner row rather than an advisory.
        return response.getData().getData().get(position) == null ? TYPE_LOADING : TYPE_NEWS;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof AdvisoryItemViewHolder) {
            final AdvisoryItemViewHolder newsItemViewHolder = (AdvisoryItemViewHolder) holder;

            // The default image is set before the URL so the placeholder shows while the image
            // loads or if the load fails.
            newsItemViewHolder.thumbnailView.setDefaultImageResId(R.drawable.ic_news_placeholder_image);

            newsItemViewHolder.thumbnailView.setImageUrl(response.getData().getData().get(position).getCropImage(), imageLoader);

            if (response.getData().getData().get(position).getAdvisory() != null) {
                // The saved app language chooses the text here, not the language passed to the
                // constructor. "mr" uses the Mr fields when present.
                if (AppLocale.getSavedLanguage(activity).equals("mr") && response.getData().getData().get(position).getAdvisoryMr() != null) {
                    // replaceAll removes every "[Hindi] " marker; the brackets are escaped so the
                    // pattern matches them literally.
                    newsItemViewHolder.titleView.setText(response.getData().getData().get(position).getAdvisoryMr().replaceAll("\\[Hindi\\] ", ""));

                } else {

                    newsItemViewHolder.titleView.setText(response.getData().getData().get(position).getAdvisory().replaceAll("\\[Hindi\\] ", ""));
                }
            }

            // The listener keeps the position from bind time and reads the item again from the
            // response when tapped.
            newsItemViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The advisory is mapped onto the fields NewsDetailsActivity reads. Content
                    // becomes "(createdOn) text", the title is the advisory type and the category
                    // is fixed to Crop Advisory.
                    GetDashNewsResponse.NewsList data = new GetDashNewsResponse.NewsList();
                    if (AppLocale.getSavedLanguage(activity).equals("mr")) {
                        data.setContent("(" + response.getData().getData().get(position).getCreatedOn() + ") " + response.getData().getData().get(position).getAdvisoryMr());

                    } else {
                        data.setContent("(" + response.getData().getData().get(position).getCreatedOn() + ") " + response.getData().getData().get(position).getAdvisory());
                    }
                    data.setImage(response.getData().getData().get(position).getCropImage());
                    data.setCategory("Crop Advisory");
                    data.setTitle(response.getData().getData().get(position).getAdvisorytype());
                    data.setDate(response.getData().getData().get(position).getCreatedOn());

                    Intent intent = new Intent(activity, NewsDetailsActivity.class);
                    intent.putExtra(Constants.NEWS_DETAIL_STRING_KEY, new Gson().toJson(data));
                    // REORDER_TO_FRONT brings an existing NewsDetailsActivity forward instead of
                    // stacking a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("article_category", MiscUtils.getNewsCategoryName("Crop Advisory", activity));
                    activity.startActivity(intent);
                }
            });

        } else if (holder instanceof AdvisoryLoadingViewHolder)
            ((AdvisoryLoadingViewHolder) holder).progressBar.setIndeterminate(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType only returns 0 or 1, so one of these two branches always matches.
        if (viewType == TYPE_NEWS) {
            View view = LayoutInflater.from(activity).inflate(R.layout.view_news_listing_adapter, parent, false);
            return new AdvisoryItemViewHolder(view);
        } else if (viewType == TYPE_LOADING) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false);
            return new AdvisoryLoadingViewHolder(view);
        }

        return null;
    }

    public class AdvisoryItemViewHolder extends RecyclerView.ViewHolder {

        public NetworkImageView thumbnailView;
        public TextView titleView;
        public LinearLayout parentLayout;

        public AdvisoryItemViewHolder(View itemView) {
            super(itemView);

            thumbnailView = (NetworkImageView) itemView.findViewById(R.id.image_news);
            titleView = (TextView) itemView.findViewById(R.id.text_view_news_title);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
        }
    }

    public class AdvisoryLoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public AdvisoryLoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }
}
