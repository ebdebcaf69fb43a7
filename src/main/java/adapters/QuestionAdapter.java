/*
 * Supplies question and answer rows to a list widget from a list of question records, one row per
 * record. getView reuses a recycled row when one is given, reading its cached view holder from the
 * row's tag; otherwise it inflates question_listing_item and stores a new holder in the tag. The
 * item id is simply the position. A null record leaves the row's two texts unchanged, so a
 * recycled row keeps whatever it showed before.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.api.GetQuestionResponse;

import java.util.List;

public class QuestionAdapter extends BaseAdapter {
    /**
     * Held as passed; getCount, getItem and getView all index into it.
     */
    private final List<GetQuestionResponse.Data> questions;
    private final Context context;

    public QuestionAdapter(final Context _context, final List<GetQuestionResponse.Data> _questions) {
        context = _context;
        questions = _questions;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(final int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // No stable id is derived from the record; position 3 has id 3.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        QuestionViewHolder questionViewHolder;
        // The tag set here is what the else branch casts back, so every row created here must
        // carry a QuestionViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.question_listing_item, parent, false);
            questionViewHolder = new QuestionViewHolder(convertView);
            convertView.setTag(questionViewHolder);
        } else {
            questionViewHolder = (QuestionViewHolder) convertView.getTag();
        }
        final GetQuestionResponse.Data question = questions.get(position);
        // Null entries are skipped rather than cleared, so no text is written for them.
        if (null != question) {
            questionViewHolder.questionView.setText(question.getQuestion());
            questionViewHolder.answerView.setText(question.getAnswer());
        }
        return convertView;
    }

    /**
     * Caches the two text views so recycled rows avoid repeated findViewById calls.
     */
    private class QuestionViewHolder {
        private final TextView questionView;
        private final TextView answerView;

        public QuestionViewHolder(final View itemView) {
            questionView = (TextView) itemView.findViewById(R.id.text_view_question);
            answerView   = (TextView) itemView.findViewById(R.id.text_view_amswer);
        }
    }
}
