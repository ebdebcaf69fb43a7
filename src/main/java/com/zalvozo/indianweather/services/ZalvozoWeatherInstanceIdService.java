/*
 * Receives Firebase Cloud Messaging data payloads, turns them into local notifications and keeps
 * each new registration token in AppPreferences. onMessageReceived routes a payload by its keys to
 * the MireTixSdk handler, a district-filtered crop advisory, an external link notification or a
 * weather alert. A weather alert is first written to AppPreferences, and insertAlertRecord and
 * showWeatherAlertNotification read it back, so those writes must come first. Allowed alert and
 * radar pages also set the latitude, longitude, radius and geofenceId fields that buildGeofence
 * uses, then register a Play services geofence. Each notification posted here uses id 1 on one
 * channel, so a new one replaces the last.
 */
package com.zalvozo.indianweather.services;

import android.Manifest;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miretix.MireTixSdk;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.activities.MoreActivity;
import com.zalvozo.indianweather.activities.NewsDetailsActivity;
import com.zalvozo.indianweather.api.GetDashNewsResponse;
import com.zalvozo.indianweather.api.GetDashboardCityDataResponse;

import app.data.AppPreferences;
import app.data.CityDatabase;

import app.util3.AppLocale;
import app.util3.Constants;
import app.util3.DateUtils;
import app.util3.MiscUtils;
import app.util3.WeatherUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Holds instance state shared between the message handler and its helpers. Fields such as
 * latitude, longitude, radius and geofencePendingIntent are not reset per message, so a helper can
 * see values left by an earlier message handled by the same instance.
 */
public class ZalvozoWeatherInstanceIdService extends FirebaseMessagingService {
    private final String TAG = ZalvozoWeatherInstanceIdService.class.getName();
    /**
     * Cached by getGeofencePendingIntent and reused by later registrations, so the first
     * PendingIntent created on this instance is the one sent with every later add request.
     */
    private PendingIntent geofencePendingIntent;
    /**
     * Assigned in onMessageReceived right before registerGeofence; addGeofences calls through it,
     * so registration must not run before it is set.
     */
    private GeofencingClient geofencingClient;
    /**
     * Rebuilt on each registerGeofence call from buildGeofence's result; it is null when building
     * the request failed.
     */
    private GeofencingRequest geofencingRequest;
    /**
     * Centre of the latest alert circle in degrees, set from the payload only in the alert/radar
     * route when the category check passes; read by buildGeofence, the distance check and
     * showWeatherAlertNotification.
     */
    private double latitude;
    private double longitude;
    /**
     * Alert radius from the payload, used as the geofence radius in metres (the Geofence API's
     * unit) and compared with distanceMeters output, which is also in metres.
     */
    private float radius;
    /**
     * About π/180: multiplying degrees by it gives the radians that the trigonometry in
     * distanceMeters needs.
     */
    public static double degToRad = 0.01745329252;
    private final int defaultMode = 0;
    /**
     * Cached-city entries whose tehsil id matches a row of the cities table; refilled by
     * loadNearbyCities and read only by showWeatherAlertNotification.
     */
    private final List<GetDashboardCityDataResponse.Data> nearbyCities = new ArrayList<>();
    /**
     * Request id for the geofence, taken from the payload's identifier or a fixed fallback;
     * registering again with the same id replaces the earlier geofence.
     */
    private String geofenceId;
    /**
     * Refreshed from default shared preferences at the start of each message, true when unset;
     * gates the thunder clip.
     */
    Boolean immersiveSoundEnabled = true;
    /**
     * Tab keys of the alert categories stored in the database, rebuilt by loadAlertCategories;
     * onMessageReceived reads an empty list as no filter, allowing every page.
     */
    private ArrayList alertCategories;
    private Cursor cursor;
    /**
     * Shared by every MediaPlayer started here, so each player frees its native resources once the
     * thunder clip ends.
     */
    private final MediaPlayer.OnCompletionListener releaseOnCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };

    /**
     * Wraps a single geofence in a request; any exception from the builder makes it return null
     * instead.
     */
    private GeofencingRequest buildGeofenceRequest(Geofence geofence) {
        try {
            List<Geofence> geofenceList = new ArrayList<>();
            geofenceList.add(geofence);
            GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
            builder.setInitialTrigger(1);
            builder.addGeofences(geofenceList);
            return builder.build();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Works in two passes: first collect the tid of every row in the cities table, then parse the
     * city list cached as JSON in AppPreferences and keep the entries whose TEHSILID, as a string,
     * is one of those ids. Example: rows with tids 12 and 34 and a cache holding ids 12, 34 and 56
     * leave nearbyCities with the entries for 12 and 34.
     */
    private void loadNearbyCities() {
        Cursor cursor = CityDatabase.getInstance().getCities();
        ArrayList favoritesId = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    // Favourite rows are appended even if repeated; other rows go to the front
                    // only once. The list is only used with contains, so its order and duplicates
                    // do not change the result.
                    if (cursor.getString(cursor.getColumnIndexOrThrow("location_type")).trim().equals(Constants.FAV_LOCATION_KEY)) {
                        favoritesId.add(cursor.getString(cursor.getColumnIndexOrThrow("tid")));
                    } else {
                        if (!favoritesId.contains(cursor.getString(cursor.getColumnIndexOrThrow("tid")))) {
                            favoritesId.add(0, cursor.getString(cursor.getColumnIndexOrThrow("tid")));
                        }
                    }
                } while (cursor.moveToNext());
            }
        }
        // Closed as soon as the ids are copied out, before the JSON parsing starts.
        if (cursor != null) {
            cursor.close();
        }
        Gson gson = new Gson();
        try {
            // Gson needs the TypeToken to restore the generic element type; a missing cache yields
            // null and malformed JSON lands in the catch.
            List<GetDashboardCityDataResponse.Data> dataList = gson.fromJson(AppPreferences.getInstance().getString(Constants.CITY_DATA_LIST_KEY), new TypeToken<List<GetDashboardCityDataResponse.Data>>() {}.getType());
            // nearbyCities is cleared only when the cache holds at least one entry, so an empty or
            // missing cache leaves the previous contents in place.
            if (dataList != null && dataList.size() > 0) {
                nearbyCities.clear();
                for (GetDashboardCityDataResponse.Data data : dataList) {
                    // The id is turned into a string with toString so it can be compared with the
                    // tid strings read from the database.
                    if (favoritesId.contains(data.getMetainfo().getTEHSILID().toString())) {
                        nearbyCities.add(data);
                        nearbyCities.size();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Turns the category names stored in alerts_categories into tab keys. Each name is tested
     * against the four title constants, and every match adds the corresponding tab key. Example:
     * if the table holds only names matching WEATHER_ALERTS_TITLE and LIGHTNING_TITLE, the result
     * is ALERT_TAB then LIGHTNING_TAB, so onMessageReceived filters out radar and video pages.
     */
    private void loadAlertCategories() {
        ArrayList categories = new ArrayList<>();
        // Uses the cursor field rather than a local; it is closed below, before the mapping
        // starts.
        cursor = CityDatabase.getInstance().query("alerts_categories");
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst() && cursor.moveToFirst()) {
                do {
                    categories.add(cursor.getString(cursor.getColumnIndex("category_name")));
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // Replaced with a new list on every call, so categories from an earlier message never
        // linger; an empty table yields an empty list.
        alertCategories = new ArrayList();
        if (categories.size() > 0) {
            for (int i = 0; i < categories.size(); i++) {
                // String.matches treats the constant as a pattern that must cover the whole name,
                // so a partial name does not match and regex metacharacters in the constant are
                // interpreted.
                if (((String) categories.get(i)).matches(Constants.WEATHER_ALERTS_TITLE)) {
                    alertCategories.add(Constants.ALERT_TAB);
                }
                if (((String) categories.get(i)).matches(Constants.RADAR_TITLE)) {
                    alertCategories.add(Constants.RADAR_TAB);
                }

                if (((String) categories.get(i)).matches(Constants.LIGHTNING_TITLE)) {
                    alertCategories.add(Constants.LIGHTNING_TAB);
                }
                if (((String) categories.get(i)).matches(Constants.VIDEOS_TITLE)) {
                    alertCategories.add(Constants.VIDEO_TAB);
                }
            }
        }
    }

    /**
     * Copies the nine alert values that onMessageReceived wrote to AppPreferences into a new row
     * through insertNotification. It reads preferences rather than taking arguments, so it must
     * run after those writes; every value is stored as the string it was saved as.
     */
    private void insertAlertRecord() {
        String heading = AppPreferences.getInstance().getString(Constants.NOTIFICATION_HEADING_KEY);
        String message = AppPreferences.getInstance().getString(Constants.NOTIFICATION_MESSAGE_KEY);
        String imageUrl = AppPreferences.getInstance().getString(Constants.NOTIFICATION_IMAGE_KEY);
        String latitude = AppPreferences.getInstance().getString(Constants.NOTIFICATION_LATITUDE_KEY);
        String longitude = AppPreferences.getInstance().getString(Constants.NOTIFICATION_LONGITUDE_KEY);
        String radius = AppPreferences.getInstance().getString(Constants.NOTIFICATION_RADIUS_KEY);
        String page = AppPreferences.getInstance().getString(Constants.NOTIFICATION_PAGE_KEY);
        String expDate = AppPreferences.getInstance().getString(Constants.NOTIFICATION_EXDATE_KEY);
        String notificationDate = AppPreferences.getInstance().getString(Constants.NOTIFICATION_DATE_KEY);
        ContentValues cv = new ContentValues();
        cv.put("heading", heading);
        cv.put("message", message);
        cv.put("image", imageUrl);
        cv.put("latitude", latitude);
        cv.put("longitude", longitude);
        cv.put("radius", radius);
        cv.put("page", page);
        cv.put("expiry_date", expDate);
        cv.put("notification_date", notificationDate);
        Log.i("INSERT", "Inserting Value");
        CityDatabase.getInstance().insertNotification(cv);
        Log.i("INSERT", "Inserted");
    }

    /**
     * Location.distanceBetween writes the distance in metres into distance[0]; dividing by 1000
     * gives kilometres for a strict comparison. Example: 11,500 m is 11.5 km and lies within 12,
     * while exactly 12,000 m does not.
     */
    private boolean isWithinDistance(LatLng latLng1, LatLng latLng2, double maxRadiusKm) {
        float[] distance = new float[1];
        Location.distanceBetween(latLng1.latitude, latLng1.longitude, latLng2.latitude, latLng2.longitude, distance);
        return maxRadiusKm > (distance[0] / 1000);
    }

    /**
     * Builds the crop advisory notification. It picks the Marathi translation when the saved
     * language is mr and the message otherwise, and posts nothing when the chosen text is empty. A
     * tap opens NewsDetailsActivity with the advisory serialized as a NewsList JSON string whose
     * content is the date in parentheses followed by the text, e.g. "(D) Rain expected". A
     * downloaded picture selects the big picture layout; without one the text is shown expanded.
     */
    private void showCropAdvisoryNotification(String heading, String message, String translation, String date, String img) {
        Bitmap bm = WeatherUtil.downloadBitmap(img);
        String channelId = "Zalvozo Weather";
        String channelDescription = "Forecast Alerts";
        Intent intent1 = new Intent(this, NewsDetailsActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        GetDashNewsResponse.NewsList mModel = new GetDashNewsResponse.NewsList();
        // Example: language mr with an empty message_mr makes message null, so nothing is posted
        // even when the English message is present.
        if (AppLocale.getSavedLanguage(getApplicationContext()).equals("mr")) {
            mModel.setContent("(" + date + ")" + " " + translation);
            message = !translation.equals("") ? translation : null;
        } else {
            mModel.setContent("(" + date + ")" + " " + message);
            message = !message.equals("") ? message : null;
        }
        if (message != null) {
            mModel.setImage(img);
            mModel.setCategory("Crop Advisory");
            mModel.setTitle(heading);
            mModel.setDate(date);
            intent1.putExtra(Constants.NEWS_DETAIL_STRING_KEY, new Gson().toJson(mModel));
            intent1.putExtra("article_category", MiscUtils.getNewsCategoryName("Crop Advisory", ZalvozoWeatherInstanceIdService.this));

            // Channels exist from Android 8 (API 26); on older versions this stays null and is
            // never passed to the manager.
            android.app.NotificationChannel notificationChannel = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationChannel = new android.app.NotificationChannel(channelId, channelDescription, android.app.NotificationManager.IMPORTANCE_HIGH);
            }
            // Restricting the intent to this package keeps it from resolving to another app.
            intent1.setPackage("com.zalvozo.indianweather");
            PendingIntent pendingIntent;
            // FLAG_IMMUTABLE exists from API 23, so older versions use FLAG_UPDATE_CURRENT alone.
            // With request code 0 and FLAG_UPDATE_CURRENT, a later notification's extras replace
            // those in an earlier matching PendingIntent still on screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // The sound set on the builder applies below Android 8; from then on the channel's own
            // sound setting governs.
            android.net.Uri alarmSound1 = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            try {
                if (bm != null) {
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(R.drawable.weather_notification_icon)
                            .setAutoCancel(true)
                            .setSound(alarmSound1)
                            .setContentTitle(heading)
                            .setContentText(message)
                            .setStyle(new NotificationCompat.BigPictureStyle()
                                    .bigPicture(bm))
                            .setContentIntent(pendingIntent)
                            .setPriority(0);

                    android.app.NotificationManager notificationManager = (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The channel must exist before notify on Android 8+; creating it again
                        // with the same id does not reset settings the user changed.
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    // Plays the bundled thunder clip alongside the notification when the
                    // preference allows; any failure is swallowed so the notification still posts.
                    if (immersiveSoundEnabled != null && immersiveSoundEnabled) {
                        try {
                            MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.thunder);
                            mediaPlayer.setOnCompletionListener(releaseOnCompletion);
                            mediaPlayer.start();
                        } catch (Exception e) {
                        }
                    }
                    // Id 1 is shared by every notification this class posts, so this replaces
                    // whichever one is currently shown.
                    notificationManager.notify(1, builder.build());
                } else {
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(R.drawable.weather_notification_icon)
                            .setAutoCancel(true)
                            .setSound(alarmSound1)
                            .setContentTitle(heading)
                            .setContentText(message)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                            .setContentIntent(pendingIntent)
                            .setPriority(0);

                    android.app.NotificationManager notificationManager = (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.createNotificationChannel(notificationChannel);
                    }

                    if (immersiveSoundEnabled != null && immersiveSoundEnabled) {
                        try {
                            MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.thunder);
                            mediaPlayer.setOnCompletionListener(releaseOnCompletion);
                            mediaPlayer.start();
                        } catch (Exception e) {
                        }
                    }
                    notificationManager.notify(1, builder.build());
                }
            } catch (Exception e) {
            }

        }

    }

    /**
     * Posts a notification whose tap fires an ACTION_VIEW intent for the given URL, limited to
     * this app's package, so only an activity of this app that handles that URL can open it.
     * Heading, message and the optional picture use the same layouts as the other notifications,
     * but no thunder clip is played here.
     */
    private void showExternalUrlNotification(String heading, String message, String img, String externalUrl) {
        Bitmap bm = WeatherUtil.downloadBitmap(img);
        String channelId = "Zalvozo Weather";
        String channelDescription = "Forecast Alerts";


        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl));

        android.app.NotificationChannel notificationChannel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel = new android.app.NotificationChannel(channelId, channelDescription, android.app.NotificationManager.IMPORTANCE_HIGH);
        }
        intent1.setPackage("com.zalvozo.indianweather");
        PendingIntent pendingIntent;
        // Same flag choice as the other notifications: immutable from API 23, update-current only
        // before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        android.net.Uri alarmSound1 = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        try {
            if (bm != null) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.weather_notification_icon)
                        .setAutoCancel(true)
                        .setSound(alarmSound1)
                        .setContentTitle(heading)
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(bm))
                        .setContentIntent(pendingIntent)
                        .setPriority(0);

                android.app.NotificationManager notificationManager = (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                notificationManager.notify(1, builder.build());
            } else {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.weather_notification_icon)
                        .setAutoCancel(true)
                        .setSound(alarmSound1)
                        .setContentTitle(heading)
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setContentIntent(pendingIntent)
                        .setPriority(0);

                android.app.NotificationManager notificationManager = (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                notificationManager.notify(1, builder.build());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the geofence from the current fields, wraps it in a request, takes the cached or new
     * PendingIntent and submits it; an exception at any step is swallowed without logging.
     */
    private void registerGeofence() {
        try {
            geofencingRequest = buildGeofenceRequest(buildGeofence());
            geofencePendingIntent = getGeofencePendingIntent();
            addGeofences();
        } catch (Exception e) {
        }
    }

    /**
     * Great-circle distance in metres between the given point and the saved location.
     */
    public static double distanceMeters(double startLongitude, double startLatitude) {
        // Reads the saved location from AppPreferences; a missing or non-numeric value throws
        // here, which the caller in onMessageReceived catches.
        double prefLat = Double.parseDouble(AppPreferences.getInstance().getString(Constants.LATITUDE_KEY));
        double prefLng = Double.parseDouble(AppPreferences.getInstance().getString(Constants.LONGITUDE_KEY));
        // dLat holds the start latitude in radians and lat1 the saved latitude; dLng is the
        // longitude difference in radians.
        double dLat = degToRad * startLatitude;
        double lat1 = degToRad * prefLat;
        double dLng = prefLng * degToRad - startLongitude * degToRad;
        // Spherical law of cosines: the central angle acos(sin φ1 sin φ2 + cos φ1 cos φ2 cos Δλ)
        // times 6371 km. Example: when the start point equals the saved point, cos Δλ is 1, the
        // sum is sin² + cos² = 1, acos gives 0 and the distance is 0.
        double p = 6371 * (StrictMath.acos(StrictMath.sin(dLat) * StrictMath.sin(lat1) + StrictMath.cos(dLat) * StrictMath.cos(lat1) * StrictMath.cos(dLng)));
        // Kilometres to metres, matching the payload radius it is compared against.
        return p * 1000;
    }

    /**
     * Submits geofencingRequest with geofencePendingIntent, so both must be set first. Without the
     * fine location permission it returns silently and nothing is registered; the outcome is only
     * logged.
     */
    private void addGeofences() {

        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            geofencingClient.addGeofences(geofencingRequest, geofencePendingIntent).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // Geofences added
                    Log.i(TAG, "Geofences added");
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // Failed to add geofences
                    Log.i(TAG, "Failed to add Geofences");
                }
            });

        } catch (Exception e) {
        }

    }

    /**
     * Gets a PendingIntent to send with the request to add Geofences. Location Services
     * issues the Intent inside this PendingIntent whenever a geofence transition occurs for the
     * current list of geofences.
     *
     * @return A PendingIntent for the service that handles geofence transitions.
     */
    private PendingIntent getGeofencePendingIntent() {
        // Reuse the PendingIntent if we already have it.
        if (geofencePendingIntent != null) {
            return geofencePendingIntent;
        }
        try {
            // Targets GeofenceTransitionService, which Location Services starts with the
            // transition details.
            Intent intent = new Intent(this, GeofenceTransitionService.class);
            intent.setPackage("com.zalvozo.indianweather");
            // From Android 12 (API 31) a mutability flag is required, and the intent must be
            // mutable so Location Services can add the transition data to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                geofencePendingIntent = PendingIntent.getService(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            } else {
                geofencePendingIntent = PendingIntent.getService(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
        } catch (Exception e) {
            // A failure returns null without caching, so the next call tries again.
            return null;
        }
        return geofencePendingIntent;
    }

    /**
     * Builds the geofence.
     */
    private Geofence buildGeofence() {
        try {
            // Circle centred on the alert's latitude and longitude with the radius in metres,
            // expiring 3 × 60 × 60 × 1000 = 10,800,000 ms (three hours) after registration;
            // onMessageReceived must set geofenceId and the three fields first.
            return new Geofence.Builder()
                    .setRequestId(geofenceId)

                    .setCircularRegion(latitude, longitude, radius)

                    .setExpirationDuration(3 * 60 * 60 * 1000L)

                    .setTransitionTypes(7)
                    .setLoiteringDelay(0)

                    .build();
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Posts the weather alert stored in AppPreferences, opening MoreActivity with the saved page.
     * The nearby-city loop labels the alert with the last saved city lying within 12 km of the
     * alert centre, e.g. ": Alias, State"; the label is appended to the message only in the text
     * layout, not when a picture is given. Heading and message are read back from preferences, so
     * onMessageReceived must save them first.
     */
    public void showWeatherAlertNotification(Bitmap bm) {
        String appName = "";
        try {
            loadNearbyCities();
            if (nearbyCities.size() > 0) {
                for (GetDashboardCityDataResponse.Data data : nearbyCities) {

                    // Uses the latitude and longitude fields, which only the alert/radar route
                    // sets; in other routes they hold whatever this instance last stored, or 0.0
                    // if nothing was stored.
                    boolean isActive = isWithinDistance(new LatLng(latitude, longitude), new LatLng(data.getMetainfo().getLATITUDE(), data.getMetainfo().getLONGITUDE()), 12);

                    if (isActive) {
                        // Overwritten on each match, so when several cities qualify the last one
                        // in nearbyCities wins.
                        appName = ": " + data.getMetainfo().getTEHSILALIASNAME() + ", " + data.getMetainfo().getSTATENAME();
                    }

                }
            }
        } catch (Exception e) {
        }

        String heading = AppPreferences.getInstance().getString(Constants.NOTIFICATION_HEADING_KEY);
        String message = AppPreferences.getInstance().getString(Constants.NOTIFICATION_MESSAGE_KEY);
        String activityToBeOpen = AppPreferences.getInstance().getString(Constants.NOTIFICATION_PAGE_KEY);
        String channelId = "Zalvozo Weather";
        String channelDescription = "Forecast Alerts";
        android.app.NotificationChannel notificationChannel = null;

        Intent intent1 = new Intent(this, MoreActivity.class);
        // The page key from the payload travels to MoreActivity as an extra.
        intent1.putExtra(Constants.ALERT_TYPE_KEY, activityToBeOpen);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel = new android.app.NotificationChannel(channelId, channelDescription, android.app.NotificationManager.IMPORTANCE_HIGH);
        }
        intent1.setPackage("com.zalvozo.indianweather");
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        android.net.Uri alarmSound1 = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        try {
            // Unlike the crop advisory and external link notifications, neither builder here sets
            // a sound; only the optional thunder clip adds audio.
            if (bm != null) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.weather_notification_icon)
                        .setAutoCancel(true)
                        .setContentTitle(heading)
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(bm))
                        .setContentIntent(pendingIntent)
                        .setPriority(0);

                android.app.NotificationManager notificationManager = (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                if (immersiveSoundEnabled != null && immersiveSoundEnabled) {
                    try {

                        MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.thunder);
                        mediaPlayer.setOnCompletionListener(releaseOnCompletion);
                        mediaPlayer.start();
                    } catch (Exception e) {
                    }
                }
                notificationManager.notify(1, builder.build());
            } else {
                // Appends the city label computed above only when a nearby city was found.
                if (!appName.isEmpty()) {
                    if (!appName.trim().equalsIgnoreCase(",")) {
                        message = message + " " + appName;
                    }
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.weather_notification_icon)
                        .setAutoCancel(true)
                        .setContentTitle(heading)
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setContentIntent(pendingIntent)
                        .setPriority(0);

                android.app.NotificationManager notificationManager = (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                if (immersiveSoundEnabled != null && immersiveSoundEnabled) {
                    try {
                        MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.thunder);
                        mediaPlayer.setOnCompletionListener(releaseOnCompletion);
                        mediaPlayer.start();
                    } catch (Exception e) {
                    }
                }
                notificationManager.notify(1, builder.build());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Entry point for each data message. Routes by payload keys in this order: ct goes to
     * MireTixSdk.handlePushData, crop_type to the district-filtered crop advisory, external_url to
     * the link notification, and anything else is treated as a weather alert. A payload carrying
     * several of these keys takes the first matching route.
     */
    @Override
    public void onMessageReceived(RemoteMessage fRemoteMessage) {
        super.onMessageReceived(fRemoteMessage);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Re-read on every message so a changed setting applies to the next notification.
        immersiveSoundEnabled = sp.getBoolean("imeersive_sound", true);
        if (fRemoteMessage.getData() != null) {
            Map<String, String> notificationData = fRemoteMessage.getData();
            Log.i("onMessageReceived", "miretix  ");
            Log.i("onMessageReceived", "miretix  " + notificationData.toString());
            if (notificationData.containsKey("ct")){
                MireTixSdk.handlePushData(this, notificationData);
            }else if (notificationData.containsKey("crop_type")) {
                // Ends up holding en_city_name from the last row the cursor returns; a row whose
                // column cannot be read is skipped and keeps the previous value.
                String userDistrict = null;
                Cursor cursor = CityDatabase.getInstance().getCities();
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            try {
                                userDistrict = cursor.getString(cursor.getColumnIndex("en_city_name"));
                            } catch (Exception e) {
                            }
                        } while (cursor.moveToNext());
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                // A missing heading falls back to "Crop Advisory", and missing texts fall back to
                // empty strings.
                String heading = fRemoteMessage.getData().get("heading") == null ? "Crop Advisory" : fRemoteMessage.getData().get("heading");
                String message = fRemoteMessage.getData().get("message") == null ? "" : fRemoteMessage.getData().get("message");
                String translation = fRemoteMessage.getData().get("message_mr") == null ? "" : fRemoteMessage.getData().get("message_mr");
                // A missing image falls back to a fixed picture URL.
                String img = fRemoteMessage.getData().get("image") == null ? "https://www.forecast-portal.example/content/wp-content/uploads/2020/03/Crop-Damage-Due-To-HEavy-Rains-In-North-West-India-768x403.jpg" : fRemoteMessage.getData().get("image");
                String selectedDistrict = fRemoteMessage.getData().get("district") == null ? null : fRemoteMessage.getData().get("district");
                String createdOn = fRemoteMessage.getData().get("created_on") == null ? null : fRemoteMessage.getData().get("created_on");
                // Shown only when both districts are known and match ignoring case; e.g. district
                // ABC matches a saved abc, while a payload without district shows nothing.
                if (selectedDistrict != null && userDistrict != null) {
                    if (selectedDistrict.equalsIgnoreCase(userDistrict)) {
                        showCropAdvisoryNotification(heading, message, translation, createdOn, img);
                    }
                }


            } else if (notificationData.containsKey("external_url")) {
                Log.i("onMessageReceived", "external_url");

                // Without a heading this link notification also uses the "Crop Advisory" title.
                String heading = fRemoteMessage.getData().get("heading") == null ? "Crop Advisory" : fRemoteMessage.getData().get("heading");
                String message = fRemoteMessage.getData().get("message") == null ? "" : fRemoteMessage.getData().get("message");
                String externalUrl = fRemoteMessage.getData().get("external_url") == null ? "" : fRemoteMessage.getData().get("external_url");
                String img = fRemoteMessage.getData().get("image") == null ? null : fRemoteMessage.getData().get("image");
                showExternalUrlNotification(heading, message, img, externalUrl);
            } else {
                Log.i("onMessageReceived", "onMessageReceived getting notification" + fRemoteMessage.getData());
                // Default expiry used when the payload has no exdate.
                String dateString = DateUtils.tomorrowDateTime();
                String heading = fRemoteMessage.getData().get("heading") == null ? "Weather Alert" : fRemoteMessage.getData().get("heading");
                // Removes every -seprator- marker from a supplied message; the default text is
                // used as is.
                String message = fRemoteMessage.getData().get("message") == null ? "Weather Alert in your area" : fRemoteMessage.getData().get("message").replace("-seprator-", "");
                // Alerts without an identifier share one fallback request id, so each replaces the
                // previous geofence.
                geofenceId = fRemoteMessage.getData().get("identifier") == null ? "123456789" : fRemoteMessage.getData().get("identifier");
                String imageUrl = fRemoteMessage.getData().get("image") == null ? "https://www.forecast-portal.example/content/wp-content/uploads/2019/05/Inside-47.jpg" : fRemoteMessage.getData().get("image");
                // Coordinates and radius stay strings here and are parsed only inside the category
                // check below; a missing radius defaults to 100.
                String latitude = fRemoteMessage.getData().get("latitude") == null ? "0.000" : fRemoteMessage.getData().get("latitude");
                String longitude = fRemoteMessage.getData().get("longitude") == null ? "0.000" : fRemoteMessage.getData().get("longitude");
                String radius = fRemoteMessage.getData().get("radius") == null ? "100" : fRemoteMessage.getData().get("radius");
                String page = fRemoteMessage.getData().get("page") == null ? "alert" : fRemoteMessage.getData().get("page");
                if (fRemoteMessage.getData() != null && fRemoteMessage.getData().get("exdate") != null) {
                    // Turns an ISO-style value with T between date and time into a space-separated
                    // one.
                    dateString = fRemoteMessage.getData().get("exdate").replace("T", " ");
                }
                String notificationDate = DateUtils.nowDateTime();
                // When nowDateTime yields null, the fallback formats the current time with the
                // 24-hour pattern in the device's default time zone.
                if (notificationDate == null) {
                    Calendar calendar = Calendar.getInstance();
                    TimeZone tz = TimeZone.getDefault();
                    calendar.setTimeZone(tz);
                    SimpleDateFormat sdf = new SimpleDateFormat(Constants.DATE_TIME_24H_FORMAT);
                    sdf.setTimeZone(TimeZone.getDefault());
                    notificationDate = sdf.format(calendar.getTimeInMillis());
                }
                // These nine writes feed insertAlertRecord and showWeatherAlertNotification, which
                // read them back instead of taking arguments.
                AppPreferences.getInstance().putString(Constants.NOTIFICATION_HEADING_KEY, heading);
                AppPreferences.getInstance().putString(Constants.NOTIFICATION_MESSAGE_KEY, message);
                AppPreferences.getInstance().putString(Constants.NOTIFICATION_IMAGE_KEY, imageUrl);
                AppPreferences.getInstance().putString(Constants.NOTIFICATION_LATITUDE_KEY, latitude);
                AppPreferences.getInstance().putString(Constants.NOTIFICATION_LONGITUDE_KEY, longitude);
                AppPreferences.getInstance().putString(Constants.NOTIFICATION_RADIUS_KEY, radius);
                AppPreferences.getInstance().putString(Constants.NOTIFICATION_PAGE_KEY, page);
                AppPreferences.getInstance().putString(Constants.NOTIFICATION_EXDATE_KEY, dateString);
                AppPreferences.getInstance().putString(Constants.NOTIFICATION_DATE_KEY, notificationDate);
                // Must run before the page checks below, which consult alertCategories.
                loadAlertCategories();
                // The page is matched as a whole-string regular expression against each tab
                // constant; a page matching none of the four is saved to preferences but neither
                // stored as a record nor shown.
                if (page.matches(Constants.ALERT_TAB) || (page.matches(Constants.RADAR_TAB) && latitude != null && longitude != null && radius != null)) {
                    // Only register the geofence when this alert category is enabled (or none are saved)
                    if (alertCategories.size() <= 0 || alertCategories.contains(page)) {
                        this.latitude = Double.parseDouble(latitude);
                        this.longitude = Double.parseDouble(longitude);
                        this.radius = Float.parseFloat(radius);
                        // Obtained just before registerGeofence, whose addGeofences step needs it.
                        geofencingClient = LocationServices.getGeofencingClient(this);
                        registerGeofence();
                    }
                    // This block applies the same category check as the geofence registration, so
                    // an alert of a disabled category is neither stored nor shown.
                    try {
                        // Without a saved latitude distanceMeters cannot run, so the alert is then
                        // neither stored nor shown.
                        String currentLatitude = AppPreferences.getInstance().getString(Constants.LATITUDE_KEY);
                        if ((alertCategories.size() <= 0 || alertCategories.contains(page)) && currentLatitude != null && !currentLatitude.isEmpty()) {
                            // The arguments go longitude first, matching distanceMeters. The
                            // fields are set inside the category check above, which this block
                            // also requires.
                            double distanceM = distanceMeters(this.longitude, this.latitude);
                            // Integer.parseInt accepts only whole numbers; a radius such as 2.5
                            // throws, the catch below logs it, and nothing is stored or shown even
                            // though the geofence was registered above. Example: radius 5000 with
                            // the alert centre 3,000 m from the saved location records and posts
                            // the alert.
                            if (distanceM < Integer.parseInt(radius)) {
                                // Passing no picture selects the text layout, which also carries
                                // the nearby-city label.
                                Bitmap bitmap = null;
                                insertAlertRecord();
                                showWeatherAlertNotification(bitmap);
                            }
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "onMessageReceived: " + e.getMessage());
                    }
                } else if (page.matches(Constants.LIGHTNING_TAB) || page.matches(Constants.VIDEO_TAB)) {
                    try {
                        Bitmap bitmap;
                        if (alertCategories.size() > 0) {
                            if (!alertCategories.contains(page)) {
                                // A saved filter without this page drops the alert before anything
                                // is stored.
                                return;
                            }

                            insertAlertRecord();
                            bitmap = WeatherUtil.downloadBitmap(imageUrl);
                        } else {
                            insertAlertRecord();
                            bitmap = WeatherUtil.downloadBitmap(imageUrl);
                            Log.i("DOWNLOAD BITMAP", String.valueOf(bitmap == null));
                        }
                        showWeatherAlertNotification(bitmap);
                    } catch (Exception e) {
                    }
                }
            }


        }
    }

    /**
     * Saves the refreshed registration token under FIREBASE_TOKEN_KEY, overwriting the previous
     * one; nothing else is done with it here.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.e("NEW_TOKEN", "New token received");
        AppPreferences.getInstance().putString(Constants.FIREBASE_TOKEN_KEY, token);

    }


}
