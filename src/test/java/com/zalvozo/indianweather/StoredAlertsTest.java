/*
 * Checks how stored notifications are pruned and listed. One row arrives as a push through the
 * messaging service and six more are inserted straight into CityDatabase. The alerts screen is
 * then opened, and its share button and detail screens are checked. Both the list and the
 * notifications table end with four rows. Each row's type chooses its severity background: red for
 * lightning, orange for an alert, yellow for a video.
 */
package com.zalvozo.indianweather;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvozo.indianweather.activities.NotificationAlertActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.zalvozo.indianweather.activities.NotificationDetailsActivity;
import com.zalvozo.indianweather.services.ZalvozoWeatherInstanceIdService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import app.data.CityDatabase;
import app.util3.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoredAlertsTest extends AppTestBase {

    private static String hoursAgo(int hours) {
        // A negative hour count gives a time ahead of now, as for the live alert's expiry; the
        // format is the one the rows store.
        return new SimpleDateFormat(Constants.DATE_TIME_24H_FORMAT).format(new Date(System.currentTimeMillis() - hours * 3600_000L));
    }

    /** A row as the push service stores it. */
    private static void store(String heading, String page, String expiry, String notified) {
        // The message is built from the heading, so share and detail text can be checked against
        // "<heading> message".
        ContentValues row = new ContentValues();
        row.put("heading", heading);
        row.put("message", heading + " message");
        row.put("image", "");
        row.put("page", page);
        row.put("expiry_date", expiry);
        row.put("notification_date", notified);
        CityDatabase.getInstance().insertNotification(row);
    }

    private static int severity(View screen) {
        // Reads the drawable resource id the severity background was created from, which tells
        // which colour was used.
        return shadowOf(((View) screen.findViewById(R.id.layout_severity_background)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void expiredAlertsAreDeletedByTypeAndTheRestShowNewestFirstAndOpen() {
        // A lightning push received just now, at 15:xx on the device's clock, as the push service stores it.
        TimeZone zone = TimeZone.getDefault();
        // Sets the default zone so the local hour is 15 now. The offset is (27 - UTC hour) % 24 -
        // 12: for UTC hour 10 it is 17 % 24 - 12 = 5, and 10 + 5 = 15. For UTC hour 2 it is 25 %
        // 24 - 12 = -11, and 2 - 11 = -9, which is 15.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours((27 - ZonedDateTime.now(ZoneOffset.UTC).getHour()) % 24 - 12)));
        Map<String, String> push = Map.of("heading", "Lightning now", "page", Constants.LIGHTNING_TAB, "image", System.getProperty("api.server") + "/no-image.png");
        // The push goes through the service's own message handler, so its row is stored as a
        // received one is.
        Robolectric.buildService(ZalvozoWeatherInstanceIdService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(push).build());
        // Only alert rows carry an expiry: one an hour past, one two hours ahead. Lightning and
        // video rows leave it empty.
        store("Old alert", Constants.ALERT_TAB, hoursAgo(1), hoursAgo(5));
        store("Live alert", Constants.ALERT_TAB, hoursAgo(-2), hoursAgo(1));
        store("Old lightning", Constants.LIGHTNING_TAB, "", hoursAgo(3));
        store("Old video", Constants.VIDEO_TAB, "", hoursAgo(24));
        store("New video", Constants.VIDEO_TAB, "", hoursAgo(23));
        store("New lightning", Constants.LIGHTNING_TAB, "", hoursAgo(2));

        Activity alerts = Robolectric.buildActivity(NotificationAlertActivity.class).setup().get();
        // The zone is put back once the screen has loaded, so later code in the run sees the
        // device's own zone.
        TimeZone.setDefault(zone);
        idle(50);
        RecyclerView list = alerts.findViewById(R.id.recycler_view_alerts_listing);
        assertEquals(4, list.getAdapter().getItemCount());
        // The table count equal to the list count shows that pruned rows were deleted from
        // storage, not just hidden.
        assertEquals(4, CityDatabase.getInstance().query("notifications").getCount());
        String[] shown = new String[3];
        for (int i = 0; i < 3; i++) {
            shown[i] = ((TextView) list.getChildAt(i).findViewById(R.id.alert_title)).getText().toString();
        }
        // The order is the reverse of storing, not of notification time: Live alert was notified
        // an hour ago yet comes after New video, notified 23 hours ago.
        assertEquals("New lightning,New video,Live alert", String.join(",", shown));
        assertEquals(R.drawable.ic_notification_severity_background_red, severity(list.getChildAt(0)));

        // Child 2 is Live alert; its share chooser wraps the text "heading :\n\nmessage".
        list.getChildAt(2).findViewById(R.id.image_share).performClick();
        Intent share = shadowOf(alerts).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Live alert :\n\nLive alert message"));

        list.getChildAt(2).performClick();
        Intent open = shadowOf(alerts).getNextStartedActivity();
        assertEquals(NotificationDetailsActivity.class.getName(), open.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(NotificationDetailsActivity.class, open).setup().get();
        assertEquals("Live alert", ((TextView) details.findViewById(R.id.alert_detail_heading)).getText().toString());
        assertEquals("Live alert message", ((TextView) details.findViewById(R.id.notification_message)).getText().toString());
        // The detail screen keeps the row's type colour: orange for the alert, while the lightning
        // row was red in the list.
        assertEquals(R.drawable.ic_notification_severity_background_orange, severity(details.getWindow().getDecorView()));

        list.getChildAt(1).performClick();
        Activity video = Robolectric.buildActivity(NotificationDetailsActivity.class, shadowOf(alerts).getNextStartedActivity()).setup().get();
        // Child 1, the video row, opens with the yellow background, and its share text uses the
        // same "heading :\n\nmessage" form.
        assertEquals(R.drawable.ic_notification_severity_background_yellow, severity(video.getWindow().getDecorView()));
        video.findViewById(R.id.image_share).performClick();
        Intent videoShare = shadowOf(video).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(videoShare.getStringExtra(Intent.EXTRA_TEXT).startsWith("New video :\n\nNew video message"));
        video.findViewById(R.id.image_back).performClick();
        assertTrue(video.isFinishing());
    }
}
