/*
 * Lists the notifications stored in the "notifications" table of CityDatabase. onCreate sets up
 * the views first. It then makes two passes over the table. The first pass deletes expired rows.
 * The second reads the remaining rows into NotificationItem objects, reverses their order and
 * hands them to a NotificationAdapter, or shows an empty message if there are none. Both passes
 * reuse the cursor field and close it when done. Because this is a plain Activity without a
 * locale-wrapped base context, the heading text is looked up through a context created for the
 * saved language.
 */
package com.zalvozo.indianweather.activities;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.api.NotificationItem;

import adapters.NotificationAdapter;

import app.data.CityDatabase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import listeners.OnItemClickListener;

import app.util3.AppLocale;
import app.util3.Constants;
import app.util3.LocaleHelper;

public class NotificationAlertActivity extends Activity {

    /**
     * Reassigned by each database pass and closed at the end of that pass, so it holds no open
     * result between calls.
     */
    private Cursor cursor;
    private List<NotificationItem> notificationItems;

    private TextView headingText;
    private RecyclerView recyclerView;
    private TextView emptyText;
    private RecyclerView.LayoutManager layoutManager;
    private NotificationAdapter adapter;
    private OnItemClickListener alertsListener;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_notification_alert);

        bindViews();
        setupRecyclerView();
        setupBackButton();

        // Cleaning runs before loading, so rows deleted here never reach the list.
        cleanExpiredNotifications();
        loadNotifications();
        setHeadingText();
    }

    private void setupRecyclerView() {

        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);

    }

    // Alert and radar notifications expire at their expiry date, lightning ones after 3 hours, video ones after 24 hours.
    private void cleanExpiredNotifications()
    {

        cursor = CityDatabase.getInstance().query("notifications");
        // A null or empty result skips the loop, but the cursor is still closed below.
        if(cursor != null && cursor.getCount() > 0)
        {
            if (cursor.moveToFirst())
            {
                if (cursor.moveToFirst())
                {
                    do
                    {
                        String page = cursor.getString(cursor.getColumnIndex("page"));
                        String expiryDate;

                        // String.matches tests the whole string against the constant as a regular
                        // expression. For a constant with no regex metacharacters, this is the
                        // same as equality.
                        if (page.matches(Constants.ALERT_TAB) || page.matches(Constants.RADAR_TAB))
                        {
                            expiryDate = cursor.getString(cursor.getColumnIndex("expiry_date"));
                        }
                        else
                        {
                            // For every other page type, the stored notification date is the
                            // reference point, and the row's age is measured from it.
                            expiryDate = cursor.getString(cursor.getColumnIndex("notification_date"));
                        }

                        String id = cursor.getString(cursor.getColumnIndex("_id"));

                        // Both the parse and the current time use the device's default time zone,
                        // so stored date strings are read as local time.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Constants.DATE_TIME_24H_FORMAT);
                        simpleDateFormat.setTimeZone(TimeZone.getDefault());
                        Calendar currentCalendar = Calendar.getInstance();
                        currentCalendar.setTimeZone(TimeZone.getDefault());

                        Date currentDate = currentCalendar.getTime();

                        Date expirationDate = null;
                        try
                        {
                            // If parsing fails, expirationDate stays null. An alert or radar row
                            // is then kept, and expirationCalendar below keeps the current time.
                            expirationDate = simpleDateFormat.parse(expiryDate);
                        }
                        catch (ParseException e)
                        {
                            e.printStackTrace();
                        }


                        // Only alert and radar rows are removed by comparison with an absolute
                        // expiry instant.
                        if ((page.matches(Constants.ALERT_TAB) || page.matches(Constants.RADAR_TAB)) && expirationDate != null && expirationDate.before(currentDate))
                        {
                            CityDatabase.getInstance().deleteNotification(id);
                        }

                        // If the date was unparsable, this calendar stays at roughly the current
                        // time. The hour difference is then 0, so lightning and video rows are not
                        // deleted either.
                        Calendar expirationCalendar = Calendar.getInstance();
                        if (expirationDate != null)
                        {
                            expirationCalendar.setTime(expirationDate);
                        }


                        // Integer division truncates at each step. For example, a notification
                        // date of 10:00 with the time now 13:30 gives 12,600,000 ms, then 12,600
                        // s, then 210 min, then 3 h, so a lightning row is deleted. At 12:59 the
                        // result is 2 h and the row is kept.
                        long milliSecondsDiff = (currentCalendar.getTimeInMillis() - expirationCalendar.getTimeInMillis());
                        long secondsDiff = milliSecondsDiff / 1000;
                        long minutesDiff = secondsDiff / 60;
                        long hoursDiff = minutesDiff / 60;
                        int hours = (int) hoursDiff;

                        // Lightning rows are deleted once they are 3 or more whole hours old.
                        if(page.matches(Constants.LIGHTNING_TAB) && hours >= 3)
                        {
                            CityDatabase.getInstance().deleteNotification(id);
                        }

                        // Video rows are deleted at 24 or more whole hours old. Page types other
                        // than alert, radar, lightning and video are never deleted by this method.
                        if(page.matches(Constants.VIDEO_TAB) && hours >= 24)
                        {
                            CityDatabase.getInstance().deleteNotification(id);
                        }

                    } while (cursor.moveToNext());
                }
            }
        }
        if (cursor != null) cursor.close();
    }

    private void loadNotifications()
    {
        cursor = CityDatabase.getInstance().query("notifications");
        // A new list is built on each call, so reloading does not duplicate earlier items.
        notificationItems = new ArrayList<>();
        notificationItems.clear();
        if(cursor != null && cursor.getCount() > 0)
        {
            if (cursor.moveToFirst())
            {
                if (cursor.moveToFirst())
                {
                    do
                    {
                        NotificationItem notificationItem = new NotificationItem();
                        // Every column is copied as a string, including latitude, longitude and
                        // radius.
                        notificationItem.setHeading(cursor.getString(cursor.getColumnIndex("heading")));
                        notificationItem.setMessage(cursor.getString(cursor.getColumnIndex("message")));
                        notificationItem.setImage(cursor.getString(cursor.getColumnIndex("image")));
                        notificationItem.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                        notificationItem.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                        notificationItem.setRadius(cursor.getString(cursor.getColumnIndex("radius")));
                        notificationItem.setPage(cursor.getString(cursor.getColumnIndex("page")));
                        notificationItem.setExpiryDate(cursor.getString(cursor.getColumnIndex("expiry_date")));
                        notificationItem.setNotificationDate(cursor.getString(cursor.getColumnIndex("notification_date")));


                        notificationItems.add(notificationItem);

                    } while (cursor.moveToNext());
                }
            }
        }

        if (cursor != null) cursor.close();
        // Displays the result right after reading, so the adapter sees only rows that survived
        // cleaning.
        showNotifications();
    }

    private void bindViews()
    {
        emptyText = (TextView)findViewById(R.id.text_view_empty);
        backButton = (ImageView)findViewById(R.id.image_back);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view_alerts_listing);
        headingText = (TextView)findViewById(R.id.heading_alert_activity);
    }

    private void setHeadingText()
    {
        // The heading is resolved through a context built for the saved language, because this
        // activity's own resources use the default locale.
        Context localeChangedContext = LocaleHelper.setNewLocale(this, AppLocale.getSavedLanguage(this));
        headingText.setText(localeChangedContext.getResources().getString(R.string.alert_notifications));
    }

    private void showNotifications()
    {
        // With no items, the empty-state text is shown and the RecyclerView gets no adapter.
        if(notificationItems != null && notificationItems.size() > 0)
        {
            // Reverses the query order, so rows returned last appear at the top of the list.
            Collections.reverse(notificationItems);
            adapter = new NotificationAdapter(notificationItems, this,alertsListener);

            recyclerView.setAdapter(adapter);
        }
        else
        {
            emptyText.setVisibility(View.VISIBLE);
        }



    }

    private void setupBackButton()
    {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Closes the screen just as the system Back action does.
                onBackPressed();
            }
        });
    }
}
