/*
 * Robolectric tests drive the crop screens end to end: each builds an activity from a hand-made
 * intent, registers canned server replies with serve, then taps views and waits with idleUntil
 * before asserting on spinner selections, list rows and the next started activity. The advisory
 * test hands its tapped item on to the details screen, and the details test builds that same
 * parcel directly from the CROP_DETAILS fixture. The two sowing report tests share
 * serveSowingReport for their replies and filter for the wait, tap and wait sequence on the filter
 * sheet. Every test registers its replies before starting the screen that fetches them.
 */
package com.zalvozo.indianweather;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalvozo.indianweather.activities.CropActivity;
import com.zalvozo.indianweather.activities.CropAdvisoryListingActivity;
import com.zalvozo.indianweather.activities.CropAdvisoryReportActivity;
import com.zalvozo.indianweather.activities.CropCategorySelectionActivity;
import com.zalvozo.indianweather.activities.CropDetailsActivity;
import com.zalvozo.indianweather.activities.NewsDetailsActivity;
import com.zalvozo.indianweather.activities.PreferencesActivity;
import com.zalvozo.indianweather.api.CropAdvisoryCropDetailResponse;
import com.zalvozo.indianweather.api.CropAdvisoryCropListResponse;
import com.zalvozo.indianweather.api.CropAdvisoryDistrict;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.util3.Constants;

import static com.zalvozo.indianweather.WeatherTabTest.CROPS;
import static com.zalvozo.indianweather.WeatherTabTest.CROP_DETAILS;
import static com.zalvozo.indianweather.WeatherTabTest.DISTRICTS;
import static com.zalvozo.indianweather.WeatherTabTest.TALUKAS;
import static com.zalvozo.indianweather.WeatherTabTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CropScreensTest extends AppTestBase {

    /**
     * Runs the activity through create, start and resume with setup and returns the instance, so
     * its views exist and take clicks when this returns.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Explicit intent against the test application; callers add extras before handing it to start.
     */
    private static Intent intentFor(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void cropAdvisoryLoadsTehsilsFiltersAndOpensAnAdvisory() throws Exception {
        // The extras the weather tab's crop card sends: the district and crop lists it loaded.
        Intent intent = intentFor(CropActivity.class);
        // Parsed with Gson from fixtures shared with WeatherTabTest, so both test classes use one
        // set of district and crop data.
        intent.putExtra("CropAdvisoryDistrictList", new Gson().fromJson(DISTRICTS, CropAdvisoryDistrict.class));
        intent.putExtra("CropAdvisoryCropList", new Gson().fromJson(CROPS, CropAdvisoryCropListResponse.class));
        // The taluka and crop detail paths are served before start, since the sheet's lists and
        // the filtered list come from these replies.
        serve("/cropsap/taluka", TALUKAS);
        serve("/crop-detail", CROP_DETAILS);
        CropActivity crop = start(CropActivity.class, intent);

        // The filter sheet is expected to be open as soon as the screen starts; getLatestDialog
        // returns the dialog shown most recently, which is this sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        Spinner tehsils = sheet.findViewById(R.id.report_division_spinner);
        // The spinners fill asynchronously, so the test idles until the first has an adapter;
        // getSelectedItem would return null before that and the checks below would fail.
        idleUntil(() -> tehsils.getAdapter() != null);
        // These check what each spinner, found by id, has preselected once its list arrives, with
        // no taps on the spinners themselves.
        assertEquals("Haveli", tehsils.getSelectedItem());
        assertEquals("Pune", ((Spinner) sheet.findViewById(R.id.report_crop_spinner)).getSelectedItem());
        assertEquals("Wheat", ((Spinner) sheet.findViewById(R.id.report_district_spinner)).getSelectedItem());

        // Filter is expected both to close the sheet and to fill the list; the wait needs both,
        // with exactly two rows.
        sheet.findViewById(R.id.report_filter_button).performClick();
        RecyclerView list = crop.findViewById(R.id.recycler_view_crop_advisory);
        idleUntil(() -> !sheet.isShowing() && list.getChildCount() == 2);
        // texts gathers the text of every view in the list, so this only shows the values appear
        // somewhere across the two rows, not in which row.
        assertTrue(texts(list).containsAll(Arrays.asList("Wheat", "Haveli", "14 Dec 2026", "Gram")));
        // The tap target sits inside the first row; the screen starts CropDetailsActivity, and
        // getNextStartedActivity pops that recorded intent.
        list.getChildAt(0).findViewById(R.id.crop_advisory_cub_item2).performClick();
        Intent details = shadowOf(crop).getNextStartedActivity();
        assertEquals(CropDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The parcel under CropAdvisoryDataDetail is the tapped row's data object, and its crop
        // name shows the first row is Wheat.
        assertEquals("Wheat", details.<CropAdvisoryCropDetailResponse.Data>getParcelableExtra("CropAdvisoryDataDetail").getCropName());
    }

    @Test
    public void cropDetailsSwitchBetweenEnglishAndMarathi() {
        Bundle extras = new Bundle();
        // The first fixture entry goes in under the same key the advisory list uses when it opens
        // this screen.
        extras.putParcelable("CropAdvisoryDataDetail", new Gson().fromJson(CROP_DETAILS, CropAdvisoryCropDetailResponse.class).getData().get(0));
        CropDetailsActivity details = start(CropDetailsActivity.class, intentFor(CropDetailsActivity.class).putExtras(extras));
        TextView toggle = details.findViewById(R.id.textview_crop_advisory_language);
        // The screen opens in English: the fields show English text and the toggle offers मराठी.
        assertTrue(texts(details.getWindow().getDecorView()).containsAll(Arrays.asList("Wheat", "Haveli", "14 Dec 2026", "Irrigate at crown root stage", "मराठी")));

        // One tap switches the fields to their Marathi values and the toggle to English; a second
        // tap must switch back, checked on the crop name in textView4.
        toggle.performClick();
        assertTrue(texts(details.getWindow().getDecorView()).containsAll(Arrays.asList("गहू", "हवेली", "मुकुटमूळ अवस्थेत पाणी द्या", "English")));
        toggle.performClick();
        assertEquals("Wheat", ((TextView) details.findViewById(R.id.textView4)).getText().toString());

        // The back arrow finishes this screen rather than starting another.
        details.findViewById(R.id.image_back).performClick();
        assertTrue(details.isFinishing());
    }

    /** The sowing report's lists and one report row; regional names are sent in UTF-8 with no charset, as its servers do. */
    private static void serveSowingReport() throws Exception {
        // Each list and the report have their own path; the seasons reply alone carries no
        // Response field.
        serve("/crop-report/weeks", "{\"Response\":\"Success\",\"weekData\":[{\"date\":\"2026-12-14\"}]}");
        serve("/crop-report/divisions", "{\"Response\":\"Success\",\"divisionData\":[{\"division_name\":\"Pune\",\"division_local_name\":\"पुणे\"}]}");
        serve("/crop-report/districts", "{\"Response\":\"Success\",\"districtData\":[{\"district_name\":\"Satara\",\"district_local_name\":\"सातारा\"}]}");
        serve("/crop-report/talukas", "{\"Response\":\"Success\",\"talukaData\":[{\"taluka_name\":\"Wai\",\"taluka_local_name\":\"वाई\"}]}");
        serve("/crop-report/seasons", "{\"seasonData\":[{\"season_eng_name\":\"Rabi\",\"season_mar_name\":\"रब्बी\"}]}");
        // The single row holds English and Marathi fields so the language test can read either
        // set; sowing_area is the number 1234.5, which the report shows grouped as "1,234.5".
        serve("/crop-report", "{\"Response\":\"Success\",\"talukaSownData\":[{\"date\":\"2026-12-14\",\"year\":\"2026\",\"season\":\"Rabi\",\"crop_name\":\"Jowar\","
                + "\"taluka_name\":\"Wai\",\"district_name\":\"Satara\",\"division_name\":\"Pune\",\"sowing_area\":1234.5,\"crop_mar_name\":\"ज्वारी\","
                + "\"taluka_mar_name\":\"वाई\",\"district_mar_name\":\"सातारा\",\"division_mar_name\":\"पुणे\",\"season_mar_name\":\"रब्बी\"}]}");
    }

    /** Waits for the filter sheet's chained lists, taps Filter and waits for the report. */
    private static RecyclerView filter(CropAdvisoryReportActivity report) {
        // Takes the latest dialog, so it must run while the report's filter sheet is the dialog
        // shown most recently.
        Dialog sheet = ShadowDialog.getLatestDialog();
        Spinner tehsils = sheet.findViewById(R.id.report_tehsil_spinner);
        Spinner seasons = sheet.findViewById(R.id.report_season_spinner);
        // The sheet's lists arrive at different times, so the tehsil, season and date spinners
        // must all have adapters before Filter is tapped.
        idleUntil(() -> tehsils.getAdapter() != null && seasons.getAdapter() != null
                && ((Spinner) sheet.findViewById(R.id.report_date_pick_spinner)).getAdapter() != null);
        sheet.findViewById(R.id.report_filter_button).performClick();
        RecyclerView rows = report.findViewById(R.id.recycler_view_crop_report);
        // One row is expected because the served report holds a single talukaSownData entry.
        idleUntil(() -> !sheet.isShowing() && rows.getChildCount() == 1);
        return rows;
    }

    @Test
    public void sowingReportChainsItsListsAndShowsTheFilteredReport() throws Exception {
        // Replies go in before start so the sheet can fill its lists as it opens.
        serveSowingReport();
        CropAdvisoryReportActivity report = start(CropAdvisoryReportActivity.class, intentFor(CropAdvisoryReportActivity.class));
        // The filter sheet opens on start, before any tap.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        RecyclerView rows = filter(report);
        // The row joins taluka, district and division with commas and shows 1234.5 as "1,234.5";
        // the message argument prints all texts if the check fails.
        assertTrue(texts(rows).toString(), texts(rows).containsAll(Arrays.asList("Jowar", "Wai,Satara,Pune", "Rabi", "2026-12-14", "1,234.5", "Sowing Area")));

        report.findViewById(R.id.image_back_crop_report).performClick();
        assertTrue(report.isFinishing());
    }

    @Test
    public void regionalNamesOfTheSowingReportArriveAsLatin1AndShowAsUtf8() throws Exception {
        serveSowingReport();
        CropAdvisoryReportActivity report = start(CropAdvisoryReportActivity.class, intentFor(CropAdvisoryReportActivity.class));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The report's language toggle is tapped before filtering, so the sheet's lists and the
        // row should both come out in Marathi.
        report.findViewById(R.id.textview_crop_report_lang).performClick();
        RecyclerView rows = filter(report);
        // Each selection is compared with the exact Devanagari served, so a wrong decoding of the
        // charset-less UTF-8 bytes would show up here.
        assertEquals("पुणे", ((Spinner) sheet.findViewById(R.id.report_division_spinner)).getSelectedItem());
        assertEquals("सातारा", ((Spinner) sheet.findViewById(R.id.report_district_spinner)).getSelectedItem());
        assertEquals("वाई", ((Spinner) sheet.findViewById(R.id.report_tehsil_spinner)).getSelectedItem());
        assertEquals("रब्बी", ((Spinner) sheet.findViewById(R.id.report_season_spinner)).getSelectedItem());
        // The joined location and the area label switch too, showing the row uses its Marathi
        // fields throughout.
        assertTrue(texts(rows).toString(), texts(rows).containsAll(Arrays.asList("ज्वारी", "वाई,सातारा,पुणे", "रब्बी", "पेरणी क्षेत्र")));
    }

    @Test
    public void advisoryListLoadsTheNextPageOnScrollAndOpensAnArticle() throws Exception {
        // Builds eight advisories as a JSON array: i = 1 adds no comma and every later item is
        // prefixed by one, giving "Advisory 1" to "Advisory 8" of type Wheat.
        StringBuilder page = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            page.append(i > 1 ? "," : "").append("{\"advisory\":\"Advisory ").append(i).append("\",\"advisorytype\":\"Wheat\",\"created_on\":\"2026-12-14\"}");
        }
        // The next page address is absolute, built from the api.server system property and the
        // path served below, so the load on scroll reaches that reply.
        String next = System.getProperty("api.server") + "/crop-advisory/2";
        // The extra the weather tab's advisory date sends: the advisory reply as JSON.
        Intent intent = intentFor(CropAdvisoryListingActivity.class)
                .putExtra(Constants.CROP_ADVISORY_STRING_KEY, "{\"data\":{\"current_page\":1,\"next_page_url\":\"" + next + "\",\"data\":[" + page + "]}}")
                .putExtra("article_category", "Crop Advisory");
        // Page two holds one item and a null next_page_url, so after it the list has nine rows and
        // no further page.
        serve("/crop-advisory/2", "{\"data\":{\"current_page\":2,\"next_page_url\":null,\"data\":[{\"advisory\":\"Advisory 9\",\"created_on\":\"2026-12-15\"}]}}");
        CropAdvisoryListingActivity list = start(CropAdvisoryListingActivity.class, intent);
        assertEquals("Crop Advisory", ((TextView) list.findViewById(R.id.textview_crop_advisory)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.recycler_view_crop_advisory);
        // At start the list shows only the first page, taken from the extra.
        assertEquals(8, rows.getAdapter().getItemCount());

        // Scrolling far past eight rows reaches the end of the list, which loads next_page_url;
        // the count goes from 8 to 9 when page two is appended.
        rows.scrollBy(0, 10000);
        idleUntil(() -> rows.getAdapter().getItemCount() == 9);

        // Back at the top, child 0 is Advisory 1 again; the idle lets layout catch up, or
        // getChildAt(0) could still be a row further down.
        rows.scrollToPosition(0);
        idle(10);
        rows.getChildAt(0).findViewById(R.id.parent_layout).performClick();
        Intent article = shadowOf(list).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        // The article text puts the item's created_on in parentheses before the advisory text.
        assertTrue(article.getStringExtra(Constants.NEWS_DETAIL_STRING_KEY).contains("(2026-12-14) Advisory 1"));
    }

    @Test
    public void cropCategoriesOpenFromPreferencesAndCloseWithTheBackArrow() {
        // Preferences is started directly; its crop row starts the category screen, which is then
        // built from that exact intent.
        PreferencesActivity preferences = start(PreferencesActivity.class, intentFor(PreferencesActivity.class));
        preferences.findViewById(R.id.crop_layout).performClick();
        Intent next = shadowOf(preferences).getNextStartedActivity();
        assertEquals(CropCategorySelectionActivity.class.getName(), next.getComponent().getClassName());
        CropCategorySelectionActivity categories = start(CropCategorySelectionActivity.class, next);
        categories.findViewById(R.id.image_back).performClick();
        assertTrue(categories.isFinishing());
    }
}
