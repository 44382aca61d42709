/*
 * Click handler for a storage-permission screen, with two reactions chosen by the action code.
 * Code 0 logs an event, then either asks the system for the storage permissions or, when none is
 * missing, finishes the activity with an OK result. Any other code shows a short notice if the
 * activity is still live and logs a different event. Each event goes to both Firebase Analytics
 * and Logger2 under the same name.
 */
package app.permission;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.helpers.AppHelper;
import app.permissions.StoragePermissions;
import app.sdk.DeviceInfo;
import app.util2.AnalyticsLogger.LogEventMessage;

import logging.Logger2;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.ui.privacy.TRStoragePermissionActivity;

import kotlin.jvm.internal.Intrinsics;


public final class PermissionRationaleClickListener implements View.OnClickListener {
    public final int action;
    public final TRStoragePermissionActivity activity;

    public PermissionRationaleClickListener(TRStoragePermissionActivity permissionActivity, int action) {
        this.action = action;
        this.activity = permissionActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        int allGranted = 0;
        String missingPermission = null;
        if (action == 0) {
            TRStoragePermissionActivity permissionActivity = this.activity;
            int code = TRStoragePermissionActivity.DEFAULT_CODE;
            Intrinsics.checkNotNullParameter(permissionActivity, "this$0");
            FirebaseAnalytics.getInstance(permissionActivity).a.zzy("chick_godown", null);
            Logger2.instance.post(new LogEventMessage("chick_godown", null));
            int sdkVersion = DeviceInfo.INSTANCE.getSdkVersion();
            // Storage permissions are only requested below Android 10.
            if (Build.VERSION.SDK_INT >= 29) {
                // From API 29 the permission scan below is skipped and the screen finishes as if
                // everything were granted.
                allGranted = 1;
            }
            if (allGranted == 0) {
                int length = StoragePermissions.STORAGE_PERMISSIONS.length;
                int index = 0;
                // Stops at the first permission that is not granted, since checkSelfPermission
                // returns 0 only for PERMISSION_GRANTED; for example, with the first entry granted
                // and the second denied, missingPermission becomes the second entry and the
                // request below runs.
                while (true) {
                    if (!(index < length)) {
                        break;
                    }
                    String permission = StoragePermissions.STORAGE_PERMISSIONS[index];
                    index++;
                    if (ContextCompat.checkSelfPermission(permissionActivity, permission) != 0) {
                        missingPermission = permission;
                        break;
                    }
                }
                if (missingPermission == null) {
                    allGranted = 1;
                }
            }
            if (allGranted == 0) {
                // Every entry is requested again, not just the missing one, and the activity's
                // permission-result callback receives request code 1.
                ActivityCompat.requestPermissions(permissionActivity, StoragePermissions.STORAGE_PERMISSIONS, 1);
                return;
            }
            // -1 is Activity.RESULT_OK.
            permissionActivity.setResult(-1);
            permissionActivity.finish();
        } else {
            Activity screen = this.activity;
            int code = TRStoragePermissionActivity.DEFAULT_CODE;
            Intrinsics.checkNotNullParameter(screen, "this$0");
            // The toast is built only while the activity is not finishing, but the event below is
            // logged either way.
            if (!screen.isFinishing()) {
                Toast toast = Toast.makeText(screen, R.string.according_to_our_terms_and_policies, 0);
                Intrinsics.checkNotNullExpressionValue(toast, "makeText(context, textResId, Toast.LENGTH_SHORT)");
                AppHelper.fixToastOnApi25(toast);
            }
            FirebaseAnalytics.getInstance(screen).a.zzy("chick_wait", null);
            Logger2.instance.post(new LogEventMessage("chick_wait", null));
        }
    }
}
