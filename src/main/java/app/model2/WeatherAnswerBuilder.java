/*
 * Turns a parsed weather question plus daily and hourly forecast lists into a reply sentence.
 * buildAnswer switches on bundle.getWindDirection() and routes to one answer method per question
 * shape. Each answer method reads a topic word from bundle.getDate() and picks the forecast it
 * describes by list index, weekday, date field or hour. The answer methods share the describeRain
 * and describeWind helpers, which map amounts to band phrases, and the build*List helpers, which
 * pick candidate days for "when" questions. Everything is static, so no state carries from one
 * call to the next.
 */
package app.model2;

import android.content.Context;
import android.text.format.DateFormat;

import com.zalvozo.indianweather.api.GetForecastDataResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds only static methods, so each result depends only on the lists, the WeatherInfo and the
 * query passed to buildAnswer.
 */
public class WeatherAnswerBuilder {

    /**
     * Scans the query case-insensitively for the words in trendWordsArray, in array order, and
     * returns the first one it contains, or an empty string if none. Matching is by substring, so
     * "increased" matches "increase". For "will it rise more" the result is "more", because "more"
     * is tested before "rise". answerQuestion only checks whether the result is empty.
     */
    public static String findTrendWord(String query){

        String[] trendWordsArray= {"increase","more", "rise", "grow"};
        for(String trendword: trendWordsArray){
            if (query.toLowerCase().contains(trendword.toLowerCase())){
                return trendword;
            }

        }

        // An empty result means no trend word was found, and answerQuestion then takes the "down"
        // trend.
        return "";
    }

    /**
     * Picks at most one day by comparing it with today's maximum, which is forecasts element 0,
     * and packs that day into a Place. The temperature difference goes into city as text and the
     * weekday goes into country. Both loops break on the first hit, so the list is either empty or
     * holds one entry. An empty forecasts list throws at get(0), and a null getTempMax throws when
     * it is unboxed.
     */
    private static List<Place> buildTempChangeList(String trend,ArrayList<GetForecastDataResponse.Forecast> forecasts, ArrayList<GetForecastDataResponse.Hourly> hourlyList){

        // This is the threshold for the "up" branch: a day qualifies only when today's maximum
        // exceeds that day's maximum by 5 degrees or more.
        int placesCount=5;
        int difference=0;
        Integer today_temperature=forecasts.get(0).getTempMax();
        List<Place> candidateList=new ArrayList<>();

        if(trend.equalsIgnoreCase("up")){
            for(GetForecastDataResponse.Forecast forecast:forecasts){
                 // difference is today minus that day, so a positive value means that day is
                 // cooler. Example: today 32 and Friday 26 give 6, which meets the threshold, so
                 // "6" is stored with Friday.
                 difference=(today_temperature-forecast.getTempMax());
                 if(difference>=placesCount){
                     int temperature=forecast.getTempMax();
                  Place place=new Place();
                  place.setCity(""+difference);
                  place.setCountry(forecast.getWeekday());
                  candidateList.add(place);
                     break;
                 }

            }

        }else{
            // Any trend other than "up" takes the first day whose maximum is at least today's. The
            // loop starts at element 0, which compared with itself gives 0. So whenever today's
            // maximum is present, this branch stops at today with city "0", and answerQuestion
            // turns a zero city into the "same" reply.
            for(GetForecastDataResponse.Forecast forecast:forecasts) {
                difference = (today_temperature - forecast.getTempMax());
                if (difference <= 0) {
                    int temperature = forecast.getTempMax();
                    Place place = new Place();
                    place.setCity(difference+"");
                    place.setCountry(forecast.getWeekday());
                    candidateList.add(place);
                    break;

                }

               }

        }

        return candidateList;
    }

    /**
     * Answers about today from the daily list, choosing the reply by the topic word in
     * bundle.getDate(). The trailing empty string is reached only when forecasts is empty.
     */
    private static String answerCurrent(ArrayList<GetForecastDataResponse.Hourly> hourlyList, WeatherInfo bundle, String query, ArrayList<GetForecastDataResponse.Forecast> forecasts) {

        // Only the first forecast (today) is answered
        for(GetForecastDataResponse.Forecast forecast:forecasts){

            if(bundle.getDate().equalsIgnoreCase("temperature")){
                if(forecast.getTempMax()!=null){
                    return "Today's the maximum temperature is "+forecast.getTempMax()
                            +" and the minimum temperature is "+forecast.getTempMin() +"degree celsius.";
                }else{
                    return "Today's temperature is normal.";
                }

            }  else if(bundle.getDate().equalsIgnoreCase("rain")){

                // A null amount and a zero amount give the same no-rain reply; only a positive
                // amount is described through describeRain's bands.
                if(forecast.getRainQty()!=null){
                    if(forecast.getRainQty()>0){
                        return "Today's "+describeRain(forecast.getRainQty(),false);
                    }else{
                        return "there is no rain today";
                    }

                }else{
                    return "there is no rain today";
                }

            }else if(bundle.getDate().equalsIgnoreCase("winds")|| bundle.getDate().equalsIgnoreCase("storm")){

                // If the lowercased query contains "speed", describeWind runs in exact mode and
                // quotes km per hour instead of a band phrase.
                if(query.toLowerCase().contains("speed")){
                    return describeWind(forecast.getWindSpd(),true);
                }else{
                    return describeWind(forecast.getWindSpd(),false);
                }

            }  else if(bundle.getDate().equalsIgnoreCase("drought")){
              // Drought is judged over the whole list, so this is the only branch here that looks
              // past the first element.
              return droughtMessage(forecasts);
            }

            else if(bundle.getDate().equalsIgnoreCase("humidity")){

                // A missing or non-positive humidity gives an empty reply rather than a fallback
                // sentence.
                if(forecast.getRhMax()!=null){
                    if(forecast.getRhMax()>0){
                        return "Today's humidity is "+forecast.getRhMax()+" percent.";
                    }else{
                        return "";
                    }

                }else{
                    return "";
                }

            }else{

                // Handles any other topic: a temperature clause when the maximum is present, then
                // a rain clause that is always added. With a null maximum, the reply begins with
                // the rain clause's leading " and".
                StringBuilder weather=new StringBuilder();

                if(forecast.getTempMax()!=null){
                    weather.append(" Today's the maximum temperature is "+forecast.getTempMax() +" and " +" minimum temperature is "+forecast.getTempMin() +" degree celsius");
                }
                if(forecast.getRainQty()!=null){
                    if(forecast.getRainQty()>0){
                        weather.append(" and "+describeRain(forecast.getRainQty(),false));
                    }else{
                        weather.append( " and there is no rain today");
                    }

                }else{
                    weather.append( " and there is no rain today");
                }
                return weather.toString();
            }

        }
        return "";
    }

    /**
     * Counts the days with a positive rain amount across the whole list. The counter starts at -1,
     * so it ends as the count minus one, and "more than 5" means at least seven rainy days.
     * Example: six rainy days leave rainDays at 5, which gives the drought warning. A null rain
     * amount throws when it is unboxed.
     */
    private static String droughtMessage(ArrayList<GetForecastDataResponse.Forecast> forecasts){
        int rainDays=-1;
       for(GetForecastDataResponse.Forecast forecast:forecasts){
           if(forecast.getRainQty()>0){
               rainDays++;
           }
       }
       // The threshold compares with the adjusted counter, not the raw number of rainy days.
       if(rainDays > 5){
           return " there will be no drought this time";
       }else{
           return " there is no much rain in next 15 days, Hence there may be again chances of drought";
       }
    }

    /**
     * Answers today-or-tomorrow questions. If bundle.getPressure() equals "today", forecasts
     * element 0 is used; any other value uses element 1, so that path needs at least two entries.
     * The topic comes from bundle.getDate(). An unmatched topic returns an empty string, which
     * buildAnswer stores as the answer.
     */
    private static String answerToday(ArrayList<GetForecastDataResponse.Forecast> forecasts, ArrayList<GetForecastDataResponse.Hourly> hourlyList, WeatherInfo bundle, String query) {


        if(bundle.getDate().equalsIgnoreCase("temperature")){
            if(bundle.getPressure().equalsIgnoreCase("today")){
                return "Today's the maximum temperature is  "+forecasts.get(0).getTempMax()+ " and the minimum" +
                        "temperature is "+forecasts.get(0).getTempMin()  +" degree celsius.";
            }else{
                return "Tomorrow the maximum temperature will be "+forecasts.get(1).getTempMax()+ " and the minimum" +
                        " temperature will be "+forecasts.get(1).getTempMin()  +" degree celsius";
            }



        }else if(bundle.getDate().equalsIgnoreCase("rain")){

            if(bundle.getPressure().equalsIgnoreCase("today")){
                // The null test comes first, so the && short-circuit stops the unboxing from
                // throwing when the amount is missing.
                if(forecasts.get(0).getRainQty()!=null&&forecasts.get(0).getRainQty()>0){
                    return  " Today " +describeRain(forecasts.get(0).getRainQty(),false);
                }else{
                    return "there is no rain today";
                }

            }else {
                // Tomorrow's rain uses describeRainFuture, so the band phrase has the future
                // spacing, while today's branch above uses describeRain.
                if(forecasts.get(1).getRainQty()!=null){
                    if(forecasts.get(1).getRainQty()>0){
                        return "Tomorrow "+describeRainFuture(forecasts.get(1).getRainQty(),false);
                    }else{
                        return "there is no rain tomorrow";
                    }

                }else{
                    return "there is no rain tomorrow";
                }

            }

        }else if(bundle.getDate().equalsIgnoreCase("winds") || bundle.getDate().equalsIgnoreCase("wind")
         || bundle.getDate().equalsIgnoreCase("storm")){

            // Today uses describeWind's present wording and tomorrow uses describeWindFuture's
            // future wording. Both switch to exact mode when the query mentions "speed".
            if(bundle.getPressure().equalsIgnoreCase("today")){
                if(query.toLowerCase().contains("speed")){
                    return describeWind(forecasts.get(0).getWindSpd(),true);
                }else{
                    return describeWind(forecasts.get(0).getWindSpd(),false);
                }
            }
            else {
                 if(query.toLowerCase().contains("speed")){
                    return  "Tomorrow " + describeWindFuture(forecasts.get(1).getWindSpd(),true);
                }else{
                    return "Tomorrow " + describeWindFuture(forecasts.get(1).getWindSpd(),false);
                }
            }

        } else if(bundle.getDate().equalsIgnoreCase("humidity")){

            if(bundle.getPressure().equalsIgnoreCase("today")){
                // Only a null humidity gives the "normal" text; zero is printed as 0 percent,
                // unlike answerCurrent, which returns an empty string for zero.
                if(forecasts.get(0).getRhMax()!=null){
                   return " The humidity today is  "+forecasts.get(0).getRhMax() +" percent";
                }
                return "The humidity today is normal";
            }else {

                if(forecasts.get(1).getRhMax()!=null){
                    return " Tomorrow humidity is " +forecasts.get(1).getRhMax() +" percent";
                }
                return "Tomorrow humidity is normal";
            }

        } else if(bundle.getDate().equalsIgnoreCase("weather")){
               // Builds the rain clause first, then adds a newline and " and ", then the
               // temperature. When the maximum is null the temperature clause is skipped, so the
               // text ends in " and ".
               StringBuilder weather=new StringBuilder();

               if(bundle.getPressure().equalsIgnoreCase("today")){
                   if( forecasts.get(0).getRainQty()!=null){
                       if(forecasts.get(0).getRainQty()>0){
                           weather.append(" Today "+describeRain(forecasts.get(0).getRainQty(),false));
                       }else{
                           weather.append("there is no rain today");
                       }

                   }else{
                       weather.append("there is no rain today");
                   }
                   weather.append("\n"+" and ");
                   // The null check reads the daily maximum, but the printed value comes from
                   // hourlyList element 1. hourlyList must therefore hold at least two readings,
                   // or get(1) throws.
                   if(forecasts.get(0).getTempMax()!=null){
                       weather.append("temperature is " +hourlyList.get(1).getTempMax()+" degree celsius");
                   }

               }else{
                 // Tomorrow's branch reads both the rain and the temperature from forecasts
                 // element 1.
                 if(forecasts.get(1).getRainQty()!=null ){
                     if(forecasts.get(1).getRainQty()>0){
                         weather.append(" Tomorrow " +describeRainFuture(forecasts.get(1).getRainQty(),false));
                     }else{
                         weather.append("There will be no rain tomorrow");
                     }

                 }else{
                     weather.append("There will be no rain tomorrow");
                 }
                 weather.append("\n"+" and ");
                 if(forecasts.get(1).getTempMax()!=null){
                     weather.append("temperature is " +forecasts.get(1).getTempMax()+" degree celsius");
                 }
               }

            return weather.toString();
        }
        return "";
    }

    /**
     * Collects every day with a positive maximum humidity, not just the first, and stores the
     * value in city as text. Element 0 is labelled "today", element 1 "tomorrow" and later ones by
     * weekday. answerQuestion uses only the first entry. A null humidity throws when it is
     * unboxed.
     */
    private static List<Place> buildHumidityList(String trend,ArrayList<GetForecastDataResponse.Forecast> forecasts){
        List<Place> candidateList=new ArrayList<>();
        Place place;
        int count=-1;

        for(GetForecastDataResponse.Forecast forecast:forecasts) {

            // count starts at -1 and is incremented before the test, so it equals the current
            // element's index.
            count++;
            if (forecast.getRhMax() > 0) {
                place = new Place();
                place.setCity("" + forecast.getRhMax());
                if(count==0){
                    place.setCountry( "today");
                }
                else if(count==1){
                    place.setCountry( "tomorrow");
                }else{
                    place.setCountry(forecast.getWeekday());
                }
                candidateList.add(place);

            }
        }


        return candidateList;
    }
    /**
     * Always returns the same request to rephrase, whatever the arguments; buildAnswer appends the
     * 15-day suffix to it.
     */
    private static String unknownQuestion(ArrayList<GetForecastDataResponse.Forecast> forecasts, WeatherInfo bundle, String query){


     return "Please ask properly";

    }

    /**
     * Summarises the next N days, where N is bundle.getTemperature() parsed as an integer. If
     * bundle.getRegion() is not "next", the fixed rephrase reply is returned. N must not exceed
     * forecasts.size(), and a non-numeric value throws NumberFormatException. Each topic walks
     * days 0 to N-1 and compares each day with a baseline day. The baseline starts at 0 and moves
     * to the last reported day, so a gradual drift is reported only once it adds up past the
     * threshold. An unmatched topic yields an empty string.
     */
    private  static String answerNextDays(ArrayList<GetForecastDataResponse.Forecast> forecasts, WeatherInfo bundle, String query){
            if(bundle.getRegion()!=null&&bundle.getRegion().equalsIgnoreCase("next")){

                StringBuilder result = new StringBuilder();

                if (bundle.getDate().toLowerCase().equalsIgnoreCase("temperature")) {
                    int temperatureChange;
                    // Index of the last day whose change was reported
                    int previousDayTemperature = 0;
                    int i = 0;
                    // The loop variable is declared outside the loop so that its final value,
                    // equal to N, can be used as the day count in the closing sentence.
                    for (; i < Integer.parseInt(bundle.getTemperature()); i++) {


                        // A positive change means day i is cooler than the baseline. Example with
                        // N=4 and maxima 30, 31, 34, 33: day 1 differs by -1, which is not
                        // reported. Day 2 differs by -4 and is reported as an increase of 4,
                        // becoming the new baseline. Day 3 differs from 34 by 1, so it is not
                        // reported.
                        temperatureChange = forecasts.get(previousDayTemperature).getTempMax() - forecasts.get(i).getTempMax();
                        // The change must exceed 2 degrees either way; a change of exactly 2 or -2
                        // counts as no change.
                        if (temperatureChange > 2) {
                            result.append(" The temperature will decrease by ");
                            result.append(temperatureChange);
                            result.append(" degree celsius on ");
                            result.append(forecasts.get(i).getWeekday());
                            result.append(". ");
                            previousDayTemperature = i;
                        } else if (temperatureChange < -2) {
                            result.append(" The temperature will increase by ");
                            result.append(-temperatureChange);
                            result.append(" degree celsius on ");
                            result.append(forecasts.get(i).getWeekday());
                            result.append(". ");
                            previousDayTemperature = i;
                        }
                    }

                    // Day 0 compared with itself always gives 0, so the baseline stays at 0 only
                    // when no change was reported. In that case i equals N, giving for example
                    // "same for the next 4 days".
                    if (previousDayTemperature == 0) {
                        result.append(" The temperature will be the same for the next ");
                        result.append(i);
                        result.append(" days. ");
                    }
                } else if (bundle.getDate().toLowerCase().equalsIgnoreCase("rain")) {
                    int previousDayRainfall = 0;
                    int i = 0;
                    for (; i < Integer.parseInt(bundle.getTemperature()); i++) {
                        // Both descriptions come from describeRain in band mode, so two days in
                        // the same band count as unchanged even if their amounts differ.
                        String previousRain = describeRain(forecasts.get(previousDayRainfall).getRainQty(), false);
                        String todaysRain = describeRain(forecasts.get(i).getRainQty(), false);
                        // On a change, day i's weekday is followed by the baseline day's
                        // description, not day i's, and the baseline then moves to i. An unchanged
                        // day adds only its weekday and a comma. Example with amounts 0, 0, 5: day
                        // 0 and day 1 are listed with commas, then day 2's weekday is followed by
                        // the no-rain phrase.
                        if (previousRain != todaysRain) {
                            previousDayRainfall = i;
                            result.append(forecasts.get(i).getWeekday());
                            result.append(previousRain);
                            result.append(". ");
                        } else {
                            result.append(forecasts.get(i).getWeekday());

                            result.append(", ");
                        }
                    }

                    // The closing sentence depends only on the baseline never moving, not on
                    // whether day 0 had rain.
                    if (previousDayRainfall == 0) {
                        result.append(" The will be no rain for next ");
                        result.append(i);
                        result.append(" days. ");
                    }
                } else if (bundle.getDate().toLowerCase().equalsIgnoreCase("humidity")) {
                    int previousDayHumidity = 0;
                    Integer todaysHumidity;
                    int i = 0;
                    for (; i < Integer.parseInt(bundle.getTemperature()); i++) {
                        // Despite its name, todaysHumidity holds the baseline day's value, which
                        // is then compared with day i's value using !=.
                        todaysHumidity = forecasts.get(previousDayHumidity).getRhMax();

                        // When the test finds day i different, its weekday and value are printed
                        // and it becomes the baseline. Otherwise only its weekday and a comma are
                        // added.
                        if (todaysHumidity != forecasts.get(i).getRhMax()) {
                            previousDayHumidity = i;

                            result.append(forecasts.get(i).getWeekday());
                            result.append(" humidity will be ");
                            result.append(forecasts.get(i).getRhMax());
                            result.append(" percent. ");
                        } else {
                            result.append(forecasts.get(i).getWeekday());

                            result.append(", ");
                        }
                    }

                    // As with rain, the "same" sentence is added only when no day ever replaced
                    // day 0 as the baseline.
                    if (previousDayHumidity == 0) {
                        result.append(" The humidity will be same for next ");
                        result.append(i);
                        result.append(" days. ");
                    }
                } else if (bundle.getDate().toLowerCase().equalsIgnoreCase("storm")
                        || bundle.getDate().toLowerCase().equalsIgnoreCase("wind")
                        || bundle.getDate().toLowerCase().equalsIgnoreCase("winds")) {


                    int previousDayDescription = 0;
                    String previousWindDescription;
                    int i = 0;
                    for (; i < Integer.parseInt(bundle.getTemperature()); i++) {
                        // The descriptions are band phrases from describeWind, so speeds of 10 and
                        // 25 both give "wind is  normal" and count as the same.
                        previousWindDescription = describeWind(forecasts.get(previousDayDescription).getWindSpd(), false);
                        if (previousWindDescription != describeWind(forecasts.get(i).getWindSpd(), false)) {
                            // Adds the baseline's description with i as the day count, and i
                            // counts from day 0, not from the baseline. Example with speeds 10,
                            // 20, 45: at day 2 the text is "wind is  normal for 2 days. " and day
                            // 2 becomes the baseline. Days after the last change add no text.
                            result.append(previousWindDescription);
                            result.append(" for ");
                            result.append(i);
                            result.append(" days");
                            result.append(". ");
                            previousDayDescription = i;
                        }

                    }

                    // If no day ever changed band, the closing sentence uses N as the count.
                    if (previousDayDescription == 0) {
                        result.append(" wind will be normal for next ");
                        result.append(i);
                        result.append(" days. ");
                    }
                }else if(bundle.getDate().toLowerCase().equalsIgnoreCase("weather")){

                    // Follows the same walk as the temperature topic, and adds day i's rain band
                    // after each reported change.
                    int previousDayTemperature = 0;
                    int temperatureChange;
                    int i = 0;
                    for (; i < Integer.parseInt(bundle.getTemperature()); i++) {



                        temperatureChange = forecasts.get(previousDayTemperature).getTempMax() - forecasts.get(i).getTempMax();
                        if (temperatureChange > 2) {
                            result.append(" The temperature will decrease by ");
                            result.append(temperatureChange);
                            result.append(" degree celsius on ");
                            result.append(forecasts.get(i).getWeekday());
                            result.append(". ");
                            // The rain amount is unboxed only on reported days, so a null amount
                            // throws there but is never read on unreported days.
                            if(forecasts.get(i).getRainQty()>0){
                                result.append(describeRain(forecasts.get(i).getRainQty(),false));
                            }

                            previousDayTemperature = i;
                        } else if (temperatureChange < -2) {
                            result.append(" The temperature will increase by ");
                            result.append(-temperatureChange);
                            result.append(" degree celsius on ");
                            result.append(forecasts.get(i).getWeekday());
                            result.append(". ");
                            if(forecasts.get(i).getRainQty()>0){
                                result.append(describeRain(forecasts.get(i).getRainQty(),false));
                            }

                            previousDayTemperature = i;
                        }

                    }

                    if (previousDayTemperature == 0) {
                        result.append(" The temperature will be the same for the next ");
                        result.append(i);
                        result.append(" days. ");
                    }
                }

                return result.toString();

            }else{
                return "Please speak properly";
            }
    }

    /**
     * Finds the first forecast whose getDate() has at least three comma-separated parts and whose
     * third part equals bundle.getTemperature(), ignoring case. It then answers by topic for that
     * day only. The parts are not trimmed, so a third part with a leading space does not match a
     * value without one. If no day matches, the fixed "not sufficient information" reply is
     * returned.
     */
    private static String answerForDate(ArrayList<GetForecastDataResponse.Forecast> forecasts, WeatherInfo bundle, String query){

        for (GetForecastDataResponse.Forecast forecast: forecasts) {
                   String[] result=forecast.getDate().split(",");

                              // Example: a date of "x,y,12" splits into three parts and matches a
                              // getTemperature() of "12". A date with only two parts is skipped by
                              // the length check instead of throwing.
                              if(result.length>2&&result[2].equalsIgnoreCase(bundle.getTemperature()) ){
                           if (bundle.getDate().equalsIgnoreCase("temperature")) {
                               if (forecast.getTempMax() != null) {
                                   return "The maximum temperature is  " + forecast.getTempMax() + " and " +
                                           "minimum temperature is " + forecast.getTempMin() + " degree celsius.";
                               } else {
                                   return "The temperature will be normal " +forecast.getDate();
                               }

                           } else if (bundle.getDate().equalsIgnoreCase("rain")) {

                               // A null amount and a zero amount both give the no-rain reply
                               // naming the weekday; a positive amount returns describeRain's band
                               // phrase alone, without the day.
                               if (forecast.getRainQty() != null) {
                                   if (forecast.getRainQty() > 0) {
                                       return describeRain(forecast.getRainQty(), false);
                                   } else {
                                       return "There is no rain on " + forecast.getWeekday();
                                   }

                               } else {
                                   return "There is no rain on " + forecast.getWeekday();

                               }

                           } else if (bundle.getDate().equalsIgnoreCase("wind") || bundle.getDate().equalsIgnoreCase("winds")) {

                               // A null or non-positive speed falls through to the normal-wind
                               // reply naming the weekday.
                               if (forecast.getWindSpd() != null) {
                                   if (forecast.getWindSpd() > 0) {
                                       return describeWind(forecast.getWindSpd(), false);
                                   }
                               }
                               return "wind will be normal on " + forecast.getWeekday();


                           } else if (bundle.getDate().equalsIgnoreCase("humidity")) {
                               if (forecast.getRhMax() != null) {
                                   if (forecast.getRhMax() > 0) {
                                       return "Humidity will be " + forecast.getRhMax() + " percent";
                                   }
                               }
                               return "There is no data related to humidity";

                           } else {

                               // Builds the reply for any other topic in future wording. The
                               // temperature clause is followed by " and " only when it is
                               // present, and the rain clause always comes last.
                               StringBuilder weather = new StringBuilder();

                               if (forecast.getTempMax() != null) {
                                   weather.append("The maximum temperature will be " + forecast.getTempMax() + " and the minimum temperature will be " + forecast.getTempMin() + " degree celsius");
                                   weather.append(" and ");
                               }
                               if (forecast.getRainQty() != null) {
                                   if (forecast.getRainQty() > 0) {
                                       weather.append(describeRainFuture(forecast.getRainQty(), false));
                                   } else {
                                       weather.append("There will be n no rain.");

                                   }


                               } else {
                                   weather.append("There will be n no rain.");

                               }

                               return weather.toString();

                           }
                       }
                   }



        return "For the moment we don't have the sufficient information, Please try later";

    }


    /**
     * Works like buildHumidityList but for rain: every day with an amount above 0.0 is collected
     * in list order and labelled today, tomorrow or by weekday, with the amount as text in city.
     * answerQuestion returns after the first entry, so in effect it finds the earliest rainy day.
     * A null amount throws when it is unboxed.
     */
    private static List<Place> buildRainList(String trend,ArrayList<GetForecastDataResponse.Forecast> forecasts){
        List<Place> candidateList=new ArrayList<>();
        Place place;
        int  count=-1;
        for(GetForecastDataResponse.Forecast forecast:forecasts){
             // count is incremented before the test, so it holds the element's index and the first
             // two days get the today and tomorrow labels.
             count=count+1;
             if(forecast.getRainQty()>0.0){
                 place = new Place();
                 place.setCity(""+forecast.getRainQty());
                 if(count==0){
                   place.setCountry( "today");
                 }
                 else if(count==1){
                     place.setCountry( "tomorrow");
                 }else{
                     place.setCountry(forecast.getWeekday());
                 }
                 candidateList.add(place);

             }
        }

        return candidateList;
    }

   /**
    * Bands for the non-exact text: 0 or less none, above 0 up to 2.4 very mild, above 2.4 to 7.5
    * mild, above 7.5 to 35.5 moderate, above 35.5 heavy. Only NaN falls outside these and reaches
    * the last branch. Example: 5.0 gives " mild rain  will be there." A null amount gives the "normal" text
    * whatever exact is. The replies are literals, which the comparisons in answerNextDays depend
    * on.
    */
   private static String describeRain(Double cm,boolean exact){

       // In exact mode the raw amount is printed with " mm is there." and no rounding; the band
       // tests apply only when exact is false.
       if(cm!=null){
           if(exact){

               return cm+" mm is there.";
           }else{
               // The <= tests run in ascending order, so each value lands in the first band whose
               // upper bound it does not exceed: 2.4 itself is very mild and 7.5 is mild.
               if(cm<=0) {
                   return " there will be no rain.";
               }else if(cm<=2.4){
                   return " very mild rain  will be there.";
               }else if(cm<=7.5){
                   return " mild rain  will be there.";
               }
               else if(cm<=35.5){
                   return " moderate rain  will be there.";
               }else if(cm>35.5){
                   return " heavy rain  will be there.";
               }
               else {
                   return "extremely heavy rain  will be there.";
               }
           }
       }else {
           return "rain  will be normal.";
       }
   }

    /**
     * Uses the same bands and null handling as describeRain, but with single spaces and, in exact
     * mode, "will be there". It is used where the reply speaks of tomorrow or a named future day.
     * Example: 40.0 gives " heavy rain will be there."
     */
    private static String describeRainFuture(Double cm,boolean exact){

        if(cm!=null){
            if(exact){

                return cm+" mm will be there.";
            }else{
                if(cm<=0) {
                    return " there will be no rain.";
                }else if(cm<=2.4){
                    return " very mild rain will be there.";
                }else if(cm<=7.5){
                    return " mild rain will be there.";
                }
                else if(cm<=35.5){
                    return " moderate rain will be there.";
                }else if(cm>35.5){
                    return " heavy rain will be there.";
                }
                else {
                    return "extremely heavy rain will be there.";
                }
            }
        }else {
            return "rain will be normal.";
        }
    }
    /**
     * Finds the first day with a wind speed above 30 and returns it as a one-entry list with the
     * weekday in country, or an empty list if no day qualifies. answerQuestion reads only country
     * from the entry. A null speed throws when it is unboxed.
     */
    private static List<Place> buildStormList(String trend,ArrayList<GetForecastDataResponse.Forecast> forecasts){
        List<Place> candidateList=new ArrayList<>();
        Place place;
        Integer count=0;
        for(GetForecastDataResponse.Forecast forecast:forecasts){
            // Uses the same 30 km per hour limit as describeWind's normal band, so the day chosen
            // is the first one describeWind would call a storm.
            if(forecast.getWindSpd()>30){
                place = new Place();
                place.setCity(count+"");
                place.setCountry(forecast.getWeekday());
                candidateList.add(place);
                break;
            }

        }

        return candidateList;
    }

    /**
     * Finds the first day whose maximum moves away from today's (element 0) in the trend's
     * direction. It records the size of the move, the word "increase" or "decrease" in state, and
     * the weekday. Element 0 always gives a difference of 0, so it is never chosen. Example with
     * maxima 30, 29, 33: "up" picks element 2 with "3", and any other trend picks element 1 with
     * "1". If no day qualifies, the list is empty.
     */
    private static List<Place> buildTempTrendList(String trend,ArrayList<GetForecastDataResponse.Forecast> forecasts,ArrayList<GetForecastDataResponse.Hourly> hourlyList){

        int difference=0;
        Integer today_temperature=forecasts.get(0).getTempMax();
        List<Place> candidateList=new ArrayList<>();
        Place place;

        if(trend.equalsIgnoreCase("up")){
            for(GetForecastDataResponse.Forecast forecast:forecasts){
                difference=(today_temperature-forecast.getTempMax());
                if(difference<0){
                    place = new Place();
                    // difference is negative here, so Math.abs turns it into the positive rise
                    // that answerQuestion prints.
                    place.setCity(""+Math.abs(difference));
                    place.setState("increase");
                    place.setCountry(forecast.getWeekday());
                    candidateList.add(place);
                    break;
                }

            }

        }else{
            for(GetForecastDataResponse.Forecast forecast:forecasts) {
                difference = (today_temperature - forecast.getTempMax());
                if (difference > 0) {
                    place = new Place();
                    place.setCity(""+difference);
                    place.setState("decrease");
                    place.setCountry(forecast.getWeekday());
                    candidateList.add(place);
                    break;

                }

            }

        }

        return candidateList;
    }

    /**
     * Handles questions keyed by bundle.getUvIndex(). "when" searches ahead for the first
     * qualifying day through the build*List helpers, "what" reports today from element 0, and any
     * other value gets the fixed fallback reply. The trend is "up" when findTrendWord finds a
     * trend word in the query and "down" otherwise; it affects only the temperature and cold
     * branches.
     */
    private static String answerQuestion(ArrayList<GetForecastDataResponse.Forecast> forecasts, WeatherInfo bundle, String query, ArrayList<GetForecastDataResponse.Hourly> hourlyList){

        List<Place> candidateList;
        StringBuilder weather;
        String trend="up";
        if(findTrendWord(query).isEmpty()){
            trend="down";
        }
       if(bundle.getUvIndex().equalsIgnoreCase("when")){

           if(bundle.getDate().equalsIgnoreCase("temperature")){
               candidateList=new ArrayList<>();

               candidateList.addAll(buildTempTrendList(trend,forecasts,hourlyList));
               weather=new StringBuilder();
               // The list holds at most one entry, so at most one sentence is added. An empty list
               // means no day moved in the requested direction.
               if(candidateList.size()>0){
                   for (Place result : candidateList) {
                       weather.append(" temperature will be "+result.getState()+" on "+result.getCountry()+" by "+result.getCity()+" degree celsius. ");
                   }
               }else{
                   weather.append(" temperature is same for next 15 days");
               }

               return weather.toString();

           }else if(bundle.getDate().equalsIgnoreCase("cold")||bundle.getDate().equalsIgnoreCase("snowfall")){
               candidateList=new ArrayList<>();

               candidateList.addAll(buildTempChangeList(trend,forecasts,hourlyList));
               weather=new StringBuilder();

               if(candidateList.size()>0){
                   for (Place result : candidateList) {
                       // city holds the difference as text; parsing it as a double and casting to
                       // int makes "0" mean no change. With the "down" trend the list builder
                       // stops at today with "0", so this branch prints the "same" text.
                       if((int)(Double.parseDouble(result.getCity()))!=0){
                           String townState = "down";

                           // The wording runs opposite to the trend word: an "up" query, which
                           // only matches a cooler day, reports "down", and the other branch
                           // reports "increase".
                           if(trend.equalsIgnoreCase("up")){
                               townState = "down";
                           }else{
                               townState = "increase";
                           }

                           weather.append(" temperature is " + townState + " by "+result.getCity()+" degree celsius on "+result.getCountry());
                       }
                       else{
                           weather.append(" Temperature is  same for next 15 days");
                       }

                   }

               }else{
                   weather.append(" Temperature is same for next 15 days");
               }

               return weather.toString();

           }else if(bundle.getDate().equalsIgnoreCase("rain")){
               candidateList=new ArrayList<>();

               candidateList.addAll(buildRainList(trend,forecasts));
               weather=new StringBuilder();
               Place result;
               if(candidateList.size()>0){
                   // The loop returns on its first element, so only the earliest rainy day from
                   // buildRainList is reported, prefixed by its today, tomorrow or weekday label.
                   // The stored text is parsed back to a double for describeRain.
                   for (Place item : candidateList) {
                       result=item;
                       return  result.getCountry()+" "+describeRain(Double.parseDouble(result.getCity()),false);
                   }
               }else{
                   weather.append(" There is no rainfall in next 15 days ");
               }

               return weather.toString();

           }else if(bundle.getDate().equalsIgnoreCase("humidity")){
               candidateList=new ArrayList<>();

               candidateList.addAll(buildHumidityList(trend,forecasts));
               weather=new StringBuilder();
               Place result;
               if(candidateList.size()>0){
                   // As with rain, only the first day with positive humidity is reported, with its
                   // label and value.
                   for (Place item : candidateList) {
                       result=item;
                       return  result.getCountry()+" humidity will be "+result.getCity()+" percent.";
                   }
               }else{
                   weather.append(" There is no rainfall in next 15 days ");
               }

               return weather.toString();

           }else if(bundle.getDate().equalsIgnoreCase("storm")||bundle.getDate().equalsIgnoreCase("wind")||bundle.getDate().equalsIgnoreCase("winds")){
               candidateList=new ArrayList<>();

               candidateList.addAll(buildStormList(trend,forecasts));
               weather=new StringBuilder();
               Place result;
               if(candidateList.size()>0){
                   // buildStormList yields at most one entry, so this adds a single storm sentence
                   // naming the weekday.
                   for (Place item : candidateList) {
                       result=item;
                       weather.append(" on "+result.getCountry()+" chances of storm. ");
                   }
               }else{
                   weather.append(" Wind is a normal for next 15 days ");
               }

               return weather.toString();

           }else{
               return "";
           }
        }else if(bundle.getUvIndex().equalsIgnoreCase("what")){

            // "what" answers read only element 0, so they always describe today regardless of the
            // query's wording.
            if(bundle.getDate().equalsIgnoreCase("temperature")){

                return " temperature is a "+forecasts.get(0).getTempMax()+" degree celsius ";

            }else if(bundle.getDate().equalsIgnoreCase("rain")){
                return  "On "+forecasts.get(0).getWeekday() +" "+describeRain(forecasts.get(0).getRainQty(),false);

            }else if(bundle.getDate().equalsIgnoreCase("humidity")){

                return " Today's humidity is "+forecasts.get(0).getRhMax()+" percent.";

            }else if(bundle.getDate().equalsIgnoreCase("storm")||bundle.getDate().equalsIgnoreCase("wind")||bundle.getDate().equalsIgnoreCase("winds")){
                // The speed test lowercases the query first, so "Speed" also switches to exact
                // mode.
                if(query.toLowerCase().contains("speed")){
                    return  describeWind(forecasts.get(0).getWindSpd(),true);
                }else{
                    return  describeWind(forecasts.get(0).getWindSpd(),false);
                }


            }else{

                return " Weather is a "+forecasts.get(0).getTempMax()+" degree celsius ";
            }
        }

        return "Hi i am Nimbus AI, I dont have this answer. Please follow our youtube channel for more updates";
    }

    /**
     * Entry point. It fills a ForecastData whose location field carries the reply text, starting
     * with a "no data" message. That message is returned unchanged when bundle is null or when
     * getWindDirection() matches no case. Cases that return early attach only hourlyList, and
     * cases that break attach only forecasts after the switch. A null getWindDirection() throws,
     * because switching on a null String raises NullPointerException.
     */
    public static ForecastData buildAnswer(ArrayList<GetForecastDataResponse.Hourly> hourlyList,
     ArrayList<GetForecastDataResponse.Forecast> forecasts ,WeatherInfo bundle, String query, Context context){
        ForecastData data_analyser = new ForecastData();

        data_analyser.setLocation("no Data found please try again");

        if(bundle!=null){
            switch (bundle.getWindDirection()) {
                case "duration": {

                    data_analyser.setLocation(answerToday(forecasts,hourlyList,bundle,query));
                    // A today answer attaches the hourly readings and returns without forecasts. A
                    // tomorrow answer falls through to the break and gets the daily forecasts
                    // attached instead.
                    if(bundle.getPressure().equalsIgnoreCase("today")){
                        data_analyser.setHourly(hourlyList);
                        return data_analyser;
                    }
                }
                break;
                case "monthName":{

                    // unknownQuestion always returns its fixed reply, so "monthName" questions get
                    // that reply plus the 15-day suffix and the forecasts list.
                    data_analyser.setLocation(unknownQuestion(forecasts,bundle,query)+". For 15 days weather forecast you can check below");
                }
                break;
                case "weekDay": {
                    data_analyser.setLocation(answerWeekday(forecasts,bundle,query)+". For 15 days weather forecast you can check below");

                }
                break;
                case "todayHour": {
                    // Hour questions always return here with hourly data and no daily list.
                    data_analyser.setLocation(answerHourly(hourlyList,bundle,query));
                    data_analyser.setHourly(hourlyList);
                    return data_analyser;
                }
                case "todayTime": {
                    // DayParser.findDayWord is called on the query. An empty result or "today"
                    // routes to answerNow with hourly data; any other day word routes to
                    // answerTomorrow with the daily list.
                    if(DayParser.findDayWord(query).isEmpty()||DayParser.findDayWord(query).equalsIgnoreCase("today")){
                        data_analyser.setLocation(answerNow(hourlyList,forecasts,bundle,query));
                        data_analyser.setHourly(hourlyList);
                        return data_analyser;
                    }else{
                        data_analyser.setLocation(answerTomorrow(forecasts,bundle,query));
                    }

                }
                break;
                case "tense": {
                    data_analyser.setLocation(answerQuestion(forecasts,bundle,query,hourlyList)+". For 15 days weather forecast you can check below");
                }
                break;
                // Both labels share the date lookup and the suffix; "noOfDaysWithTimeStamp" below
                // makes the same call.
                case  "noOfDays":
                case "noOfDaysWithTimeStampAndCurrent":  {
                    data_analyser.setLocation(answerForDate(forecasts,bundle,query)+". For 15 days weather forecast you can check below");

                }
                break;
                case  "noOfDaysWithTimeStamp":{
                    data_analyser.setLocation(answerForDate(forecasts,bundle,query)+". For 15 days weather forecast you can check below");

                }
                break;
                case "noOfDaysWithCurrent": {

                    // Unlike the other answers built from the daily list, the next-days summary
                    // gets no 15-day suffix.
                    data_analyser.setLocation(answerNextDays(forecasts,bundle,query));

                }
                break;
                case "current": {
                    data_analyser.setLocation(answerCurrent(hourlyList, bundle, query,forecasts));
                }
                break;
                case "todayHourWithStampAndCurrent":
                case "todayHourWithCurrent":
                    // Both labels answer about now and return with hourly data, skipping the
                    // day-word check done for "todayTime".
                    data_analyser.setLocation(answerNow(hourlyList,forecasts,bundle,query));
                    data_analyser.setHourly(hourlyList);
                    return data_analyser;
                // Unknown question kinds return without attaching any list, leaving the default
                // "no data" text.
                default:
                    return data_analyser;
            }
            // Reached only through a break, so every case that breaks carries the daily forecasts
            // and none of them carries hourly data.
            data_analyser.setForecasts(forecasts);
        }

       return data_analyser;
    }

    /**
     * Answers about a specific hour: the first hourly reading whose getIst() text before the first
     * space equals bundle.getHumidity() is answered by topic. A matching reading with an unmatched
     * topic does not return, so the loop moves on and may end at the fixed "no data" reply.
     */
    private static String answerHourly(ArrayList<GetForecastDataResponse.Hourly> hourlyList, WeatherInfo bundle, String query) {
        Date date=new Date();
        Integer hr=Integer.parseInt(DateFormat.format("hh", date.getTime()).toString());
        // bundle.getHumidity() must parse as an integer, or parseInt throws before any reading is
        // examined.
        Integer exactHr=Integer.parseInt(bundle.getHumidity());
        for(GetForecastDataResponse.Hourly reading:hourlyList){

            String [] timesstamps=reading.getIst().split(" ");
            // split always returns at least one element for a non-null string, so the text before
            // the first space, or the whole string if there is no space, is compared.
            if(timesstamps.length>0 && timesstamps[0].equalsIgnoreCase(bundle.getHumidity())){

                if(bundle.getDate().equalsIgnoreCase("temperature")) {

                    if(reading.getTempMax()!=null){
                        return "Today's the temperature is "+reading.getTempMax() +" degree celsius ";
                    }else return "Today's temperature is normal";


                }else if(bundle.getDate().equalsIgnoreCase("rain")){

                    if(reading.getRainQty()!=null){
                        if(reading.getRainQty()>0){
                            return describeRain(reading.getRainQty(),false);
                        }else{
                            return "there is no rain today";
                        }

                    }else{
                        return "there is no rain today";
                    }

                }else if(bundle.getDate().equalsIgnoreCase("humidity")){
                    if(reading.getHumidity()!=null){
                        if(reading.getHumidity()>0){
                            return "At "+reading.getIst() +", humidity will be "+reading.getHumidity()+" percent.";
                        }else{
                            return "there is no data related to humidity. Please try later";
                        }

                    }else{
                        return "there is no data related to humidity. Please try later";
                    }

                }else if(bundle.getDate().equalsIgnoreCase("winds") || bundle.getDate().equalsIgnoreCase("wind")){
                    if(reading.getWindspd()!=null){
                        if(reading.getWindspd()>0){
                            // The "speed" test here uses the query as given, so it is
                            // case-sensitive, unlike answerNow and answerQuestion, which lowercase
                            // first.
                            if(query.contains("speed")){
                                return  "At "+reading.getIst()+" "+describeWind(reading.getWindspd(),true);
                            }else{
                                return "At "+reading.getIst()+" "+describeWind(reading.getWindspd(),false);
                            }

                        }else{
                            return "Wind is normal today";
                        }

                    }else{
                   return "Wind is normal today";
                    }

                } else if(bundle.getDate().equalsIgnoreCase("weather")){

                    // The temperature clause is added only when present, and a rain clause always
                    // follows.
                    StringBuilder weather=new StringBuilder();


                    if(reading.getTempMax()!=null){
                        weather.append("Temperature is "+reading.getTempMax() +" degree celsius");
                    }

                    if(reading.getRainQty()!=null){
                        if(reading.getRainQty()>0){
                            weather.append(" and "+describeRain(reading.getRainQty(),false));
                        }else{
                            weather.append("and there is no rain today");
                        }


                    }else{
                        weather.append("and there is no rain today");
                    }

                    return weather.toString();

                }
            }

        }

        return "no data available please try later";
    }

    /**
     * Answers questions about now or a stated hour today. Wind-like and humidity topics read
     * today's daily forecast (element 0). Other topics search hourlyList for the first reading
     * whose getIst() text before the first space equals bundle.getHumidity(), and include that
     * reading's time in the reply. Any question left unanswered, including a topic other than
     * temperature, rain or weather, ends at the fixed "try later" reply.
     */
    private static String answerNow(ArrayList<GetForecastDataResponse.Hourly> hourlyList,ArrayList<GetForecastDataResponse.Forecast> forecasts, WeatherInfo bundle, String query) {
        // This is the only answer method that also accepts "thunder" as a wind topic.
        if(bundle.getDate().equalsIgnoreCase("winds") || bundle.getDate().equalsIgnoreCase("wind") || bundle.getDate().equalsIgnoreCase("thunder")|| bundle.getDate().equalsIgnoreCase("storm")){
            if(query.toLowerCase().contains("speed")){
                return describeWind(forecasts.get(0).getWindSpd(),true);
            }else{
                return describeWind(forecasts.get(0).getWindSpd(),false);
            }

        }else if(bundle.getDate().equalsIgnoreCase("humidity")){

            if(forecasts.get(0).getRhMax()!=null){
                return  " The humidity today is "+forecasts.get(0).getRhMax() +" percent";
            }
            return "The humidity today is normal";
        }else {
            for (GetForecastDataResponse.Hourly reading : hourlyList) {

                String[] istTimes = reading.getIst().split(" ");

                if(istTimes.length> 0&&istTimes[0].equalsIgnoreCase(bundle.getHumidity()) ) {

                    if (bundle.getDate().equalsIgnoreCase("temperature")) {

                        if (reading.getTempMax() != null) {
                            return "Today's the temperature is " + reading.getTempMax() + " degree celsius at " + reading.getIst();
                        } else
                            return "Today's the temperature is normal at " + reading.getIst();


                    } else if (bundle.getDate().equalsIgnoreCase("rain")) {

                        if (reading.getRainQty() != null) {
                            if (reading.getRainQty() > 0) {
                                return "Today " + describeRain(reading.getRainQty(), false) + " at " + reading.getIst();
                            } else {
                                return "At "+reading.getIst()+", there will be no rain";
                            }

                        } else {
                            return "At "+reading.getIst()+", there will be no rain";
                        }

                    } else if (bundle.getDate().equalsIgnoreCase("weather")) {

                        StringBuilder weather = new StringBuilder();
                        // The reading's time always starts the reply, even when the temperature is
                        // missing and only the rain clause follows.
                        weather.append("At " + reading.getIst() + ", ");

                        if (reading.getTempMax() != null) {
                            weather.append("the temperature is " + reading.getTempMax() + " degree celsius");
                        }

                        if (reading.getRainQty() != null) {
                            if (reading.getRainQty() > 0) {
                                weather.append(" and " + describeRain(reading.getRainQty(), false));
                                weather.append(".");
                            } else {
                                weather.append(" and there is no rain today.");
                            }


                        } else {
                            weather.append(" and there is no rain today.");
                        }

                        return weather.toString();

                    }



                }

            }
        }


            return "Not get any data, Please try later";
    }

    /**
     * Answers about tomorrow from forecasts element 1, so the list needs at least two entries.
     * Wind uses describeWindFuture, while rain uses describeRain's present wording. A topic
     * outside the listed words returns an empty string.
     */
    private static String answerTomorrow(ArrayList<GetForecastDataResponse.Forecast> forecasts, WeatherInfo bundle, String query){
        if(bundle.getDate().equalsIgnoreCase("temperature")){

            if(forecasts.get(1).getTempMax()!=null){
                return  "Tomorrow the maximum temperature will be "+forecasts.get(1).getTempMax() +
                        " and the minimum temperature will be "+forecasts.get(1).getTempMin() +" degree celsius.";
            }else{
                return "Tomorrow the temperature will be " +" normal.";
            }

        }  else if(bundle.getDate().equalsIgnoreCase("rain")){

            if(forecasts.get(1).getRainQty()!=null){
                if(forecasts.get(1).getRainQty()>0){
                    return " Tomorrow " +describeRain(forecasts.get(1).getRainQty(),false);
                }else{
                    return "There is no rain tomorrow.";
                }

            }else{
                return "There is no rain tomorrow.";
            }

        }else if( bundle.getDate().equalsIgnoreCase("storm")||bundle.getDate().equalsIgnoreCase("wind")||bundle.getDate().equalsIgnoreCase("winds")){
            if(query.toLowerCase().contains("speed")){
                return "Tomorrow "+describeWindFuture(forecasts.get(1).getWindSpd(),true);
            }else{
                return "Tomorrow "+describeWindFuture(forecasts.get(1).getWindSpd(),false);
            }

        }
        else if(bundle.getDate().equalsIgnoreCase("humidity")){

            if(forecasts.get(1).getRhMax()!=null){
                return  "Tomorrow the humidity will be "+forecasts.get(1).getRhMax() +" percent";
            }
            return "Tomorrow the humidity will be normal";
        }
        else if(bundle.getDate().equalsIgnoreCase("weather")){

               StringBuilder weather=new StringBuilder();

               // Builds the combined reply: the temperature clause, joined by " and " only when
               // the maximum is present, then a rain clause that always starts with "Tomorrow".
               if(forecasts.get(1).getTempMax()!=null){
                   weather.append("Tomorrow the maximum temperature will be "+forecasts.get(1).getTempMax() +" and the minimum temperature will be "+forecasts.get(1).getTempMin() +" degree celsius");
                   weather.append(" and ");
               }
               if(forecasts.get(1).getRainQty()!=null){
                   if(forecasts.get(1).getRainQty()>0){
                       weather.append(" Tomorrow "+describeRain(forecasts.get(1).getRainQty(),false));
                   }else{
                       weather.append("Tomorrow there will be no rain.");

                   }


               }else{
                   weather.append("Tomorrow there will be no rain.");

               }

               return weather.toString();

        }


        return "";
    }

    /**
     * Answers about a named weekday: the first forecast whose getWeekday() equals
     * bundle.getWindSpeed(), ignoring case, is answered by topic. If the list spans more than a
     * week, the earliest matching day is used. A null getWindSpeed() throws on toLowerCase. If no
     * day matches, the fixed "not sufficient information" reply is returned.
     */
    private static String answerWeekday(ArrayList<GetForecastDataResponse.Forecast> forecasts,WeatherInfo bundle, String query){

        for (GetForecastDataResponse.Forecast forecast:forecasts) {
              if(forecast.getWeekday().toLowerCase().equalsIgnoreCase(bundle.getWindSpeed().toLowerCase())){

                  if(bundle.getDate().equalsIgnoreCase("temperature")){

                      if(forecast.getTempMax()!=null){
                          return "The maximum temperature is "+forecast.getTempMax()+" and " +
                                  "the minimum temperature is "+forecast.getTempMin() +" degree celsius"

                                  +" at "+forecast.getWeekday();
                      }else{
                          return "The temperature is normal on "+forecast.getWeekday();
                      }
                  }else if(bundle.getDate().equalsIgnoreCase("rain")){

                      // A null or zero amount names the weekday in the no-rain reply; a positive
                      // amount returns only describeRainFuture's band phrase.
                      if(forecast.getRainQty()!=null){
                          if(forecast.getRainQty()>0){
                              return describeRainFuture(forecast.getRainQty(),false);
                          }else{
                              return "on " +forecast.getWeekday()+ " There is no rain ";
                          }

                      }else{
                          return "on " +forecast.getWeekday()+ " There is no rain ";
                      }

                  }else if((bundle.getDate().equalsIgnoreCase("winds") || bundle.getDate().equalsIgnoreCase("wind"))){
                        // A null or non-positive speed returns "wind will be normal" without
                        // naming the day.
                        if(forecast.getWindSpd()!=null){
                             if(forecast.getWindSpd()>0){
                                 if(query.contains("speed")){
                                     return "On "+forecast.getWeekday()+ describeWind(forecast.getWindSpd(),true);
                                 }else{
                                     return "On "+forecast.getWeekday()+ describeWind(forecast.getWindSpd(),false);
                                 }

                             }
                        }

                        return "wind will be normal";
                  }else if(bundle.getDate().equalsIgnoreCase("humidity")){

                      // A missing or non-positive humidity gives an empty reply.
                      if(forecast.getRhMax()!=null){
                          if(forecast.getRhMax()>0){
                              return "On "+forecast.getWeekday() +" humidity will be "+forecast.getRhMax()+" percent.";
                          }else{
                              return "";
                          }

                      }else{
                          return "";
                      }

                  }else {

                      StringBuilder weather=new StringBuilder();

                      if(forecast.getTempMax()!=null){
                          weather.append("The maximum temperature will be "+forecast.getTempMax() +" and the minimum temperature will be "+forecast.getTempMin() +" degree celsius");
                          weather.append(" and ");
                      }
                      if(forecast.getRainQty()!=null){
                          if(forecast.getRainQty()>0){
                              weather.append(describeRainFuture(forecast.getRainQty(),false));
                          }else{
                              weather.append("There will be no rain.");

                          }


                      }else{
                          weather.append("There will be no rain.");

                      }

                      return weather.toString();

                  }
              }
        }


        return "For the moment we don't have the sufficient information, Please try later";
    }


    /**
     * Maps a wind speed to text. Exact mode quotes the value in km per hour. Otherwise a speed up
     * to 30 is normal, 31 to 60 is a mild storm and above 60 is a heavy storm. Example: 45 gives
     * "mild storm is there". A null speed gives "wind is normal" with one space, which differs
     * from the banded "wind is  normal". answerNextDays compares these results to detect changes.
     */
    private static String describeWind(Integer ws,boolean exact){
        if(ws!=null){
            if(exact){
                return " wind speed is "+ws+" km per hour";
            }else{
                if(ws<=30){
                    return "wind is  normal";
                }else if(ws<=60){
                    return "mild storm is there";
                }else{
                    return "heavy storm is there";
                }
            }
        }else{
            return "wind is normal";
        }
    }

    /**
     * Future-tense version of describeWind with the same bands and null handling, used for
     * tomorrow answers. Example: 61 gives "heavy storm will be there".
     */
    private static String describeWindFuture(Integer ws,boolean exact){
        if(ws!=null){
            if(exact){
                return " the wind speed will be "+ws+" km per hour";
            }else{
                if(ws<=30){
                    return "wind will be  normal";
                }else if(ws<=60){
                    return "mild storm will be there";
                }else{
                    return "heavy storm will be there";
                }
            }
        }else{
            return "wind will be normal";
        }
    }


}
