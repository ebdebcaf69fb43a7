/*
 * Checks that the video list pages under Robolectric. Each reply served for /videos carries a
 * nextPageToken. Scrolling to the last row fetches the next page, and after a null token the list
 * holds seven items. Then tapping a row opens the video with ACTION_VIEW, and back finishes the
 * screen.
 */
package com.zalvozo.indianweather;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvozo.indianweather.activities.VideosActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideosTest extends AppTestBase {

    private static String page(String next, String... ids) {
        // The next token is inserted raw, so a quoted value becomes a JSON string and "null"
        // becomes JSON null. Each id becomes an item titled "Video <id>".
        StringBuilder json = new StringBuilder("{\"nextPageToken\":" + next + ",\"items\":[");
        for (int i = 0; i < ids.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"id\":{\"videoId\":\"").append(ids[i]).append("\"},\"snippet\":{\"title\":\"Video ")
                    .append(ids[i]).append("\",\"publishedAt\":\"2024-01-01T10:00:00Z\",\"thumbnails\":{\"high\":{\"url\":\"\"}}}}");
        }
        return json.append("]}").toString();
    }

    @Test
    public void videosListLoadsTheNextPageAtTheEndAndOpensAVideo() throws Exception {
        serve("/videos", page("\"p2\"", "a1", "a2", "a3", "a4"));
        Activity videos = Robolectric.buildActivity(VideosActivity.class).setup().get();
        RecyclerView list = videos.findViewById(R.id.recycler_view_videos);
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        idle(50);
        assertEquals("Video a1", ((TextView) list.getChildAt(0).findViewById(R.id.text_view_video_title)).getText().toString());

        serve("/videos", page("\"p3\"", "b1", "b2"));
        // Scrolling to position 3, the last of four, makes the list ask again; the reply now holds
        // two items, so the count becomes 6.
        list.scrollToPosition(3);
        idleUntil(() -> list.getAdapter().getItemCount() == 6);
        // This page's token is null, so after its one item the list stops at 7.
        serve("/videos", page("null", "c1"));
        list.scrollToPosition(5);
        idleUntil(() -> list.getAdapter().getItemCount() == 7);

        list.scrollToPosition(0);
        idle(50);
        // Row 1 is a2, and the view intent's data ends with v=a2.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString().endsWith("v=a2"));

        videos.findViewById(R.id.image_back).performClick();
        assertTrue(videos.isFinishing());
    }
}
