/*
 * Closes the QAActivity on click. Mode 0 and every other mode both call finish, so the stored mode
 * does not change the result.
 */
package app.screens;

import android.view.View;

import selnevia.instagram.video.downloader.photo.view.activity.QAActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final QAActivity activity;
    public final int mode;

    public FinishClickListener(QAActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

        switch (mode) {
            case 0: {
                QAActivity this$0 = this.activity;
                // Throws if the activity reference is null, before finish is reached.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.finish();
            }
            break;

            default:
                QAActivity this$02 = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.finish();
        }
    }
}
