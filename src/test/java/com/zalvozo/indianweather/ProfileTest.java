/*
 * Robolectric test of the profile screen from loading to saving. Replies for fetching the user,
 * resetting the password and updating the profile are served before the activity is built for user
 * id 7. The test then edits fields and uses the password sheet, the leaderboard button and the
 * picture chooser. Finally it saves and inspects the request body the backend recorded. The phone
 * edit made early is still pending when Save is clicked at the end, which is why the saved body
 * carries the new number.
 */
package com.zalvozo.indianweather;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvozo.indianweather.activities.LeaderBoardActivity;
import com.zalvozo.indianweather.activities.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.data.AppPreferences;
import app.util3.Constants;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestBase {

    /**
     * Path prefix shared by the user endpoints served below.
     */
    static final String USER = "/vmweather/zalvozo_quiz/user/";

    @Test
    public void profileLoadsEditsSavesAndResetsThePassword() throws Exception {
        serve(USER + "getUserById", "{\"resStatus\":200,\"data\":{\"user_id\":7,\"name\":\"Ravi\",\"email\":\"ravi@mail.in\",\"mobile\":\"9876543210\"}}");
        serve(USER + "resetPassword", "{\"resStatus\":200,\"msg\":\"Password changed\"}");
        serve(USER + "updateProfile", "{\"resStatus\":200,\"msg\":\"Profile updated\"}");
        AppPreferences.getInstance().putString("user_id", "7");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        EditText name = profile.findViewById(R.id.edt_name);
        EditText phone = profile.findViewById(R.id.edt_phone);
        // The fields fill only after getUserById is answered, so the test waits for the name
        // before reading the others.
        idleUntil(() -> name.getText().toString().equals("Ravi"));
        assertEquals("ravi@mail.in", ((EditText) profile.findViewById(R.id.edt_email)).getText().toString());
        assertEquals("9876543210", phone.getText().toString());
        TextView save = profile.findViewById(R.id.btn_save_changes);
        // With nothing edited, the fields match the server's values, so Save starts disabled.
        assertFalse(save.isEnabled());

        // Save is on only while a field differs from what the server has.
        name.setText("Ravi Kumar");
        assertTrue(save.isEnabled());
        name.setText("Ravi");
        assertFalse(save.isEnabled());
        phone.setText("9876500000");
        assertTrue(save.isEnabled());

        profile.findViewById(R.id.txt_reset_password).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edt_current_password)).setText("old1");
        ((EditText) sheet.findViewById(R.id.edt_new_password)).setText("abc");
        sheet.findViewById(R.id.btn_sign_up).performClick();
        assertEquals("Password length should be atLeast 4 characters", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.edt_new_password)).setText("new12");
        ((EditText) sheet.findViewById(R.id.edt_confirm_password)).setText("new12");
        sheet.findViewById(R.id.btn_sign_up).performClick();
        // Success dismisses the sheet before the server's msg is toasted.
        idleUntil(() -> !sheet.isShowing());
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());

        profile.findViewById(R.id.btn_leader_board).performClick();
        assertEquals(LeaderBoardActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        // A new picture: the chooser opens the gallery.
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        profile.findViewById(R.id.txt_profile).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the chooser is the gallery choice, started for a result with
        // SECOND_REQUEST_CODE.
        shadowOf(chooser.getListView()).performItemClick(1);
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.intent.getData());
        assertEquals(Constants.SECOND_REQUEST_CODE, gallery.requestCode);

        save.performClick();
        idleUntil(profile::isFinishing);
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        // lastBodies holds the last request body sent to each path. The body doubles as the
        // failure message, and the check expects the edited mobile number next to the unchanged
        // email.
        String sent = BackendServer.lastBodies.get(USER + "updateProfile");
        assertTrue(sent, sent.contains("\"mobile\":\"9876500000\"") && sent.contains("\"email\":\"ravi@mail.in\""));
    }
}
