/*
 * Runs a timed multiple-choice quiz inside a fragment: it fetches the day's questions for the quiz
 * id and stored user id, puts a synthetic introduction entry at index 0, and then steps through
 * the list one question at a time. Each question starts a one-second-tick countdown whose expiry
 * advances the quiz just like the Next button does, so `nextQuestion` is the single place where
 * answers are recorded and the index moves forward. Answers build up in `answers`, which is
 * attached to `quizSubmission`; that submission is posted when the last question is passed or
 * SUBMIT is tapped. A successful post then hands the submission to the host `QuizActivity`. The
 * mute state lives in the volume icon's tag and is read each time a sound player is created.
 */
package app.quiz;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.net.RequestHelper;
import app.data.AppPreferences;

import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.activities.BaseActivity;
import com.zalvozo.indianweather.activities.LeaderBoardActivity;
import com.zalvozo.indianweather.activities.QuizActivity;
import com.zalvozo.indianweather.helper.customview.ThumbProgressView;
import com.zalvozo.indianweather.helper.customview.Typewriter;
import com.zalvozo.indianweather.model.quiz.QuizQuestionList;
import com.zalvozo.indianweather.model.quiz.QuizSubmission;
import com.zalvozo.indianweather.model.quiz.QuizUserRequest;
import com.zalvozo.indianweather.model.quiz.SaveQuestionResponse;

import java.util.ArrayList;
import java.util.List;

public class QuizQuestionsFragment extends Fragment {
    /**
     * Filled only by `loadQuestions`; after a successful load, index 0 is the introduction and
     * indices 1..n are the server questions.
     */
    List<QuizQuestionList.QuizQestionData> questions = new ArrayList<>();

    /**
     * Position in `questions` of the screen being shown; it starts at 0 (the introduction) and
     * only increases, inside `nextQuestion`.
     */
    Integer questionIndex = 0;
    private CountDownTimer countDownTimer;
    /**
     * Duration in milliseconds parsed from the current entry; `showQuestion` and
     * `showIntroduction` set it before `startCountdown` reads it.
     */
    long questionTime;
    /**
     * Text of the chosen option, not a letter; `startCountdown` resets it to "" so a question that
     * times out is recorded with an empty answer.
     */
    String selectedAnswer="";

    List<QuizSubmission.Answer> answers = new ArrayList<>();
    QuizSubmission quizSubmission = new QuizSubmission();
    /**
     * Default quiz id, used when the fragment arguments carry no "id".
     */
    Integer quizId = 1;
    String quizLabel;
    RelativeLayout noDataLayout;
    LinearLayout topProgressLayout;
    TextView topText,bottomText;
    RelativeLayout mainLayout;
    RelativeLayout backLayout;
    ImageView backImage;
    ImageView volumeImage;
    TextView titleText;
    Typewriter questionText;
    Typewriter optionAView;
    Typewriter optionBView;
    Typewriter optionCView;
    Typewriter optionDView;
    ProgressBar progressBar;
    ThumbProgressView seekBar;
  RelativeLayout nextLayout;
  TextView nextButton;
  TextView selectedText;
  RelativeLayout selectedLayout;
  LinearLayout buttonLayout;
  RelativeLayout textLayout;
    TextView timeText;
    /**
     * One shared player; each sound method releases the previous instance before creating a new
     * one, so at most one is alive at a time.
     */
    MediaPlayer mediaPlayer;

    /**
     * A 200 status with a non-empty list starts the quiz; a 200 status with no data shows the
     * already-participated screen; any other status shows the technical-error screen.
     */
    private void loadQuestions() {
        RequestHelper requestHelper = new RequestHelper(getActivity());
        requestHelper.setListener(new RequestHelper.ResponseListener<QuizQuestionList>() {
            @Override
            public void onResponse(QuizQuestionList result, int status) {
                if (status == 200) {
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        QuizQuestionsFragment.this.questions.clear();
                        QuizQuestionsFragment.this.questions.addAll(result.getData());
                        // The maximum is set before the introduction is inserted, so it equals the
                        // number of real questions; e.g. 5 questions give max 5, and
                        // `showQuestion(5)` fills the bar.
                        seekBar.setMax(questions.size());
                        // An introduction screen is shown before the first real question
                        QuizQuestionList.QuizQestionData introduction = new QuizQuestionList.QuizQestionData(0, 0, "Let's the quest begin!", "", "", "", "", "", 1, "", "10000", true);
                        // Inserting at 0 shifts every server question up by one, which is why
                        // answers are only recorded when `questionIndex > 0`.
                        QuizQuestionsFragment.this.questions.add(0, introduction);
                        showFirstQuestion();
                        noDataLayout.setVisibility(View.GONE);
                        mainLayout.setBackground(getResources().getDrawable(R.drawable.quiz_background));
                        volumeImage.setVisibility(View.VISIBLE);
                    }else{
                        buttonLayout.setVisibility(View.INVISIBLE);
                        topProgressLayout.setVisibility(View.INVISIBLE);
                        textLayout.setVisibility(View.INVISIBLE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        topText.setText("You have already participated today!");
                        bottomText.setText("Please return tomorrow");
                        mainLayout.setBackground(getResources().getDrawable(R.drawable.quiz_gredient));
                        volumeImage.setVisibility(View.INVISIBLE);
                    }
                } else {
                    buttonLayout.setVisibility(View.INVISIBLE);
                    topProgressLayout.setVisibility(View.INVISIBLE);
                    textLayout.setVisibility(View.INVISIBLE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    topText.setText("Technical Error Encountered");
                    bottomText.setText("Please try after some time");
                    mainLayout.setBackground(getResources().getDrawable(R.drawable.quiz_gredient));
                    volumeImage.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure() {
            }
        });
        // Uses `quizId` after `onCreate` may have replaced it from the arguments; the user id
        // comes from stored preferences.
        QuizUserRequest event = new QuizUserRequest(String.valueOf(quizId), AppPreferences.getInstance().getString("user_id"));
        requestHelper.fetchQuestion(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current value (1) is the fallback when the "id" key is absent.
            quizId = getArguments().getInt("id", quizId);
            quizLabel = getArguments().getString("name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_quiz_questions, container, false);
      topText = rootView.findViewById(R.id.txt_top);
      bottomText = rootView.findViewById(R.id.txt_bottom);
      mainLayout = rootView.findViewById(R.id.main_layout);
        backLayout = rootView.findViewById(R.id.btn_back_layout);
        noDataLayout = rootView.findViewById(R.id.no_data);
        buttonLayout = rootView.findViewById(R.id.lout_button);
        textLayout = rootView.findViewById(R.id.lout_tv);
        topProgressLayout = rootView.findViewById(R.id.lout_progress_top);
        backImage = rootView.findViewById(R.id.img_back);
        volumeImage = rootView.findViewById(R.id.img_volume);
        // The tag holds the mute state; starting at "disable" means sounds start muted until the
        // icon is tapped.
        volumeImage.setTag("disable");
        titleText = rootView.findViewById(R.id.txt_title);
        questionText = rootView.findViewById(R.id.txt_question);
        seekBar = rootView.findViewById(R.id.seekbar);
      // The progress bar only shows progress; the user cannot drag it
      seekBar.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return true;
        }
      });
      selectedLayout = rootView.findViewById(R.id.lout_txt_selected);
      nextLayout = rootView.findViewById(R.id.btn_next_layout);
      progressBar = rootView.findViewById(R.id.progressBar);
      selectedText = rootView.findViewById(R.id.txt_selected);
        timeText = rootView.findViewById(R.id.txt_time);
        optionAView = rootView.findViewById(R.id.btn_option_a);
        optionBView = rootView.findViewById(R.id.btn_option_b);
        optionCView = rootView.findViewById(R.id.btn_option_c);
        optionDView = rootView.findViewById(R.id.btn_option_d);
        nextButton = rootView.findViewById(R.id.btn_next);
        // Done here rather than at submit time, so `quizId` must already hold its final value from
        // `onCreate`.
        quizSubmission.setUserId(AppPreferences.getInstance().getString("user_id"));
        quizSubmission.setQuizId(quizId);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quiz id is passed as a string, and the host activity is finished so going
                // back does not return to the quiz.
                Intent intent = new Intent(getActivity(), LeaderBoardActivity.class);
                intent.putExtra("quizId",String.valueOf(quizId));
                startActivity(intent);
                getActivity().finish();
            }
        });
        // Questions are requested only when a network is available; otherwise the no-data screen
        // shows the connectivity message straight away.
        if (BaseActivity.isNetworkAvailable(getActivity())) {
            loadQuestions();
        } else {
            buttonLayout.setVisibility(View.INVISIBLE);
            topProgressLayout.setVisibility(View.INVISIBLE);
            textLayout.setVisibility(View.INVISIBLE);
            noDataLayout.setVisibility(View.VISIBLE);
            topText.setText("It seems you internet is not working");
            bottomText.setText("Please check your internet");
            mainLayout.setBackground(getResources().getDrawable(R.drawable.quiz_gredient));
            volumeImage.setVisibility(View.INVISIBLE);
        }
        titleText.setText("Winter Quest");
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        volumeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The test reduces to "tag is non-null and not enable": from "disable" it
                    // unmutes, and from "enable" (or a null tag) it mutes, so each tap toggles the
                    // state. The player may not exist yet, which is why it is null-checked.
                    if (volumeImage.getTag() != null && (volumeImage.getTag() == null || !volumeImage.getTag().toString().equalsIgnoreCase("enable"))) {
                        if (mediaPlayer != null) mediaPlayer.setVolume(1.0f, 1.0f);
                        volumeImage.setTag("enable");
                        volumeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_volume_enable));
                    } else {
                        if (mediaPlayer != null) mediaPlayer.setVolume(0.0f, 0.0f);
                        volumeImage.setTag("disable");
                        volumeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_volume_disable));
                    }
                } catch (Exception e) {
                }
            }
        });
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // The button's label decides the action. "SUBMIT" appears only on the last question,
            // so that path cancels the timer first; otherwise the timer's `onFinish` could still
            // call `nextQuestion` after submission.
            if(nextButton.getText().toString().trim().equalsIgnoreCase("SUBMIT")){
              if (countDownTimer != null) {
                countDownTimer.cancel();
              }
              try {
                recordAnswer();
              } catch (Exception e) {
                e.printStackTrace();
              }
              // The last answer is recorded directly here rather than through `nextQuestion`, so
              // the index is not advanced.
              submitAnswers();
            }else{
              // Covers both "Start Quiz" on the introduction and "Next" on earlier questions.
              nextQuestion();
            }
            }
        });
        optionAView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen option is shown as disabled to mark the selection and the other three
                // are re-enabled, so exactly one option is locked at a time. Changing the choice
                // simply overwrites `selectedAnswer`.
                optionAView.setEnabled(false);
                optionBView.setEnabled(true);
                optionCView.setEnabled(true);
                optionDView.setEnabled(true);
                nextLayout.setClickable(true);
                nextLayout.setBackground(getResources().getDrawable(R.drawable.ic_quiz_submit_button));
                selectedAnswer = optionAView.getText().toString();
                selectedText.setText(selectedAnswer);
                selectedLayout.setVisibility(View.VISIBLE);
            }
        });
        optionBView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionAView.setEnabled(true);
                optionBView.setEnabled(false);
                optionCView.setEnabled(true);
                optionDView.setEnabled(true);
                nextLayout.setClickable(true);
                nextLayout.setBackground(getResources().getDrawable(R.drawable.ic_quiz_submit_button));
                selectedAnswer = optionBView.getText().toString();
                selectedText.setText(selectedAnswer);
                selectedLayout.setVisibility(View.VISIBLE);
            }
        });
        optionCView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionAView.setEnabled(true);
                optionBView.setEnabled(true);
                optionCView.setEnabled(false);
                optionDView.setEnabled(true);
                nextLayout.setClickable(true);
                nextLayout.setBackground(getResources().getDrawable(R.drawable.ic_quiz_submit_button));
                selectedAnswer = optionCView.getText().toString();
                selectedText.setText(selectedAnswer);
                selectedLayout.setVisibility(View.VISIBLE);
            }
        });
        optionDView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionAView.setEnabled(true);
                optionBView.setEnabled(true);
                optionCView.setEnabled(true);
                optionDView.setEnabled(false);
                nextLayout.setClickable(true);
                nextLayout.setBackground(getResources().getDrawable(R.drawable.ic_quiz_submit_button));
                selectedAnswer = optionDView.getText().toString();
                selectedText.setText(selectedAnswer);
                selectedLayout.setVisibility(View.VISIBLE);
            }
        });
        return rootView;
    }

    /**
     * Posts the accumulated submission. Both an HTTP 200 and a response status of 200 are needed
     * to move to the final fragment; a 200 with another response status shows the server message
     * as a toast; any other HTTP status replaces the quiz with the error screen.
     */
    private void submitAnswers() {
        RequestHelper requestHelper = new RequestHelper(getActivity());
        requestHelper.setListener(new RequestHelper.ResponseListener<SaveQuestionResponse>() {
            @Override
            public void onResponse(SaveQuestionResponse result, int status) {
                if (status == 200) {
                    if (result != null) {
                        if (result.getResStatus() != null && result.getResStatus() == 200) {
                            ((QuizActivity) getActivity()).replaceFragmentWithQuizData(new QuizFinalFragment(), quizSubmission,quizLabel);
                        } else {
                            Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    buttonLayout.setVisibility(View.INVISIBLE);
                    topProgressLayout.setVisibility(View.INVISIBLE);
                    textLayout.setVisibility(View.INVISIBLE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    topText.setText("Technical Error Encountered");
                    bottomText.setText("Please try after some time");
                    mainLayout.setBackground(getResources().getDrawable(R.drawable.quiz_gredient));
                    volumeImage.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure() {
            }
        });
        requestHelper.submitQuiz(quizSubmission);
    }

    /**
     * The introduction has no options. `selectedLayout` is hidden here, but `startCountdown` makes
     * it visible again to show the bold title, because `questionIndex` is still 0.
     */
    private void showIntroduction(Integer index) {
      optionAView.setVisibility(View.GONE);
      optionBView.setVisibility(View.GONE);
      optionCView.setVisibility(View.GONE);
      optionDView.setVisibility(View.GONE);
      selectedLayout.setVisibility(View.INVISIBLE);
      seekBar.setVisibility(View.INVISIBLE);
      nextButton.setText("Start Quiz");
      questionText.setText(questions.get(index).getQuestion());
      // Parsing throws if the time string is not a number, and the countdown would then never
      // start.
      questionTime = Long.parseLong(questions.get(index).getQuesTime());
      startCountdown(questionTime);

    }

  // Re-enables all options and locks the next button until an option is picked
  private void disableOptions() {
    optionAView.setEnabled(true);
    optionBView.setEnabled(true);
    optionCView.setEnabled(true);
    optionDView.setEnabled(true);
    nextLayout.setClickable(false);
    nextLayout.setBackground(getResources().getDrawable(R.drawable.ic_quiz_submit_button_disable));
  }

  /**
   * Releases any earlier player before creating the timer sound. The tag check then applies the
   * mute state: "disable" or a null tag mutes the player, "enable" sets full volume, and any other
   * tag leaves the player's volume unchanged.
   */
  private void playTimerSound() {
  if (mediaPlayer != null) {
    mediaPlayer.reset();
    mediaPlayer.release();
    mediaPlayer = null;
  }
  mediaPlayer = MediaPlayer.create(getActivity(), R.raw.timer);
  mediaPlayer.start();
  // Apply the mute state stored in the volume icon's tag
  try {
    if (volumeImage.getTag() != null && (volumeImage.getTag() == null || !volumeImage.getTag().toString().equalsIgnoreCase("disable"))) {
      if (volumeImage.getTag() != null && (volumeImage.getTag() == null || !volumeImage.getTag().toString().equalsIgnoreCase("enable"))) {

      }else{
        mediaPlayer.setVolume(1.0f, 1.0f);
        volumeImage.setTag("enable");
        volumeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_volume_enable));
      }
    } else {
      mediaPlayer.setVolume(0.0f, 0.0f);
      volumeImage.setTag("disable");
      volumeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_volume_disable));
    }
  } catch (Exception e) {
  }
  }

  /**
   * Reads the entry at `questionIndex`, so it must run before the index is incremented. The answer
   * pairs the chosen text with the entry's correct answer and its question text. The same list is
   * re-attached each time, so the submission always holds every answer so far.
   */
  private void recordAnswer() {
    answers.add(new QuizSubmission.Answer(questions.get(questionIndex).getQuesId(), selectedAnswer,questions.get(questionIndex).getAns(),
        questions.get(questionIndex).getQuestion()));
    quizSubmission.setAnswers(answers);
  }

  /**
   * Shared by the Next button and the timer's expiry. From the last question the increment makes
   * the index equal to the list size, so the answers are submitted instead; e.g. with 6 entries,
   * leaving index 5 submits.
   */
  private void nextQuestion() {
    // Index 0 is the introduction screen, which has no answer to record
    if(questionIndex > 0){
      try {
        recordAnswer();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    questionIndex++;
    if (questionIndex < questions.size()) {
      // Order matters: `showQuestion` updates `questionTime` before `startCountdown` reads it.
      // Otherwise the countdown would use the previous question's duration.
      playTimerSound();
      disableOptions();
      showQuestion(questionIndex);
      startCountdown(questionTime);
    } else {
      submitAnswers();
    }
  }

  /**
   * Sets the bar progress to the list index, which matches the question number because of the
   * introduction offset. The button reads "SUBMIT" only when the index is the last one; e.g. index
   * 5 of 6 entries.
   */
  private void showQuestion(Integer index) {
    seekBar.setProgress(index);
    Log.d("Jordan", "showOptionsButton: "+index);
    optionAView.setVisibility(View.VISIBLE);
    optionBView.setVisibility(View.VISIBLE);
    optionCView.setVisibility(View.VISIBLE);
    optionDView.setVisibility(View.VISIBLE);
    questionText.setText(questions.get(index).getQuestion());
    optionAView.setText(questions.get(index).getOptionA());
    optionBView.setText(questions.get(index).getOptionB());
    optionCView.setText(questions.get(index).getOptionC());
    optionDView.setText(questions.get(index).getOptionD());
    questionTime = Long.parseLong(questions.get(index).getQuesTime());
    seekBar.setVisibility(View.VISIBLE);
    if ((index+1) == questions.size()) {
      nextButton.setText("SUBMIT");
    } else {
      nextButton.setText("Next");
    }
  }


  /**
   * After a successful load, entry 0 is always the inserted introduction, so the introduction
   * branch is the one taken there.
   */
  private void showFirstQuestion() {
    if (questions.size() > 0) {
        if (questions.get(0).isIntroduction()) {
          showIntroduction(0);
        } else {
          showQuestion(0);
        }
    }
  }

  /**
   * Same pattern as `playTimerSound`, but for the five-second warning. Creating this player
   * releases the timer sound if it is still playing.
   */
  private void playClockAlert() {
  if (mediaPlayer != null) {
    mediaPlayer.reset();
    mediaPlayer.release();
    mediaPlayer = null;
  }
  mediaPlayer = MediaPlayer.create(getActivity(), R.raw.clock_alert);
  mediaPlayer.start();
  // Apply the mute state stored in the volume icon's tag
  try {
    if (volumeImage.getTag() != null && (volumeImage.getTag() == null || !volumeImage.getTag().toString().equalsIgnoreCase("disable"))) {
      if (volumeImage.getTag() != null && (volumeImage.getTag() == null || !volumeImage.getTag().toString().equalsIgnoreCase("enable"))) {

      }else{
        mediaPlayer.setVolume(1.0f, 1.0f);
        volumeImage.setTag("enable");
        volumeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_volume_enable));
      }
    } else {
      mediaPlayer.setVolume(0.0f, 0.0f);
      volumeImage.setTag("disable");
      volumeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_volume_disable));
    }
  } catch (Exception e) {
  }
  }

  /**
   * Cancels any running timer first, so only one countdown drives `nextQuestion` at a time.
   */
  private void startCountdown(long time) {
    selectedAnswer="";
    selectedText.setText("");
    selectedLayout.setVisibility(View.VISIBLE);
    if(questionIndex == 0){
      Spannable word1 = new SpannableString("Nimbus Winter Quest");
      // Bolds only the first two characters of the introduction title.
      word1.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      selectedText.setText(word1);
    }else{
      selectedText.setText(null);
    }
    // The cast applies before the division; e.g. 10000 ms gives 10, which becomes the progress
    // bar's maximum so the bar empties as seconds count down.
    int sec = (int) time / 1000;
    progressBar.setMax(sec);
    if(countDownTimer !=null)
      countDownTimer.cancel();
    countDownTimer = new CountDownTimer(time, 1000) {
      public void onTick(long millisUntilFinished) {
        // Remaining time is truncated to whole seconds; e.g. 9400 ms shows 9.
        int seconds = (int) millisUntilFinished / 1000;
        timeText.setText(seconds+"");
        progressBar.setProgress(seconds);
        // Warn the user when five seconds are left
        if (millisUntilFinished / 1000 == 5) {
          try {
            playClockAlert();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
      @Override
      public void onFinish() {
        // On expiry the quiz advances whether or not an option was picked. From the introduction
        // this starts the quiz automatically.
        nextQuestion();
      }
    }.start();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stops and releases the player and cancels the timer once the views are gone, so no tick or
    // finish callback touches the destroyed views.
    if (mediaPlayer != null) {
      if (mediaPlayer.isPlaying()) mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
    }
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Only stops and resets a player that is still playing; releasing it is left to
    // `onDestroyView`. The timer is cancelled again here.
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      mediaPlayer.stop();
      mediaPlayer.reset();
    }
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }
}
