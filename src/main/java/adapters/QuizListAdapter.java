/*
 * Lists quizzes, rendering each name from HTML and styling active and inactive quizzes
 * differently. A tap on an active quiz goes to the QuizListFragment passed in as the
 * OnQuizClickListener. A tap on any other quiz shows a short toast instead.
 */
package adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvozo.indianweather.R;
import app.quiz.QuizListFragment;
import com.zalvozo.indianweather.model.quiz.QuizList;

import java.util.List;

public class QuizListAdapter extends RecyclerView.Adapter<QuizListAdapter.QuizViewHolder> {
    private final Context context;
    private List<QuizList.Quiz> quizzes;
    OnQuizClickListener listener;

    public interface OnQuizClickListener {
        /**
         * Receives the adapter position of the tapped row.
         */
        void onQuizClick(Integer id);
    }

    public QuizListAdapter(Context context, List<QuizList.Quiz> quizList, QuizListFragment quizzes) {
        this.context = context;
        this.quizzes = quizList;
        this.listener = quizzes;
    }

    @Override
    public QuizViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pager_item_quiz_list, parent, false);
        return new QuizViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return quizzes.size();
    }

    @Override
    public void onBindViewHolder(QuizViewHolder holder, final int position) {
        // Html.fromHtml interprets markup in the name, so tags style the text instead of appearing
        // literally.
        holder.quizName.setText(Html.fromHtml(quizzes.get(position).getQuizName()));

        // The listener sits on the whole row, not on topLayout, so disabling topLayout below does
        // not block the tap and the toast path stays reachable.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whether the quiz is active is checked again at tap time, from the same list used
                // when binding.
                if (quizzes.get(position).getActive() == 1) {
                    listener.onQuizClick(position);
                }else {
                    Toast.makeText(context, "Quiz Not started Yet", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A quiz is active when getActive() equals 1. The two branches swap the name's shield
        // background and the play label's colour.
        if (quizzes.get(position).getActive() == 1) {
            holder.topLayout.setEnabled(true);
            holder.playText.setEnabled(true);
            holder.quizName.setBackground(context.getResources().getDrawable(R.drawable.sheild));
            holder.topLayout.setAlpha(1f);
            holder.playText.setAlpha(1f);
            holder.playText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.topLayout.setEnabled(false);
            holder.playText.setEnabled(false);
            holder.quizName.setBackground(context.getResources().getDrawable(R.drawable.weeks_shield));
            holder.playText.setTextColor(context.getResources().getColor(R.color.disable_blue));
        }


    }

    /**
     * Holds the name, the play label and the top container, each found once per inflated row.
     */
    public class QuizViewHolder extends RecyclerView.ViewHolder {

        TextView quizName, playText;
        RelativeLayout topLayout;

        public QuizViewHolder(View view) {
            super(view);
            quizName = view.findViewById(R.id.txt_quiz_name);
            topLayout = view.findViewById(R.id.lout_top);
            playText = view.findViewById(R.id.txt_play);
        }
    }
}
