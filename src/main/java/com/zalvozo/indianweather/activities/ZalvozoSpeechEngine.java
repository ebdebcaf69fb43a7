/*
 * Runs a voice weather assistant: a recognized phrase is translated to English, parsed into a
 * weather topic and a place, answered from a forecast fetched over the network, translated back
 * into the chosen speech language, then shown in a chat list and spoken. Control runs from
 * onResults through translateAndRespond, fetchWeatherForQuery, fetchForecast and
 * handleForecastResponse to showReply, which passes text to the view model or to
 * translateAndSpeak. The view model's result observer and translateAndSpeak both end in
 * addResponseMessage and speak. chatItems is kept newest-first with replies written into index 0,
 * and awaitingSpeech decides whether translated text is a reply or a new question. Ads, a tutorial
 * and paged sample questions run alongside.
 */
package com.zalvozo.indianweather.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.zalvozo.indianweather.ZalvozoWeatherApp;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.api.GetDashboardCityDataResponse;
import com.zalvozo.indianweather.api.GetForecastDataResponse;

import ha.TutorialClickListener;

import adapters.HintAdapter;
import adapters.SpeechAdapter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function3;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import app.data.AppPreferences;
import app.data.UrlBuilder;
import app.util3.Constants;
import app.util3.DateUtils;

import app.model2.LanguageSelectionListener;
import app.model2.WeatherViewModel;
import app.model2.WeatherInfo;
import app.model2.ForecastHolder;
import app.model2.ForecastData;
import app.model2.ChatResponses;
import app.model2.DayParser;
import app.model2.SearchQuery;
import app.model2.WeatherAnswerBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import location.LocationInfo;
import app.data.TranslationResult;
import models.ChatItem;
import app.data.TranslationRequest;

import app.api.GenericRequest;
import app.net.RequestHelper;

/**
 * The activity is its own listener for recognition results, text-to-speech init, language picks,
 * chat-adapter taps, hint taps and ad events, so every callback below reads and writes the same
 * fields on this instance.
 */
public class ZalvozoSpeechEngine extends AppCompatActivity implements RecognitionListener, LanguageSelectionListener.Listener, TextToSpeech.OnInitListener, SpeechAdapter.SpeechActionListener, HintAdapter.HintSelectionListener,InterstitialListener, ImpressionDataListener {
    private static final String TAG = "MehtaJi";

    /**
     * Rebuilt from scratch by each forecast response. They are left null when the response lacks
     * that block, and WeatherAnswerBuilder receives them as they are.
     */
    private ArrayList<GetForecastDataResponse.Hourly> hourlyList;
    private ArrayList<GetForecastDataResponse.Forecast> forecastList;
    private Dialog progressDialog;
    private SpeechRecognizer speechRecognizer = null;
    RecyclerView voicePacketsList;
    FloatingActionButton micButton;
    SpeechAdapter voicePacketsAdapter;
    LottieAnimationView micAnimation;
    ImageView backButton;
    private Intent recognizerIntent;
    private String phonePermission = "read_phone_state";
    /**
     * Mirrors whether startListening has been called without a matching cancel, result or error.
     * Both mic views flip it, and onResults and onError reset it to false.
     */
    private boolean listening = false;
    List<ChatItem> pendingMessages=new ArrayList<>();

    ImageView changeLanguageButton;
    LanguageSelectionListener voiceHelper;
    TextToSpeech textToSpeech;
    String currentLocation;
    LinearLayout noDataLayout;
    List<LocationInfo> locationList=new ArrayList<>();
    ChatItem emptyMessage=new ChatItem();
    /**
     * Language code for the spoken and displayed replies. loadSavedLanguage and onLanguageSelected
     * overwrite it, and it is stored under "speech_language" so the choice survives restarts.
     */
    String speechLanguage="hi";
    List<ChatItem>chatItems=new ArrayList<>();
    /**
     * Voice for text-to-speech and the recognition language. onLanguageSelected keeps it in step
     * with speechLanguage, and speak applies it before every utterance.
     */
    Locale locale=new Locale("hi", "IN");
    List<String> hintQuestions = new ArrayList<>();
    RecyclerView hintsRecyclerView;
    HintAdapter hintsAdapter;
    TextView moreHintsButton;
    List<String> pendingHints = new ArrayList<>();

    WeatherViewModel viewModel;
    /**
     * Answer built by WeatherAnswerBuilder for the latest forecast. addResponseMessage copies its
     * daily and hourly cells into the reply, and addMessage clears it so a new question never
     * shows the old cells.
     */
    private ForecastData processedResponse;

    private FrameLayout bannerContainer;
    /**
     * English text of the last translated question. buildQuestionPrefix reads it to keep the same
     * topic when the user later taps a location, a hint or a hill station.
     */
    private String lastQuery;
    /**
     * When true, the next translated text is treated as a new user question (added to the list and
     * sent to translateAndRespond) instead of a reply to speak. Tap handlers set it, and the first
     * consumer resets it.
     */
    private Boolean awaitingSpeech=false;
    /**
     * Start index of the next page of sample questions: 0, 3 or 6, with 9 meaning the first three
     * pages have all been shown.
     */
    Integer hintPage=0;
    /**
     * Message that fetchLocationMatches leaves for onNext when no place could be matched. onNext
     * speaks it once and then clears it.
     */
    String locationErrorMessage="";
    /**
     * Place the user picked from a list of choices. While it has a non-empty name,
     * fetchLocationMatches uses it instead of parsing the text, and onNext replaces it with an
     * empty LocationInfo so it applies to one query only.
     */
    LocationInfo selectedLocation;

    private boolean addPermissionIfNeeded(List<String> requiredPermissions, String permission) {
        // Returns true when nothing has to be requested: below API 23, or already granted (0 is
        // PERMISSION_GRANTED). Otherwise the permission is added to the list, and because
        // ArrayList.add returns true the negation is false, so the result falls through to
        // shouldShowRequestPermissionRationale.
        return Build.VERSION.SDK_INT < 23 || checkSelfPermission(permission) == 0 || !requiredPermissions.add(permission) || shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Asks for the forecast of one matched location id. The answer arrives in
     * handleForecastResponse, and a network or parse failure arrives in handleForecastError, which
     * speaks a generic apology.
     */
    private void fetchForecast(int locationId, final WeatherInfo weatherInfo, String query) {

        RequestQueue requestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();


        System.out.println(UrlBuilder.getForecastUrl(String.valueOf(locationId)));

        Request<GetForecastDataResponse> request = new GenericRequest<>(Request.Method.GET, UrlBuilder.getForecastUrl(String.valueOf(locationId)), GetForecastDataResponse.class, null,
                response -> handleForecastResponse(weatherInfo, query, response),
                error -> handleForecastError(error));
        // A 10 s first timeout, up to 2 retries, each timeout growing by 3 times itself: 10 s,
        // then 10 + 30 = 40 s, then 40 + 120 = 160 s, so a dead server can hold the question for
        // about three and a half minutes.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 3f));
        requestQueue.add(request);
    }

    private void fetchWeatherForQuery(String query) {
        // Question marks come from the hint and location-pick texts, for example "What is the
        // temperature in  X?" becomes "What is the temperature in  X". The other words stay
        // unchanged for the parsers.
        String trim = query.replace("?", "");
        // The three lookups on the trimmed query feed createLocationMerger, and its result reaches
        // onNext().
        Observable.zip(fetchWeatherData(trim).subscribeOn(Schedulers.io()), fetchLocationName(trim).subscribeOn(Schedulers.io()), fetchLocationMatches(trim).subscribeOn(Schedulers.io()),
                createLocationMerger()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<WeatherInfo>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(WeatherInfo weatherInfo) {
                // clear the previously picked location
                selectedLocation= new LocationInfo();
                // A non-empty result names a topic the app has no data for. It wins over every
                // other branch, even when a place was matched.
                String location=DayParser.findDisaster(trim);
                if (!location.isEmpty()){
                    speakErrorMessage("We are sorry. We don't have data related to "+location+". Please visit our website");
                }else if (weatherInfo.getDate().isEmpty()) {
                    // An empty date means the parser found no weather question in the text, so a
                    // canned off-topic reply is spoken instead.
                    speakErrorMessage((String) ChatResponses.getOffTopicReplies().get(ChatResponses.randomIndex(3)));
                } else if (weatherInfo.getDailyForecasts().size() > 1) {
                    showLocationChoices(weatherInfo.getDailyForecasts());
                } else if (weatherInfo.getDailyForecasts().size() > 0) {

                    // Exactly one place: its id goes to the forecast request, and the parsed
                    // WeatherInfo and the trimmed text are passed along so the answer can be built
                    // from them.
                    fetchForecast(weatherInfo.getDailyForecasts().get(0).getId(), weatherInfo, trim);

                } else {
                    // Zero matches: a specific reason left by fetchLocationMatches is preferred
                    // over the general one, and it is cleared after use so it cannot leak into a
                    // later question.
                    if(!locationErrorMessage.isEmpty()){
                        speakErrorMessage(locationErrorMessage);
                        locationErrorMessage="";
                    }else {
                        speakErrorMessage("Sorry, We don't have this location. Please choose other location");
                    }

                }
                Log.d("Arjun Mehta", "onComplete: done" + weatherInfo);
            }

            @Override
            public void onError(Throwable e) {
                // Also reached when any of the three lookups fails. RxJava 2 turns a null returned
                // from fromCallable, such as fetchWeatherData's null on an exception, into an
                // error, and zip then stops.
                speakErrorMessage("we are sorry. I can not process your command. Please try again");
            }
        });

    }

    /**
     * Runs in onCreate after the view model exists, because onLanguageSelected writes to it.
     * recognizerIntent is still null at that point, which is why onLanguageSelected checks it.
     * With no saved value, "hi" is stored to match the field defaults.
     */
    private void loadSavedLanguage() {
        String lang = AppPreferences.getInstance().getString("speech_language");
        if (lang != null && !lang.isEmpty()) {
            speechLanguage = lang;
            onLanguageSelected(lang);
        } else {
            AppPreferences.getInstance().putString("speech_language", "hi");
        }
    }

    /**
     * Routes reply text by language. If the view model's suggestions list already contains the
     * current locale's language, the English text is posted to the view model's query. Otherwise
     * the view model is refreshed for that language and the text is translated directly by
     * translateAndSpeak.
     */
    private void showReply(String textToShow) {

        List<String> languages = viewModel.suggestions.getValue();

        if (languages != null && languages.size() > 0 && languages.contains(locale.getLanguage())) {
            viewModel.query.postValue(textToShow);

        }else {
            viewModel.refresh(new WeatherViewModel.Language(locale.getLanguage()));
            translateAndSpeak(textToShow);
        }


    }

    /**
     * Asks for microphone access at start-up on API 23+ with request code 1, and the answer is
     * handled in onRequestPermissionsResult. The read-phone-state name goes into a separate local
     * list only when no rationale is due.
     */
    private void requestMicPermission() {
        List<String> permissionsNeeded = new ArrayList();
        List<String> permissionsList = new ArrayList();
        if(!this.addPermissionIfNeeded(permissionsList, "android.permission.RECORD_AUDIO")) {
            permissionsNeeded.add(this.phonePermission);
        }

        if(permissionsList.size() > 0 && Build.VERSION.SDK_INT >= 23) {
            this.requestPermissions((String[])permissionsList.toArray(new String[permissionsList.size()]), 1);
        }

    }

    /**
     * Builds a non-cancellable dialog holding a progress bar. setLoading shows and dismisses it as
     * the view model's loading state changes, so it must exist before that observer is attached in
     * onCreate.
     */
    private void createDownloadDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Processing");
        builder.setMessage("Please wait while the model is being downloaded...");

        // Inflate the custom layout with a progress bar
        LayoutInflater inflater = LayoutInflater.from(this);
        View customView = inflater.inflate(R.layout.dialog_progress, null);
        loadingProgressBar = customView.findViewById(R.id.progress_bar);

        builder.setView(customView);
        builder.setCancelable(false);

        loadingDialog = builder.create();
    }

    private AlertDialog loadingDialog;
    private CountDownTimer countDownTimer;
    private ProgressBar loadingProgressBar;


    /**
     * The banner view is a static field on MainActivity shared between screens. An Android view
     * can have only one parent, so it is detached from its old parent before being added here at
     * index 0, filling the footer container.
     */
    private void showBannerAd() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1,-1);
        if(MainActivity.bannerLayout.getParent() != null) {
            ((ViewGroup)MainActivity.bannerLayout.getParent()).removeView(MainActivity.bannerLayout);
        }

        this.bannerContainer.addView(MainActivity.bannerLayout, 0, layoutParams);
        if(MainActivity.bannerLayout != null) {
            IronSource.loadBanner(MainActivity.bannerLayout);
        }

    }

    /**
     * Undoes the onStart callback of text-to-speech, which blocks both mic views while speaking,
     * and closes the progress dialog if it is up.
     */
    private void enableButtons() {
        this.micButton.setClickable(true);
        this.micAnimation.setClickable(true);
        if (progressDialog != null){
            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Shows a full-screen, transparent two-step tutorial. Step one shows the first card and the
     * language icon with the voice card hidden. The Next button, whose text holds the step, moves
     * to step two and then closes and records that the tutorial was seen.
     */
    private void showTutorial() {

        final Dialog warningDialog = new Dialog(this);
        warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        warningDialog.setContentView(R.layout.floating_tutorial);
        CardView card_View=(CardView) warningDialog.findViewById(R.id.cardView);
        CardView card_View1=(CardView) warningDialog.findViewById(R.id.cardView_voice);
        card_View.setBackgroundResource(R.drawable.round_background_card_view);
        card_View1.setBackgroundResource(R.drawable.round_background_card_view_new);
        RelativeLayout lout_voice=warningDialog.findViewById(R.id.lout_voice);
        RelativeLayout lout_new=warningDialog.findViewById(R.id.lout_new);

        TextView next_btn = (TextView) warningDialog.findViewById(R.id.btn_next);

        ImageView img_langauge=warningDialog.findViewById(R.id.img_langauge);

        lout_voice.setVisibility(View.INVISIBLE);
        card_View1.setVisibility(View.INVISIBLE);
        lout_new.setOnClickListener(new TutorialClickListener(this, next_btn, warningDialog, lout_voice, card_View1, card_View, img_langauge));
        next_btn.setOnClickListener(v -> advanceTutorialStep(next_btn, warningDialog, lout_voice, card_View1, card_View, img_langauge, v));
        Window window = warningDialog.getWindow();
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        warningDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        warningDialog.show();
    }


    /**
     * Starts or cancels recognition from the floating button and always swaps it for the animation
     * view. The animation view's own click handler in onCreate swaps them back. The recognition
     * language itself is the one set in the intent by onCreate and onLanguageSelected.
     */
    private void toggleListening() {
        this.micButton.setVisibility(View.GONE);
        this.micAnimation.setVisibility(View.VISIBLE);
        if(listening) {
            this.speechRecognizer.cancel();
            this.micAnimation.pauseAnimation();
            listening = false;
        } else {
            this.micAnimation.playAnimation();
            this.recognizerIntent.putExtra("android.speech.extra.LANGUAGE_PREFERENCE", "en");
            this.speechRecognizer.startListening(this.recognizerIntent);
            listening = true;
        }

    }

    /**
     * Parses the question into a WeatherInfo on an io thread. A parser exception becomes null,
     * which makes the zip in fetchWeatherForQuery fail into onError.
     */
    private Observable<WeatherInfo> fetchWeatherData(String text) {
        return Observable.fromCallable(new Callable<WeatherInfo>() {
            @Override
            public WeatherInfo call() {
                try {
                    WeatherInfo info = DayParser.getWeatherInfo(text);

                    return info;
                } catch (Exception e) {
                    return null;
                }
            }
        });
    }

    /**
     * Chooses the candidate places for the question, in order: a place the user picked earlier, a
     * word of the text matching a known place name, places of a named state, and finally the first
     * saved dashboard city. Duplicate names add one entry each, so two same-named places lead to a
     * pick list.
     */
    private Observable<ForecastHolder> fetchLocationMatches(String text) {
        return Observable.fromCallable(new Callable<ForecastHolder>() {
            @Override
            public ForecastHolder call() {

                List<LocationInfo> locations = new ArrayList<>();
                ForecastHolder queryResult = new ForecastHolder();


                // currentLocation and locationErrorMessage are written here as side effects and
                // read later in the onNext() callback.
                currentLocation="";
                String stateName = DayParser.findStateName(text);
                SearchQuery searchQuery = DayParser.parseInClause(text);
                // A picked place skips all parsing, so "rain in X" after choosing X uses exactly
                // that entry even if the name exists in several states.
                if(selectedLocation!=null && selectedLocation.getName()!=null && !selectedLocation.getName().isEmpty()){
                    locations.add(selectedLocation);
                }else {
                    if (searchQuery.hasLocationWord()) {
                        // This branch runs only when the word after "in" is not a place DayParser
                        // recognizes and is not "the" or "next". In that case the words are
                        // searched for names. When the word is recognized, or is "the" or "next",
                        // the saved dashboard city is used.
                        if (DayParser.extractLocation(searchQuery.getLocationWord()).isEmpty() && !searchQuery.getLocationWord().equalsIgnoreCase("the") && !searchQuery.getLocationWord().equalsIgnoreCase("next")) {
                            if (locationList.size() > 0 && stateName.isEmpty()) {
                                // Matching is per space-separated word, so for "rain in X
                                // tomorrow" the words "rain", "in", "X" and "tomorrow" are each
                                // compared with every loaded name. A place whose name contains a
                                // space can never match this way.
                                String[] parts = text.split(" ");
                                for (String part : parts) {
                                    for (LocationInfo info : locationList) {
                                        if (part.equalsIgnoreCase(info.getName().toLowerCase())) {
                                            currentLocation=info.getName();
                                            locations.add(info);
                                        }
                                    }
                                }
                                if (locations.size()==0){
                                    locationErrorMessage="No location found. Please use state name to search more precisely";
                                }
                            } else {
                                // A state name in the text, or an empty asset list, switches to
                                // the state's tehsils from DayParser, which may return several
                                // places and so lead to a pick list.
                                locations.addAll(DayParser.loadTehsilsForState(stateName, text, getApplicationContext()));
                                if (locations.size()==0){
                                    locationErrorMessage="We are sorry. we don't have this location. Please use nearby locations to get the result";
                                }
                            }
                        } else {
                            // fall back to the saved dashboard city
                            List<GetDashboardCityDataResponse.Data> cityDataList= new Gson().fromJson(AppPreferences.getInstance().getString(Constants.CITY_DATA_LIST_KEY), new TypeToken<List<GetDashboardCityDataResponse.Data>>() {
                            }.getType());
                            if (cityDataList.size()>0){
                                currentLocation=cityDataList.get(0).getMetainfo().getTEHSILALIASNAME();
                                LocationInfo info = new LocationInfo();
                                info.setId(cityDataList.get(0).getMetainfo().getTEHSILID());
                                info.setName(cityDataList.get(0).getMetainfo().getTEHSILALIASNAME());
                                info.setState(cityDataList.get(0).getMetainfo().getSTATENAME());
                                info.setDistrict(cityDataList.get(0).getMetainfo().getDISTRICTNAME());
                                locations.add(info);
                            }
                        }
                    } else {

                        // Same word and state matching as above, for questions without a location
                        // word. Here the dashboard city is a last resort only when nothing
                        // matched.
                        if (locationList.size() > 0 && stateName.isEmpty()) {
                            String[] parts = text.split(" ");
                            for (String part : parts) {
                                for (LocationInfo info : locationList) {
                                    if (part.equalsIgnoreCase(info.getName().toLowerCase())) {
                                        currentLocation=info.getName();
                                        locations.add(info);
                                    }
                                }
                            }
                            if (locations.size()==0){
                                locationErrorMessage="No location found. Please use state name to search more precisely";
                            }
                        } else {
                            locations.addAll(DayParser.loadTehsilsForState(stateName, text, getApplicationContext()));
                            if (locations.size()==0){
                                locationErrorMessage="We are sorry. we don't have this location. Please use nearby locations to get the result";
                            }
                        }
                        // The saved city list is Gson-decoded from preferences, and only its first
                        // entry is used, with its id, alias name, state and district copied into a
                        // new LocationInfo.
                        if(locations.size()==0){
                            List<GetDashboardCityDataResponse.Data> cityDataList= new Gson().fromJson(AppPreferences.getInstance().getString(Constants.CITY_DATA_LIST_KEY), new TypeToken<List<GetDashboardCityDataResponse.Data>>() {
                            }.getType());
                            if (cityDataList.size()>0){
                                currentLocation=cityDataList.get(0).getMetainfo().getTEHSILALIASNAME();
                                LocationInfo info = new LocationInfo();
                                info.setId(cityDataList.get(0).getMetainfo().getTEHSILID());
                                info.setName(cityDataList.get(0).getMetainfo().getTEHSILALIASNAME());
                                info.setState(cityDataList.get(0).getMetainfo().getSTATENAME());
                                info.setDistrict(cityDataList.get(0).getMetainfo().getDISTRICTNAME());
                                locations.add(info);
                            }
                        }
                    }
                }
                queryResult.setForecasts(locations);
                return queryResult;
            }
        });
    }

    /**
     * Loads the place list used for word matching from loc_new.json in assets. Each array element
     * needs id, TEHSIL_NAME, STATE and DISTRICT. A read failure leaves the list empty, and a parse
     * failure stops at the bad element, keeping the ones added before it.
     */
    private void loadLocationsFromAssets() {
        String json;
        try {
            InputStream inputStream = getAssets().open("loc_new.json");
            // The whole asset is read in one call into a buffer sized by available().
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(json);

            for(int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                LocationInfo location = new LocationInfo();
                location.setId(jsonObject.getInt("id"));
                location.setName(jsonObject.getString("TEHSIL_NAME"));
                location.setState(jsonObject.getString("STATE"));
                location.setDistrict(jsonObject.getString("DISTRICT"));
                this.locationList.add(location);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Extracts the place-name text that the merger stores in WeatherInfo.setLocationName. It runs
     * in parallel with the other two lookups.
     */
    private Observable<String> fetchLocationName(String text) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                return DayParser.extractLocation(text);
            }
        });
    }

    /**
     * Stores the pick so fetchLocationMatches uses it, then rebuilds a question from the last
     * topic. For example, lastQuery "will it rain tomorrow" gives "When will it rain in  X?" (two
     * spaces, since the prefix ends with one). awaitingSpeech makes the translated text come back
     * as a new question.
     */
    @Override
    public void onSuggestionPicked(LocationInfo selected) {

        selectedLocation=selected;
        String currentQuery = lastQuery != null && !lastQuery.isEmpty() ? buildQuestionPrefix(lastQuery) : "What is the temperature of ";
        awaitingSpeech = true;

        showReply(currentQuery + " " + selected.getName() + "?");

    }

    /**
     * Translates an English error text into the speech language and shows it as an error reply in
     * index 0, then speaks it. It bypasses showReply and the view model. If translation fails, the
     * maintenance text goes through showReply instead.
     */
    public void speakErrorMessage(String msg) {
        TranslationRequest request=new TranslationRequest();
        request.setText(msg);
        Log.d("Arjun", "translateTextForSpeakForError: "+msg);
        RequestHelper helper = new RequestHelper(this);
        helper.setListener(new RequestHelper.ResponseListener<TranslationResult>() {
            @Override
            public void onFailure() {
                showReply("Hi, I am under maintenance.   Please try later");

            }

            @Override
            public void onResponse(TranslationResult response, int statusCode) {
                if (response != null) {
                    if (response.getText() != null && response.getText() != null) {
                        Log.d("Arjun", "translateTextForSpeakForError: "+response.getText());
                        addResponseMessage(response.getText(),false);
                        speak(response.getText());


                    }
                }

            }
        });
        // Falls back to the device's default language when no speech language is set.
        // translateAndSpeak falls back to the locale field instead.
        String lang="";
        if( speechLanguage!=null && !speechLanguage.isEmpty()){
            lang=speechLanguage;
        }else {
            lang= Locale.getDefault().getLanguage();
        }
        request.setLanguage(lang);
        helper.translateNative(request);
    }

    /**
     * Starts loading an interstitial, which micButton and onResume show when ready, and attaches
     * the shared banner. The placement name is not passed to the SDK.
     */
    private void loadInterstitialAd(String placementName) {
       IronSource.loadInterstitial();

        showBannerAd();


    }

    /**
     * Runs on the main thread, as Volley delivers there. It collects the daily and upcoming hourly
     * data, builds the answer text with WeatherAnswerBuilder when the parsed info allows it, and
     * passes the result or an error text to showReply. One branch returns early after speaking an
     * error itself.
     */
    private void handleForecastResponse(WeatherInfo weatherInfo, String query, GetForecastDataResponse response) {
        String answer = "";
        // Cleared first so a response missing a block cannot reuse the previous question's data.
        forecastList = null;
        hourlyList = null;

        if (response != null) {
            if (response.getData().getForecast() != null) {
                try {
                    if (response.getData().getForecast().size() > 0) {
                        forecastList = new ArrayList<>();

                        forecastList.addAll(response.getData().getForecast());
                    }
                } catch (Exception e) {
                    // A failure while copying the daily list marks the pending reply as not
                    // processed but does not stop the hourly parsing below.
                    addResponseMessage("Not processed",false);
                }
            }
            if (response.getData().getHourly() != null) {
                try {
                    if (response.getData().getHourly().size() > 0) {
                        hourlyList = new ArrayList<>();
                        // only the first 55 hourly entries are considered
                        if (response.getData().getHourly().size()<55){
                            for (GetForecastDataResponse.Hourly data:response.getData().getHourly()){
                                // Only hours still ahead of now are kept. For example, with 60
                                // entries only the first 55 are examined, and any of those whose
                                // time has passed (zero or fewer minutes until it) is dropped.
                                // Exceptions here are swallowed, leaving the entries added so far.
                                if (DateUtils.minutesUntil(data.getToorder())>0){
                                    hourlyList.add(data);
                                }
                            }
                        }else {
                            for (int i=0;i<55;i++){
                                int sample = DateUtils.minutesUntil(response.getData().getHourly().get(i).getToorder());
                                if (sample>0){
                                    hourlyList.add(response.getData().getHourly().get(i));
                                }
                            }
                        }

                    }
                } catch (Exception e) {

                }
            }
            // The answer text is carried in the ForecastData's location field. processedResponse
            // also keeps the cells that addResponseMessage attaches to the reply.
            if (weatherInfo.isRainy()) {
                processedResponse = new ForecastData();
                processedResponse = WeatherAnswerBuilder.buildAnswer(hourlyList, forecastList, weatherInfo, query, ZalvozoSpeechEngine.this);

                if (processedResponse.getLocation().isEmpty()) {
                    speakErrorMessage("we are sorry. I can not process your command. Please try again");
                    return;
                } else {
                    answer = processedResponse.getLocation();
                }
            } else {
                answer = "Please speak properly";
            }
        } else {
            answer = "Not able to get data please try later";
        }

        showReply(answer);
    }

    /**
     * Any Volley error, after all retries, gets the same reply, which is then translated and
     * spoken like a normal answer.
     */
    private void handleForecastError(VolleyError error) {
        showReply("Not able to connect with database right now, Please try later");
    }

    /**
     * Private step logic for the tutorial. advanceTutorialExternal exposes it to code outside the
     * activity. The button's text decides the step: anything other than the finish string shows
     * step two, and the finish string closes the dialog.
     */
    private void advanceTutorial(TextView next_btn, Dialog warningDialog, RelativeLayout lout_voice, CardView card_View1, CardView card_View, ImageView img_langauge, View v) {
        if (next_btn.getText().toString().equalsIgnoreCase(getResources().getString(R.string.finish))){
            warningDialog.dismiss();
            markTutorialShown();
        }else {
            next_btn.setText(getResources().getString(R.string.finish));
            lout_voice.setVisibility(View.VISIBLE);
            card_View1.setVisibility(View.VISIBLE);
            card_View.setVisibility(View.INVISIBLE);
            img_langauge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same two-step logic as advanceTutorial, used by the Next button's lambda in showTutorial.
     */
    private void advanceTutorialStep(TextView next_btn, Dialog warningDialog, RelativeLayout lout_voice, CardView card_View1, CardView card_View, ImageView img_langauge, View v) {
        if (next_btn.getText().toString().equalsIgnoreCase(getResources().getString(R.string.finish))){
            warningDialog.dismiss();
            markTutorialShown();
        }else {
            next_btn.setText(getResources().getString(R.string.finish));
            lout_voice.setVisibility(View.VISIBLE);
            card_View1.setVisibility(View.VISIBLE);
            card_View.setVisibility(View.INVISIBLE);
            img_langauge.setVisibility(View.INVISIBLE);
        }
    }

    private void onVoiceHelperClick(View view) {

        createVoiceHelper();
    }

    /**
     * Mirrors the view model's loading state. null or false cancels any countdown and hides the
     * dialog only if it is showing, so repeated false values are harmless.
     */
    private void setLoading(Boolean loading) {

        if (loading != null && loading) {
            loadingDialog.show();
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

    }

    private void onMoreHintsClick(View view) {loadHintsPage();}

    /**
     * Combines the three parallel lookups by writing the place text and the matched places into
     * the parsed WeatherInfo itself and returning it, so onNext reads the place list through
     * getDailyForecasts.
     */
    private Function3<WeatherInfo, String, ForecastHolder, WeatherInfo> createLocationMerger() {
        return new Function3<WeatherInfo, String, ForecastHolder, WeatherInfo>() {
            @Override
            public WeatherInfo apply(WeatherInfo t1, String t2, ForecastHolder t3) {
                t1.setLocationName(t2);
                t1.setDailyForecasts(t3.getForecasts());
                return t1;
            }
        };
    }

    private void createVoiceHelper() {
        this.voiceHelper = new LanguageSelectionListener(this,this);
    }

    /**
     * Sets the flag that onCreate reads before deciding whether to show the tutorial.
     */
    private void markTutorialShown() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isOpenActivity", true);
        editor.apply();
    }

    /**
     * Turns the pending placeholder at index 0 into a type 2 list of place chips. Tapping one
     * comes back through onAnswerSpeech. With an empty chat list nothing is shown or spoken.
     */
    private void showHillStations(List<String>data) {
        if (chatItems.size()>0){
            ChatItem entity=chatItems.get(0);
            entity.setMessage("");
            entity.setType(2);
            entity.setHillStations(data);
            updateEmptyState();
            voicePacketsAdapter.notifyDataSetChanged();
            voicePacketsList.scrollToPosition(0);
            showReply("We have a list of some most visited hill stations. Please select one of them to know the weather.");
        }

    }

    /**
     * Turns the pending placeholder at index 0 into a type 3 pick list of the matched places, and
     * the spoken prompt is written into that same entry by the reply path.
     */
    private void showLocationChoices(List<LocationInfo>data){

        if (chatItems.size()>0){
            ChatItem entity=chatItems.get(0);
            entity.setMessage("");
            entity.setType(3);
            entity.setLocations(data);
            updateEmptyState();
            voicePacketsAdapter.notifyDataSetChanged();
            voicePacketsList.scrollToPosition(0);
            showReply("We have found more than one location with the same name. Please help me to provide accurate weather. Please choose one of the locations from the below list.");
        }
    }

    /**
     * The list is kept newest-first. Each question inserts the user's text and then a type 1
     * placeholder above it, so index 0 is always the reply still to be filled in.
     * addResponseMessage, showLocationChoices, showHillStations and the speech callbacks all rely
     * on that. For example, after two questions the list is [placeholder2, question2, reply1,
     * question1]. A question also drops the previous answer's processedResponse, so its reply
     * shows only its own cells.
     */
    private void addMessage(String msg,Integer type){
        processedResponse = null;
        ChatItem entity=new ChatItem();
        entity.setMessage(msg);
        entity.setType(type);
        chatItems.add(0,entity);
        ChatItem loaderEntity=new ChatItem();
        loaderEntity.setMessage("");
        loaderEntity.setType(1);
        chatItems.add(0,loaderEntity);
        updateEmptyState();
        voicePacketsAdapter.notifyDataSetChanged();
        voicePacketsList.scrollToPosition(0);
    }

    /**
     * Fills the placeholder at index 0 with the reply text, stops its loading state and attaches
     * any cells from processedResponse. Nothing happens on an empty list.
     */
    private void addResponseMessage(String msg,Boolean showLocationMsg){
        if (chatItems.size()>0){
            ChatItem entity=chatItems.get(0);
            entity.setMessage(msg);
            entity.setLoading(false);
            if (processedResponse != null && processedResponse.getForecasts() != null && processedResponse.getForecasts().size() > 0) {
                entity.setDailyItems(processedResponse.getForecasts());
            }
            if (processedResponse != null && processedResponse.getHourly() != null && processedResponse.getHourly().size() > 0) {
                entity.setHourlyItems(processedResponse.getHourly());
            }
            // The flag is inverted: passing true marks a normal reply, and false marks it as an
            // error.
            entity.setError(!showLocationMsg);

            updateEmptyState();
            voicePacketsAdapter.notifyDataSetChanged();
            voicePacketsList.scrollToPosition(0);

        }
    }

    /**
     * Static bridge so a listener object outside the activity can run the private tutorial step on
     * a given activity.
     */
    public static void advanceTutorialExternal(ZalvozoSpeechEngine activity, TextView next_btn, Dialog warningDialog, RelativeLayout lout_voice, CardView card_View1, CardView card_View, ImageView img_langauge, View v) {
        activity.advanceTutorial(next_btn, warningDialog, lout_voice, card_View1, card_View, img_langauge, v);
    }



    /**
     * Picks a question stem from the topic of an earlier question, checked in order. "rain and
     * wind" gives the rain stem, and "windy weather" gives the wind stem because wind is checked
     * before weather. Anything unmatched, including an empty string, defaults to temperature.
     */
    private String buildQuestionPrefix(String query) {
        if (query.toLowerCase().contains("rain") || query.toLowerCase().contains("snowfall") || query.toLowerCase().contains("snow")) {return "When will it rain in ";}
        if (query.toLowerCase().contains("temperature")) {return "What is the temperature in ";}
        if (query.toLowerCase().contains("storm")) {return "When will it storm in ";}
        if (query.toLowerCase().contains("wind") || query.toLowerCase().contains("winds")) {return "What is the wind speed in ";}
        if (query.toLowerCase().contains("weather")) {return "What is the weather of ";}
        return "What is the temperature in ";
    }

    private void createCustomProgressDialog() {
        progressDialog = new Dialog(this);
        View dialogView = View.inflate(this, R.layout.custom_progress_dialog, null);
        progressDialog.setContentView(dialogView);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
    }

    /**
     * The hint adapter keeps the hintQuestions list itself, so loadHintsPage changes that list in
     * place and only notifies the adapter.
     */
    private void setupHintsList() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        hintsRecyclerView.setLayoutManager(layoutManager);
        hintsAdapter=new HintAdapter(this,hintQuestions,this);
        hintsRecyclerView.setAdapter(hintsAdapter);

    }

    /**
     * Replaces the visible hints with the next three entries of the request_questions array, which
     * needs at least nine items. Tracing hintPage: 0 shows items 0–2 and becomes 3, then 6, then
     * 9, and the fourth call resets 9 to 0 and shows 0–2 again.
     */
    private void loadHintsPage() {
        String[]requestQuestions=getResources().getStringArray(R.array.request_questions);
        List<String>requestList=new ArrayList<>(Arrays.asList(requestQuestions));

        hintQuestions.clear();

        // hints are shown three at a time, cycling through the first nine
        if (hintPage == 9) {
            hintPage = 0;
        }
        if(requestList.size()>0){
            hintQuestions.clear();
        }

        if (hintPage == 0) {
            for (int i = 0; i < 3; i++) {
                hintQuestions.add(requestList.get(i));
            }
            hintPage = 3;
        } else if (hintPage == 3) {
            for (int i = 3; i < 6; i++) {
                hintQuestions.add(requestList.get(i));

            }
            hintPage = 6;
        } else if (hintPage == 6) {
            for (int i = 6; i < 9; i++) {
                hintQuestions.add(requestList.get(i));
            }
            hintPage = 9;
        }

        hintsAdapter.notifyDataSetChanged();

        moreHintsButton.setOnClickListener(this::onMoreHintsClick);

    }

    /**
     * The adapter holds chatItems itself, so the insertions and edits elsewhere only need
     * notifyDataSetChanged.
     */
    private void setupVoiceList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.voicePacketsList.setLayoutManager(layoutManager);
        voicePacketsAdapter=new SpeechAdapter(chatItems,this,this);
        voicePacketsList.setAdapter(voicePacketsAdapter);

    }

    /**
     * Shows the empty-chat placeholder only while the list has no entries. Every method that
     * changes chatItems calls it.
     */
    private void updateEmptyState() {
        if(this.chatItems.size() > 0) {
            this.noDataLayout.setVisibility(View.GONE);
        } else {
            this.noDataLayout.setVisibility(View.VISIBLE);
        }

    }

    private void initAdSdk() {
        loadInterstitialAd("YOUR_IRONSOURCE_APP_KEY");
    }

    /**
     * The locale is reapplied on each call because the user may have changed language since the
     * last utterance. Mode 0 is QUEUE_FLUSH, so a new reply cuts off one still being spoken.
     */
    private void speak(String text) {
        HashMap<String, String> params = new HashMap<>();
        // With this legacy HashMap form of speak, the utterance id is what makes the progress
        // listener set in onInit receive start, range, done and error callbacks.
        params.put("utteranceId", "utid");
        this.textToSpeech.setLanguage(locale);
        textToSpeech.speak(text, 0, params);
    }

    /**
     * A tapped sample question is added to the last topic's stem and, with awaitingSpeech set,
     * goes through showReply so its translated form is entered as a new question.
     */
    @Override
    public void onHintSelected(String prefix) {
        String currentQuery = lastQuery != null && !lastQuery.isEmpty() ? buildQuestionPrefix(lastQuery) : "What is the temperature of ";
        awaitingSpeech = true;

        showReply(currentQuery + " " + prefix);
    }

    @Override
    public void onQuestionSelected(String text) {
        speak(text);
    }

    /**
     * Unlike onSuggestionPicked, this joins stem and place with no extra space, for example "When
     * will it rain in X?".
     */
    @Override
    public void onAnswerSpeech(String text) {
        awaitingSpeech = true;
        // A hill-station chip gives only the place name; it is asked with the last question's topic.
        showReply(buildQuestionPrefix(lastQuery != null ? lastQuery : "") + text + "?");
    }

    @Override
    public void onBeginningOfSpeech() {

    }

    @Override
    public void onBufferReceived(byte[] buffer) {

    }

    /**
     * Counts mic-button taps so the interstitial check below can run on one tap in three.
     */
    private int clickCount = 0;
    /**
     * Setup order matters: the view model before loadSavedLanguage, the recognizer intent after
     * the language is loaded so it gets the saved locale, the loading dialog before the loading
     * observer, and the chat adapter before any callback can edit chatItems.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zalvozo_speech_engine);
        viewModel = new ViewModelProvider(this).get(WeatherViewModel.class);
        loadSavedLanguage();
        createCustomProgressDialog();
        backButton=findViewById(R.id.btn_back);
        bannerContainer = findViewById(R.id.banner_footer);
        voicePacketsList=findViewById(R.id.rv_voice_packets);
        changeLanguageButton=findViewById(R.id.img_change_language);
        noDataLayout=findViewById(R.id.lout_no_data);
        hintsRecyclerView=findViewById(R.id.rv_hints);
        setupHintsList();
        moreHintsButton=findViewById(R.id.btn_more);
        loadHintsPage();
        initAdSdk();
        // This activity is also the init listener, so onInit attaches the utterance listener once
        // the engine is ready.
        textToSpeech=new TextToSpeech(this,this);
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(this);
        recognizerIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        recognizerIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        recognizerIntent.putExtra("android.speech.extra.LANGUAGE", locale.getLanguage());
        // Up to three alternatives are requested, but onResults sends only the first one as the
        // question.
        recognizerIntent.putExtra("android.speech.extra.MAX_RESULTS", 3);
        requestMicPermission();
        loadLocationsFromAssets();

        changeLanguageButton.setOnClickListener(this::onVoiceHelperClick);
        createDownloadDialog();

        micAnimation = findViewById(R.id.lottie_animation);
        micButton = findViewById(R.id.fab);
        micButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // every third tap shows an interstitial if one is ready
                if (clickCount % 3 == 0 && IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial();
                } else {
                    toggleListening();
                }
                clickCount++;

            }
        });
        // Mirror of toggleListening for the animation view. It shows the button again and hides
        // itself while flipping the listening state.
        micAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                micButton.setVisibility(View.VISIBLE);
                micAnimation.setVisibility(View.GONE);
                if(listening) {
                    speechRecognizer.cancel();
                    micAnimation.pauseAnimation();
                    listening = false;
                } else {
                    micAnimation.playAnimation();
                    recognizerIntent.putExtra("android.speech.extra.LANGUAGE_PREFERENCE", "en");
                    speechRecognizer.startListening(recognizerIntent);
                    listening = true;
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setupVoiceList();

        // Seeds the view model with English and the current speech language. onLanguageSelected
        // keeps the second value up to date later.
        viewModel.location1Result.setValue(new WeatherViewModel.Language("en"));
        viewModel.location2Result.setValue(new WeatherViewModel.Language(speechLanguage));

        viewModel.result.observe(this, new Observer<WeatherViewModel.Result>() {
            @Override
            public void onChanged(WeatherViewModel.Result value) {
                // Only non-empty results without an error are used, and exceptions in handling are
                // swallowed. The branch matches translateAndSpeak: speak and fill index 0, or,
                // after a tap, add the text as a user question and process it.
                if (value.error == null && value.data != null && !value.data.isEmpty()) {
                    try {
                        if (!awaitingSpeech){
                            speak(value.data);
                            addResponseMessage(value.data, true);
                        }else {
                            awaitingSpeech=false;
                            addMessage(value.data, 0);
                            translateAndRespond(value.data);
                        }

                    } catch (Exception e) {

                    }
                }
            }
        });
        viewModel.loading.observe(this, loading -> setLoading(loading));

        // The tutorial is shown until markTutorialShown stores the flag.
        boolean isDialogisShowing = Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isOpenActivity", false));
        if (!isDialogisShowing){
            showTutorial();

        }

    }

    @Override
    public void onEndOfSpeech() {

    }

    /**
     * Any recognizer error returns the screen to the idle mic button, so the next tap starts
     * listening again.
     */
    @Override
    public void onError(int error) {
        micAnimation.cancelAnimation();
        micButton.setVisibility(View.VISIBLE);
        micAnimation.setVisibility(View.GONE);
        listening = false;
    }

    @Override
    public void onEvent(int eventType, Bundle params) {

    }

    @Override
    public void onImpressionSuccess(ImpressionData impressionData) {
        Log.d(TAG, "onImpressionSuccess: MainActivity");
    }

    /**
     * The status argument is not checked. The listener below drives the mic lock and highlighting
     * for every utterance started by speak.
     */
    @Override
    public void onInit(int status) {
        if (textToSpeech==null){
            return;
        }
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onDone(String utteranceId) {
                // Progress callbacks come on a background thread, so list and view changes are
                // posted to the UI thread. Each callback edits index 0, the reply being spoken.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        enableButtons();
                        // Resets the highlight range and speaking state once speech finishes, and
                        // enableButtons releases the mic.
                        ChatItem entity=chatItems.get(0);
                        entity.setHighlightStart(0);
                        entity.setHighlightEnd(0);
                        entity.setSpeaking(false);
                        voicePacketsAdapter.notifyDataSetChanged();

                    }
                });
            }

            @Override
            public void onError(String utteranceId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        enableButtons();
                        ChatItem entity=chatItems.get(0);
                        entity.setSpeaking(false);
                        voicePacketsAdapter.notifyDataSetChanged();

                    }
                });
            }

            @Override
            public void onRangeStart(String utteranceId, final int start, final int end, int frame) {
                // start and end are the character range about to be spoken. They are stored on the
                // newest entry so the adapter can highlight it, and only row 0 is redrawn.
                super.onRangeStart(utteranceId, start, end, frame);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ChatItem entity=chatItems.get(0);
                        entity.setHighlightStart(start);
                        entity.setHighlightEnd(end);
                        voicePacketsAdapter.notifyItemChanged(0);


                    }
                });
            }

            @Override
            public void onStart(String utteranceId) {
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       // Blocks new recognition while speaking so the microphone does not record
                       // the app's own voice. enableButtons undoes this in onDone or onError.
                       micButton.setClickable(false);
                       micAnimation.setClickable(false);
                       ChatItem entity=chatItems.get(0);
                       entity.setSpeaking(true);
                       voicePacketsAdapter.notifyDataSetChanged();

                   }
               });

            }
        });
    }

    @Override
    public void onInterstitialAdClicked() {
        Log.d(TAG, "onInterstitialAdClicked: MainActivity");
    }

    /**
     * Starts loading the next interstitial so one can be ready for the next third tap or resume.
     */
    @Override
    public void onInterstitialAdClosed() {
        IronSource.loadInterstitial();
        Log.d(TAG, "onInterstitialAdClosed: MainActivity");
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        Log.d(TAG, "onInterstitialAdLoadFailed: MainActivity");
    }

    @Override
    public void onInterstitialAdOpened() {
        Log.d(TAG, "onInterstitialAdOpened: MainActivity");
    }

    @Override
    public void onInterstitialAdReady() {
        Log.d(TAG, "onInterstitialAdReady: MainActivity");
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        Log.d(TAG, "onInterstitialAdShowFailed: MainActivity");
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        Log.d(TAG, "onInterstitialAdShowSucceeded: MainActivity");
    }

    @Override
    public void onPartialResults(Bundle partialResults) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    /**
     * Releases the recognizer and the text-to-speech engine held since onCreate.
     */
    @Override
    protected void onDestroy() {
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onReadyForSpeech(Bundle params) {

    }
    /**
     * Handles the request made in requestMicPermission. Missing audio permission on API 23+ shows
     * a toast and closes the screen, since recognition cannot work without it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 1) {
            super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        } else {
            Map<String, Integer> perms=new HashMap<>();
            // Defaults to granted, so a result array without the audio entry, such as an empty one
            // from an interrupted request, leaves the screen open.
            perms.put("android.permission.RECORD_AUDIO", Integer.valueOf(0));

            for (int i=0;i<permissions.length;i++){
                perms.put(permissions[i], grantResults[i]);
            }

            if (((Integer) perms.get("android.permission.RECORD_AUDIO")).intValue() == 0) {
                return;
            }
            if (Build.VERSION.SDK_INT >= 23) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.permit_all_permission), Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }
    /**
     * Entry point for a spoken question: the first alternative is both translated and added to the
     * list as a user message with a reply placeholder above it, and the mic views return to idle.
     */
    @Override
    public void onResults(Bundle results) {

        // "results_recognition" is SpeechRecognizer.RESULTS_RECOGNITION. For example, ["rain
        // today", "train today"] joins into "rain today\ntrain today\n" for the queued entries,
        // while only "rain today" is processed.
        ArrayList<String> result = results.getStringArrayList("results_recognition");
        String response="";
        for (String item:result){
            response=response+item+"\n";
        }
        listening = false;
        ChatItem requestEntity=new ChatItem();
        requestEntity.setMessage(response);
        requestEntity.setType(0);
        requestEntity.setLoading(false);
        requestEntity.setPending(false);

        ChatItem replyEntity=new ChatItem();
        replyEntity.setMessage(response);
        replyEntity.setType(1);
        replyEntity.setLoading(true);
        replyEntity.setPending(true);

        pendingMessages.add(requestEntity);
        pendingMessages.add(replyEntity);


        micAnimation.cancelAnimation();
        micButton.setVisibility(View.VISIBLE);
        micAnimation.setVisibility(View.GONE);
        translateAndRespond(result.get(0));
        addMessage(result.get(0),0);
    }

    /**
     * Shows an interstitial whenever one is ready as the screen comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
        if (IronSource.isInterstitialReady()){
            IronSource.showInterstitial();
        }

    }

    @Override
    public void onRmsChanged(float rmsdB) {

    }

    /**
     * Translates the user's text to English and routes it: an exact greeting gets a welcome,
     * mountain or hill words get the hill-station list, and everything else goes to
     * fetchWeatherForQuery. A missing translation marks the placeholder as not processed.
     */
    public void translateAndRespond(String text) {
        Log.d("Arjun", "translateText: " + text);
        TranslationRequest request=new TranslationRequest();
        request.setText(text);
        request.setLanguage("en");

        RequestHelper helper = new RequestHelper(this);
        helper.setListener(new RequestHelper.ResponseListener<TranslationResult>() {
            @Override
            public void onFailure() {

                showReply("Hi, I am under maintenance.   Please try later");

            }

            @Override
            public void onResponse(TranslationResult response, int statusCode) {
                if (response != null && response.getText() != null && response.getText() != null) {
                    Log.d("Arjun", "translateText: " + response.getText());

                    String query=response.getText();
                    // Saved before routing so later taps can reuse the English topic in
                    // buildQuestionPrefix.
                    lastQuery=response.getText();

                    // Greetings must match the whole text, ignoring case, so "hello?" or "hello
                    // there" goes on to the weather path.
                    if (query.toLowerCase().equalsIgnoreCase("hello") || query.toLowerCase().equalsIgnoreCase("hello cloudora") || query.toLowerCase().equalsIgnoreCase("hi") || query.toLowerCase().equalsIgnoreCase("hi cloudora")){
                        showReply("Welcome to Cloudora A I! I am here to answer all your questions related to Weather. Like you can ask when will it rain?");
                    }else if (query.toLowerCase().contains("mountains") || query.toLowerCase().contains("hills") || query.toLowerCase().contains("hill stations") || query.toLowerCase().contains("hill station") || query.toLowerCase().contains("mountain")){
                        showHillStations(ChatResponses.getHillStations());
                    }else {
                        fetchWeatherForQuery(response.getText());
                    }

                }else {
                    // The placeholder is marked as an error first, and then the apology text is
                    // translated and spoken through showReply.
                    addResponseMessage("Not processed",false);
                    showReply("Hi, I am not able to get your point.   Please try again");
                }
            }
        });
        helper.translateLanguage(request);
    }

    /**
     * Translates English text into the speech language and then either speaks it as the reply in
     * index 0 or, when awaitingSpeech is set, adds it as a user question and sends it back through
     * translateAndRespond. Exceptions in that handling are swallowed.
     */
    public void translateAndSpeak(String query){
        TranslationRequest request=new TranslationRequest();
        request.setText(query);
        Log.d("Arjun", "translateText: " + query);

        RequestHelper helper = new RequestHelper(this);
        helper.setListener(new RequestHelper.ResponseListener<TranslationResult>() {
            @Override
            public void onFailure() {
                showReply("Hi, I am under maintenance. Please try later");
            }

            @Override
            public void onResponse(TranslationResult response, int statusCode) {
                if(response != null) {
                    if(response.getText() != null && response.getText() != null) {
                        try {
                            Log.d("Arjun", "translateText: " + response.getText());
                            // awaitingSpeech is reset before addMessage so that the reply to this
                            // new question is spoken rather than added as another question.
                            if (!awaitingSpeech){
                                speak(response.getText());
                                addResponseMessage(response.getText(), true);
                            }else {
                                awaitingSpeech=false;
                                addMessage(response.getText(), 0);
                                translateAndRespond(response.getText());
                            }


                        } catch (Exception ignored) {

                        }
                    }

                }


            }
        });
        // Prefers the stored speech language. If it is empty, the locale's language is used
        // instead, unlike speakErrorMessage, which uses the device default.
        String language="";
        if( speechLanguage!=null && !speechLanguage.isEmpty()){
            language=speechLanguage;
        }else {
            language=locale.getLanguage();
        }
        request.setLanguage(language);
        helper.translateNative(request);
    }
    /**
     * Stores the code, tells the view model, and sets the recognition language and the speaking
     * locale together. Unknown codes fall back to Hindi. The recognizerIntent checks matter
     * because loadSavedLanguage calls this from onCreate before the intent exists.
     */
    @Override
    public void onLanguageSelected(String languageCode) {

        this.speechLanguage=languageCode;
        AppPreferences.getInstance().putString("speech_language", languageCode);
        viewModel.location2Result.setValue(new WeatherViewModel.Language(languageCode));
        switch (languageCode) {
            case "hi":
                if (recognizerIntent != null) {
                    recognizerIntent.putExtra("android.speech.extra.LANGUAGE", "hi");
                }
                locale = new Locale("hi", "IN");
                break;

            case "mr":
                if (recognizerIntent != null) {
                    recognizerIntent.putExtra("android.speech.extra.LANGUAGE", "mr");
                }
                locale = new Locale("mr", "IN");
                break;

            case "ar":
                if (recognizerIntent != null) {
                    recognizerIntent.putExtra("android.speech.extra.LANGUAGE", "ar");
                }
                locale = new Locale("ar", "IN");
                break;


            case "bn":
                if (recognizerIntent != null) {
                    recognizerIntent.putExtra("android.speech.extra.LANGUAGE", "bn");
                }
                locale = new Locale("bn", "IN");
                break;

            case "gu":
                if (recognizerIntent != null) {
                    recognizerIntent.putExtra("android.speech.extra.LANGUAGE", "gu");
                }
                locale = new Locale("gu", "IN");
                break;


            case "kn":
                if (recognizerIntent != null) {
                    recognizerIntent.putExtra("android.speech.extra.LANGUAGE", "kn");
                }
                locale = new Locale("kn", "IN");
                break;

            case "ta":
                if (recognizerIntent != null) {
                    recognizerIntent.putExtra("android.speech.extra.LANGUAGE", "ta");
                }
                locale = new Locale("ta", "IN");
                break;
            case "te":
                if (recognizerIntent != null) {
                    recognizerIntent.putExtra("android.speech.extra.LANGUAGE", "te");
                }
                locale = new Locale("te", "IN");
                break;

            case "en":
                if (recognizerIntent != null) {
                    recognizerIntent.putExtra("android.speech.extra.LANGUAGE", "en");
                }
                // English uses the plain English locale rather than an Indian country variant like
                // the other languages.
                locale = Locale.ENGLISH;
                break;


            default:
                if (recognizerIntent != null) {
                    recognizerIntent.putExtra("android.speech.extra.LANGUAGE", "hi");
                }
                locale = new Locale("hi", "IN");
                break;
        }
    }
}
