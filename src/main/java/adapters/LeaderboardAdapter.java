/*
 * Binds leaderboard entries into rows showing a name, a score and a profile picture that Glide
 * loads from the user's id. The first three rows get a crown and a medal image in place of the
 * rank text. Every later row shows its 1-based rank with an ordinal suffix. Rows follow the order
 * of the list passed to the constructor, which is read on each call.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalvozo.indianweather.R;
import app.model2.DayParser;
import com.zalvozo.indianweather.model.quiz.LeaderBoardResponse;
import com.zalvozo.indianweather.utils.CircleImageView;

import java.util.List;

public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.LeaderboardViewHolder> {

    private final Context context;
    private List<LeaderBoardResponse.Datum> items;

    public LeaderboardAdapter(Context context, List<LeaderBoardResponse.Datum> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(LeaderboardViewHolder holder, final int position) {
        holder.scoreText.setText(items.get(position).getTotalScore());
        holder.nameText.setText(items.get(position).getName());
        // Each branch sets the visibility of all three rank views because RecyclerView reuses
        // holders, and a row scrolled in from a podium slot would otherwise keep its crown and
        // medal. INVISIBLE rather than GONE keeps the hidden view's space, so the columns stay
        // aligned.
        if (position == 0) {
            holder.positionText.setVisibility(View.INVISIBLE);
            holder.medalImage.setVisibility(View.VISIBLE);
            holder.crownImage.setVisibility(View.VISIBLE);
            holder.medalImage.setImageDrawable(context.getDrawable(R.drawable.ic_gold));
        } else if (position == 1) {
            holder.positionText.setVisibility(View.INVISIBLE);
            holder.medalImage.setVisibility(View.VISIBLE);
            holder.crownImage.setVisibility(View.VISIBLE);
            holder.medalImage.setImageDrawable(context.getDrawable(R.drawable.ic_silver));
        } else if (position == 2) {
            holder.positionText.setVisibility(View.INVISIBLE);
            holder.medalImage.setVisibility(View.VISIBLE);
            holder.crownImage.setVisibility(View.VISIBLE);
            holder.medalImage.setImageDrawable(context.getDrawable(R.drawable.ic_bronze));
        } else {
            holder.medalImage.setImageDrawable(context.getDrawable(R.drawable.ic_bronze));
            holder.positionText.setVisibility(View.VISIBLE);
            holder.medalImage.setVisibility(View.INVISIBLE);
            // The rank is the index plus one, so index 3 is shown as rank 4.
            holder.positionText.setText(DayParser.withOrdinalSuffix(position+1));
            holder.crownImage.setVisibility(View.INVISIBLE);
        }

        try {
            // Both of Glide's caches are turned off, so every bind fetches the picture again. The
            // placeholder shows until the picture arrives.
            Glide.with(context)
                    .load("https://api.quizapp.example/quiz/user/getProfileById/"
                            + items.get(position).getUserId().intValue())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.ic_user_blue)
                    .into(holder.profileImage);
        } catch (Exception e) {
            // This runs, for example, when getUserId() returns null and intValue() throws.
            // Clearing cancels any earlier request on this reused view, so that request cannot
            // overwrite the placeholder.
            Glide.with(context).clear(holder.profileImage);
            holder.profileImage.setImageResource(R.drawable.ic_user_blue);
        }
    }

    @Override
    public LeaderboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pager_item_leader_board, parent, false);
        return new LeaderboardViewHolder(view);
    }

    /**
     * Looks up the row's views once, when the row is created, so binding does not repeat
     * findViewById.
     */
    public class LeaderboardViewHolder extends RecyclerView.ViewHolder {
        CircleImageView profileImage;
        TextView nameText, positionText, scoreText;
        ImageView crownImage, medalImage;

        public LeaderboardViewHolder(View view) {
            super(view);
            profileImage = view.findViewById(R.id.img_user);
            nameText = view.findViewById(R.id.txt_name);
            positionText = view.findViewById(R.id.txt_position);
            scoreText = view.findViewById(R.id.txt_score);
            crownImage = view.findViewById(R.id.img_crown);
            medalImage = view.findViewById(R.id.img_madel);
        }
    }
}
