/*
 * Runs the quiz screens by swapping fragments into the container view and passing quiz data to
 * them as argument bundles. onCreate shows the list fragment on a fresh start, then opens a
 * non-cancelable email sheet when the stored user id is empty. That sheet leads to the login,
 * sign-up and terms sheets. The email, login and sign-up sheets share one dialog field, so opening
 * one dismisses the one before it. Back presses are handled by checking which fragment is in the
 * container.
 */
package com.zalvozo.indianweather.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.model.quiz.QuizList;
import com.zalvozo.indianweather.model.quiz.QuizSubmission;

import app.data.AppPreferences;
import app.quiz.QuizDayFragment;
import app.quiz.QuizFinalFragment;
import app.quiz.QuizListFragment;
import app.quiz.QuizQuestionsFragment;

public class QuizActivity extends AppCompatActivity {

    /**
     * The first field holds whichever of the email, login or sign-up sheets is current. The second
     * holds only the terms sheet, which opens on top without closing the current one.
     */
    private BottomSheetDialog bottomSheetDialog, bottomSheetDialogWebView;

    /**
     * Swaps the current sheet for the login layout. Because it cannot be cancelled, neither back
     * nor an outside touch closes it, and nothing here closes it either.
     */
    private void showLoginDialog() {
        View view = getLayoutInflater().inflate(R.layout.login_bottom_sheet, null);
        if (bottomSheetDialog != null) bottomSheetDialog.dismiss();
        bottomSheetDialog = new BottomSheetDialog(this, R.style.SheetDialog);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }

    /**
     * Works the same way as showLoginDialog, but inflates the sign-up layout.
     */
    private void showSignUpDialog() {
        View view = getLayoutInflater().inflate(R.layout.signup_bottom_sheet, null);
        if (bottomSheetDialog != null) bottomSheetDialog.dismiss();
        bottomSheetDialog = new BottomSheetDialog(this, R.style.SheetDialog);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }

    /**
     * Unlike the other sheets, this one can be cancelled and does not dismiss bottomSheetDialog,
     * so closing it returns to the sheet underneath. The annotation only silences the lint warning
     * about enabling JavaScript.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void showTermConditionDiaog() {
        View view = getLayoutInflater().inflate(R.layout.login_bottom_sheet_webview, null);
        WebView webView = view.findViewById(R.id.webview);

        WebSettings wv = webView.getSettings();
        wv.setJavaScriptEnabled(true);
        wv.setLoadsImagesAutomatically(true);
        wv.setUseWideViewPort(true);
        wv.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        wv.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);


        wv.setLoadWithOverviewMode(true);
        wv.setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv.setEnableSmoothTransition(true);

        wv.setDomStorageEnabled(true);
        wv.setGeolocationEnabled(true);


        // Replaces the WebView's default user agent, so the server sees this fixed browser string
        // instead.
        wv.setUserAgentString("Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36");


        // Clears the cache, including disk files, and the history before loading, so each opening
        // fetches the page afresh.
        webView.clearCache(true);
        webView.clearHistory();


        // Lets the HTTPS page load sub-resources over plain HTTP.
        wv.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.loadUrl("https://projects.weatherly.example/vmweather/weatherly_quiz/quiz/TC");

        bottomSheetDialogWebView = new BottomSheetDialog(this, R.style.SheetDialog);
        bottomSheetDialogWebView.setContentView(view);
        bottomSheetDialogWebView.show();
    }

    private void showEmailDialog() {
        View v = getLayoutInflater().inflate(R.layout.login_bottom_sheet_email, null);
        TextView txt_heading = v.findViewById(R.id.txt_heading);
        SpannableString content = new SpannableString("Welcome to Weatherly Quiz Contest");
        // "Welcome to " is 11 characters, so the bold span covers the remaining words up to the
        // end of the string.
        content.setSpan(new StyleSpan(Typeface.BOLD), 11, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_heading.setText(content);

        SpannableString content2 = new SpannableString("Terms and Conditions");
        content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);

        TextView textView = v.findViewById(R.id.txt_tc);
        textView.setText(content2);

        TextView btn_login = v.findViewById(R.id.btn_login);
        TextView btn_sign_up = v.findViewById(R.id.btn_sign_up);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is reassigned while the email sheet is still showing, so that sheet
                // is dismissed before the new one is shown.
                showLoginDialog();
            }
        });

        btn_sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSignUpDialog();
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTermConditionDiaog();
            }
        });


        // This sheet is created without dismissing an earlier one because it is the first sheet,
        // opened from onCreate.
        bottomSheetDialog = new BottomSheetDialog(this, R.style.SheetDialog);
        bottomSheetDialog.setContentView(v);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }


    /**
     * The Cancel button has a null listener, so it only closes the dialog. Exit finishes the whole
     * activity.
     */
    private void Alertdialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("Are you sure you want to exit from the quiz?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("Cancel", null);
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * The submission goes in as a parcelable under "data", alongside "name". The "fragC"
     * back-stack entry lets back return to the previous screen.
     */
    public void replaceFragmentWithQuizData(Fragment fragment, QuizSubmission quizList, String name) {
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", quizList);
            bundle.putString("name", name);
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragment.setArguments(bundle);
            fragmentTransaction.addToBackStack("fragC");
            fragmentTransaction.replace(R.id.container, fragment, fragment.getClass().getName());
            fragmentTransaction.commit();
        } catch (IllegalStateException e) {
            Log.e("QuizActivity", "Fragment transaction not committed", e);
        }
    }


    /**
     * No back-stack entry is added, so back cannot return to what this replaced. onCreate uses it
     * for the first list screen.
     */
    public void replaceFragment(Fragment fragment) {
        try {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment, fragment.getClass().getName());
            fragmentTransaction.commit();
        } catch (IllegalStateException e) {
            Log.e("QuizActivity", "Fragment transaction not committed", e);
        }
    }

    /**
     * Passes only the quiz id as an int and its name, not the whole parcel. Like replaceFragment,
     * it adds no back-stack entry.
     */
    public void replaceFragmentWithIdName(Fragment fragment, QuizList.Quiz data) {
        try {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putInt("id", data.getQuizId());
            bundle.putString("name", data.getQuizName());
            fragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.container, fragment, fragment.getClass().getName());
            fragmentTransaction.commit();
        } catch (IllegalStateException e) {
            Log.e("QuizActivity", "Fragment transaction not committed", e);
        }
    }


    /**
     * The "fragB" entry name is the one onBackPressed pops to when the day screen is showing.
     */
    public void replaceFragmentWithItem(Fragment fragment, QuizList.Quiz quizList) {
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", quizList);
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragment.setArguments(bundle);
            fragmentTransaction.addToBackStack("fragB");
            fragmentTransaction.replace(R.id.container, fragment, fragment.getClass().getName());
            fragmentTransaction.commit();
        } catch (IllegalStateException e) {
            Log.e("QuizActivity", "Fragment transaction not committed", e);
        }
    }


    @Override
    public void onBackPressed() {
        // Back behaviour depends on which quiz screen is currently shown
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);

        // super pops the top back-stack entry if there is one, and otherwise finishes the
        // activity.
        if (fragment instanceof QuizListFragment) {
            super.onBackPressed();


        } else if (fragment instanceof QuizDayFragment) {
            // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the "fragB" entry itself is
            // popped along with everything above it. For example, with entries [fragB, fragC] both
            // are removed, restoring the container as it was before replaceFragmentWithItem
            // committed.
            getSupportFragmentManager().popBackStack("fragB", 1);

        } else if (fragment instanceof QuizQuestionsFragment) {
            // Leaving mid-quiz needs confirmation. The dialog finishes the activity only if the
            // user picks Exit.
            Alertdialog();

        } else if (fragment instanceof QuizFinalFragment) {
            // The final screen closes the activity directly, skipping the back stack. For any
            // fragment type not listed here, back does nothing.
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        // After recreation the FragmentManager restores the container fragment itself, so adding
        // the list again would stack a duplicate.
        if (savedInstanceState == null) {
            replaceFragment(new QuizListFragment());
        }

        Log.d("QuizDebug", "onCreate: "+AppPreferences.getInstance().getString("user_id"));

        // This runs on every creation, restored or not, so the email sheet reappears after a
        // rotation whenever the stored user id is still empty.
        if (AppPreferences.getInstance().getString("user_id").equalsIgnoreCase("")) {
            showEmailDialog();
        }
    }
}
