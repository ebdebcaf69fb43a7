/*
 * Shows a growing list of videos in a RecyclerView, where a null entry in the list stands for a
 * spinner row. A scroll listener attached in the constructor calls the LoadMoreListener when the
 * last item is visible. It then holds back further calls until the list has changed size and no
 * longer ends in null. Items are read live from the list passed in, so rows change when that list
 * changes and the adapter is notified. Taps go to the OnItemClickListener with the row's adapter
 * position.
 */
package adapters;

import android.app.Activity;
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
import com.zalvozo.indianweather.api.GetVideosListResponse;
import app.api.ApiClient;
import app.util3.Constants;
import app.util3.WeatherUtil;
import listeners.LoadMoreListener;
import listeners.OnItemClickListener;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * footerType and loadingType share the value 1, so every null entry gets a
     * VideoLoadingViewHolder.
     */
    private final int footerType = 1;
    private final int videoType = 0;
    private final int loadingType = 1;
    private final Activity activity;
    private final List<GetVideosListResponse.Item> videos;
    private final OnItemClickListener clickListener;
    private final ImageLoader imageLoader;
    /**
     * On each scroll, lastVisibleItem takes the adapter item count and firstVisibleItem the last
     * visible position.
     */
    private int firstVisibleItem, lastVisibleItem;
    /**
     * loadingMore blocks repeat requests, and loadRequestCount holds the list size at the moment
     * of the last request.
     */
    private boolean loadingMore;
    private int loadRequestCount;
    private LoadMoreListener loadMoreListener;

    public VideoAdapter(RecyclerView recyclerView, List<GetVideosListResponse.Item> videos, Activity activity, OnItemClickListener clickListener) {
        super();
        this.activity = activity;
        this.videos = videos;
        this.clickListener = clickListener;
        imageLoader = ApiClient.getInstance().getImageLoader();

        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // This runs on every scroll event, including upward and sideways ones, because dy
                // is not checked.
                lastVisibleItem = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findLastVisibleItemPosition();

                // The gate reopens once the size differs from the size at request time and the
                // last entry is a real video. Example: with 20 at request time, a list of 21
                // ending in null stays blocked, while 30 ending in a video reopens it. If a load
                // adds nothing, the size stays 20 and no further request fires.
                if (loadingMore && videos.size() != loadRequestCount && !videos.isEmpty() && videos.get(videos.size() - 1) != null) {
                    loadingMore = false;
                }

                // An item count no greater than the last visible position plus one means the final
                // item is showing. For example, 20 items with position 19 visible gives 20 <= 20.
                if (!loadingMore && lastVisibleItem <= (firstVisibleItem + 1)) {

                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    loadingMore = true;
                    loadRequestCount = videos.size();
                }
            }
        });
    }

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry renders as the loading row rather than a video.
        return videos.get(position) == null ? footerType : videoType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Any exception while binding, e.g. a missing snippet or thumbnail, ends the bind there.
        // The row's previous content is cleared before binding, so it stays blank.
        try {
            if (holder instanceof VideoItemViewHolder) {

                VideoItemViewHolder videoItemViewHolder = (VideoItemViewHolder) holder;

                final GetVideosListResponse.Item item = videos.get(position);

                videoItemViewHolder.thumbnailView.setDefaultImageResId(R.drawable.ic_video_placeholder_image);
                videoItemViewHolder.titleView.setText("");
                videoItemViewHolder.dateView.setText("");
                videoItemViewHolder.thumbnailView.setImageUrl(null, imageLoader);

                if (item != null) {
                    // The title, the relative time for VIDEO_TYPE_KEY and the high thumbnail URL
                    // all come from the item's snippet.
                    videoItemViewHolder.titleView.setText(videos.get(position).getSnippet().getTitle());
                    videoItemViewHolder.dateView.setText(WeatherUtil.timeAgo(item.getSnippet().getPublishedAt(), Constants.VIDEO_TYPE_KEY));
                    videoItemViewHolder.thumbnailView.setImageUrl(item.getSnippet().getThumbnails().getHigh().getUrl(), imageLoader);
                }

            } else if (holder instanceof VideoLoadingViewHolder)
                ((VideoLoadingViewHolder) holder).progressBar.setIndeterminate(true);

        } catch (Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == videoType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.view_videos_listing_adapter, parent, false);
            // The shared click listener goes to each item holder, which wires its own row layout
            // to report taps.
            return new VideoItemViewHolder(view, clickListener);
        } else if (viewType == loadingType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false);
            return new VideoLoadingViewHolder(view);
        }

        return null;
    }

    public class VideoItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final OnItemClickListener clickListener;
        public NetworkImageView thumbnailView;
        public TextView titleView;
        public TextView dateView;
        public LinearLayout parentLayout;

        public VideoItemViewHolder(View itemView, OnItemClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            thumbnailView = (NetworkImageView) itemView.findViewById(R.id.video_thumbnail);
            titleView = (TextView) itemView.findViewById(R.id.text_view_video_title);
            dateView = (TextView) itemView.findViewById(R.id.text_view_video_date);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);

            parentLayout.setOnClickListener(this);
        }

        /**
         * getAdapterPosition is read at tap time, so it reflects inserts made since binding. It is
         * NO_POSITION (-1) while an adapter change still awaits layout.
         */
        @Override
        public void onClick(View v) {
            // Triggers click upwards to the adapter on click

            clickListener.onItemClick(v, getAdapterPosition());
        }
    }

    public class VideoLoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public VideoLoadingViewHolder(View view) {
            super(view);

            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }
}
