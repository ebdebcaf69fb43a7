/*
 * Drives the voice assistant screen under Robolectric: the main screen's button opens it, speech
 * recognition and text-to-speech run on Robolectric shadows, and served replies answer its
 * translation and forecast requests. The helpers chain in order: translations serves both
 * translation replies, openAssistant opens the screen and reports the speech engine ready, and say
 * taps the mic and delivers recognized words. translated checks the log for the English sentence
 * the assistant built before sending it for translation. The tests cover forecast answers, choice
 * chips, the tutorial, hints and the speech language.
 */
package com.zalvozo.indianweather;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvozo.indianweather.activities.MainActivity;
import com.zalvozo.indianweather.activities.ZalvozoSpeechEngine;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.data.AppPreferences;
import app.data.CityDatabase;
import app.util3.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VoiceAssistantTest extends AppTestBase {

    /**
     * Two forecast days and an empty hourly array. The second day's 29 and 16 give the tomorrow
     * answer and its 2.5 rain gives "mild rain"; the first day's 31 answers the temperature for a
     * chosen place.
     */
    static final String FORECAST = "{\"data\":{\"forecast\":["
            + "{\"date\":\"Mon,Dec,16\",\"weekday\":\"Monday\",\"temp_max\":31,\"temp_min\":18,\"rain_qty\":0.0,\"wind_spd\":8},"
            + "{\"date\":\"Tue,Dec,17\",\"weekday\":\"Tuesday\",\"temp_max\":29,\"temp_min\":16,\"rain_qty\":2.5,\"wind_spd\":12}],\"hourly\":[]}}";
    /**
     * The native-translation reply is always this text, so whatever the assistant speaks, and the
     * question bubble it shows, equals it.
     */
    static final String SPOKEN = "कल अधिकतम तापमान 29 डिग्री रहेगा";

    /** The server translates the person's words to english, and any english text back to SPOKEN. */
    static void translations(String english) throws Exception {
        // The English text is pasted into JSON unescaped, so it must hold no quote or backslash.
        serve("/voicesearch/translate/lng", "{\"text\":\"" + english + "\"}");
        serve("/voicesearch/translate/nativeTranslater", "{\"text\":\"" + SPOKEN + "\"}");
    }

    static ZalvozoSpeechEngine openAssistant() {
        return openAssistant(() -> true);
    }

    /** When the main screen is ready, its assistant button opens the assistant. */
    static ZalvozoSpeechEngine openAssistant(BooleanSupplier ready) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition is polled before the tap, so a caller can wait for the main screen to load
        // data the assistant reads.
        idleUntil(ready);
        main.findViewById(R.id.fab).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        ZalvozoSpeechEngine assistant = Robolectric.buildActivity(ZalvozoSpeechEngine.class, next).setup().get();
        // The device's speech engine is ready.
        voice().getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return assistant;
    }

    /** The person taps the mic and speaks; the device's recognizer reports the words. */
    static void say(ZalvozoSpeechEngine assistant, String words) {
        // The mic tap has to come first: it creates the recognizer that getLatestSpeechRecognizer
        // returns and that the results are delivered to.
        assistant.findViewById(R.id.fab).performClick();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }

    static ShadowTextToSpeech voice() {
        // The most recently created TextToSpeech, so after openAssistant it is the assistant's
        // own.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    /** The english text the assistant sent to the server to be put in the person's language (it logs each one). */
    static boolean translated(String english) {
        // Messages must match exactly, so the expected sentences in the tests keep the assistant's
        // double spaces and punctuation.
        return ShadowLog.getLogsForTag("Arjun").stream().anyMatch(log -> log.msg.equals("translateText: " + english));
    }

    /** The choice chips of the newest reply, scrolled to as a person does. */
    static RecyclerView chips(ZalvozoSpeechEngine assistant) {
        RecyclerView chat = assistant.findViewById(R.id.rv_voice_packets);
        // The newest reply sits at adapter position 0. Scrolling there binds its view holder; null
        // comes back if it is still not laid out.
        chat.scrollToPosition(0);
        RecyclerView.ViewHolder newest = chat.findViewHolderForAdapterPosition(0);
        return newest == null ? null : newest.itemView.findViewById(R.id.rv_list);
    }

    @Test
    public void spokenQuestionIsAnsweredAloudForTheCityOfTheWeatherTab() throws Exception {
        translations("What will be the temperature tomorrow?");
        serve("/forecast", FORECAST);
        // The city the start flow saved; the weather tab shows it and keeps its data for the assistant.
        ContentValues city = new ContentValues();
        city.put("tid", "1234");
        city.put("location_type", Constants.CURR_LOCATION_KEY);
        city.put("en_tehsil_name", "Pune City");
        CityDatabase.getInstance().insertCity(city);
        serve("/city-weather", "{\"data\":{\"actual\":{\"tmp\":27.0,\"icon\":\"Partly Cloudy\"},"
                + "\"metainfo\":{\"TEHSIL_ID\":1234,\"TEHSIL_ALIAS_NAME\":\"Pune City\",\"DISTRICT_NAME\":\"Pune\",\"STATE_NAME\":\"Maharashtra\"}}}");
        // Waits until the stored city list names Pune City, which shows the weather tab has loaded
        // the served city weather before the assistant opens.
        ZalvozoSpeechEngine assistant = openAssistant(() -> AppPreferences.getInstance().getString(Constants.CITY_DATA_LIST_KEY).contains("Pune City"));
        say(assistant, "कल तापमान कितना रहेगा");
        idleUntil(() -> voice().getLastSpokenText() != null);
        assertEquals(SPOKEN, voice().getLastSpokenText());
        // The spoken text is the translated SPOKEN, while the English answer, 29 maximum and 16
        // minimum from the second day, is checked through the log.
        assertTrue(translated("Tomorrow the maximum temperature will be 29 and the minimum temperature will be 16 degree celsius"));
        // Reports the utterance as done, as the engine would after speaking, so the screen settles
        // before the chat is read.
        voice().getUtteranceProgressListener().onDone("utid");
        idle(50);

        RecyclerView chat = assistant.findViewById(R.id.rv_voice_packets);
        View answer = chat.getChildAt(0);
        assertEquals(SPOKEN, ((TextView) answer.findViewById(R.id.txt_answer)).getText().toString());
        assertEquals(View.GONE, answer.findViewById(R.id.is_error).getVisibility());
        // Two date cells, one for each forecast day served; the question bubble sits at position 1
        // because the newest item is at 0.
        assertEquals(2, ((ViewGroup) answer.findViewById(R.id.layout_date_day)).getChildCount());
        assertEquals("कल तापमान कितना रहेगा", ((TextView) chat.getChildAt(1).findViewById(R.id.txt_question)).getText().toString());

        answer.findViewById(R.id.btn_play_sound).performClick();
        // Play speaks the answer again, so the spoken list holds it twice.
        assertEquals(Arrays.asList(SPOKEN, SPOKEN), voice().getSpokenTextList());

        // An hour still to come today is answered from the hourly rows ahead.
        serve("/forecast", FORECAST.replace("[]", "[{\"toorder\":\"" + WeatherTabTest.minutesFromNow(180) + "\",\"ist\":\"11 AM\",\"temp_max\":24}]"));
        translations("What is the temperature at 11:00 today");
        say(assistant, "आज 11 बजे तापमान कितना रहेगा");
        idleUntil(() -> translated("Today's the temperature is 24 degree celsius at 11 AM"));

        // A greeting after a forecast answer shows no forecast cells.
        translations("hello");
        say(assistant, "नमस्ते");
        idleUntil(() -> translated("Welcome to Cloudora A I! I am here to answer all your questions related to Weather. Like you can ask when will it rain?"));
        chat.scrollToPosition(0);
        idle(50);
        // The greeting reply at position 0 hides the forecast area that the reply before it had
        // shown.
        assertEquals(View.GONE, chat.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_15_days_data).getVisibility());
    }

    @Test
    public void greetingHillStationsAndAPlaceInTwoStates() throws Exception {
        translations("hello");
        ZalvozoSpeechEngine assistant = openAssistant();
        say(assistant, "नमस्ते");
        idleUntil(() -> translated("Welcome to Cloudora A I! I am here to answer all your questions related to Weather. Like you can ask when will it rain?"));

        // A hill station chip asks the weather there.
        translations("Which hill stations can I visit");
        say(assistant, "कौन से हिल स्टेशन");
        // The hill-station reply holds 18 chips, and Shimla is the fifth, at index 4.
        idleUntil(() -> chips(assistant) != null && chips(assistant).getChildCount() == 18);
        TextView shimla = chips(assistant).getChildAt(4).findViewById(R.id.txt_title);
        assertEquals("Shimla", shimla.getText().toString());
        translations("What is the temperature in Shimla");
        serve("/forecast", FORECAST);
        chips(assistant).getChildAt(4).performClick();
        // A chip tap builds its question from the chip name and logs it for translation at once.
        assertTrue(translated("What is the temperature in Shimla?"));
        // The expected text keeps the leading space and the " a " exactly as the assistant logs
        // them; 31 is the first forecast day's maximum.
        idleUntil(() -> translated(" temperature is a 31 degree celsius . For 15 days weather forecast you can check below"));

        // Aurangabad is in Bihar and in Maharashtra: the person chooses, and gets the forecast there.
        translations("Will it rain in Aurangabad tomorrow");
        say(assistant, "कल औरंगाबाद में बारिश");
        // One chip per state, with Maharashtra second; choosing it answers tomorrow's rain from
        // the served forecast.
        idleUntil(() -> chips(assistant) != null && chips(assistant).getChildCount() == 2);
        View maharashtra = chips(assistant).getChildAt(1);
        assertEquals("Maharashtra", ((TextView) maharashtra.findViewById(R.id.txt_state)).getText().toString());
        maharashtra.performClick();
        idleUntil(() -> translated("Tomorrow  mild rain will be there."));
    }

    @Test
    public void tutorialHintsAndSpeechLanguage() throws Exception {
        translations("Will it rain in Jaipur on Sunday");
        ZalvozoSpeechEngine assistant = openAssistant();
        // The tutorial dialog opens with the assistant. Two Next taps reach Finish and close it,
        // which sets isOpenActivity in the default preferences.
        Dialog tutorial = ShadowDialog.getLatestDialog();
        TextView next = tutorial.findViewById(R.id.btn_next);
        next.performClick();
        assertEquals("Finish", next.getText().toString());
        next.performClick();
        assertFalse(tutorial.isShowing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(assistant).getBoolean("isOpenActivity", false));

        RecyclerView hints = assistant.findViewById(R.id.rv_hints);
        idle(50);
        assertEquals("Delhi today", ((TextView) hints.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        assistant.findViewById(R.id.btn_more).performClick();
        idle(50);
        // Before More, only the first hint, "Delhi today", is checked; after More the strip shows
        // three, led by "Jaipur on Sunday".
        assertEquals(3, hints.getChildCount());
        assertEquals("Jaipur on Sunday", ((TextView) hints.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        hints.getChildAt(0).performClick();
        // A hint tap sends a full question for translation. The translation reply turns it into
        // SPOKEN, which then appears as the question bubble at position 1.
        idleUntil(() -> translated("What is the temperature of  Jaipur on Sunday"));
        RecyclerView chat = assistant.findViewById(R.id.rv_voice_packets);
        idleUntil(() -> chat.getChildCount() > 1);
        assertEquals(SPOKEN, ((TextView) chat.getChildAt(1).findViewById(R.id.txt_question)).getText().toString());

        assistant.findViewById(R.id.img_change_language).performClick();
        RecyclerView languages = ShadowDialog.getLatestDialog().findViewById(R.id.rv_languages);
        idle(50);
        // Nine languages, with English last at position 8. Choosing it stores "en" under
        // speech_language, and the next mic tap passes that as EXTRA_LANGUAGE.
        assertEquals(9, languages.getAdapter().getItemCount());
        assertEquals("English", ((TextView) languages.getChildAt(8).findViewById(R.id.txt_language)).getText().toString());
        languages.getChildAt(8).performClick();
        assertEquals("en", AppPreferences.getInstance().getString("speech_language"));
        assistant.findViewById(R.id.fab).performClick();
        Intent listening = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent();
        assertEquals("en", listening.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        // The tutorial shows once.
        openAssistant();
        // Opening the assistant again adds no tutorial: only one shown dialog holds lout_voice,
        // the view counted as the tutorial here.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.findViewById(R.id.lout_voice) != null).count());
    }
}
