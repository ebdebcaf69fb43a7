/*
 * Fetches quizzes from the server, shows them in a two-column grid, and opens the day list for a
 * tapped quiz. onCreateView binds the views and calls setupGrid so the adapter exists. It then
 * starts the fetch only when a network is available. The response callback either refills the
 * shared quizzes list or shows the no-data panel with a message. Opening a quiz requires the
 * device's automatic time setting to be on.
 */
package app.quiz;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.activities.BaseActivity;
import com.zalvozo.indianweather.activities.QuizActivity;
import com.zalvozo.indianweather.model.quiz.QuizList;

import adapters.QuizListAdapter;

import app.net.RequestHelper;

import java.util.ArrayList;
import java.util.List;

public class QuizListFragment extends Fragment implements QuizListAdapter.OnQuizClickListener {

    ImageView backImage;
    TextView titleView;
    RecyclerView recyclerView;

    QuizListAdapter adapter;
    RelativeLayout backLayout;
    TextView topText, bottomText;
    RelativeLayout noDataLayout;
    /**
     * The adapter shares this list by reference, so a successful response clears it and adds to it
     * in place.
     */
    List<QuizList.Quiz> quizzes = new ArrayList<>();

    public QuizListFragment() {
        // Required empty public constructor
    }

    private void loadQuizzes() {
        RequestHelper requestHelper = new RequestHelper(getActivity());
        requestHelper.setListener(new RequestHelper.ResponseListener<QuizList>() {
            @Override
            public void onResponse(QuizList response, int statusCode) {
                // Only a 200 status with a non-null, non-empty list counts as data. A successful
                // call with an empty list shows the maintenance message, and the entries loaded
                // earlier are not cleared on that path.
                if (statusCode == 200 && response != null && response.getQuizzes() != null && response.getQuizzes().size() > 0) {
                    QuizListFragment.this.quizzes.clear();
                    QuizListFragment.this.quizzes.addAll(response.getQuizzes());
                    adapter.notifyDataSetChanged();
                    QuizListFragment.this.noDataLayout.setVisibility(View.GONE);
                } else {

                    QuizListFragment.this.noDataLayout.setVisibility(View.VISIBLE);
                    topText.setText("We are in maintaining some points");
                    bottomText.setText("Please try later");
                }
            }

            // A failed request shows a different top message from a bad or empty response, so the
            // two cases can be told apart on screen.
            @Override
            public void onFailure() {
                QuizListFragment.this.noDataLayout.setVisibility(View.VISIBLE);
                topText.setText("Could not load quizzes");
                bottomText.setText("Please try later");
            }
        });
        // The listener is set before the request starts, so the callback is in place for the
        // response.
        requestHelper.fetchQuiz();
    }
    /**
     * A missing setting is read as 0, so this returns true only when the stored value is exactly
     * 1.
     */
    public static boolean isAutoTimeEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.AUTO_TIME, 0) == 1;
    }
    /**
     * This must run before loadQuizzes, because the response callback notifies the adapter created
     * here.
     */
    private void setupGrid() {

        GridLayoutManager layoutManager
                = new GridLayoutManager(getActivity(), 2);

        // Set LayoutManager on Recycler View
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QuizListAdapter(getActivity(), quizzes, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_list_screen, container, false);
        titleView = view.findViewById(R.id.txt_title);

        topText = view.findViewById(R.id.txt_top);
        noDataLayout = view.findViewById(R.id.no_data);
        bottomText = view.findViewById(R.id.txt_bottom);
        backLayout = view.findViewById(R.id.btn_back_layout);
        // The back layout closes the activity outright. The back image below only calls
        // onBackPressed, which pops a back-stack fragment first if there is one.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        backImage = view.findViewById(R.id.img_back);

        recyclerView = view.findViewById(R.id.rv_quiz);
        setupGrid();
        // With no network, no request is made: the grid stays empty and the panel shows the
        // offline message.
        if (BaseActivity.isNetworkAvailable(getActivity())) {
            loadQuizzes();
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            topText.setText("No Internet, Please check your internet");
            bottomText.setText("Please try later");
        }
        titleView.setText("Winter Quest");
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuizListFragment.this.getActivity().onBackPressed();
            }
        });
        return view;
    }

    @Override
    public void onQuizClick(Integer index) {
        // With automatic time off, a toast is shown instead of opening the quiz, because the day
        // screen picks the active day from the device clock.
        if(isAutoTimeEnabled(getActivity()))
           ((QuizActivity) getActivity()).replaceFragmentWithItem(new QuizDayFragment(), quizzes.get(index));
        else
            Toast.makeText(getActivity(), "You Are try to change date. Please select system date to play this quiz  ", Toast.LENGTH_SHORT).show();



    }
}
