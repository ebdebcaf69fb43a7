/*
 * Static helpers that pick keywords out of a free-text weather question and turn them into
 * structured values, plus a few string and span formatters. parseDateQuery runs the find helpers
 * and findDateNumber over the same text and records in a WeatherInfo what kind of time the
 * question asks about; getWeatherInfo then adds the weather topic. Separately, findStateName picks
 * a state word, and loadTehsilsForState maps it to a JSON asset, parses that through
 * loadTehsilsFromAsset and keeps the entries named in the command through matchTehsils. Most
 * finders lower-case the text, test each keyword of a fixed array as a substring in array order,
 * and return the first hit or "". There are no fields, so calls share no state and need no order.
 */
package app.model2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import java.io.InputStream;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.zalvozo.indianweather.model.quiz.QuizSubmission;
import org.json.JSONArray;
import org.json.JSONObject;
import location.LocationInfo;

public class DayParser {

    /**
     * Returns the first entry of the array found anywhere in the lower-cased text, or "" if there
     * is none. Because the search is by substring in array order, text with "floods" yields
     * "floods", and "flood" is returned only when "floods" is absent.
     */
    public static String findDisaster(String text)
    {
        String disasterArray[]={"why","tsunami","earthquake","floods","flood","hillstorm","snowfall","hail","hailStorm","snow","tornado","cyclone"};
        String disasterFound="";
        for(int i=0; i<disasterArray.length;i++)
        {
            String temp=disasterArray[i];
            if(text.toLowerCase().contains(temp.toLowerCase())){
                disasterFound=temp;break;
            }
        }
        return disasterFound;
    }
    /**
     * Builds a SearchQuery from the first word that equals "in", ignoring case, with words split
     * on single spaces. For "rain in jaipur today" the loop stops at index 1, so hasLocationWord
     * is true and the location word is "jaipur". When "in" is the last word the flag is set but no
     * location word is stored.
     */
    public static SearchQuery parseInClause(String queryWithDate)
    {
        SearchQuery sq=new SearchQuery();
        boolean isWordIn = false;

        // Starts at -1 so the increment at the top of the loop makes it the index of the current
        // word; it is read only when the loop broke on "in".
        int inlocation=-1;
        // Double spaces give empty words, so "in  x" stores an empty location word.
        String[] words = queryWithDate.split(" ");
        for(String word:words) {
            inlocation++;
            if(word.equalsIgnoreCase("in")){
                isWordIn = true;break;
            }
        }
        sq.setHasLocationWord(isWordIn);

        // the location is the word after "in", if there is one
        if(isWordIn && words.length > inlocation+1)
        {
            String nextLocation = words[inlocation+1 ];
            sq.setLocationWord(nextLocation);
        }

        return sq;
    }

    /**
     * Checks "hour" before "day" as substrings, so "hours" gives "hour", and "days", "today" or
     * "Monday" give "day".
     */
    public static String findTimeUnit(String text)
    {
        String dayArray[]={"hour","day"};
        String dayFound="";
        for(int i=0; i<dayArray.length;i++)
        {
            String temp=dayArray[i];
            if(text.toLowerCase().contains(temp.toLowerCase())){
                dayFound=temp;break;
            }
        }
        return dayFound;
    }
    public static boolean isValidEmail(String target)
    {
        String EMAIL_PATTERN = "^\\w*?[a-zA-Z.]\\w+@[a-z\\d\\-]+(\\.[a-z\\d\\-]+)*\\.[a-z]{2,}+\\z";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(target);
        return matcher.matches();
    }

    /**
     * Matches by lower-cased substring in calendar order and returns the name with its capital, so
     * "rain in july" gives "July".
     */
    public static String findMonthName(String text)
    {
        String monthName[]={"January","February","March","April","May","June","July","August","September","October","November","December"};
        String monthFound="";
        for(int i=0; i<monthName.length;i++)
        {
            String temp=monthName[i];
            if(text.toLowerCase().contains(temp.toLowerCase())){
                monthFound=temp;break;
            }
        }
        return monthFound;
    }

    /**
     * Returns "next", "after" or "till", tested in that order, so a text with both "till" and
     * "next" gives "next".
     */
    public static String findRelativeWord(String text)
    {
        String next[]={"next","after","till"};
        String nextFound="";
        for(int i=0; i<next.length;i++)
        {
            String temp=next[i];
            if(text.toLowerCase().contains(temp.toLowerCase())){
                nextFound=temp;break;
            }
        }
        return nextFound;
    }

    /**
     * matches() needs the whole string to fit, so surrounding spaces, dashes or a "+91" prefix
     * make it fail.
     */
    public static boolean isPhoneNumber(String phoneNo) {
        //ten digits starting with 7, 8 or 9, with an optional "0/91" prefix
        String phoneNoRegex = "(0/91)?[7-9][0-9]{9}";

        Pattern pattern = Pattern.compile(phoneNoRegex);
        Matcher matcher = pattern.matcher(phoneNo);

        return matcher.matches();
    }


    /**
     * Rewrites the spoken forms "cal", "caal", "kaal" and "kal" to " tomorrow" before the search;
     * replace works on any substring, not only whole words. "today" is tested first, so a text
     * with both words gives "today". The result is "today", "tomorrow" or "", always in lower
     * case.
     */
    public static String findDayWord(String text)
    {
        String dayWord = "" ;
        text=text.toLowerCase().replace("cal"," tomorrow");
        text=text.toLowerCase().replace("caal"," tomorrow");
        text=text.toLowerCase().replace("kaal"," tomorrow");
        text=text.toLowerCase().replace("kal"," tomorrow");

        String dayArray[]={"today","tomorrow"};
        for(int i=0; i<dayArray.length;i++)
        {
            String temp=dayArray[i];
            if(text.toLowerCase().contains(temp.toLowerCase()))
            {
                dayWord = temp;
                break;
            }
        }

        return dayWord ;
    }


    /**
     * Same substring scan over the weekday names, starting with Sunday; it returns the capitalised
     * name, so "on friday" gives "Friday".
     */
    public static String findWeekDayName(String text)
    {
        String weekDays[]={"Sunday","Monday","Tuesday","Wednesday","Thursday","Friday","Saturday"};
        String weekdayFound="";
        for(int i=0; i<weekDays.length;i++)
        {
            String temp=weekDays[i];
            if(text.toLowerCase().contains(temp.toLowerCase())){
                weekdayFound=temp;break;
            }
        }
        return weekdayFound;
    }

    /**
     * Tests "when", "what" and "why" in that order. The rewrite of "week" to "when" runs before
     * lower-casing, so only a lower-case "week" is rewritten and then counts as "when".
     */
    public static String findQuestionWord(String text)
    {
        text=text.replace("week","when");
        String question[]={"when","what","why"};
        String questionFound="";
        for(int i=0; i<question.length;i++)
        {
            String temp=question[i];
            if(text.toLowerCase().contains(temp.toLowerCase())){
                questionFound=temp;break;
            }
        }
        return questionFound;
    }
    /**
     * True when at least one character is a decimal digit; parseDateQuery uses it to choose
     * between its numeric branches and its word-based ones.
     */
    public static boolean containsDigit(String s) {
        return s.matches(".*\\d.*");
    }

    /**
     * Compares each space-separated word of the input with every name, ignoring case, and keeps
     * every hit. A name containing a space can never match, a word repeated in the input adds the
     * entry again, and entries sharing a name are all added. Results follow input word order, then
     * list order.
     */
    private static List<LocationInfo> matchTehsils(String input, List<LocationInfo> tehsils) {

        List<LocationInfo> matched = new ArrayList<LocationInfo>();

        for (String word : input.split(" ")) {
            for (LocationInfo l : tehsils) {
                if (word.toLowerCase().equalsIgnoreCase(l.getName().toLowerCase()))
                    matched.add(l);
            }
        }
        return matched;
    }

    /**
     * Classifies the time part of a question. The kind goes into windDirection as a tag, and its
     * value into a field chosen by the kind: temperature for a digit count (with city holding the
     * time unit and region the relative word), humidity for a clock hour or number word, windSpeed
     * for a weekday, time for a month, pressure for a day word and uvIndex for a question word.
     * Rainy is false only for "no_data" results. The checks run in this priority order: digits,
     * number words, weekday, month, day word, question word, then a default of today.
     */
    public static WeatherInfo parseDateQuery(String queryWithDate)
    {

        WeatherInfo answer = new WeatherInfo() ;

        Boolean isDigit = containsDigit(queryWithDate) ;
        String weekdayfound = findWeekDayName(queryWithDate) ;
        String monthname = findMonthName(queryWithDate) ;
        String dayword = findDayWord(queryWithDate) ;
        String tense=  findQuestionWord(queryWithDate) ;
        String relatives=  findRelativeWord(queryWithDate) ;
        String timeunit = findTimeUnit(queryWithDate) ;

        // A digit without a colon is read as a count or a date. For "rain in next 3 days" the date
        // is "3", the time unit is "day" and the relative word is "next", so the result is
        // noOfDaysWithCurrent with temperature "3", city "day" and region "next".
        if(isDigit && !queryWithDate.contains(":"))
        {
            String date = findDateNumber(queryWithDate);

            if(!date.isEmpty())
            {
                if(!timeunit.isEmpty())
                {

                    if(!relatives.isEmpty())
                    {
                        if(timeunit.equalsIgnoreCase("hour") )
                        {
                            answer.setWindDirection("todayHourWithCurrent");
                        }
                        else
                        {
                            answer.setWindDirection("noOfDaysWithCurrent");
                        }
                        answer.setTemperature(date);
                        answer.setCity(timeunit);
                        answer.setRainy(true);
                        answer.setRegion(relatives);
                        return answer ;
                    }


                    // With no relative word the same tags are used without "WithCurrent", and the
                    // region stays unset.
                    if(timeunit.equalsIgnoreCase("hour") )
                    {
                        answer.setWindDirection("todayHour");
                    }
                    else
                    {
                        answer.setWindDirection("noOfDays");
                    }
                    answer.setTemperature(date);
                    answer.setCity(timeunit);
                    answer.setRainy(true);
                    return answer ;

                }
                else
                {
                    // Digits with no time unit, such as "weather on 15", are still tagged
                    // noOfDays, with no city set.
                    answer.setWindDirection("noOfDays");
                    answer.setTemperature(date);
                    answer.setRainy(true);
                    return answer ;
                }
            }
            else
            {
                // Digits that findDateNumber cannot place end here with sunrise "no_data". One
                // example is "in 45 days": 45 is past 31, and the text has no number word or
                // ordinal.
                answer.setSunrise("no_data");
                answer.setRainy(false);
                return answer ;
            }
        }
        else if(isDigit&&queryWithDate.contains(":"))
        {
            // With a colon, the digits are read as a clock time. "weather at 5:00" gives "5" and
            // the tag todayTime; with "after" in the text, the tag becomes
            // todayHourWithStampAndCurrent.
            String time= findDateNumber(queryWithDate);
            if(!time.isEmpty())
            {
                if(!relatives.isEmpty())
                {
                    answer.setWindDirection("todayHourWithStampAndCurrent");
                    answer.setHumidity(time);
                    answer.setRainy(true);
                    answer.setRegion(relatives);
                    return answer;
                }



                answer.setWindDirection("todayTime");
                answer.setHumidity(time);
                answer.setRainy(true);
                return answer ;
            }
            else
            {
                // A colon with no listed hour, as in "5:30" or "13:00", lands here.
                answer.setSunrise("no_data");
                answer.setRainy(false);
                return answer ;
            }
        }
        else if(!findDateNumber(queryWithDate).isEmpty())
        {
            // This branch is reached only when the text has no digit, since both digit cases
            // return above, so the number comes from a word. "next five hours" gives "5", "hour"
            // and "next", tagged todayHourWithCurrent with humidity "5" and region "next".
            String noOfDays= findDateNumber(queryWithDate);
            String next= findRelativeWord(queryWithDate);
            String hour= findTimeUnit(queryWithDate);
            if(!next.isEmpty())
            {
                if(hour.equalsIgnoreCase("hour") )
                {
                    answer.setWindDirection("todayHourWithCurrent");
                }
                    else
                {
                    answer.setWindDirection("noOfDaysWithCurrent");
                }
                answer.setHumidity(noOfDays);
                answer.setRainy(true);
                answer.setRegion(next);
                return answer;
            }

            else
            {
                // Without a relative word the tags are the same as above, and only the region
                // stays unset.
                if(hour.equalsIgnoreCase("hour") )
                {
                    answer.setWindDirection("todayHourWithCurrent");
                }
                else
                {
                    answer.setWindDirection("noOfDaysWithCurrent");
                }
                answer.setHumidity(noOfDays);
                answer.setRainy(true);
                return answer ;
            }
        }



        else if(!weekdayfound.isEmpty())
        {
            // Weekday names are checked before month names and day words, so "monday or tomorrow"
            // is tagged weekDay.
            answer.setWindDirection("weekDay");
            answer.setWindSpeed(weekdayfound);
            answer.setRainy(true);
            return answer ;
        }
        else if(!monthname.isEmpty())
        {
            // A month name such as "july" is stored in time, capitalised as "July".
            answer.setWindDirection("monthName");
            answer.setTime(monthname);
            answer.setRainy(true);
            return answer ;
        }
        else if(!dayword.isEmpty())
        {
            // The day word is "today" or "tomorrow" after findDayWord's rewrites, and it is stored
            // in pressure.
            answer.setWindDirection("duration");
            answer.setPressure(dayword);
            answer.setRainy(true);
            return answer ;
        }

        else if(!tense.isEmpty())
        {
            // Question words are tried last; "what is the weather" gives the tag tense, with
            // uvIndex "what".
            answer.setWindDirection("tense");
            answer.setUvIndex(tense);
            answer.setRainy(true);
            return answer ;
        }


        else
        {
            // This is the fallback when nothing else matched: the current weather for today.
            answer.setWindDirection("current");
            answer.setPressure("today");
            answer.setRainy(true);
            return answer ;
        }

    }

    /**
     * parseDateQuery leaves the topic unset, so it is added here in the date field, where callers
     * read it; "" when the text names no weather topic.
     */
    public static WeatherInfo getWeatherInfo(String text)
    {
        WeatherInfo info = parseDateQuery(text);
        info.setDate(findWeatherTopic(text));
        return info;
    }

    /**
     * Returns the first time word in the text (a number, month, weekday, "hour" or "day"), or ""
     * when there is none; a word after "in" that gives "" may be a place name.
     */
    public static String extractLocation(String text)
    {
        // The lookups run in this order and the first non-empty result wins, so "5 days in June"
        // gives "5" rather than "June".
        String found = findDateNumber(text);
        if (found.isEmpty()) found = findMonthName(text);
        if (found.isEmpty()) found = findWeekDayName(text);
        if (found.isEmpty()) found = findTimeUnit(text);
        return found;
    }

    /**
     * Appends " days" and sets a 30-pixel size on the suffix only. For "5" the span runs from
     * index 1 to 6, covering " days", and the number keeps the view's own size.
     */
    public static Spanned formatDaysSpan(String days){
        String formattedDays = days+" days";

        SpannableString spannableString = new SpannableString(formattedDays);
        spannableString.setSpan(new AbsoluteSizeSpan(30),days.length(),spannableString.length(),0);

        return spannableString;
    }

    /**
     * Reads the whole asset into a buffer sized by available() and parses it as a JSON array of
     * objects with id, TEHSIL_NAME, STATE and DISTRICT. If opening or reading throws, the empty
     * list is returned. If parsing throws partway, the entries added before the failing object are
     * kept.
     */
    private static List<LocationInfo> loadTehsilsFromAsset(Context context, String fileName) {

        List<LocationInfo> stateTehsils = new ArrayList<LocationInfo>();
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();


            json = new String(buffer, "UTF-8");

        } catch (Exception ex) {
            ex.printStackTrace();
            return stateTehsils;
        }
        try {

            JSONArray jsonArray = new JSONArray(json);


            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject stateTehsilObject = jsonArray.getJSONObject(i) ;

                LocationInfo tehsil = new LocationInfo() ;
                tehsil.setId(stateTehsilObject.getInt("id"));
                tehsil.setName(stateTehsilObject.getString("TEHSIL_NAME"));
                tehsil.setState(stateTehsilObject.getString("STATE"));
                tehsil.setDistrict(stateTehsilObject.getString("DISTRICT"));
                stateTehsils.add(tehsil) ;

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return stateTehsils;
    }


    /**
     * Turns the time number in the text into a string. With a colon, it looks for an exact word
     * from the hour lists and returns its index. Otherwise it joins the digits and accepts only 1
     * to 31. When either step fails, it falls back to number words and then ordinals, and it
     * returns "" when nothing fits.
     */
    public static String findDateNumber(String text)
    {
        if(text.contains(":"))
        {
            // The match is against whole words from "00:00" to "12:00", and the index equals the
            // hour, so "10:00" gives "10". A word with trailing punctuation, such as "5:00?",
            // matches neither list.
            String stateArray1[]={"00:00","01:00","02:00","03:00","04:00","05:00","06:00","07:00","08:00","09:00","10:00","11:00","12:00"};
            String[] patterns= text.split(" ");
            for (String keyword:patterns)
            {
                int counter =0;
                for (int i=0; i<stateArray1.length; i++)
                {
                    String temp=stateArray1[i];
                    if(keyword.equalsIgnoreCase(temp.toLowerCase()))
                        return counter+"";
                    counter++;
                }
            }
            // The same hours without the leading zero, so "5:00" gives "5"; "00:00" appears in
            // both lists and has already matched above.
            String stateArray2[]={"00:00","1:00","2:00","3:00","4:00","5:00","6:00","7:00","8:00","9:00","10:00","11:00","12:00"};
            String[] patterns2= text.split(" ");
            for (String keyword:patterns2)
            {
                int counter =0;
                for (int i=0; i<stateArray2.length; i++)
                {
                    String temp=stateArray2[i];
                    if(keyword.equalsIgnoreCase(temp.toLowerCase()))
                        return counter+"";
                    counter++;
                }
            }
        }
        else
        {
            // without a time stamp the digits of the text are looked at first
            String digits=text.replaceAll("[\\D]", "");
            if(!digits.isEmpty())
            {
                // Every digit in the text has been joined before parsing, so "3 to 5" becomes 35,
                // which is outside 1–31 and matches nothing here. Leading zeros are dropped, so
                // "07" gives "7". A digit run of any length is parsed without overflow.
                String number = new BigInteger(digits).toString();
                // Only 1 to 31 is accepted here, so a lone "0" also falls through to the word
                // lists below.
                String date[] = {"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","28","29","30","31",};
                // The number has no spaces, so this split yields just the parsed number.
                String[] words= number.split(" ");

                for (String keyword:words)
                {
                    for (int i=0; i<date.length; i++)
                    {
                        String temp=date[i];
                        if(keyword.equalsIgnoreCase(temp.toLowerCase()))
                            return temp;
                    }
                }

            }
        }

        // Number words, e.g. "five" in "next five days". Matching is by substring in list order
        // and returns the index, so an entry containing an earlier one, such as "seventeen"
        // containing "seven", yields the earlier index.
        int counter =0;

        // Entries such as "twentyOne" are lower-cased before the test, so they match only when the
        // text writes them as one word.
        String date1[] = {"zero","one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen", "twenty", "twentyOne", "twentyTwo", "twentyThree", "twentyFour", "twentyFive", "twentySix", "twentySeven", "twentyEight", "twentyNine", "thirty","thirtyOne"};
        for (int i=0; i<date1.length; i++)
        {

            String temp=date1[i];
            if(text.toLowerCase().contains(temp.toLowerCase()))
                return counter+"";
            counter++;

        }

        // Every ordinal contains digits, so this list can match only when the text has digits the
        // earlier steps did not place. For "2nd and 5th at 9:30", the colon branch finds no hour
        // and no number word appears, so "2nd" gives "2".
        counter=0;
        String date[] = {"0th","1st","2nd","3rd","4th","5th","6th","7th","8th","9th","10th","11th","12th","13th","14th","15th","16th","17th","18th","19th","20th","21st","22nd","23rd","24th","25th","26th","27th","28th","29th","30th","31st"};

        for (int i=0; i<date.length; i++)
        {
            String temp=date[i];
            if(text.toLowerCase().contains(temp.toLowerCase()))
                return counter+"";
            counter++;
        }


        return "";
    }

    /**
     * Rewrites synonyms to canonical topics, then returns the first array entry found as a
     * substring. "lu" is replaced only as a whole word, while the other replacements act on any
     * substring. The entry comes back as spelled in the array, so rain questions give "Rain" with
     * a capital. For "barish kal?", the "?" is dropped, the text becomes "rain kal", and the
     * result is "Rain".
     */
    public static String findWeatherTopic(String text)
    {
        String weatherFound = "";

        text=text.toLowerCase().replace("?","");
        text=text.toLowerCase().replace("heat","temperature");
        text=text.toLowerCase().replaceAll("\\blu\\b","temperature");

        text=text.toLowerCase().replace("monsoon","rain");
        text=text.toLowerCase().replace("forecast","weather");
        text=text.toLowerCase().replace("fourcast","weather");
        text=text.toLowerCase().replace("season","weather");
        text=text.toLowerCase().replace("barsat","rain");
        text=text.toLowerCase().replace("barish","rain");
        text=text.toLowerCase().replace("raining","rain");
        // This rewrite runs last, after "raining" has become "rain", and turns "air quality" into
        // "wind quality".
        text=text.toLowerCase().replace("air","wind");

        // The array order sets priority: "temperature" is tested first, so "temperature and rain"
        // gives "temperature", and "winds" is tested before "wind".
        String weatherArray[]={"temperature","heat","Rain","weather","winds","storm","humidity","pollution","cold","wind","drought"};

        for(int i=0; i<weatherArray.length;i++)
        {
            String temp=weatherArray[i];
            if(text.toLowerCase().contains(temp.toLowerCase())){
                weatherFound=temp;break;
            }
        }


        return weatherFound;
    }

    /**
     * Counts the answers whose attempt is non-empty and equals the correct answer, ignoring case;
     * the emptiness test stops a blank attempt from matching a blank correct answer. For 3 right
     * out of 5, the text is "3/5" with "3" bold and 1.5 times larger. An empty list gives "0/0".
     */
    public static Spanned formatScore(List<QuizSubmission.Answer> answers){
        String totalCorrectAnswers = "" + answers.stream().filter(a -> !a.getUserAttempt().isEmpty() && a.getCorrectAnswer().equalsIgnoreCase(a.getUserAttempt())).count();
        String totalAnswers = "/" + answers.size();
        String answerAndTotal = totalCorrectAnswers + totalAnswers;

        SpannableString spannableString = new SpannableString(answerAndTotal);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,totalCorrectAnswers.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.5f),0,totalCorrectAnswers.length(),0);

        return spannableString;
    }

    /**
     * Lower-cases the state, picks the asset file for it and returns the tehsils whose names
     * appear as words in the command; an unknown state gives an empty list. The asset is read and
     * parsed again on every call. Every non-empty value findStateName returns has a case here, and
     * "up", "hp", "mp", "ap" and "bengal" are accepted as well.
     */
    public static List<LocationInfo> loadTehsilsForState(String state, String command, Context context) {
        List<LocationInfo> matchedTehsils = new ArrayList<LocationInfo>();
        switch (state.toLowerCase()) {
            case "rajasthan":

                List<LocationInfo> rajasthan = new ArrayList<LocationInfo>();
                rajasthan.addAll(loadTehsilsFromAsset(context, "Rajasthan.json"));

                // The size check skips matching when the asset was missing or could not be parsed.
                if (rajasthan.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, rajasthan));
                }

                break;

            // Several spellings share one file. findStateName compares single words, so for "uttar
            // pradesh" it returns "uttar", which lands here.
            case "uttar": case "uttarpradesh": case "up":

                List<LocationInfo> uttarPradesh = new ArrayList<LocationInfo>();
                uttarPradesh.addAll(loadTehsilsFromAsset(context, "UttarPradesh.json"));

                if (uttarPradesh.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, uttarPradesh));
                }

                break;

            case "bihar":

                List<LocationInfo> bihar = new ArrayList<LocationInfo>();
                bihar.addAll(loadTehsilsFromAsset(context, "Bihar.json"));

                if (bihar.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, bihar));
                }

                break;

            case "himachal": case "hp": case "himachalpradesh":

                List<LocationInfo> himachalPradesh = new ArrayList<LocationInfo>();
                himachalPradesh.addAll(loadTehsilsFromAsset(context, "HimachalPradesh.json"));

                if (himachalPradesh.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, himachalPradesh));
                }

                break;

            case "chhattisgarh":

                List<LocationInfo> chhattisgarh = new ArrayList<LocationInfo>();
                chhattisgarh.addAll(loadTehsilsFromAsset(context, "Chhattisgarh.json"));

                if (chhattisgarh.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, chhattisgarh));
                }

                break;

            case "jharkhand":

                List<LocationInfo> jharkhand = new ArrayList<LocationInfo>();
                jharkhand.addAll(loadTehsilsFromAsset(context, "Jharkhand.json"));

                if (jharkhand.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, jharkhand));
                }

                break;


            case "madhya": case "mp": case "madhyapradesh":

                List<LocationInfo> madhyaPradesh = new ArrayList<LocationInfo>();
                madhyaPradesh.addAll(loadTehsilsFromAsset(context, "MadhyaPradesh.json"));

                if (madhyaPradesh.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, madhyaPradesh));
                }

                break;

            case "maharashtra":

                List<LocationInfo> maharashtra= new ArrayList<LocationInfo>();
                maharashtra.addAll(loadTehsilsFromAsset(context, "Maharashtra.json"));

                if (maharashtra.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, maharashtra));
                }

                break;

            case "gujarat":

                List<LocationInfo> gujarat= new ArrayList<LocationInfo>();
                gujarat.addAll(loadTehsilsFromAsset(context, "Gujarat.json"));

                if (gujarat.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, gujarat));
                }
                break;


            case "karnataka":

                List<LocationInfo> karnataka= new ArrayList<LocationInfo>();
                karnataka.addAll(loadTehsilsFromAsset(context, "Karnataka.json"));

                if (karnataka.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, karnataka));
                }
                break;


            case "kerala":

                List<LocationInfo> kerala= new ArrayList<LocationInfo>();
                kerala.addAll(loadTehsilsFromAsset(context, "Kerala.json"));

                if (kerala.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, kerala));
                }
                break;


            case "meghalaya":

                List<LocationInfo> meghalaya= new ArrayList<LocationInfo>();
                meghalaya.addAll(loadTehsilsFromAsset(context, "Meghalaya.json"));

                if (meghalaya.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, meghalaya));
                }
                break;

            case "odisha":

                List<LocationInfo> odisha= new ArrayList<LocationInfo>();
                odisha.addAll(loadTehsilsFromAsset(context, "Odisha.json"));

                if (odisha.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, odisha));
                }
                break;



            case "telangana":

                List<LocationInfo> telangana= new ArrayList<LocationInfo>();
                telangana.addAll(loadTehsilsFromAsset(context, "Telangana.json"));

                if (telangana.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, telangana));
                }
                break;


            case "haryana":

                List<LocationInfo> haryana= new ArrayList<LocationInfo>();
                haryana.addAll(loadTehsilsFromAsset(context, "Haryana.json"));

                if (haryana.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, haryana));
                }
                break;



            case "bengal": case "west": case "westbengal":

                List<LocationInfo> westbengal= new ArrayList<LocationInfo>();
                westbengal.addAll(loadTehsilsFromAsset(context, "WestBengal.json"));

                if (westbengal.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, westbengal));
                }
                break;


            case "manipur":

                List<LocationInfo> manipur= new ArrayList<LocationInfo>();
                manipur.addAll(loadTehsilsFromAsset(context, "Manipur.json"));

                if (manipur.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, manipur));
                }
                break;


            case "uttara": case "uttarakhand":

                List<LocationInfo> uttarakhand= new ArrayList<LocationInfo>();
                uttarakhand.addAll(loadTehsilsFromAsset(context, "Uttarakhand.json"));

                if (uttarakhand.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, uttarakhand));
                }
                break;


            case "goa":

                List<LocationInfo> goa= new ArrayList<LocationInfo>();
                goa.addAll(loadTehsilsFromAsset(context, "Goa.json"));

                if (goa.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, goa));
                }
                break;


            case "nagaland":

                List<LocationInfo> nagaland= new ArrayList<LocationInfo>();
                nagaland.addAll(loadTehsilsFromAsset(context, "Nagaland.json"));

                if (nagaland.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, nagaland));
                }
                break;


            case "tamil": case "tamilnadu":

                List<LocationInfo> tamilnadu= new ArrayList<LocationInfo>();
                tamilnadu.addAll(loadTehsilsFromAsset(context, "TamilNadu.json"));

                if (tamilnadu.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, tamilnadu));
                }
                break;


            case "tripura":

                List<LocationInfo> tripura= new ArrayList<LocationInfo>();
                tripura.addAll(loadTehsilsFromAsset(context, "Tripura.json"));

                if (tripura.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, tripura));
                }
                break;





            case "arunachal": case "arunachalpradesh":

                List<LocationInfo> arunachalpradesh= new ArrayList<LocationInfo>();
                arunachalpradesh.addAll(loadTehsilsFromAsset(context, "ArunachalPradesh.json"));

                if (arunachalpradesh.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, arunachalpradesh));
                }
                break;


            case "assam":

                List<LocationInfo> assam= new ArrayList<LocationInfo>();
                assam.addAll(loadTehsilsFromAsset(context, "Assam.json"));

                if (assam.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, assam));
                }
                break;


            case "sikkim":

                List<LocationInfo> sikkim= new ArrayList<LocationInfo>();
                sikkim.addAll(loadTehsilsFromAsset(context, "Sikkim.json"));

                if (sikkim.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, sikkim));
                }
                break;


            case "punjab":

                List<LocationInfo> punjab= new ArrayList<LocationInfo>();
                punjab.addAll(loadTehsilsFromAsset(context, "Punjab.json"));

                if (punjab.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, punjab));
                }
                break;

            case "mizoram":

                List<LocationInfo> mizoram= new ArrayList<LocationInfo>();
                mizoram.addAll(loadTehsilsFromAsset(context, "Mizoram.json"));

                if (mizoram.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, mizoram));
                }
                break;



            case "andhra": case "ap": case "andhrapradesh":

                List<LocationInfo> andhrapradesh= new ArrayList<LocationInfo>();
                andhrapradesh.addAll(loadTehsilsFromAsset(context, "AndhraPradesh.json"));

                if (andhrapradesh.size() > 0) {
                    matchedTehsils.addAll(matchTehsils(command, andhrapradesh));
                }
                break;


            // Any state not listed leaves the result empty rather than throwing.
            default: break;
        }
        return matchedTehsils;
    }
    /**
     * Splits the text on single spaces and compares whole words, ignoring case, against the array.
     * The outer loop runs over the text, so the first state word in the text wins. "West Bengal"
     * gives "west", and so does a plain "west" anywhere, as in "winds from west".
     */
    public static String findStateName(String text)
    {
        String[] patterns= text.split(" ");
        String stateFound = "";

        String stateArray[]={"kerala","madhyapradesh","madhya","maharashtra","manipur","meghalaya","mizoram","nagaland","odisha","punjab","rajasthan","sikkim","tamilnadu","tamil","telangana","tripura",
                "uttarakhand","uttara","uttarpradesh","uttar","westbengal","west","andhrapradesh","andhra","arunachalpradesh","arunachal","assam","bihar","chhattisgarh","goa","gujarat","haryana","himachalpradesh","himachal","jharkhand","karnataka"};

        for (String keyword:patterns)
        {

            for(int i=0; i<stateArray.length;i++)
            {
                String temp=stateArray[i];
                if(temp.trim().equalsIgnoreCase(keyword.trim())){
                    stateFound=temp;
                    return stateFound;
                }
            }
        }

        return stateFound;
    }
    /**
     * Picks the suffix by the last digit, except that numbers whose value modulo 100 is 11 to 13
     * take "th". So 21 gives "21st", 112 gives "112th" and 102 gives "102nd". For a negative
     * number not ending in 0, number % 10 is negative and the array lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String withOrdinalSuffix(int number) {
        String[] suffixes = new String[]{"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
        switch (number % 100) {
            case 11:
            case 12:
            case 13:
                return number + "th";
            default:
                return number + suffixes[number % 10];

        }
    }

    /**
     * Shortens a count: 999 stays "999", 1234 becomes "1.2k" and 1500000 becomes "1.5M".
     * floor(log10) gives the digit count minus one, and dividing that by 3 picks the suffix. The
     * value is then divided by 1000 to that power and shown with one decimal.
     */
    public static String formatCompactCount(Integer followerCount)
    {
        char[] c = new char[]{' ', 'k', 'M', 'B', 'T', 'P', 'E'};
        // Unboxing a null count throws NullPointerException.
        long f= Long.valueOf(followerCount);
        double d = f;

        // For 0, log10 is negative infinity and the int cast gives Integer.MIN_VALUE. For a
        // negative count it is NaN and the cast gives 0. Both pass the test below and are printed
        // in full with the default locale's grouping.
        int decimalPlaces = (int) Math.floor(Math.log10(d));

        //find how many groups of three digits lie above the leading group
        int decimalPowerOfThree = decimalPlaces / 3;

        // Below 1000 the number is printed whole. The second test bounds the suffix index; an
        // Integer reaches at most index 3, "B", since its largest value has ten digits.
        if(decimalPlaces < 3 || decimalPowerOfThree >= c.length) {
            return new DecimalFormat("#,##0").format(f);
        }

        double decimalNumber = d / Math.pow(10, decimalPowerOfThree * 3);

        // DecimalFormat rounds half-even by default, so 1250 gives "1.2k".
        return new DecimalFormat("#0.0").format(decimalNumber) + c[decimalPowerOfThree];
    }

}
