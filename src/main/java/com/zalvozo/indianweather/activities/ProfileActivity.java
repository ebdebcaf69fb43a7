/*
 * Shows and edits the signed-in user's quiz profile: name, email, mobile, avatar and password.
 * onCreate wires the views and calls fetchProfile, which stores the server reply in
 * profileResponse and fills the fields through populateProfile. Text watchers compare each edit
 * with that stored reply to enable or dim the save and cancel buttons. Picking an avatar runs
 * checkPermissions, then showImagePicker, then onActivityResult, which hands the image to
 * ProfileImageTask for re-encoding and preview. Password changes go through a bottom sheet that
 * calls changePassword, and saving sends the edited fields through updateProfile.
 */
package com.zalvozo.indianweather.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.model.quiz.UserLoginResponsse;
import com.zalvozo.indianweather.model.quiz.UserProfile;
import com.zalvozo.indianweather.model.quiz.UserProfileData;
import com.zalvozo.indianweather.model.quiz.UserProfileResponse;
import com.zalvozo.indianweather.utils.CircleImageView;
import app.net.RequestHelper;
import app.util3.Constants;
import app.model2.ImageLoader;
import app.data.AppPreferences;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfileActivity extends AppCompatActivity {
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE};
    EditText emailEdit, nameEdit, phoneEdit;
    TextView saveButton, resetPasswordText, cancelButton, editProfileText;
    CircleImageView profileImage;
    /**
     * Set by showImagePicker before the camera starts, then read and possibly replaced in
     * onActivityResult. It must survive between the two calls because the camera result carries no
     * URI of its own.
     */
    private Uri imageUri = null;
    /**
     * Created in ProfileImageTask.onPreExecute and dismissed in its onPostExecute, so it only
     * refers to the dialog of the latest task.
     */
    private ProgressDialog progressDialog;
    /**
     * Both are written by ProfileImageTask.doInBackground; onPostExecute reads imagePath to draw
     * the preview.
     */
    private String imagePath, base64Image;
    LinearLayout buttonLayout;
    /**
     * Replaced each time the sheet is opened; changePassword dismisses whichever sheet is current
     * when the server accepts the change.
     */
    private BottomSheetDialog resetPasswordSheet;
    TextView leaderBoardText;
    /**
     * Filled by fetchProfile only on a successful reply. Both text watchers compare against it, so
     * the buttons stay untouched until it is set.
     */
    UserProfileResponse profileResponse;

    /**
     * Writes a JPEG copy, at quality 100, of the image at imagePath into a new timestamped folder
     * on external storage. It returns the file URI. If writing fails, a message is shown and
     * null is returned.
     */
    public static Uri saveCompressedImage(Context contxt, String imagePath) {
        File photo;
        // The folder stamp uses 24-hour HH while the file name below uses 12-hour hh, so at hour
        // 14 the folder carries "14" and the file "02". Each call in a new second makes a new DOC_
        // folder.
        String timeStamp = new SimpleDateFormat("ddMMyyyyHHmmss").format(new Date());
        String path = Environment.getExternalStorageDirectory().toString();
        File docPath = new File(path + "/proposal_documents" + File.separator + "DOC_" + timeStamp);
        if (!docPath.exists()) {
            // The folder must exist before FileOutputStream opens the file inside it; mkdirs also
            // creates the proposal_documents parent on first use.
            docPath.mkdirs();
        }
        String imageName = "IMG_" + new SimpleDateFormat("ddMMyyyy_hhmmss").format(Calendar.getInstance().getTime()) + ".jpg";
        photo = new File(docPath, imageName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(photo);
            (new ImageLoader().loadImage(new File(imagePath))).compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(contxt, "Unable to save the picture", Toast.LENGTH_SHORT).show();
            return null;
        } finally {
            // Runs after both success and failure, so the stream is closed even when compress
            // throws before the explicit close in the try.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
        return Uri.fromFile(photo);
    }

    /**
     * Builds a target file with the same folder and naming scheme as saveCompressedImage but
     * writes nothing; the camera app is expected to write the picture at this URI.
     */
    public static Uri createImageUri() {
        File photo;
        String timeStamp = new SimpleDateFormat("ddMMyyyyHHmmss").format(new Date());
        String path = Environment.getExternalStorageDirectory().toString();
        File docPath = new File(path + "/proposal_documents" + File.separator + "DOC_" + timeStamp);
        if (!docPath.exists()) {
            docPath.mkdirs();
        }
        String imageName = "IMG_" + new SimpleDateFormat("ddMMyyyy_hhmmss").format(Calendar.getInstance().getTime()) + ".jpg";
        photo = new File(docPath, imageName);
        return Uri.fromFile(photo);
    }

    /**
     * A null argument leaves the screen untouched. The mobile field is only overwritten when the
     * server sends a non-empty number, so an empty value keeps whatever the field held.
     */
    private void populateProfile(UserProfileData profileResponse) {
        if (profileResponse != null) {
            if (profileResponse.getMobile() != null && !profileResponse.getMobile().isEmpty()) {
                phoneEdit.setText(profileResponse.getMobile());
            }
            nameEdit.setText(profileResponse.getName());
            emailEdit.setText(profileResponse.getEmail());
            // Both caches are turned off so the avatar is fetched again from the server on every
            // call, which shows a newly uploaded picture instead of a cached one. The user_id from
            // preferences selects the picture, and the grey icon shows until it loads.
            Glide
                    .with(this)
                    .load("https://projects.weather.example/vmweather/quiz/user/getProfileById/" + AppPreferences.getInstance().getString("user_id"))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.ic_user_grey)
                    .into(profileImage);
            // The view's tag holds the watcher attached last time, so a repeated call can find and
            // remove it instead of stacking a second watcher. The tag is cleared before removal
            // because the watcher ignores changes while its field's tag is null.
            Object oldNameTag = nameEdit.getTag();
            if (oldNameTag != null) {
                nameEdit.setTag(null);
                NameTextWatcher oldWatcher = (NameTextWatcher) oldNameTag;
                nameEdit.removeTextChangedListener(oldWatcher);

            }
            // New watchers are attached only after the fields have been filled above, so the
            // initial setText calls do not trigger them.
            NameTextWatcher nameTextWatcher = new NameTextWatcher(nameEdit);

            nameEdit.setTag(nameTextWatcher);
            nameEdit.addTextChangedListener(nameTextWatcher);

            Object oldPhoneTag = phoneEdit.getTag();
            if (oldPhoneTag != null) {
                phoneEdit.setTag(null);
                MobileTextWatcher oldWatcher = (MobileTextWatcher) oldPhoneTag;
                phoneEdit.removeTextChangedListener(oldWatcher);

            }
            MobileTextWatcher mobileTextWatcher = new MobileTextWatcher(phoneEdit);

            phoneEdit.setTag(mobileTextWatcher);
            phoneEdit.addTextChangedListener(mobileTextWatcher);


        }
    }

    /**
     * Inflates a fresh sheet on every tap; the three password fields are captured by the click
     * listener and only read when submit is pressed.
     */
    private void showResetPasswordSheet() {
        View dialogView = getLayoutInflater().inflate(R.layout.reset_password_bottom_sheet, null);
        EditText currentPasswordEdit = dialogView.findViewById(R.id.edt_current_password);
        EditText newPasswordEdit = dialogView.findViewById(R.id.edt_new_password);
        EditText confirmPasswordEdit = dialogView.findViewById(R.id.edt_confirm_password);

        TextView submitButton = dialogView.findViewById(R.id.btn_sign_up);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order and stop at the first failure: current password
                // present, new password present and at least 4 characters, confirmation present
                // and at least 4 characters.
                if (currentPasswordEdit.getText().toString().isEmpty()) {
                    Toast.makeText(ProfileActivity.this, "Please enter current password", Toast.LENGTH_SHORT).show();
                } else if (newPasswordEdit.getText().toString().isEmpty()) {
                    Toast.makeText(ProfileActivity.this, "Please enter new password", Toast.LENGTH_SHORT).show();
                } else if (newPasswordEdit.getText().toString().length() <= 3) {
                    Toast.makeText(ProfileActivity.this, "Password length should be atLeast 4 characters", Toast.LENGTH_SHORT).show();
                } else if (confirmPasswordEdit.getText().toString().isEmpty()) {
                    Toast.makeText(ProfileActivity.this, "Please enter new password", Toast.LENGTH_SHORT).show();
                } else if (confirmPasswordEdit.getText().toString().length() <= 3) {
                    Toast.makeText(ProfileActivity.this, "Password length should be atLeast 4 characters", Toast.LENGTH_SHORT).show();
                } else {
                    // The two new passwords are compared untrimmed, but both passwords are trimmed
                    // before sending, so "abcd " passes the length check of 4 and is sent as
                    // "abcd".
                    if (newPasswordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
                        UserProfile profile = new UserProfile();
                        profile.setUserId(AppPreferences.getInstance().getString("user_id"));
                        profile.setNewPass(newPasswordEdit.getText().toString().trim());
                        profile.setOldPass(currentPasswordEdit.getText().toString().trim());
                        changePassword(profile);
                    } else {
                        Toast.makeText(ProfileActivity.this, "Confirm password not match with new password", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        // R.style.SheetDialog themes the sheet; it is stored in the field so changePassword can
        // close it later.
        resetPasswordSheet = new BottomSheetDialog(this, R.style.SheetDialog);
        resetPasswordSheet.setContentView(dialogView);
        resetPasswordSheet.show();

    }

    // Collects the permission if it is not granted yet; always reports true
    private boolean addIfNotGranted(List<String> permissions, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);
            }
        }
        return true;
    }


    /**
     * Sends the edited profile. A reply status of 200 closes the screen through onBackPressed and
     * shows the server message. 201 shows the message only. Any other status, a null reply or a
     * null status shows nothing.
     */
    private void updateProfile(UserProfile profile) {
        RequestHelper requestHelper = new RequestHelper(this);
        requestHelper.setListener(new RequestHelper.ResponseListener<UserLoginResponsse>() {
            @Override
            public void onResponse(UserLoginResponsse response, int statusCode) {
                if (response != null && response.getResStatus() != null) {
                    if (response.getResStatus() == 200) {
                        // The toast below is still shown after onBackPressed, because showing a
                        // toast does not depend on this activity staying open.
                        onBackPressed();
                    } else if (response.getResStatus() != 201) {
                        return;
                    }
                    // Reached only for status 200 or 201; every other non-null status has already
                    // returned above.
                    Toast.makeText(ProfileActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                }
            }


            @Override
            public void onFailure() {

            }
        });

        requestHelper.updateProfile(profile);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 6 matches the request made in checkPermissions; other codes go to the superclass.
        switch (requestCode) {
            case 6: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    // Permissions missing from the result were already granted
                    Map<String, Integer> perms = new HashMap<String, Integer>();
                    perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                    perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                    // Results from the system overwrite the granted defaults, so only permissions
                    // that were actually requested can turn the check below into a refusal.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        showImagePicker();
                    } else {
                        Toast.makeText(this.getApplicationContext(),
                                getResources().getString(R.string.permit_all_permission),
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Outside the M to S_V2 range the result is not inspected and the picker opens
                    // anyway.
                    showImagePicker();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The choice is made by comparing the tapped item's label, so the three strings in items and
     * in the checks below must stay identical.
     */
    public void showImagePicker() {
        final CharSequence[] items = {"Capture picture", "Pictures", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Capture picture")) {
                    // A file URI is made first. On Q and later it is replaced by a MediaStore
                    // content URI, and onActivityResult later resolves the real path from that.
                    imageUri = createImageUri();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        final ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "MyPicture");
                        values.put(MediaStore.Images.Media.DESCRIPTION, "Photo taken on " + System.currentTimeMillis());
                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    takePicture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(takePicture, Constants.FIRST_REQUEST_CODE);
                } else if (items[item].equals("Pictures")) {
                    // The gallery result arrives as a URI in the returned intent, which
                    // onActivityResult reads with data.getData().
                    Intent gallIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(gallIntent, Constants.SECOND_REQUEST_CODE);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Acts only when the HTTP code is 200 and the reply is non-null. Reply status 200 shows the
     * message and closes the sheet. 201 shows the message and leaves the sheet open so the user
     * can retry.
     */
    private void changePassword(UserProfile profile) {
        RequestHelper requestHelper = new RequestHelper(this);
        requestHelper.setListener(new RequestHelper.ResponseListener<UserLoginResponsse>() {
            @Override
            public void onResponse(UserLoginResponsse response, int statusCode) {
                if (statusCode == 200) {
                    if (response != null) {
                        if (response.getResStatus() == 200) {
                            Toast.makeText(ProfileActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                            resetPasswordSheet.dismiss();
                        } else if (response.getResStatus() == 201) {

                            Toast.makeText(ProfileActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            }


            @Override
            public void onFailure() {

            }
        });
        requestHelper.resetPassword(profile);
    }

    /**
     * Collects the missing storage and camera permissions and requests them together under code 6.
     * If none are missing, the picker opens straight away. Write access is only asked for up to
     * S_V2.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> allneededPermissions = new ArrayList<String>();
            List<String> requestPermissions = new ArrayList<String>();
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                if (!addIfNotGranted(allneededPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestPermissions.add("write phone storage");
                }
            }
            if (!addIfNotGranted(allneededPermissions, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                requestPermissions.add("read phone storage");
            }
            if (!addIfNotGranted(allneededPermissions, Manifest.permission.CAMERA)) {
                requestPermissions.add("read camera");
            }

            if (allneededPermissions.size() > 0) {
                // The picker is not shown here; onRequestPermissionsResult opens it once the user
                // answers the system dialog.
                requestPermissions(allneededPermissions.toArray(new String[allneededPermissions.size()]), 6);
            } else {
                showImagePicker();
            }
        }
    }


    /**
     * Re-decodes the file and compresses it at JPEG quality 10 into a single line of base64 with
     * no line breaks. Any failure, such as an unreadable file where decodeFile gives null, is
     * caught and an empty string is returned.
     */
    public static String encodeImageBase64(String path) {
        String strBase64 = "";
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos);
            byte[] imageBytes = baos.toByteArray();
            strBase64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strBase64;
    }

    /**
     * Up to API 28 the URI's own path is returned, which matches file URIs such as those from
     * createImageUri and saveCompressedImage. From API 29 the MediaStore DATA column is read from
     * the first row, and null is returned when the query yields no cursor.
     */
    public String getRealPath(Uri contentUri) {
        if (Build.VERSION.SDK_INT <= 28) {
            return contentUri.getPath();
        } else {
            String[] proj = {MediaStore.Images.Media.DATA};
            // managedQuery ties the cursor to this activity's lifecycle, so it is not closed here.
            Cursor cursor = managedQuery(contentUri, proj, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(column_index);
            }
            return null;
        }
    }

    /**
     * Prepares a chosen picture. It rewrites the file as a JPEG, stores it as base64 in
     * base64Image, and shows a scaled preview. Input is blocked by a non-cancelable progress
     * dialog while it runs.
     */
    private class ProfileImageTask extends AsyncTask<Void, Void, Void> {
        Uri imageUri;
        String filePath;

        ProfileImageTask(Uri imageUri) {
            this.imageUri = imageUri;
        }

        /**
         * Decodes the file at full size and then resizes it to exactly 300 by 300 pixels. The
         * aspect ratio is not kept, so a 600 by 300 photo is squeezed horizontally.
         */
        private Bitmap scaleBitmap(String realPath) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(realPath, options);
            bitmap = Bitmap.createScaledBitmap(bitmap, 300, 300, true);
            return bitmap;
        }

        /**
         * The file at filePath is replaced in place by a full-quality JPEG of the loaded bitmap,
         * and then base64Image is made from that rewritten file.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                File file = new File(filePath);
                if (file.exists()) {
                    Bitmap bitmap = new ImageLoader().loadImage(new File(filePath));
                    if (bitmap != null) {
                        // The old file is deleted before the new stream opens, so a failed write
                        // below can leave no file at that path.
                        File f = new File(filePath);
                        if (f.exists()) {
                            f.delete();
                            f = new File(filePath);
                        }
                        FileOutputStream strm = null;
                        try {
                            strm = new FileOutputStream(f);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, strm);
                            strm.flush();
                            strm.close();
                            // The bitmap is recycled only after a successful write; on an
                            // exception it is left for the garbage collector.
                            bitmap.recycle();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // imagePath is read by onPostExecute. If the file is missing or cannot be
                        // loaded, both fields keep their previous values.
                        imagePath = f.getAbsolutePath();
                        base64Image = encodeImageBase64(f.getAbsolutePath());
                        Log.d("ProfileTask", "doInBackground: " + base64Image);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Runs on the main thread. If imagePath is still null or cannot be decoded, the
                // exception is caught, the buttons stay as they were, and the progress dialog is
                // still dismissed in finally.
                profileImage.setImageBitmap(scaleBitmap(imagePath));
                buttonLayout.setAlpha(1);
                cancelButton.setEnabled(true);
                saveButton.setEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ProfileActivity.this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.show();
            // The path is resolved on the main thread before doInBackground starts, because the
            // background step reads filePath immediately.
            filePath = getRealPath(imageUri);
        }
    }

    /**
     * Both branches below follow the same steps and differ only in where the URI comes from: the
     * field set by showImagePicker for the camera, or the returned intent for the gallery. A
     * cancelled result or a different request code does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String picturePath = "";
        if (requestCode == Constants.FIRST_REQUEST_CODE && resultCode == RESULT_OK) {
            // A camera result depends on imageUri having been set by showImagePicker before the
            // camera started.
            if (imageUri != null && imageUri.getPath().length() > 0) {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                if (cursor != null) {
                    // Only the first row is read. If the column is missing, getColumnIndex returns
                    // -1 and getString throws rather than returning null.
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.getString(columnIndex);
                    cursor.close();
                } else {
                    picturePath = imageUri.getPath();
                }
                // On Q and later the resolved path from getRealPath replaces the value from the
                // query or the URI path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    picturePath = getRealPath(imageUri);

                }
                // Up to P the picture is copied into a new JPEG file and imageUri then points at
                // that copy. A failed copy leaves imageUri null, so the check below skips the
                // task.
                if (picturePath != null && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    imageUri = saveCompressedImage(this, picturePath);
                }
                // The task receives the URI, not picturePath, and resolves the file path again
                // itself in onPreExecute.
                if (imageUri != null && imageUri.getPath().length() > 0) {
                    ProfileImageTask profileImageTask = new ProfileImageTask(imageUri);
                    profileImageTask.execute();

                }
            }

        } else if (requestCode == Constants.SECOND_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The gallery URI replaces the field, so a later camera result without a new picker
            // choice would not see this value.
            imageUri = data.getData();
            if (imageUri != null && imageUri.getPath().length() > 0) {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.getString(columnIndex);
                    cursor.close();
                } else {
                    picturePath = imageUri.getPath();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    picturePath = getRealPath(imageUri);

                }
                if (picturePath != null && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    imageUri = saveCompressedImage(this, picturePath);
                }
                if (imageUri != null && imageUri.getPath().length() > 0) {
                    ProfileImageTask profileImageTask = new ProfileImageTask(imageUri);
                    profileImageTask.execute();

                }
            }
        }
    }

    /**
     * The click listeners are registered before the views they read are looked up. This works
     * because the fields are only read when a click happens, after onCreate has finished.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        buttonLayout = findViewById(R.id.lout_button);
        cancelButton = findViewById(R.id.btn_cancel);
        saveButton = findViewById(R.id.btn_save_changes);
        // Sends all three fields as they are now, trimmed, together with the stored user_id,
        // whether or not each one changed.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserProfile profile = new UserProfile();
                profile.setMobile(phoneEdit.getText().toString().trim());
                profile.setName(nameEdit.getText().toString().trim());
                profile.setUserId(AppPreferences.getInstance().getString("user_id"));
                profile.setEmail(emailEdit.getText().toString().trim());
                updateProfile(profile);

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfileActivity.this.onBackPressed();

            }
        });
        profileImage = findViewById(R.id.img_profile);
        emailEdit = findViewById(R.id.edt_email);
        nameEdit = findViewById(R.id.edt_name);
        phoneEdit = findViewById(R.id.edt_phone);
        editProfileText = findViewById(R.id.txt_profile);
        resetPasswordText = findViewById(R.id.txt_reset_password);
        leaderBoardText = findViewById(R.id.btn_leader_board);
        leaderBoardText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent leaderboardIntent = new Intent(ProfileActivity.this, LeaderBoardActivity.class);
                startActivity(leaderboardIntent);
            }
        });
        SpannableString content = new SpannableString("Edit Profile");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        editProfileText.setText(content);

        SpannableString content2 = new SpannableString("Password Reset");
        content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
        resetPasswordText.setText(content2);
        resetPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showResetPasswordSheet();
            }
        });
        // Tapping the underlined "Edit Profile" text starts the avatar flow. From Marshmallow on,
        // permissions are checked first and the picker may open only after the system dialog.
        editProfileText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissions();
                } else {
                    showImagePicker();
                }
            }
        });
        // Runs last, so every view field is assigned before populateProfile writes to it from the
        // reply.
        fetchProfile();
    }

    /**
     * Requests the profile for the stored user_id. The screen is filled only when both the HTTP
     * code and the reply status are 200; failures leave the fields empty.
     */
    private void fetchProfile() {
        UserProfile profile = new UserProfile();
        profile.setUserId(AppPreferences.getInstance().getString("user_id"));
        RequestHelper requestHelper = new RequestHelper(this);
        requestHelper.setListener(new RequestHelper.ResponseListener<UserProfileResponse>() {
            @Override
            public void onResponse(UserProfileResponse response, int statusCode) {
                if (statusCode == 200) {
                    if (response != null) {
                        if (response.getResStatus() == 200) {
                            // Stored before populateProfile so the watchers it attaches can
                            // compare against this reply.
                            profileResponse = response;
                            populateProfile(response.getData());

                        }

                    }
                }
            }


            @Override
            public void onFailure() {

            }
        });
        requestHelper.getUserById(profile);
    }

    /**
     * Dims and disables the save and cancel buttons when the name text matches the loaded name,
     * and enables them when it differs. It only looks at this field, so the field edited last
     * decides the buttons, even if the other field still differs.
     */
    private class NameTextWatcher implements TextWatcher {
        EditText editText;

        NameTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A null tag means this watcher is being detached by populateProfile, so the change is
            // ignored.
            if (editText.getTag() == null) return;
            if (profileResponse != null && profileResponse.getData() != null) {
                // Example: loaded name "Asha"; typing "Ashaa" enables the buttons at alpha 1, and
                // deleting back to "Asha" returns them to alpha 0.5, disabled.
                if (!profileResponse.getData().getName().equals(s.toString())) {
                    buttonLayout.setAlpha(1);
                    cancelButton.setEnabled(true);
                    saveButton.setEnabled(true);
                } else {
                    buttonLayout.setAlpha(.5f);
                    cancelButton.setEnabled(false);
                    saveButton.setEnabled(false);
                }
            }


        }
    }


    /**
     * Works like NameTextWatcher but compares the mobile field with the loaded mobile number. Its
     * state also overrides what the name watcher set.
     */
    private class MobileTextWatcher implements TextWatcher {
        EditText editText;

        MobileTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editText.getTag() == null) return;
            if (profileResponse != null && profileResponse.getData() != null) {
                // The text is the receiver of equals here, so a null loaded mobile counts as
                // different and enables the buttons.
                if (!s.toString().equals(profileResponse.getData().getMobile())) {
                    buttonLayout.setAlpha(1);
                    cancelButton.setEnabled(true);
                    saveButton.setEnabled(true);
                } else {
                    buttonLayout.setAlpha(.5f);
                    cancelButton.setEnabled(false);
                    saveButton.setEnabled(false);
                }
            }


        }
    }
}
