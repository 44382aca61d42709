/*
 * A shared failure listener that records each exception from a failed task in Firebase Crashlytics
 * as a non-fatal report, so callers can reuse INSTANCE.
 */
package app.util2;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashReportFailureListener implements OnFailureListener {
    public static final CrashReportFailureListener INSTANCE = new CrashReportFailureListener();

    @Override
    public final void onFailure(Exception exception) {
        FirebaseStorageUploader uploader = FirebaseStorageUploader.INSTANCE;
        FirebaseCrashlytics.getInstance().recordException(exception);
    }
}
