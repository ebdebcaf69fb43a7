/*
 * Checks the category chooser for news, map layers and alerts. The choose helper opens the screen
 * for a type, flips switches by their row label and leaves by the back button. The saved helper
 * reads back the names stored in that type's table of CityDatabase. The last part reopens the map
 * screen to check that the stored choice comes back checked.
 */
package com.zalvozo.indianweather;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.zalvozo.indianweather.activities.CategorySelectionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.CityDatabase;
import app.util3.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CategorySelectionTest extends AppTestBase {

    /** Opens the screen as PreferencesActivity does, flips the named switches, and goes back. */
    private static Activity choose(String type, String... names) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategorySelectionActivity.class).putExtra("type", type);
        Activity screen = Robolectric.buildActivity(CategorySelectionActivity.class, intent).setup().get();
        // Gives the list time to bind its rows before they are read.
        idle(50);
        ListView list = screen.findViewById(R.id.category_list);
        // Only rows laid out as children are visited, so a name below the visible part of the list
        // would not be flipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            String name = ((TextView) list.getChildAt(i).findViewById(R.id.text_view_category_name)).getText().toString();
            if (Arrays.asList(names).contains(name)) {
                list.getChildAt(i).findViewById(R.id.switch_category).performClick();
            }
        }
        // The tables and the preference are checked only after this, so the choices must be stored
        // by the time back is handled.
        screen.findViewById(R.id.image_back).performClick();
        assertTrue(screen.isFinishing());
        return screen;
    }

    private static List<String> saved(String table) {
        List<String> names = new ArrayList<>();
        Cursor cursor = CityDatabase.getInstance().query(table);
        while (cursor.moveToNext()) {
            // Only the first column of each row is read, and it is taken as the category name.
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }

    @Test
    public void eachTypeSavesTheCheckedSwitchesToItsTableAndTheSoundSwitchToItsPreference() {
        // News starts with every topic on; turning two off keeps the other six.
        choose(Constants.NEWS, Constants.SPORTS_WEATHER_TITLE, Constants.GLOBAL_NEWS_TITLE);
        List<String> news = saved("news_categories");
        assertEquals(6, news.size());
        assertFalse(news.contains(Constants.SPORTS_WEATHER_TITLE));
        assertTrue(news.contains(Constants.CLIMATE_CHANGE_TITLE));

        // Map layers start off; the one switched on is saved.
        choose(Constants.MAP, "Radar");
        assertEquals(Arrays.asList("Radar"), saved("map_categories"));

        // Alerts: the sound row goes to its preference, not to the table.
        Activity alerts = choose(Constants.ALERT_KEY, Constants.WEATHER_ALERTS_TITLE, alertsSound());
        assertEquals(Arrays.asList(Constants.WEATHER_ALERTS_TITLE), saved("alerts_categories"));
        // The read uses a default of true, so false can only come from the switch having been
        // written off.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(alerts).getBoolean("imeersive_sound", true));

        // The saved choices come back checked.
        Intent again = new Intent(RuntimeEnvironment.getApplication(), CategorySelectionActivity.class).putExtra("type", Constants.MAP);
        Activity map = Robolectric.buildActivity(CategorySelectionActivity.class, again).setup().get();
        idle(50);
        ListView list = map.findViewById(R.id.category_list);
        // Radar is the third row, so index 2 is checked and the first row is not.
        assertTrue(((SwitchCompat) list.getChildAt(2).findViewById(R.id.switch_category)).isChecked());
        assertFalse(((SwitchCompat) list.getChildAt(0).findViewById(R.id.switch_category)).isChecked());
    }

    private static String alertsSound() {
        // The sound row is found by its string resource, so its label matches in whatever locale
        // the test runs.
        return RuntimeEnvironment.getApplication().getString(R.string.sound_noti);
    }
}
