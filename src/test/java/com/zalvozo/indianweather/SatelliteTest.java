/*
 * Drives the satellite views under Robolectric, once as a tab of the main screen and once as their
 * own screen, with image lists served for four satellites. Each satellite has a ViewPager of
 * images and a RecyclerView strip of hour labels. The tests check that page i and hour i stay
 * paired and that selection follows in both directions. They also check that tapping a satellite's
 * header swaps which list is visible, that share starts a chooser, and that the slideshow moves
 * the pager without input.
 */
package com.zalvozo.indianweather;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalvozo.indianweather.activities.MainActivity;
import com.zalvozo.indianweather.activities.SatelliteImagesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SatelliteTest extends AppTestBase {

    /**
     * The insat and meteosat replies hold a plain array of file names, while skysat and himawari
     * hold a data object with an images array. The counts three, two, two and one are what the tab
     * test waits for.
     */
    private static void serveImages(String prefix) throws Exception {
        String insat = "{\"data\":[\"insat-3d-asia-mercator-ir1-16dec2030-0900.jpg\",\"insat-3d-asia-mercator-ir1-16dec2030-0930.jpg\",\"insat-3d-asia-mercator-ir1-16dec2030-1000.jpg\"]}";
        serve(prefix + "insat", insat);
        serve(prefix + "meteosat", "{\"data\":[\"meteosat_india_0900.jpg\",\"meteosat_india_0930.jpg\"]}");
        serve(prefix + "skysat", "{\"data\":{\"url\":\"\",\"images\":[\"skysat_india_09_00.jpg\",\"skysat_india_09_30.jpg\"]}}");
        serve(prefix + "himawari", "{\"data\":{\"url\":\"\",\"images\":[\"himawari_india_0900.jpg\"]}}");
    }

    /** The hour label at position i of a strip, and whether it is the selected one. */
    private static String hour(View screen, int strip, int i) {
        // Idles first so the strip has rebound after a page change. A selected label gets a
        // trailing "*", so "0900*" means 0900 is the current hour.
        idle(50);
        TextView label = ((RecyclerView) screen.findViewById(strip)).getChildAt(i).findViewById(R.id.text_view_hour);
        return label.getText() + (label.isSelected() ? "*" : "");
    }

    @Test
    public void satelliteTabShowsEachSatelliteWithItsHourStripInStepAndShares() throws Exception {
        serveImages("/satellite/");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.more).performClick();
        idle(100);
        View tab = main.findViewById(R.id.parent_layout);
        ViewPager insat = main.findViewById(R.id.view_pager_insat);
        ViewPager meteosat = main.findViewById(R.id.view_pager_meteosat);
        // The adapter counts matching the served lists (3 insat, 2 meteosat, 1 himawari) show that
        // the replies were parsed before anything is read.
        idleUntil(() -> insat.getAdapter().getCount() == 3 && meteosat.getAdapter().getCount() == 2
                && ((ViewPager) main.findViewById(R.id.view_pager_himawari)).getAdapter().getCount() == 1);
        idle(50);
        // Newest first: page i and hour i stay paired.
        assertEquals("1000*", hour(tab, R.id.recycler_view_hours_insat, 0));
        // With three insat images newest first, position 0 is 1000 and position 2 is 0900, so
        // paging to 2 selects 0900 and leaves 1000 unselected.
        insat.setCurrentItem(2);
        assertEquals("0900*", hour(tab, R.id.recycler_view_hours_insat, 2));
        assertEquals("1000", hour(tab, R.id.recycler_view_hours_insat, 0));

        main.findViewById(R.id.layout_meteosat).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_meteosat_list).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_insat_list).getVisibility());
        idle(50);
        ((RecyclerView) main.findViewById(R.id.recycler_view_hours_meteosat)).getChildAt(1).performClick();
        idle(50);
        // Tapping hour 1 of the meteosat strip moved the pager to page 1, the reverse of the
        // pager-to-strip link checked for insat.
        assertEquals(1, meteosat.getCurrentItem());
        assertEquals("0900*", hour(tab, R.id.recycler_view_hours_meteosat, 1));

        main.findViewById(R.id.layout_skysta).performClick();
        idle(50);
        // Skysat names carry the hour as 09_30, shown as "09:30"; newest first puts it at position
        // 0, selected.
        assertEquals("09:30*", hour(tab, R.id.recycler_view_hours_skysat, 0));
        main.findViewById(R.id.image_share).performClick();
        // The share click starts a chooser, so the share intent itself is the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Latest SKYSAT Satellite Image"));

        // The slideshow moves the shown satellite's pager by itself.
        main.findViewById(R.id.layout_insat).performClick();
        insat.setCurrentItem(2);
        // Setting page 2 and then waiting for any other page shows that the slideshow changed the
        // page on its own.
        idleUntil(() -> insat.getCurrentItem() != 2);
    }

    @Test
    public void satelliteScreenLoadsItsFourSatellitesWithTheirHourStrips() throws Exception {
        // The screen asks for the satellites' web pages on the server.
        serve("/insat/weather-satellite-images-of-india", "{\"data\":[\"insat-3d-asia-mercator-ir1-16dec2030-0900.jpg\"]}");
        serve("/meteosat/weather-satellite-images-of-india", "{\"data\":[\"meteosat_india_0830.jpg\",\"meteosat_india_0900.jpg\",\"meteosat_india_0930.jpg\"]}");
        serve("/high-resolution-satellite-images", "{\"data\":{\"url\":\"\",\"images\":[\"skysat_india_09_00.jpg\"]}}");
        serve("/himawari-latest-satellite-images-of-india", "{\"data\":{\"url\":\"\",\"images\":[\"himawari_india_0900.jpg\"]}}");
        // The standalone screen requests other paths than the tab. Meteosat has three images here,
        // so position 0 is 0930 and page 1 is 0900.
        Activity screen = Robolectric.buildActivity(SatelliteImagesActivity.class).setup().get();
        ViewPager meteosat = screen.findViewById(R.id.view_pager_meteosat);
        idleUntil(() -> meteosat.getAdapter().getCount() == 3 && ((ViewPager) screen.findViewById(R.id.view_pager_insat)).getAdapter().getCount() == 1
                && ((ViewPager) screen.findViewById(R.id.view_pager_skysat)).getAdapter().getCount() == 1
                && ((ViewPager) screen.findViewById(R.id.view_pager_himawari)).getAdapter().getCount() == 1);
        screen.findViewById(R.id.layout_meteosat).performClick();
        idle(50);
        assertEquals("0930*", hour(screen.findViewById(R.id.parent_layout), R.id.recycler_view_hours_meteosat, 0));
        meteosat.setCurrentItem(1);
        assertEquals("0900*", hour(screen.findViewById(R.id.parent_layout), R.id.recycler_view_hours_meteosat, 1));

        // Moving on drops the page left behind and keeps the pages already built.
        List<View> built = pages(meteosat);
        // After the move, every child of the pager was already among its children before, so no
        // page view was rebuilt.
        meteosat.setCurrentItem(2);
        idle(50);
        assertTrue(built.containsAll(pages(meteosat)));
    }

    /**
     * Collects the view children the pager has attached at this moment.
     */
    private static List<View> pages(ViewPager pager) {
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add(pager.getChildAt(i));
        }
        return pages;
    }
}
