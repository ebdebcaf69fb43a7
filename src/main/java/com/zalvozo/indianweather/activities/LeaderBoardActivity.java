/*
 * Shows a quiz leaderboard: a list of ranked entries plus the current user's own score, day count,
 * position and picture. onCreate binds views and sets up the RecyclerView over the shared
 * leaderboardItems list. It then builds a UserProfile from the stored user id and the quizId
 * extra. The board is requested through RequestHelper only when BaseActivity reports a network.
 * The response callback appends entries to that list, notifies the adapter, fills the profile
 * header and switches between the main and no-data layouts.
 */
package com.zalvozo.indianweather.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.model.quiz.LeaderBoardResponse;
import com.zalvozo.indianweather.model.quiz.UserProfile;
import com.zalvozo.indianweather.utils.CircleImageView;

import adapters.LeaderboardAdapter;
import app.model2.DayParser;
import app.data.AppPreferences;
import app.net.RequestHelper;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardActivity  extends AppCompatActivity {
    RecyclerView recyclerView;
    RelativeLayout mainLayout, noDataLayout;
    LeaderboardAdapter leaderboardAdapter;
    RelativeLayout backLayout, nextButtonLayout;
    TextView topText, bottomText;
    /**
     * Handed to LeaderboardAdapter by reference, so rows appear only after items are added here
     * and notifyDataSetChanged is called.
     */
    List<LeaderBoardResponse.Datum> leaderboardItems = new ArrayList<>();
    TextView daysText, nameText, scoreText, positionText;
    CircleImageView profileImage;
    /**
     * Read from the quizId extra; stays null when the extra is missing and is then placed in the
     * request as null.
     */
    String quizId;
    private void fetchLeaderBoard(UserProfile userProfile) {
        RequestHelper requestHelper = new RequestHelper(this);
        requestHelper.setListener(new RequestHelper.ResponseListener<LeaderBoardResponse>() {
            @Override
            public void onResponse(LeaderBoardResponse circlesResponse, int statusCode) {
                // The outcome is decided in layers. The HTTP status must be 200 with a parsed
                // body, then the body's resStatus selects 200 for data or 201 for an empty board
                // with a server message.
                if (statusCode == 200 && circlesResponse != null) {
                    if(circlesResponse.getResStatus() != null){
                        if(circlesResponse.getResStatus() == 200){
                            if(circlesResponse.getData() != null && circlesResponse.getData().size()>0){
                                // Entries are appended to whatever the list already holds;
                                // fetchLeaderBoard is called once, from onCreate.
                                leaderboardItems.addAll(circlesResponse.getData());
                                leaderboardAdapter.notifyDataSetChanged();
                            }

                            if(circlesResponse.getProfile() != null){
                                // A failure while filling the header is caught and printed, so the
                                // layout switch below still shows the main view.
                                try {
                                    showProfile(circlesResponse.getProfile());
                                }catch (Exception ex){
                                    ex.printStackTrace();
                                }

                            }
                            // The main layout is shown for resStatus 200 even when the data list
                            // is empty or null.
                            mainLayout.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                        }else if(circlesResponse.getResStatus() == 201){
                            noDataLayout.setVisibility(View.VISIBLE);
                            mainLayout.setVisibility(View.GONE);
                            Toast.makeText(LeaderBoardActivity.this, circlesResponse.getMsg(), Toast.LENGTH_SHORT).show();

                        }
                    }

                } else {
                    // A non-200 HTTP status or a null body shows the no-data layout without any
                    // message.
                    mainLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure() {

            }
        });
        requestHelper.fetchLeaderBoard(userProfile);
    }

    private void showProfile(LeaderBoardResponse.Profile profile) {
        if(profile != null){
            // Score reads as total score over total questions, for example 7 and 10 give "7/10".
            scoreText.setText(profile.getTotalScore()+"/"+profile.getTotalques());
            nameText.setText(profile.getName());
            // formatDaysSpan receives a single "played/total" string, for example "3/5", not two
            // numbers.
            daysText.setText(DayParser.formatDaysSpan(profile.getPlayedDays()+"/"+profile.getTotaldays()));
            positionText.setText(DayParser.withOrdinalSuffix(profile.getPosition()));


            // The picture is requested by the stored user id with both disk and memory caches
            // skipped, so every call fetches it again; ic_user_grey shows until it arrives.
            Glide.with(this)
                    .load("https://projects.northwindforecast.example/vmweather/northwind_quiz/user/getProfileById/" + AppPreferences.getInstance().getString("user_id"))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.ic_user_grey)
                    .into(profileImage);
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        leaderboardAdapter = new LeaderboardAdapter(this, leaderboardItems);
        recyclerView.setAdapter(leaderboardAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);

        if(getIntent()!=null){
            quizId = getIntent().getStringExtra("quizId");
        }
        mainLayout = findViewById(R.id.main_layout);
        noDataLayout = findViewById(R.id.no_data);
        topText = findViewById(R.id.txt_top);
        bottomText = findViewById(R.id.txt_bottom);
        backLayout = findViewById(R.id.btn_back_layout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nextButtonLayout = findViewById(R.id.btn_next_layout);

        daysText = findViewById(R.id.txt_days);
        nameText = findViewById(R.id.txt_name);
        scoreText = findViewById(R.id.txt_score);
        profileImage = findViewById(R.id.img_profile);
        positionText = findViewById(R.id.txt_position);

        // Both buttons leave the screen: the back layout calls finish directly, the next layout
        // goes through onBackPressed.
        nextButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.rv_data);
        setupRecyclerView();
        UserProfile userProfile = new UserProfile();
        userProfile.setUserId(AppPreferences.getInstance().getString("user_id"));
        userProfile.setQuizId(quizId);
        // Without a network no request is made and only the no-data layout is shown.
        if (BaseActivity.isNetworkAvailable(this)) {
            fetchLeaderBoard(userProfile);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);

        }

    }
}
