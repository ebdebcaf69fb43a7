/*
 * Drives the sign-in sheets opened from the quiz card of the main screen. Each test serves the
 * backend replies first, opens the sheet stack and taps through it with tap and type. It then
 * waits for the last sheet to close once the reply is handled. On success the sheets close and the
 * server's message shows as a toast; login and sign-up also store the user id in AppPreferences
 * and start the quiz.
 */
package com.zalvozo.indianweather;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zalvozo.indianweather.activities.MainActivity;
import com.zalvozo.indianweather.activities.QuizActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.data.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The quiz card of a signed-out user opens the sign-in sheets; their requests go through RequestHelper. */
public class AuthSheetsTest extends AppTestBase {

    /**
     * Set by openAuthSheet, so the tests can click its quiz card again and read the activity it
     * starts.
     */
    private MainActivity main;

    @Test
    public void forgotPasswordThenLoginSavesTheUserAndOpensTheQuiz() throws Exception {
        serve("/vmweather/zalvozo_quiz/user/forgotPassword", "{\"resStatus\":200,\"msg\":\"Reset link sent\"}");
        serve("/vmweather/zalvozo_quiz/user/login", "{\"resStatus\":200,\"msg\":\"Welcome\",\"data\":{\"user_id\":7}}");
        Dialog auth = openAuthSheet();
        Dialog login = tap(auth, R.id.btn_login);
        Dialog forgot = tap(login, R.id.txt_forgot_password);
        type(forgot, R.id.edt_email, "asha@example.in");
        tap(forgot, R.id.btn_login);
        idleUntil(() -> !forgot.isShowing());
        assertEquals("Reset link sent", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isShowing() || auth.isShowing());

        // Sending a reset link saves no user, so the card opens the sign-in sheet again.
        main.findViewById(R.id.card_view_quiz_event).performClick();
        Dialog login2 = tap(ShadowDialog.getLatestDialog(), R.id.btn_login);
        type(login2, R.id.edt_email, "asha@example.in");
        type(login2, R.id.edt_password, "monsoon");
        tap(login2, R.id.btn_login);
        idleUntil(() -> !login2.isShowing());
        // The numeric user_id of the reply is stored as the text "7".
        assertEquals("7", AppPreferences.getInstance().getString("user_id"));
        assertEquals(QuizActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpSavesTheUserAndOpensTheQuiz() throws Exception {
        serve("/vmweather/zalvozo_quiz/user/signUp", "{\"resStatus\":200,\"msg\":\"Registered\",\"data\":{\"user_id\":12}}");
        Dialog auth = openAuthSheet();
        Dialog signUp = tap(auth, R.id.btn_sign_up);
        type(signUp, R.id.edt_name, "Asha");
        type(signUp, R.id.edt_email, "asha@example.in");
        type(signUp, R.id.edt_password, "monsoon");
        tap(signUp, R.id.btn_sign_up);
        idleUntil(() -> !signUp.isShowing());
        assertFalse(auth.isShowing());
        assertEquals("12", AppPreferences.getInstance().getString("user_id"));
        assertEquals("Registered", ShadowToast.getTextOfLatestToast());
        assertEquals(QuizActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private Dialog openAuthSheet() throws Exception {
        // Served before the main screen opens; with quizFlag 1 in this reply, the test then waits
        // for the quiz card to be shown.
        serve("/vmweather/scraping/event/getEvents", "{\"statusCode\":200,\"data\":[],\"quizFlag\":1}");
        main = MainScreenTest.openMain(new Intent());
        View quizCard = main.findViewById(R.id.card_view_quiz_event);
        idleUntil(quizCard::isShown);
        quizCard.performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a view of the sheet and returns the sheet shown last. */
    private static Dialog tap(Dialog sheet, int id) {
        sheet.findViewById(id).performClick();
        // Lets the work the click posted run on the main thread, so the next sheet is already
        // shown when getLatestDialog is read.
        idle(10);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(Dialog sheet, int id, String text) {
        ((EditText) sheet.findViewById(id)).setText(text);
    }
}
