/*
 * Unrelated helpers for an Android app: repairing mis-decoded text, turning a timestamp into an
 * elapsed-time label, great-circle distance between coordinates, mapping English news category
 * names to localized strings, and checking for an active network.
 */
package app.util3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalvozo.indianweather.R;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MiscUtils {
    public static String decodeLatin1ToUtf8(String text) {
        try {
            // Each char is encoded as one Latin-1 byte and the bytes are decoded as UTF-8, so text
            // decoded with the wrong charset is repaired: "Ã©" becomes "é". A null text throws
            // NullPointerException.
            text = new String(text.getBytes("ISO-8859-1"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            text = null;
        }

        return  text;
    }

    public static String timeAgo(String dateString) {
        String timeAgo = "";
        int elapsedDays = 0;
        int elapsedHours = 0;
        int elapsedMinutes = 0;
        // Input uses the 24-hour HH pattern. A parse failure leaves every field at 0, which gives
        // "0 MIN AGO".
        SimpleDateFormat sdfInput =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = sdfInput.parse(dateString);
            Long different = new Date().getTime() - d.getTime();

            // Each field is the remainder after the larger unit: 26 h 5 min gives days 1, hours 26
            // - 24 = 2, minutes 1565 - 1560 = 5, so "1 DAYS AGO"; a time 30 minutes ahead gives
            // "-30 MIN AGO".
            elapsedDays = (int)TimeUnit.MILLISECONDS.toDays(different);
            elapsedHours = (int)(TimeUnit.MILLISECONDS.toHours(different) - TimeUnit.DAYS.toHours(elapsedDays));
            elapsedMinutes = (int)(TimeUnit.MILLISECONDS.toMinutes(different) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(different)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A gap under one hour shows minutes, a gap under one day shows hours, and anything longer
        // shows days.
        if (elapsedDays == 0 && elapsedHours == 0)
            timeAgo =  elapsedMinutes + " MIN AGO";
        else if (elapsedDays == 0)
            timeAgo =  elapsedHours + " HOUR AGO";
        else
            timeAgo =  elapsedDays + " DAYS AGO";

        return timeAgo;
    }

    public static double distance(double lat1, double lon1, double lat2, double lon2, String unit) {
        if ((lat1 == lat2) && (lon1 == lon2)) {
            return 0;
        }
        else {
            double theta = lon1 - lon2;
            // Spherical law of cosines: the cosine of the central angle between the two points.
            double dist = Math.sin(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2))
                    + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                    * Math.cos(Math.toRadians(theta));
            dist = Math.acos(dist);
            dist = Math.toDegrees(dist);
            // Degrees of arc times 60 give nautical miles, times 1.1515 statute miles; one degree
            // of longitude on the equator gives about 69.09 miles, or 111.19 km with "K".
            dist = dist * 60 * 1.1515;
            // "N" converts to nautical miles; any other unit leaves statute miles.
            if (unit == "K") {
                dist = dist * 1.609344;
            } else if (unit == "N") {
                dist = dist * 0.8684;
            }
            return (dist);
        }
    }

    public static String getNewsCategoryName(String name, Context context) {
        String newName = name;
        String languageCode = AppLocale.getSavedLanguage(context);
        // Strings are read through the context returned for the saved language, so the label
        // follows the in-app language choice.
        context = LocaleHelper.setNewLocale(context, languageCode);

        // Names match case-insensitively on the English text; null and any unrecognized name fall
        // back to the weather news string.
        if (newName == null)
            newName = context.getResources().getString(R.string.weather_news_and_analysis);
        else if (newName.equalsIgnoreCase("Health And Food"))
            newName = context.getResources().getString(R.string.health_and_food);
        else if (newName.equalsIgnoreCase("Agriculture And Economy"))
            newName = context.getResources().getString(R.string.agriculture_and_economy);
        else if (newName.equalsIgnoreCase("Climate Change"))
            newName = context.getResources().getString(R.string.climate_change);
        else if (newName.equalsIgnoreCase("Earth And Nature"))
            newName = context.getResources().getString(R.string.earth_nature);
        else if (newName.equalsIgnoreCase("Lifestyle And Culture"))
            newName = context.getResources().getString(R.string.lifestyle_and_culture);
        else if (newName.equalsIgnoreCase("Sports And Weather"))
            newName = context.getResources().getString(R.string.sports_and_weather);
        else if (newName.equalsIgnoreCase("Global News"))
            newName = context.getResources().getString(R.string.global_news);
        else if (newName.equalsIgnoreCase("Crop Advisory"))
            newName = context.getResources().getString(R.string.crop);
        else
            newName = context.getResources().getString(R.string.weather_news_and_analysis);

        return newName;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // The result depends only on whether an active network is reported, not on whether it is
        // connected.
        return activeNetworkInfo != null;
    }
}
