/*
 * Wraps each ApiService endpoint in a method that checks connectivity, sometimes shows a blocking
 * progress dialog, creates a Call through ApiClient and hands it to enqueueCall. enqueueCall
 * routes every outcome through one shared ResponseListener and one shared dialog: HTTP responses
 * of any status go to onResponse with body and code, while transport or conversion errors go to
 * onFailure plus a toast. Callers must set the listener before a result arrives, because it is
 * read only when the callback fires, and all requests from one helper reach that same listener.
 */
package app.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.activities.BaseActivity;
import com.zalvozo.indianweather.api.CloudApiResponse;
import com.zalvozo.indianweather.api.ConfigDashboardResponse;
import com.zalvozo.indianweather.model.quiz.ContactQuery;
import com.zalvozo.indianweather.model.quiz.LeaderBoardResponse;
import com.zalvozo.indianweather.model.quiz.QuizList;
import com.zalvozo.indianweather.model.quiz.QuizQuestionList;
import com.zalvozo.indianweather.model.quiz.QuizSubmission;
import com.zalvozo.indianweather.model.quiz.QuizUserRequest;
import com.zalvozo.indianweather.model.quiz.SaveQuestionResponse;
import com.zalvozo.indianweather.model.quiz.UserLoginResponsse;
import com.zalvozo.indianweather.model.quiz.UserProfile;
import com.zalvozo.indianweather.model.quiz.UserProfileResponse;

import java.io.IOException;
import java.util.List;

import app.data.ForecastListResponse;
import app.data.LocationResponse;
import app.data.TranslationRequest;
import app.data.TranslationResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestHelper {

    /**
     * Created non-cancelable in the constructor, shown by showProgress and closed by whichever
     * enqueueCall callback fires first.
     */
    private ProgressDialog progressDialog;
    /**
     * Read when a callback fires, not when a request starts; while null, results are dropped and
     * only the dialog and failure toasts react.
     */
    private ResponseListener listener;
    /**
     * Used for toasts, string resources and the connectivity check; it stays null when the
     * constructor received null.
     */
    Context context;

    /**
     * A null context returns before anything is set, leaving both progressDialog and context null;
     * every request method dereferences context, so the helper needs a real Context to be usable.
     */
    public RequestHelper(Context context) {
        if (context == null) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        this.context = context;
    }


    /**
     * Raw Call and Callback types let one method serve every endpoint, so the listener gets the
     * body as an unchecked Object. ApiClient posts callbacks to the main looper, so both methods
     * below run on the UI thread, where touching the dialog and showing toasts is allowed.
     */
    private void enqueueCall(Call call) {
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // One dialog is shared, so the first of several concurrent responses closes it for
                // all of them.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }
                // Any status code arrives here, not only 2xx; for an error status Retrofit leaves
                // body() null, so the listener gets, for example, null with code 500.
                if (listener != null) {
                    Log.d("Arjun", "onResponse: " + response.body()+"~~"+response.code());
                    listener.onResponse(response.body(), response.code());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Reached for network errors and for body conversion errors; the listener is told
                // first and gets no cause.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (listener != null) {
                    listener.onFailure();
                }
                if (context != null) {
                    // IOException covers timeouts and other network errors such as no
                    // connectivity, all shown as the timeout toast; any other Throwable, for
                    // example a Gson conversion exception, is shown as a parsing error.
                    if (t instanceof IOException) {
                        Log.d("Arjun", "Arjun: "+t.getLocalizedMessage());
                        Toast.makeText(context, "Timeout, Try again..", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Log.d("Arjun", "Arjasdadun: ");
                        Toast.makeText(context, "Parsing Error", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    /**
     * Needs the dialog made by the constructor; because the dialog is non-cancelable, only a
     * callback in enqueueCall closes it.
     */
    private void showProgress(String message) {
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * The connectivity check only warns: the dialog is still shown and the request still enqueued,
     * and an offline request then ends in onFailure, which closes the dialog and shows a second
     * toast. The other request methods follow the same pattern.
     */
    public void fetchQuiz() {

        if (!BaseActivity.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        showProgress(context.getResources().getString(R.string.please_wait));
        Call<QuizList> call = ApiClient.createApiService().fetchQuiz();
        enqueueCall(call);
    }

    public void fetchDashboardConfig() {

        if (!BaseActivity.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        showProgress(context.getResources().getString(R.string.please_wait));
        Call<ConfigDashboardResponse> call = ApiClient.createApiService().fetchDashboardConfig();
        enqueueCall(call);
    }

    /**
     * Shows no progress dialog, so the screen stays usable while it runs; fetchStateLocation,
     * fetchMapServices and both translate methods behave the same way.
     */
    public void fetchEvents() {

        if (!BaseActivity.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        Call<ForecastListResponse> call = ApiClient.createApiService().fetchEvents();
        enqueueCall(call);
    }

    public void fetchStateLocation(double lat, double lon) {

        if (!BaseActivity.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        // lat and lon are passed straight through as query parameters of the same names.
        Call<LocationResponse> call = ApiClient.createApiService().fetchStateLocation(lat, lon);
        enqueueCall(call);
    }


    public void fetchMapServices() {

        if (!BaseActivity.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        Call<List<CloudApiResponse.Data>> call = ApiClient.createApiService().fetchMapServices();
        enqueueCall(call);
    }

    public void fetchQuestion(QuizUserRequest request) {

        if (!BaseActivity.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        showProgress(context.getResources().getString(R.string.please_wait));
        Call<QuizQuestionList> call = ApiClient.createApiService().fetchQuestion(request);
        enqueueCall(call);
    }

    /**
     * The UserProfile is sent as the JSON body; the listener receives a UserLoginResponsse, as do
     * updateProfile, forgotPassword, resetPassword and login.
     */
    public void signUp(UserProfile request) {

        if (!BaseActivity.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        showProgress(context.getResources().getString(R.string.please_wait));
        Call<UserLoginResponsse> call = ApiClient.createApiService().signUp(request);
        enqueueCall(call);
    }

    public void updateProfile(UserProfile request) {

        if (!BaseActivity.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        showProgress(context.getResources().getString(R.string.please_wait));
        Call<UserLoginResponsse> call = ApiClient.createApiService().updateProfile(request);
        enqueueCall(call);
    }

    /**
     * Unlike the other user calls, the body here is a ContactQuery rather than a UserProfile.
     */
    public void queryUser(ContactQuery request) {

        if (!BaseActivity.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        showProgress(context.getResources().getString(R.string.please_wait));
        Call<UserLoginResponsse> call = ApiClient.createApiService().queryUser(request);
        enqueueCall(call);
    }

    /**
     * The listener receives a UserProfileResponse rather than a UserLoginResponsse.
     */
    public void getUserById(UserProfile request) {

        if (!BaseActivity.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        showProgress(context.getResources().getString(R.string.please_wait));
        Call<UserProfileResponse> call = ApiClient.createApiService().getUserById(request);
        enqueueCall(call);
    }

    public void forgotPassword(UserProfile request) {

        if (!BaseActivity.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        showProgress(context.getResources().getString(R.string.please_wait));
        Call<UserLoginResponsse> call = ApiClient.createApiService().forgotPassword(request);
        enqueueCall(call);
    }

    public void resetPassword(UserProfile request) {

        if (!BaseActivity.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        showProgress(context.getResources().getString(R.string.please_wait));
        Call<UserLoginResponsse> call = ApiClient.createApiService().resetPassword(request);
        enqueueCall(call);
    }

    public void login(UserProfile request) {

        if (!BaseActivity.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        showProgress(context.getResources().getString(R.string.please_wait));
        Call<UserLoginResponsse> call = ApiClient.createApiService().login(request);
        enqueueCall(call);
    }

    /**
     * The listener receives a SaveQuestionResponse for the submitted QuizSubmission.
     */
    public void submitQuiz(QuizSubmission request) {

        if (!BaseActivity.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        showProgress(context.getResources().getString(R.string.please_wait));
        Call<SaveQuestionResponse> call = ApiClient.createApiService().submitQuiz(request);
        enqueueCall(call);
    }

    /**
     * Takes a UserProfile as the body and returns a LeaderBoardResponse through the shared
     * listener.
     */
    public void fetchLeaderBoard(UserProfile request) {

        if (!BaseActivity.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        showProgress(context.getResources().getString(R.string.please_wait));
        Call<LeaderBoardResponse> call = ApiClient.createApiService().fetchLeaderBoard(request);
        enqueueCall(call);
    }

    /**
     * Replacing the listener while a call is pending sends that call's result to the new listener,
     * since enqueueCall reads this field only when the callback runs.
     */
    public void setListener(ResponseListener listener) {
        this.listener = listener;
    }

    /**
     * Goes through createVoiceApiService, so the path resolves against VOICE_BASE_URL rather than
     * API_BASE_URL.
     */
    public void translateNative(TranslationRequest request) {

        if (!BaseActivity.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        Call<TranslationResult> call = ApiClient.createVoiceApiService().translateNative(request);
        enqueueCall(call);
    }

    /**
     * Same flow as translateNative, with the same voice host, request type and result type.
     */
    public void translateLanguage(TranslationRequest request) {

        if (!BaseActivity.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        Call<TranslationResult> call = ApiClient.createVoiceApiService().translateLanguage(request);
        enqueueCall(call);
    }


    /**
     * T is not checked anywhere, because enqueueCall passes the body as a raw Object; an
     * implementation typed to the wrong response class may fail with a ClassCastException when
     * called.
     */
    public interface ResponseListener<T> {
        void onResponse(T response, int code);

        /**
         * Carries no cause, and the Throwable is used only to pick the toast in enqueueCall; the
         * same call is made whether or not a dialog was shown.
         */
        void onFailure();
    }
}
