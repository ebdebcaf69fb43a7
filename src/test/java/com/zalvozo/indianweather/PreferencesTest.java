/*
 * Robolectric tests of the preferences screen: switching the app language through its dialog, and
 * the rows that open other screens, the support form and logout. Clicks drive the real activity.
 * Each screen that is started is checked by popping its intent from the activity's shadow.
 */
package com.zalvozo.indianweather;

import android.app.Activity;
import android.app.Dialog;
import android.app.LocaleManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvozo.indianweather.activities.AppInformationActivity;
import com.zalvozo.indianweather.activities.CategorySelectionActivity;
import com.zalvozo.indianweather.activities.CropCategorySelectionActivity;
import com.zalvozo.indianweather.activities.PreferencesActivity;
import com.zalvozo.indianweather.activities.ProfileActivity;
import com.zalvozo.indianweather.activities.SupportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.data.AppPreferences;
import app.util3.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PreferencesTest extends AppTestBase {

    @Test
    public void languageDialogChangesTheAppLanguage() {
        Activity prefs = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        prefs.findViewById(R.id.change_language_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.list_languages);
        idle(10);
        // Before any choice is made, the first language row is marked as selected.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.image_selected).getVisibility());

        // Picking the second row stores "hi", moves the check mark and sets the application
        // locales through LocaleManager, all before the dialog is confirmed. idle lets the posted
        // work run first.
        list.getChildAt(1).performClick();
        idle(10);
        assertEquals("hi", AppPreferences.getInstance().getString(Constants.LANGUAGE_PREF_KEY));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.image_selected).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.image_selected).getVisibility());
        assertEquals("hi", prefs.getSystemService(LocaleManager.class).getApplicationLocales().get(0).getLanguage());

        // The select button closes the dialog and shows the chosen language under its own name.
        dialog.findViewById(R.id.select_lang_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("हिन्दी", ((TextView) prefs.findViewById(R.id.selected_language)).getText().toString());
        // A freshly built activity is checked, so the locale it reports comes from the saved
        // application locales and not from the screen already running.
        Activity next = Robolectric.buildActivity(SupportActivity.class).setup().get();
        assertEquals("hi", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void rowsOpenTheirScreensAndLogoutSignsOut() throws Exception {
        // A stored user id is set before the screen is built; logout is expected to be shown and
        // to reset it to "".
        AppPreferences.getInstance().putString("user_id", "7");
        Activity prefs = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        assertOpens(prefs, R.id.news_category_layout, CategorySelectionActivity.class, Constants.NEWS);
        assertOpens(prefs, R.id.alert_layout, CategorySelectionActivity.class, Constants.ALERT_KEY);
        assertOpens(prefs, R.id.map_layers_layout, CategorySelectionActivity.class, Constants.MAP);
        assertOpens(prefs, R.id.crop_layout, CropCategorySelectionActivity.class, null);
        assertOpens(prefs, R.id.about_app_layout, AppInformationActivity.class, Constants.ABOUT_TERMS_PRIVACY_KEY);
        assertOpens(prefs, R.id.help_layout, AppInformationActivity.class, Constants.FAQ_HELP_KEY);
        assertOpens(prefs, R.id.profile_layout, ProfileActivity.class, null);
        // The returned support intent is reused to build SupportActivity exactly as the row opened
        // it.
        Intent support = assertOpens(prefs, R.id.about_app_support, SupportActivity.class, null);
        Activity supportScreen = Robolectric.buildActivity(SupportActivity.class, support).setup().get();
        ((EditText) supportScreen.findViewById(R.id.edt_name)).setText("Asha");
        ((EditText) supportScreen.findViewById(R.id.edt_email)).setText("asha@example.com");
        ((EditText) supportScreen.findViewById(R.id.edt_query)).setText("Alerts do not arrive");
        // Sending posts the form, and the activity finishes after the reply and toasts the
        // server's msg field, so the test waits for finishing before reading the toast.
        serve("/vmweather/zalvozo_quiz/user/userQuery", "{\"resStatus\":200,\"msg\":\"We will reply by email\"}");
        supportScreen.findViewById(R.id.btn_send).performClick();
        idleUntil(supportScreen::isFinishing);
        assertEquals("We will reply by email", ShadowToast.getTextOfLatestToast());

        View logout = prefs.findViewById(R.id.btn_log_out);
        assertTrue(logout.isShown());
        logout.performClick();
        assertEquals("", AppPreferences.getInstance().getString("user_id"));
        assertTrue(prefs.isFinishing());
    }

    /**
     * Clicks a row, pops the intent it started, and checks the target class and the "type" extra;
     * null is passed where the screen gets no type. The intent is returned so a caller can open
     * that screen itself. Because getNextStartedActivity removes the intent, calls made in a row
     * don't see each other's results.
     */
    private static Intent assertOpens(Activity prefs, int row, Class<? extends Activity> screen, String type) {
        prefs.findViewById(row).performClick();
        Intent next = shadowOf(prefs).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getStringExtra("type"));
        return next;
    }
}
