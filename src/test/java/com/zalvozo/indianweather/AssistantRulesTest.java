/*
 * Checks the assistant's two stages apart from any screen. DayParser turns a spoken question into
 * a WeatherInfo, a disaster word, a place or a state's places. WeatherAnswerBuilder then turns
 * that WeatherInfo plus a fixed forecast into the sentence to speak. The answer tests run the real
 * parser on each question first, so a parser change shows up in both tests. The forecast is parsed
 * once with Gson and shared, and each answer gets fresh copies of its lists.
 */
package com.zalvozo.indianweather;

import com.google.gson.Gson;
import com.zalvozo.indianweather.api.GetForecastDataResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.model2.DayParser;
import app.model2.ForecastData;
import app.model2.WeatherAnswerBuilder;
import app.model2.WeatherInfo;
import location.LocationInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the voice assistant answers by: what a question asks (DayParser) and the answer to it (WeatherAnswerBuilder). */
public class AssistantRulesTest extends AppTestBase {

    /**
     * The parser puts the kind of question in the windDirection field and the topic in the date
     * field. The query is passed as the assertion message, so a failure names the question.
     */
    static void kind(String query, String kind, String topic) {
        WeatherInfo info = DayParser.getWeatherInfo(query);
        assertEquals(query, kind, info.getWindDirection());
        assertEquals(query, topic, info.getDate());
    }

    @Test
    public void parserFindsTheKindOfQuestionItsTopicAndPlace() {
        kind("Will it rain next 3 days", "noOfDaysWithCurrent", "Rain");
        // The day count of this kind of question lands in the temperature field.
        assertEquals("3", DayParser.getWeatherInfo("Will it rain next 3 days").getTemperature());
        kind("Will it rain on 17", "noOfDays", "Rain");
        kind("Will it rain in the next five days", "noOfDaysWithCurrent", "Rain");
        // A count written as a word is turned into digits and goes in the humidity field, the same
        // field that holds the hour of a time question.
        assertEquals("5", DayParser.getWeatherInfo("Will it rain in the next five days").getHumidity());
        kind("Temperature at 5:00", "todayTime", "temperature");
        assertEquals("5", DayParser.getWeatherInfo("Temperature at 5:00").getHumidity());
        kind("Will it rain after 05:00", "todayHourWithStampAndCurrent", "Rain");
        kind("Wind speed on Sunday", "weekDay", "wind");
        kind("Will it rain in July", "monthName", "Rain");
        // Hindi "kal" (tomorrow) and the synonyms heat, barish and forecast.
        kind("heat kal", "duration", "temperature");
        assertEquals("tomorrow", DayParser.getWeatherInfo("heat kal").getPressure());
        kind("When will barish come", "tense", "Rain");
        kind("forecast", "current", "weather");
        // A question with no known words still gets the current kind, with an empty topic.
        kind("Tell me a joke", "current", "");
        assertEquals("hail", DayParser.findDisaster("Is a hailstorm coming"));
        assertEquals("", DayParser.findDisaster("Will it rain"));

        // The word after "in" is a place unless it reads as a time.
        assertEquals("Pune", DayParser.parseInClause("rain in Pune tomorrow").getLocationWord());
        // extractLocation keeps a number but gives empty text for a place name on its own.
        assertEquals("", DayParser.extractLocation("Pune"));
        assertEquals("3", DayParser.extractLocation("3"));
        assertEquals("maharashtra", DayParser.findStateName("rain in Lonavala maharashtra"));
        List<LocationInfo> places = DayParser.loadTehsilsForState("maharashtra", "rain in Lonavala maharashtra", RuntimeEnvironment.getApplication());
        assertEquals(1, places.size());
        // Naming Lonavala in the question narrows the Maharashtra list to one place; without a
        // state the list is empty.
        assertEquals(805, places.get(0).getId().intValue());
        assertTrue(DayParser.loadTehsilsForState("", "rain in Lonavala", RuntimeEnvironment.getApplication()).isEmpty());
    }

    static final GetForecastDataResponse.Data FORECAST = new Gson().fromJson("{\"forecast\":["
            + "{\"date\":\"Mon,Dec,16\",\"weekday\":\"Monday\",\"temp_max\":31,\"temp_min\":18,\"rain_qty\":0.0,\"wind_spd\":8},"
            + "{\"date\":\"Tue,Dec,17\",\"weekday\":\"Tuesday\",\"temp_max\":29,\"temp_min\":16,\"rain_qty\":2.5,\"wind_spd\":12},"
            + "{\"date\":\"Wed,Dec,18\",\"weekday\":\"Wednesday\",\"temp_max\":27,\"temp_min\":15,\"rain_qty\":12.0,\"wind_spd\":20}],"
            + "\"hourly\":[{\"ist\":\"5 PM\",\"temp_max\":\"28\",\"rain_qty\":0.0},{\"ist\":\"6 PM\",\"temp_max\":\"26\",\"rain_qty\":3.2}]}",
            GetForecastDataResponse.Data.class);

    /**
     * Fresh lists go in, so whatever buildAnswer does to them cannot change FORECAST for the next
     * question.
     */
    static ForecastData answer(String query) {
        return WeatherAnswerBuilder.buildAnswer(new ArrayList<>(FORECAST.getHourly()), new ArrayList<>(FORECAST.getForecast()),
                DayParser.getWeatherInfo(query), query, RuntimeEnvironment.getApplication());
    }

    @Test
    public void answerBuilderAnswersEachKindFromTheForecast() {
        ForecastData tomorrow = answer("What will be the temperature tomorrow");
        // Tomorrow is the second daily row, 29 and 16. The answer text is read through
        // getLocation, and all three days come back with it.
        assertEquals("Tomorrow the maximum temperature will be 29 and the minimum temperature will be 16 degree celsius", tomorrow.getLocation());
        assertEquals(3, tomorrow.getForecasts().size());
        assertEquals("Monday, Tuesday there will be no rain.. Wednesday mild rain  will be there.. ", answer("Will it rain next 3 days").getLocation());
        assertEquals(" moderate rain will be there.. For 15 days weather forecast you can check below", answer("Will it rain on Wednesday").getLocation());
        assertEquals(" mild rain  will be there.. For 15 days weather forecast you can check below", answer("Will it rain on 17").getLocation());
        // The drop of 4 is Monday's maximum of 31 less Wednesday's 27.
        assertEquals(" The temperature will decrease by 4 degree celsius on Wednesday. ", answer("What will be the temperature in next 3 days").getLocation());

        // Questions about an hour are answered from the hourly rows, which come with the answer.
        ForecastData atFive = answer("Will it rain at 5:00");
        assertEquals("At 5 PM, there will be no rain", atFive.getLocation());
        assertEquals(2, atFive.getHourly().size());
        assertTrue(atFive.getForecasts().isEmpty());
        // A question about after 6:00 uses the 6 PM row, 26 degrees; at 5:00 this afternoon uses
        // the 5 PM row, 28.
        assertEquals("Today's the temperature is 26 degree celsius at 6 PM", answer("What will be the temperature after 6:00").getLocation());
        assertEquals("Today's the temperature is 28 degree celsius at 5 PM", answer("temperature at 5:00 this afternoon").getLocation());
    }
}
