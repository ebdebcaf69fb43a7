/*
 * Robolectric tests of the quiz flow: the quiz list, the day list, the timed questions, the score
 * screen, the leaderboard, and the sign-in sheet shown without a login. openQuiz serves one
 * running and one inactive quiz and logs in user 7, and openToday walks from the list to today's
 * questions. shown, text and tap read or drive whatever fragment currently sits in R.id.container.
 * The tests also flip the AUTO_TIME global setting, which gates opening a quiz, and advance the
 * main looper to check the question timer.
 */
package com.zalvozo.indianweather;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvozo.indianweather.activities.LeaderBoardActivity;
import com.zalvozo.indianweather.activities.QuizActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import app.data.AppPreferences;
import app.quiz.QuizDayFragment;
import app.quiz.QuizFinalFragment;
import app.quiz.QuizListFragment;
import app.quiz.QuizQuestionsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuizTest extends AppTestBase {

    static final String QUIZ = "/vmweather/zalvozo_quiz/quiz/";

    @Before
    public void sounds() {
        // ShadowMediaPlayer needs media info for each data source it gets. This provider reports
        // every source as 1000 ms long with no preparation delay, so the quiz sounds can play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** A quiz that began yesterday and runs a week; user 7 is logged in, as MainActivity leaves it after login. */
    static QuizActivity openQuiz() throws Exception {
        // One day is 86,400,000 ms. Quiz 5 runs from yesterday to five days ahead, which is seven
        // calendar days counting both ends, so openToday expects seven days with today as Day 02.
        // Quiz 6 is inactive and has no dates.
        long day = 24 * 3600 * 1000L;
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        serve(QUIZ + "getQuiz", "{\"data\":[{\"quiz_id\":5,\"quiz_name\":\"Monsoon Quest\",\"active\":1,\"start_date\":\""
                + format.format(new Date(System.currentTimeMillis() - day)) + "\",\"end_date\":\"" + format.format(new Date(System.currentTimeMillis() + 5 * day)) + "\"},"
                + "{\"quiz_id\":6,\"quiz_name\":\"Winter Quest\",\"active\":0}]}");
        // Storing the user id before the activity starts keeps the sign-in sheet from appearing.
        AppPreferences.getInstance().putString("user_id", "7");
        return Robolectric.buildActivity(QuizActivity.class).setup().get();
    }

    static Fragment shown(QuizActivity quiz) {
        // Idling first lets pending fragment transactions commit, so the fragment returned is the
        // current one.
        idle(50);
        return quiz.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the quiz, then today's day (Day 02), which opens the questions. */
    static void openToday(QuizActivity quiz) {
        RecyclerView list = quiz.findViewById(R.id.rv_quiz);
        // Rows appear only after getQuiz is answered; row 0 is the active quiz.
        idleUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // The days list exists only once the day fragment is in place, so the wait checks for the
        // view before counting its rows.
        idleUntil(() -> quiz.findViewById(R.id.rv_days) != null && ((RecyclerView) quiz.findViewById(R.id.rv_days)).getChildCount() > 1);
        RecyclerView days = quiz.findViewById(R.id.rv_days);
        assertEquals(7, days.getAdapter().getItemCount());
        TextView today = days.getChildAt(1).findViewById(R.id.txt_days_title);
        assertEquals("Day 02", today.getText().toString());
        // Day 01 has already passed, so its title is disabled.
        assertFalse(days.getChildAt(0).findViewById(R.id.txt_days_title).isEnabled());
        today.performClick();
    }

    static String text(QuizActivity quiz, int id) {
        TextView view = quiz.findViewById(id);
        // Returns "" while the view is absent, which lets idleUntil poll before a fragment has
        // inflated.
        return view == null ? "" : view.getText().toString();
    }

    static void tap(QuizActivity quiz, int id) {
        quiz.findViewById(id).performClick();
    }

    @Test
    public void quizFromListToDayToTimedQuestionsToScore() throws Exception {
        // Each question allows 30000 ms. The right answers are option b for the first question and
        // option d for the second.
        serve(QUIZ + "getQuestion", "{\"resStatus\":200,\"data\":["
                + "{\"ques_id\":11,\"question\":\"Which instrument measures rainfall?\",\"ans\":\"Rain gauge\",\"option_a\":\"Barometer\",\"option_b\":\"Rain gauge\",\"option_c\":\"Anemometer\",\"option_d\":\"Hygrometer\",\"ques_time\":\"30000\"},"
                + "{\"ques_id\":12,\"question\":\"Where does the monsoon arrive first?\",\"ans\":\"Kerala\",\"option_a\":\"Goa\",\"option_b\":\"Assam\",\"option_c\":\"Punjab\",\"option_d\":\"Kerala\",\"ques_time\":\"30000\"}]}");
        serve(QUIZ + "submitQuiz", "{\"resStatus\":200,\"msg\":\"Saved\"}");
        QuizActivity quiz = openQuiz();
        // The sign-in sheet is recognised by its txt_heading view; with a user logged in, no shown
        // dialog has it.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.txt_heading) != null));

        // With automatic date and time off, the quiz does not open.
        RecyclerView list = quiz.findViewById(R.id.rv_quiz);
        idleUntil(() -> list.getChildCount() > 0);
        // The tap leaves the list in place and only toasts a message about the system date.
        list.getChildAt(0).performClick();
        assertTrue(shown(quiz) instanceof QuizListFragment);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("system date"));

        // A quiz that has not started says so when a finger taps its row.
        View inactive = list.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        // The inactive row is tapped with a down and up pair at its centre, 50 ms apart, instead
        // of performClick, so the row's touch handling runs.
        inactive.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, inactive.getWidth() / 2f, inactive.getHeight() / 2f, 0));
        inactive.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, inactive.getWidth() / 2f, inactive.getHeight() / 2f, 0));
        idle(10);
        assertEquals("Quiz Not started Yet", ShadowToast.getTextOfLatestToast());

        // Turning AUTO_TIME on lets the same tap open the day list; back then pops to the quiz
        // list.
        Settings.Global.putInt(quiz.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        list.getChildAt(0).performClick();
        assertTrue(shown(quiz) instanceof QuizDayFragment);
        quiz.onBackPressed();
        assertTrue(shown(quiz) instanceof QuizListFragment);

        openToday(quiz);
        // The questions fragment first shows a Start Quiz button, and the first tap on the next
        // layout shows question one.
        idleUntil(() -> "Start Quiz".equals(text(quiz, R.id.btn_next)));
        TextView question = quiz.findViewById(R.id.txt_question);
        tap(quiz, R.id.btn_next_layout);
        assertEquals("Which instrument measures rainfall?", question.getText().toString());
        tap(quiz, R.id.btn_option_b);
        // txt_selected shows the text of the chosen option.
        assertEquals("Rain gauge", text(quiz, R.id.txt_selected));
        tap(quiz, R.id.btn_next_layout);
        assertEquals("Where does the monsoon arrive first?", question.getText().toString());
        // On the last question, the next button reads SUBMIT.
        assertEquals("SUBMIT", text(quiz, R.id.btn_next));

        // Back on a question asks before leaving.
        quiz.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The negative button dismisses the exit dialog and leaves the questions screen open.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        // Option a, Goa, is wrong, so one of the two answers counts and the score reads 1/2.
        tap(quiz, R.id.btn_option_a);
        tap(quiz, R.id.btn_next_layout);
        idleUntil(() -> shown(quiz) instanceof QuizFinalFragment);
        assertEquals("1/2", text(quiz, R.id.txt_score));
        RecyclerView result = quiz.findViewById(R.id.rv_result);
        idleUntil(() -> result.getChildCount() == 2);
        // Row 1 of the results shows the second question's right answer even though Goa was
        // picked.
        assertEquals("Kerala", ((TextView) result.getChildAt(1).findViewById(R.id.txt_answer)).getText().toString());

        // The questions' timer stopped with their screen: a minute later nothing was submitted again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        idle(1500);
        assertEquals(2, quiz.getSupportFragmentManager().getBackStackEntryCount());
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void afterTodaysQuizTheLeaderboardShowsRanksAndTheUsersCard() throws Exception {
        // With no questions served for today, the day screen reports that the user already took
        // part.
        serve(QUIZ + "getQuestion", "{\"resStatus\":200,\"data\":[]}");
        // Four leaderboard rows are served, plus a profile card with score 8 of 10 questions, 3 of
        // 7 days and position 2.
        serve(QUIZ + "appLeaderBoard", "{\"resStatus\":200,\"data\":[{\"name\":\"Asha\",\"total_score\":\"9\",\"user_id\":3},"
                + "{\"name\":\"Ravi\",\"total_score\":\"8\",\"user_id\":7},{\"name\":\"Meera\",\"total_score\":\"7\",\"user_id\":4},"
                + "{\"name\":\"Kiran\",\"total_score\":\"5\",\"user_id\":9}],"
                + "\"profile\":{\"name\":\"Ravi\",\"total_score\":\"8\",\"totalques\":\"10\",\"played_days\":\"3\",\"totaldays\":7,\"position\":2}}");
        QuizActivity quiz = openQuiz();
        Settings.Global.putInt(quiz.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        openToday(quiz);
        idleUntil(() -> "You have already participated today!".equals(text(quiz, R.id.txt_top)));
        tap(quiz, R.id.btn_back_layout);
        Intent next = shadowOf(quiz).getNextStartedActivity();
        assertEquals(LeaderBoardActivity.class.getName(), next.getComponent().getClassName());
        // The leaderboard receives the quiz id as the string "5", and the quiz activity finishes.
        assertEquals("5", next.getStringExtra("quizId"));
        assertTrue(quiz.isFinishing());

        LeaderBoardActivity board = Robolectric.buildActivity(LeaderBoardActivity.class, next).setup().get();
        RecyclerView rows = board.findViewById(R.id.rv_data);
        idleUntil(() -> rows.getChildCount() == 4);
        assertEquals(View.VISIBLE, board.findViewById(R.id.main_layout).getVisibility());
        assertEquals("Asha", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
        // Positions show as ordinals: row 3 reads 4th, and the card's position 2 reads 2nd.
        assertEquals("4th", ((TextView) rows.getChildAt(3).findViewById(R.id.txt_position)).getText().toString());
        // The card joins total_score and totalques as 8/10, and played_days and totaldays as 3/7
        // days.
        assertEquals("8/10", ((TextView) board.findViewById(R.id.txt_score)).getText().toString());
        assertEquals("3/7 days", ((TextView) board.findViewById(R.id.txt_days)).getText().toString());
        assertEquals("2nd", ((TextView) board.findViewById(R.id.txt_position)).getText().toString());
        board.findViewById(R.id.btn_back_layout).performClick();
        assertTrue(board.isFinishing());
    }

    @Test
    public void withoutLoginTheQuizAsksToSignInFirst() {
        // No user id is stored here, so the sign-in sheet opens with the activity.
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        Dialog sheet = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.txt_heading) != null).findFirst().get();
        assertTrue(sheet.isShowing());
        assertEquals("Welcome to Weatherly Quiz Contest", ((TextView) sheet.findViewById(R.id.txt_heading)).getText().toString());
        // Back does not dismiss the sheet; its login button opens the login dialog with a password
        // field.
        sheet.onBackPressed();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.btn_login).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing() && login.findViewById(R.id.edt_password) != null);
    }
}
