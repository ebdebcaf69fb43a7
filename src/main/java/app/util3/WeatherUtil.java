/*
 * Static helpers shared across the app. They produce relative-time text from formatted date
 * strings, count days between dd/MM/yyyy dates, download a bitmap, reverse-geocode a location to
 * an address string, build lookup sets of weather condition names from string arrays, map Volley
 * errors to messages, and show the keyboard, snackbar and toast. The methods keep no state between
 * calls. Date methods parse in the device default time zone and catch ParseException, falling back
 * to zero results. downloadBitmap and getAddressFromLocation block, so they belong off the main
 * thread.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.zalvozo.indianweather.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class WeatherUtil {

    /**
     * A public mutable static that starts null; any caller may read or replace it, with no
     * synchronisation.
     */
    public static Location lastLocation;

    /**
     * Only the minutes within the hour survive the % 60: a date 125 minutes back gives 125 % 60 =
     * 5, so the result is "5 minutes ago". An unparsable date leaves diff at 0 and yields "0
     * minutes ago". A null date throws, since only ParseException is caught.
     */
    public static String minutesAgo(String date) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat(Constants.DATE_TIME_FORMAT);
        long diff = 0;
        try {
            System.out.println(date);
            Date currentDate = calendar.getTime();
            Date dateOne = formatter.parse(date);
            long diffInMs = currentDate.getTime() - dateOne.getTime();
            long diffInMin = diffInMs / (60 * 1000);
            diff = diffInMin % 60;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(diff) + " minutes ago";
    }

    /**
     * This blocks on network I/O. Any failure ends as null, including a malformed URL, an HTTP
     * error raised by getInputStream, or bytes BitmapFactory cannot decode. The stream closes
     * before the finally block disconnects.
     */
    public static Bitmap downloadBitmap(String stringURL) {
        Bitmap result = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(stringURL);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            try (InputStream in = conn.getInputStream()) {
                result = BitmapFactory.decodeStream(in);
            }
            Log.i("DOWNLOAD", "Downloaded");
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("DOWNLOAD", "Exception");
            result = null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    /**
     * Returns "" for a null location, for no match, or on an IOException; the geocoder call
     * blocks. Otherwise each line of the first result is followed by a newline, then the locality
     * is appended, so lines A and B with locality C give "A\nB\nC". With no lines,
     * getMaxAddressLineIndex is -1, the loop is skipped and only the locality remains, written as
     * "null" when absent.
     */
    public static String getAddressFromLocation(Context context, Location location) {
        Geocoder geocoder = null;
        if (location != null) {
            geocoder = new Geocoder(context, Locale.getDefault());
        }
        if (geocoder != null) {
            List<Address> addresses;
            try {
                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int index = 0; index <= address.getMaxAddressLineIndex(); index++) {
                        stringBuilder.append(address.getAddressLine(index)).append("\n");
                    }
                    stringBuilder.append(address.getLocality());
                    return stringBuilder.toString();
                }
            } catch (IOException ignored) {
            }
        }
        return "";
    }

    /**
     * Both strings are parsed as dd/MM/yyyy in the device time zone. The millisecond gap divided
     * by 86,400,000 truncates toward zero, so dates 47 hours apart give 1, and a second date
     * earlier than the first gives a negative count. A ParseException returns 0.
     */
    public static Long daysBetween(String one, String two) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        Date dateOne;
        Date dateTwo;
        long difference = 0;
        long daysBetween = 0;
        try {
            dateOne = formatter.parse(one);
            dateTwo = formatter.parse(two);

            difference = dateTwo.getTime() - dateOne.getTime();
            daysBetween = (difference / (1000 * 60 * 60 * 24));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return daysBetween;
    }

    /**
     * Uses the same parse, but counts from now. TimeUnit.DAYS.convert also truncates, so a date
     * parsed as today's midnight gives 0 for the whole day and yesterday gives 1.
     */
    public static Long daysSince(String one) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        Date dateOne;
        long difference = 0;
        long daysBetween = 0;
        try {
            dateOne = formatter.parse(one);

            Date currentDate = new Date();

            difference = currentDate.getTime() - dateOne.getTime();
            daysBetween = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return daysBetween;
    }


    /**
     * HH is the 0 to 23 hour in the default time zone, so 9 PM formats as "21" and the method
     * returns 21.
     */
    public static int getCurrentHour() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat currH = new SimpleDateFormat("HH");
        String hour = currH.format(calendar.getTime());
        return Integer.parseInt(hour);
    }

    /**
     * Builds a lookup set from a string array. Each entry has all whitespace removed and is
     * lowercased, becoming a key with an empty value, so "Partly Cloudy" becomes "partlycloudy",
     * the form of Constants.PARTLY_CLOUDY. Entries that normalise to the same text collapse into
     * one key.
     */
    public static Map<String, String> getNightIcons(Context context) {
        Map<String, String> night_icons = new HashMap<>();
        String[] night_icons_array = context.getResources().getStringArray(R.array.night_icons_array);
        List<String> list = Arrays.asList(night_icons_array);
        if (list != null && list.size() > 0) {
            for (String st : list) {
                night_icons.put(st.replaceAll("\\s", "").toLowerCase(), "");
            }
        }
        return night_icons;
    }

    /**
     * Applies the same normalisation to rain_array; each raw entry is also printed to standard
     * output.
     */
    public static Map<String, String> getRainIcons(Context context) {
        Map<String, String> rain_model_list = new HashMap<>();
        String[] rain_icons_array = context.getResources().getStringArray(R.array.rain_array);
        List<String> list = Arrays.asList(rain_icons_array);
        if (list != null && list.size() > 0) {
            for (String st : list) {
                System.out.println(st);
                rain_model_list.put(st.replaceAll("\\s", "").toLowerCase(), "");
            }
        }
        return rain_model_list;
    }

    /**
     * Applies the same normalisation to thundershowers_array.
     */
    public static Map<String, String> getThundershowerIcons(Context context) {
        Map<String, String> thundershowers_model_list = new HashMap<>();
        String[] thundershowers_array = context.getResources().getStringArray(R.array.thundershowers_array);
        List<String> list = Arrays.asList(thundershowers_array);
        if (list != null && list.size() > 0) {
            for (String st : list) {
                thundershowers_model_list.put(st.replaceAll("\\s", "").toLowerCase(), "");
            }
        }
        return thundershowers_model_list;
    }

    /**
     * Applies the same normalisation to thunderstorm_array.
     */
    public static Map<String, String> getThunderstormIcons(Context context) {
        Map<String, String> thunderstorm_model_list = new HashMap<>();
        String[] thunderstorm_array = context.getResources().getStringArray(R.array.thunderstorm_array);
        List<String> list = Arrays.asList(thunderstorm_array);
        if (list != null && list.size() > 0) {
            for (String st : list) {
                thunderstorm_model_list.put(st.replaceAll("\\s", "").toLowerCase(), "");
            }
        }
        return thunderstorm_model_list;
    }

    /**
     * Applies the same normalisation to snow_array.
     */
    public static Map<String, String> getSnowIcons(Context context) {
        Map<String, String> snow_model_list = new HashMap<>();
        String[] snow_array = context.getResources().getStringArray(R.array.snow_array);
        List<String> list = Arrays.asList(snow_array);
        if (list != null && list.size() > 0) {
            for (String st : list) {
                snow_model_list.put(st.replaceAll("\\s", "").toLowerCase(), "");
            }
        }
        return snow_model_list;
    }

    /**
     * custom_type is matched as a regular expression against the whole string. "news_type" has no
     * special characters, so this is an exact comparison: it picks the 12-hour news pattern, and
     * any other value picks the ISO pattern. A null custom_type throws.
     */
    public static String timeAgo(String date, String custom_type) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = null;
        if (custom_type.matches(Constants.NEWS_TYPE_KEY)) {
            formatter = new SimpleDateFormat(Constants.DATE_TIME_FORMAT);
        } else {
            formatter = new SimpleDateFormat(Constants.ISO_DATE_TIME_FORMAT);
        }
        long seconds = 0;
        long minutes = 0;
        long diff = 0;
        long days = 0;
        try {
            Date currentDate = calendar.getTime();
            Date dateOne = formatter.parse(date);
            long diffInMs = currentDate.getTime() - dateOne.getTime();
            seconds = diffInMs / 1000;
            seconds = seconds % 60;
            long diffInMin = diffInMs / (60 * 1000);
            minutes = diffInMin % 60;

            long diffInHours = diffInMs / (60 * 60 * 1000);
            diff = diffInHours;
            days = (int) ((currentDate.getTime() - dateOne.getTime()) / (1000 * 60 * 60 * 24));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The largest unit wins. 50 hours gives days 2 and "2 days ago"; 5 hours 20 minutes gives
        // days 0, hours 5 and "5 hours ago"; 45 minutes gives "45 minutes ago". A parse failure
        // leaves every value at 0 and yields "0 minutes ago".
        if (days > 0) {
            return String.valueOf(days) + " days ago";
        } else if (diff > 0) {
            return String.valueOf(diff) + " hours ago";
        } else {
            return String.valueOf(minutes) + " minutes ago";
        }
    }


    /**
     * Maps a Volley error to a user message by its type. The check order matters because
     * NoConnectionError extends NetworkError in Volley, so testing NetworkError first would hide
     * it. Without a context, the fixed English text "Unknown Error" is returned.
     */
    public static String getErrorMessage(Context context, VolleyError e) {
        if (context != null) {
            if (e instanceof TimeoutError) {
                return context.getString(R.string.time_our_error);
            } else if (e instanceof NoConnectionError) {
                return context.getString(R.string.can_not_connect);
            } else if (e instanceof AuthFailureError) {
                return context.getString(R.string.auth_fail);
            } else if (e instanceof ServerError) {
                NetworkResponse r = e.networkResponse;
                // For 400 and 404, the body is decoded with the platform charset, read as JSON,
                // and its "error" value is returned as text. An unparsable body or a missing
                // "error" falls through to returning null.
                if (r.statusCode == 400 || r.statusCode == 404) {
                    String message = null;
                    try {

                        String body = new String(r.data);
                        JSONObject jsonObject = new JSONObject(body);
                        String error = jsonObject
                                .get("error").toString();
                        return error;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    return message;
                } else {
                    return context.getString(R.string.server_error);
                }
            } else if (e instanceof NetworkError) {
                return context.getString(R.string.netwotk_error);
            } else if (e instanceof ParseError) {
                return context.getString(R.string.parser_error);
            } else {
                String message = e.getMessage();
                // Any other error uses its own message, or the localised unknown-error text when
                // that message is null or blank after trimming.
                return (message == null || message.trim().length() <= 0) ? context.getString(R.string.unknow_error_txt) : message;
            }
        } else {
            return "Unknown Error";
        }

    }

    /**
     * Hides the soft keyboard of the given activity.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            // this is used to manage the soft input from given context
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View focusedView = activity.getCurrentFocus();

            //check in-put method and focused view are not null
            if (imm != null && focusedView != null) {
                // windowToken -> The token of the window that is making the request, as returned by View.getWindowToken().
                imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }
        }
    }

    /**
     * To show snack bar on the given view
     *
     * @param view    where snack bar layout will display
     * @param message message to display
     */
    public static void showSnackbar(View view, String message) {
        if (view != null && message != null) {
            try {
                // Snackbar.make throws IllegalArgumentException when it finds no suitable parent
                // layout above the view. That case is only printed, so no snackbar appears.
                Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        }
    }

    /**
     * Shows the message of getErrorMessage as a short toast; without a context nothing is shown.
     */
    public static void showVolleyError(Context context, VolleyError error) {
        if (context != null) {
            android.widget.Toast.makeText(context, getErrorMessage(context, error), android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    public static Map<String, String> getDefaultNames(Context context) {
        return new HashMap<>();
    }

    public static Map<String, String> getHindiNames(Context context) {
        return new HashMap<>();
    }

    public static Map<String, String> getMarathiNames(Context context) {
        return new HashMap<>();
    }

    public static Map<String, String> getTamilNames(Context context) {
        return new HashMap<>();
    }

    public static Map<String, String> getKannadaNames(Context context) {
        return new HashMap<>();
    }
}
