/*
 * Shows one row per day of the quiz passed in its arguments, marks the current day active, and
 * opens the questions screen for a tapped day. setupRecycler must run before populateDays, because
 * populateDays notifies the adapter and scrolls the layout manager that setupRecycler creates.
 */
package app.quiz;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.activities.QuizActivity;
import com.zalvozo.indianweather.model.quiz.QuizList;

import adapters.QuizDaysAdapter;

import app.util3.WeatherUtil;

import java.util.ArrayList;
import java.util.List;

public class QuizDayFragment extends Fragment implements QuizDaysAdapter.OnDayClickListener {
    QuizList.Quiz quiz;

    QuizDaysAdapter adapter;
    ImageView backImage;
    TextView titleView;
    RecyclerView recyclerView;

    /**
     * The adapter shares this list by reference, so populateDays clears and refills it in place
     * instead of replacing it.
     */
    List<QuizList.Quiz> days = new ArrayList<>();

    public QuizDayFragment() {
        // Required empty public constructor
    }


    private void populateDays() {
        days.clear();
        if (quiz != null) {
            long quizDays = WeatherUtil.daysBetween(quiz.getStartDate(), quiz.getEndDate());
            long activeDayIndex = WeatherUtil.daysSince(quiz.getStartDate());
            Log.d("Jordan", "setDataInModel: " + quizDays);
            // The loop runs one more time than the day count, so both the start and end days get a
            // row: a count of 6 gives Day 01 to Day 07.
            for (int i = 0; i < quizDays + 1; i++) {
                QuizList.Quiz model = new QuizList.Quiz();
                // Indexes up to 8 get a leading zero, so index 0 gives "Day 01", index 8 gives
                // "Day 09" and index 9 gives "Day 10".
                model.setQuizName("Day " + ((i <= 8) ? "0" : "") + (i + 1));
                // Only the row whose index equals the days elapsed since the start is active. If
                // that count is negative or past the last index, no row is active.
                model.setActive((i == activeDayIndex) ? 1 : 0);
                model.setQuizId(quiz.getQuizId());
                days.add(model);

            }
            if (days.size() > 0) {
                adapter.notifyDataSetChanged();
                recyclerView.getLayoutManager().scrollToPosition((int) (activeDayIndex - 1));
            }
        }
    }

    private void setupRecycler() {

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity());

        // Set LayoutManager on Recycler View
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QuizDaysAdapter(getActivity(), days, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_day, container, false);
        backImage = view.findViewById(R.id.img_back);
        titleView = view.findViewById(R.id.txt_title);
        titleView.setText("Winter Quest");
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuizDayFragment.this.getActivity().onBackPressed();
            }
        });
        recyclerView = view.findViewById(R.id.rv_days);
        if (getArguments() != null) {
            // Without arguments, quiz stays null and populateDays leaves the list empty.
            quiz = getArguments().getParcelable("data");
        }
        setupRecycler();
        try {
            // Exceptions from date handling or scrolling are caught and printed, and the rows
            // added before the failure stay.
            populateDays();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * The model passed on carries the parent quiz id, the day label and the active flag, not the
     * full quiz.
     */
    @Override
    public void onDayClick(Integer index) {
        ((QuizActivity) getActivity()).replaceFragmentWithIdName(new QuizQuestionsFragment(), days.get(index));
    }
}
