/*
 * Date helpers built on SimpleDateFormat in the default time zone: they measure whole minutes
 * between now and the "yyyy-MM-dd HH:mm:ss" text that nowDateTime produces, reformat such
 * timestamps for display, and build current, shifted or hour-bucketed date strings. Parse failures
 * are printed and answered with a fallback value instead of being thrown.
 */
package app.util3;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static int minutesSince(String dt_time) {
        // A null input is replaced by the current time, so the result is then 0.
        if (dt_time == null || dt_time == "")
            dt_time = nowDateTime();

        Date oldDate;
        SimpleDateFormat sdf =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            oldDate = sdf.parse(dt_time);
            // Now is formatted and reparsed so it is cut to whole seconds, matching the input's
            // precision.
            Date currentDate = sdf.parse(sdf.format(new Date()));
            Long milliSec = currentDate.getTime() - oldDate.getTime();
            long diffInSec = (milliSec / 1000);
            // The cast applies before the division and both steps truncate toward zero: a time 90
            // seconds ago gives 90000 ms, 90 s, then 1 minute; a future time gives a negative
            // count, and a parse failure gives 0.
            int minutes = (int) diffInSec / 60;

            return minutes;
        }
        catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int minutesUntil(String dt_time) {
        if (dt_time == null || dt_time == "") {
            // Null input and, below, a parse failure both return 1 rather than 0.
            return 1;
        }

        Date futureDate;
        SimpleDateFormat sdf =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            futureDate = sdf.parse(dt_time);
            Date currentDate = sdf.parse(sdf.format(new Date()));
            // Reversed subtraction, so a future time is positive: 150 seconds ahead gives 2
            // minutes.
            Long milliSec = futureDate.getTime() - currentDate.getTime();
            long diffInSec = (milliSec / 1000);
            int minutes = (int) diffInSec / 60;

            return minutes;
        }
        catch (ParseException e) {
            e.printStackTrace();
            return 1;
        }
    }

    // Converts a quarter-hour index of the day into an "HH:mm" string.
    public static String quarterHourToTime(int quarterHour) {
        // Each index is 15 minutes: 37 gives 9 hours and 1 quarter, so "09:15"; nothing bounds the
        // input, so 96 gives "24:00".
        int hours = quarterHour / 4;
        int minutes = ((quarterHour % 4)) * 15;

        if (hours < 10 && minutes < 10)
            return "0" + hours + ":0" + minutes;
        else if  (hours < 10 && minutes >= 10)
            return "0" + hours + ":" + minutes;
        else if  (hours >= 10 && minutes < 10)
            return hours + ":0" + minutes;
        else
            return hours + ":" + minutes;
    }

    public static String formatDayMonthYear(String dateString) {
        String myDate = "";
        SimpleDateFormat sdfInput =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfOutput = new SimpleDateFormat("dd-MMM-yyyy");
        try {
            Date d = sdfInput.parse(dateString);
            myDate = sdfOutput.format(d);
            System.out.println(sdfOutput.format(d));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Output is day, abbreviated month in the default locale and year separated by spaces; a
        // parse failure leaves the empty string.
        return myDate.replace("-", " ");
    }

    // Returns "yyyyMMddHH" for the current hour (0), one hour ago (1) or two hours ago (any other value).
    public static String hourKey(int hour)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
        Date now = new Date();
        String strDate = "";
        if (hour == 0)
            strDate = sdf.format(now);
        else if (hour == 1) {
            Date previousHour = new Date(now.getTime() - 3600000);
            strDate = sdf.format(previousHour);
        }
        else {
            Date previousTwoHours = new Date(now.getTime() - 3600000 - 3600000);
            strDate = sdf.format(previousTwoHours);
        }

        // Removing the dash and space leaves ten digits: year, month, day and hour.
        return strDate.replace("-", "").replace(" ", "");
    }

    public static String todayDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date now = new Date();
        String strDate = sdf.format(now);

        return strDate;
    }

    public static String nowDateTime12() {
        // The hh pattern is the 12-hour clock with no AM/PM marker, so 03:00 and 15:00 both give
        // hour 03.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date now = new Date();
        String strDate = sdf.format(now);

        return strDate;
    }

    public static String nowDateTime() {
        // This is the layout minutesSince and minutesUntil parse, so its output can be fed
        // straight back to them.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        String strDate = sdf.format(now);

        return strDate;
    }

    public static String formatDayMonth(String dateString) {
        String myDate = "";
        SimpleDateFormat sdfInput =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfOutput = new SimpleDateFormat("dd-MMM");
        try {
            Date d = sdfInput.parse(dateString);
            myDate = sdfOutput.format(d);
            System.out.println(sdfOutput.format(d));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Day and abbreviated month joined by a space, or empty on a parse failure.
        return myDate.replace("-", " ");
    }

    public static String tomorrowDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        // This adds exactly 86,400,000 ms, so across a daylight-saving change the wall-clock time
        // shifts by an hour. The output uses the 24-hour HH pattern.
        Date tomorrow = new Date(now.getTime() + 24 * 60 * 60 * 1000);
        String strDate = sdf.format(tomorrow);

        return strDate;
    }

    public static String lastWeekDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date now = new Date();
        // 7 * 24 * 60 * 60 * 1000 is 604,800,000, which still fits in int before widening to long.
        Date lastWeek = new Date(now.getTime() - (7 * 24 * 60 * 60 * 1000));
        String strDate = sdf.format(lastWeek);

        return strDate;
    }

    public static boolean isDaytime(){
        Calendar currentTime = Calendar.getInstance();
        int currentHour = currentTime.get(Calendar.HOUR_OF_DAY);

        // Hours 7 through 19 inclusive count as daytime, so 7:00 up to 19:59 in the device's
        // default time zone.
        if(currentHour >= 7 && currentHour <= 19){
            return true;
        }

        return false;
    }
}
