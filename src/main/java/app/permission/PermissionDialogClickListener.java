/*
 * Dialog button handler for a permission screen that picks one of two reactions by the action code
 * fixed at construction: code 0 closes the activity, and any other code passes the activity to
 * v_2.l. The pressed button index is ignored, so one instance behaves the same on whichever button
 * it is attached to.
 */
package app.permission;

import android.app.Activity;
import android.content.DialogInterface;

import com.android.billingclient.api.v_2;

import selnevia.instagram.video.downloader.photo.ui.privacy.TRStoragePermissionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Activity activity;

    public PermissionDialogClickListener(Activity permissionActivity, int action) {
        this.action = action;
        this.activity = permissionActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        // Every nonzero action, not just 1, takes the else branch.
        if (action == 0) {
            Activity screen = this.activity;
            int code = TRStoragePermissionActivity.DEFAULT_CODE;
            Intrinsics.checkNotNullParameter(screen, "this$0");
            screen.finish();
        } else {
            Activity permissionActivity = this.activity;
            int code = TRStoragePermissionActivity.DEFAULT_CODE;
            Intrinsics.checkNotNullParameter(permissionActivity, "this$0");
            v_2.l(permissionActivity);
        }
    }
}
