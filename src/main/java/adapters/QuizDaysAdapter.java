/*
 * Lists quizzes as tappable day titles and reports each tap to the QuizDayFragment passed to the
 * constructor, which must implement OnDayClickListener.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvozo.indianweather.R;
import app.quiz.QuizDayFragment;
import com.zalvozo.indianweather.model.quiz.QuizList;

import java.util.List;

public class QuizDaysAdapter extends RecyclerView.Adapter<QuizDaysAdapter.DayViewHolder> {

    private final Context context;
    private List<QuizList.Quiz> days;
    OnDayClickListener listener;

    public interface OnDayClickListener {
        /**
         * Receives the adapter position of the tapped row, as passed by onBindViewHolder.
         */
        void onDayClick(Integer id);
    }


    public QuizDaysAdapter(Context context, List<QuizList.Quiz> days, QuizDayFragment quizDayFragment) {
        this.context = context;
        this.days = days;
        this.listener = quizDayFragment;
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, final int position) {
        holder.dayTitle.setText(days.get(position).getQuizName());
        holder.dayTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the index into days that was bound to this row.
                listener.onDayClick(position);
            }
        });

        // Only a quiz whose getActive() is exactly 1 is enabled at full opacity. Any other value
        // disables the title, which stops taps from reaching the listener, and halves its alpha.
        // Both branches set both properties because holders are reused.
        if (days.get(position).getActive() == 1) {
            holder.dayTitle.setEnabled(true);
            holder.dayTitle.setAlpha(1f);
        } else {
            holder.dayTitle.setEnabled(false);
            holder.dayTitle.setAlpha(0.5f);
        }

    }

    @Override
    public QuizDaysAdapter.DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pager_item_quiz_days, parent, false);
        return new DayViewHolder(view);
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {
        TextView dayTitle;

        public DayViewHolder(View view) {
            super(view);
            dayTitle = view.findViewById(R.id.txt_days_title);
        }
    }
}
