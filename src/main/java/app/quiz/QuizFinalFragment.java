/*
 * Reads the submission from the "data" argument and the title from "name". Without them it falls
 * back to an empty answer list and the title "Winter Quest". It then fills the score text and the
 * result list from the same answers.
 */
package app.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.model.quiz.QuizSubmission;

import adapters.ResultListAdapter;

import app.model2.DayParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the submitted answers with the score. Back is handled by QuizActivity, which finishes.
 */
public class QuizFinalFragment extends Fragment {
    QuizSubmission quizSubmission;
    String quizLabel;
    ImageView backImage;
    TextView titleText, scoreText;
    RecyclerView recyclerView;
    /**
     * Starting with an empty list means the score and the adapter always receive a list, even when
     * no submission or answers arrive.
     */
    List<QuizSubmission.Answer> answers = new ArrayList<>();

    public QuizFinalFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_final, container, false);
        backImage = view.findViewById(R.id.img_back);
        titleText = view.findViewById(R.id.txt_title);
        scoreText = view.findViewById(R.id.txt_score);
        recyclerView = view.findViewById(R.id.rv_result);
        if (getArguments() != null) {
            // The submission travels as a Parcelable in the fragment's arguments, so it is
            // restored when the fragment is recreated.
            quizSubmission = getArguments().getParcelable("data");
            quizLabel = getArguments().getString("name");
        }
        if (quizSubmission != null && quizSubmission.getAnswers() != null) {
            // The adapter and the score use the submission's own list reference.
            answers = quizSubmission.getAnswers();
        }
        titleText.setText(quizLabel != null ? quizLabel : "Winter Quest");
        // The score text comes entirely from DayParser.formatScore over the answers, including
        // when the list is empty.
        scoreText.setText(DayParser.formatScore(answers));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // getActivity is used as the context, so this runs only while the fragment is attached,
        // which holds during onCreateView.
        recyclerView.setAdapter(new ResultListAdapter(getActivity(), answers));
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return view;
    }
}
