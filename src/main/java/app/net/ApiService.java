/*
 * Declares the HTTP endpoints as a Retrofit interface, which ApiClient turns into a proxy whose
 * methods return an unsent Call; the request goes out only when the Call is enqueued or executed.
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL of the client
 * that made the proxy. @Body objects are written as JSON by the Gson converter, and responses are
 * parsed into the declared type. RequestHelper sends the translate paths through
 * createVoiceApiService and all others through createApiService.
 */
package app.net;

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

import java.util.List;

import app.data.ForecastListResponse;
import app.data.LocationResponse;
import app.data.TranslationRequest;
import app.data.TranslationResult;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Each Call can be sent only once, so a fresh one is needed per request, which RequestHelper
     * does by calling these methods every time.
     */
    @GET("vmweather/zalvozo_quiz/quiz/getQuiz")
    Call<QuizList> fetchQuiz();

    @POST("vmweather/zalvozo_quiz/quiz/getQuestion")
    Call<QuizQuestionList> fetchQuestion(@Body QuizUserRequest request);

    @POST("vmweather/zalvozo_quiz/user/signUp")
    Call<UserLoginResponsse> signUp(@Body UserProfile request);

    @POST("vmweather/zalvozo_quiz/user/updateProfile")
    Call<UserLoginResponsse> updateProfile(@Body UserProfile request);

    @POST("vmweather/zalvozo_quiz/user/userQuery")
    Call<UserLoginResponsse> queryUser(@Body ContactQuery request);

    @POST("vmweather/zalvozo_quiz/user/getUserById")
    Call<UserProfileResponse> getUserById(@Body UserProfile request);

    @POST("vmweather/zalvozo_quiz/user/forgotPassword")
    Call<UserLoginResponsse> forgotPassword(@Body UserProfile request);

    @POST("vmweather/zalvozo_quiz/user/resetPassword")
    Call<UserLoginResponsse> resetPassword(@Body UserProfile request);

    @POST("vmweather/zalvozo_quiz/user/login")
    Call<UserLoginResponsse> login(@Body UserProfile request);

    @POST("vmweather/zalvozo_quiz/quiz/submitQuiz")
    Call<SaveQuestionResponse> submitQuiz(@Body QuizSubmission request);

    @POST("vmweather/zalvozo_quiz/quiz/appLeaderBoard")
    Call<LeaderBoardResponse> fetchLeaderBoard(@Body UserProfile request);

    @GET("WeatherApi/api/MHWeatherConfig")
    Call<ConfigDashboardResponse> fetchDashboardConfig();

    /**
     * The response is a bare JSON array, parsed into a List of CloudApiResponse.Data.
     */
    @GET("weatherapi/api/MapServices")
    Call<List<CloudApiResponse.Data>> fetchMapServices();

    /**
     * The coordinates go in the query string as lat and lon, for example ?lat=12.5&lon=77.25.
     */
    @GET("serviceapi/api/state-location")
    Call<LocationResponse> fetchStateLocation(@Query("lat") double lat, @Query("lon") double lon);

    @POST("translate/nativeTranslater")
    Call<TranslationResult> translateNative(@Body TranslationRequest request);

    @POST("translate/lng")
    Call<TranslationResult> translateLanguage(@Body TranslationRequest request);

    /**
     * The trailing slash is sent as part of the path.
     */
    @GET("vmweather/scraping/event/getEvents/")
    Call<ForecastListResponse> fetchEvents();
}
