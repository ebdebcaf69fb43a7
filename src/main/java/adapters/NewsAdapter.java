/*
 * Lists the news items of a dashboard news response and opens a detail screen on tap. Each bind
 * first resets the image placeholder and both texts. It then loads the image through the Volley
 * ImageLoader taken from ApiClient, sets the title, and sets a relative time built from the item's
 * date and time. A tap passes the item as Gson JSON, together with the article category, to
 * NewsDetailsActivity. When MainActivity's static tap counter is a multiple of three and an
 * IronSource interstitial is ready, the ad is shown instead.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import app.api.ApiClient;
import com.google.gson.Gson;
import app.util3.Constants;
import app.util3.MiscUtils;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    private final GetDashNewsResponse newsResponse;
    private final ImageLoader imageLoader;
    private final Context context;
    private final String articleCategory;

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hori_weather_list_item,parent,false);
        return new NewsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // getData() must return a non-null list. The count follows that list directly.
        return newsResponse.getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
      final GetDashNewsResponse.NewsList  newsList= newsResponse.getData().get(position);
        // Reset before filling, so a recycled row never shows the previous item's title or time
        // when this item lacks them.
        holder.newsImage.setDefaultImageResId(R.drawable.ic_news_placeholder_image);
        holder.newsTitleText.setText("");
        holder.newsTimeText.setText("");

        if (newsList != null) {
            try{
                holder.newsImage.setImageUrl(newsList.getImage(), imageLoader);
                if (newsList.getTitle() != null) {
                    // Removes the literal "[Hindi] " prefix; for example, "[Hindi] Heat wave"
                    // shows "Heat wave".
                    holder.newsTitleText.setText(newsList.getTitle().replaceAll("\\[Hindi\\] ",""));
                }
                if (newsList.getDate() != null && newsList.getTime() != null) {
                    // Date and time are joined with one space before MiscUtils.timeAgo turns them
                    // into relative text. Both must be present, or the time stays empty.
                    String dateTime=newsList.getDate()+" "+newsList.getTime();
                    holder.newsTimeText.setText(MiscUtils.timeAgo(dateTime));
                }
            }catch (NullPointerException npe){

            }

        }
     // Attached on every row, including a null item, which is then serialized as it is.
     holder.parentLayout.setOnClickListener(v->{
         openNewsDetails(newsList,v);
     });
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        private final TextView newsTimeText;
        private final TextView newsTitleText;
        private final NetworkImageView newsImage;
        private final RelativeLayout parentLayout;

        public NewsViewHolder(View itemView) {
            super(itemView);
            newsTimeText = itemView.findViewById(R.id.text_view_news_time);
            newsTitleText = itemView.findViewById(R.id.text_view_news_title);
            newsImage = itemView.findViewById(R.id.image_news);
            parentLayout=itemView.findViewById(R.id.parent_layout);
        }
    }


    public NewsAdapter(String articleCategory, GetDashNewsResponse newsResponse, Context context) {
         this.newsResponse = newsResponse;
        this.context=context;
        this.articleCategory=articleCategory;
        // Taken from the ApiClient instance once per adapter and reused for every row's image.
        imageLoader = ApiClient.getInstance().getImageLoader();
    }

    // Every third tap shows an interstitial ad instead of the article when one is ready
    private void openNewsDetails(GetDashNewsResponse.NewsList news,View view) {
        // The counter is a static field shared through MainActivity, and it is incremented after
        // every tap, whichever path was taken. For example, taps seen at counts 0, 3 and 6 try the
        // ad, and an ad shown means the article is not opened on that tap.
        if(MainActivity.menuClickCount%3==0){
            if(IronSource.isInterstitialReady()){
                IronSource.showInterstitial();

            }else{
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                // The item travels as a Gson JSON string under the Constants key, and the category
                // travels under "article_category".
                intent.putExtra(Constants.NEWS_DETAIL_STRING_KEY, new Gson().toJson(news));
                intent.putExtra("article_category",articleCategory);
                context.startActivity(intent);
            }
        }else{
            Intent intent = new Intent(context, NewsDetailsActivity.class);
            intent.putExtra(Constants.NEWS_DETAIL_STRING_KEY, new Gson().toJson(news));
            intent.putExtra("article_category",articleCategory);
            context.startActivity(intent);
            }
        MainActivity.menuClickCount++;
    }


}
