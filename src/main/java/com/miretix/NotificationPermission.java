/*
 * Asks the user for the notification-posting permission when created, and closes at once if it is
 * already held. The system's answer arrives in onRequestPermissionsResult under the same request
 * code. On a grant, it reads the context and tokens from static MireTixSdk fields to optionally
 * generate a Huawei token and to register the FCM token. It then finishes with custom transition
 * animations.
 */
package com.miretix;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.model.Logger;
import app.model.PreferenceStore;
import app.model.StringResources;
import app.model.TransitionAnimations;

public class NotificationPermission extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // This permission check is the only gate, and request code 123456 must match the check in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 123456);
        } else {
            // The permission is already granted, so there is nothing to ask and the activity
            // closes without prompting.
            finish();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123456) {
            // An empty array means the request was cancelled; then finish is skipped but the
            // transition is still applied.
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    PreferenceStore preferenceStore = PreferenceStore.getInstance(MireTixSdk.context);
                    String huaweiToken = MireTixSdk.huaweiToken;
                    // A Huawei token is generated only on Huawei devices that already hold a
                    // non-empty token and whose stored iz_canGenerateHuaweiToken flag is false.
                    if (huaweiToken != null && !huaweiToken.isEmpty() && Build.MANUFACTURER.equalsIgnoreCase("Huawei") && !preferenceStore.readBoolean("iz_canGenerateHuaweiToken"))
                        MireTixSdk.generateHuaweiToken(MireTixSdk.context);
                    String fcmToken = MireTixSdk.fcmToken;
                    if (fcmToken != null && !fcmToken.isEmpty()) {
                        MireTixSdk.registerFcmToken(MireTixSdk.context, MireTixSdk.fcmToken);
                    } else {
                        // There is no FCM token yet, so nothing is registered and the disabled
                        // message is logged instead.
                        Logger.error("mireTix", MireTixSdk.context.getString(StringResources.notificationsDisabledMessage));
                    }
                } else {
                    ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.POST_NOTIFICATIONS);
                }
                finish();
            }
            overridePendingTransition(TransitionAnimations.enterAnim, TransitionAnimations.exitAnim);
        }
    }

}
