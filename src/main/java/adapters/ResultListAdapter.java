/*
 * Lists quiz answers after submission, one numbered row per answer, showing the explanation and
 * the correct answer. The answer's colour shows whether the user's attempt matched it.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.model.quiz.QuizSubmission;

import java.util.List;

public class ResultListAdapter extends RecyclerView.Adapter<ResultListAdapter.ResultViewHolder> {
    private final Context context;
    private List<QuizSubmission.Answer> results;

    public ResultListAdapter(Context context, List<QuizSubmission.Answer> list) {
        this.context = context;
        this.results = list;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        // The expression is evaluated left to right, so position+1 is added as ints before "." is
        // appended; index 0 shows "1.".
        holder.positionText.setText(position+1 + ".");
        holder.questionText.setText(results.get(position).getExplanation());

        // An attempt counts as right only when it is non-empty and equals the correct answer
        // ignoring case; for example, "b" against "B" takes the parrot colour. An empty attempt
        // always takes red. Neither getUserAttempt() nor getCorrectAnswer() may return null.
        if (!results.get(position).getUserAttempt().isEmpty() && results.get(position).getCorrectAnswer().equalsIgnoreCase(results.get(position).getUserAttempt())) {
            holder.answerText.setTextColor(context.getResources().getColor(R.color.parrot));
        } else {
            holder.answerText.setTextColor(context.getResources().getColor(R.color.red));
        }
        // The correct answer is shown whether or not the user got it right; only its colour
        // changes.
        holder.answerText.setText(results.get(position).getCorrectAnswer());

        // Hides the separator under the final row. The else branch restores it on holders reused
        // further up the list.
        if (position == results.size()-1) {
            holder.bottomView.setVisibility(View.INVISIBLE);
        } else {
            holder.bottomView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pager_item_quiz_result, parent, false);
        return new ResultViewHolder(view);
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder {
        TextView questionText, answerText, positionText;
        View bottomView;

        public ResultViewHolder(View view) {
            super(view);
            questionText = view.findViewById(R.id.txt_question);
            answerText = view.findViewById(R.id.txt_answer);
            positionText = view.findViewById(R.id.txt_position);
            bottomView = view.findViewById(R.id.bottom_view);
        }
    }
}
