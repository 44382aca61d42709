/*
 * Shows or hides the extract button and its tips text on a MultiPreviewActivity, using flags fixed
 * at construction. When the tips are shown, it also schedules the activity's hideTipsTask on the
 * activity handler three seconds later; hiding cancels that task. Every binding access throws if
 * the activity's binding has not been set yet.
 */
package app.preview;

import app.databinding.MainBaseBinding;
import selnevia.instagram.video.downloader.photo.multipreview.MultiPreviewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewVisibilityRunnable implements Runnable {
    public final boolean show;
    public final MultiPreviewActivity activity;
    public final boolean showTips;

    public PreviewVisibilityRunnable(boolean show, MultiPreviewActivity multiPreviewActivity, boolean showTips) {
        this.show = show;
        this.activity = multiPreviewActivity;
        this.showTips = showTips;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean show = this.show;
        MultiPreviewActivity multiPreviewActivity = this.activity;
        boolean showTips = this.showTips;
        Intrinsics.checkNotNullParameter(multiPreviewActivity, "this$0");
        // showTips is read only when show is true; a hide always clears both views.
        if (show) {
            MainBaseBinding mainBaseBinding = multiPreviewActivity.binding;
            if (mainBaseBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // 0 is View.VISIBLE.
            mainBaseBinding.ivExtract.setVisibility(0);
            if (showTips) {
                MainBaseBinding tipsBinding = multiPreviewActivity.binding;
                if (tipsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                tipsBinding.tvExtractTips.setVisibility(0);
                // Removing before posting restarts the timer instead of stacking posts. For
                // example, runs at 0 s and 2 s leave a single pending hide, which fires at 5 s.
                multiPreviewActivity.handler.removeCallbacks(multiPreviewActivity.hideTipsTask);
                multiPreviewActivity.handler.postDelayed(multiPreviewActivity.hideTipsTask, 3000L);
                return;
            }
            return;
        }
        // Any pending hideTipsTask is dropped, since the tips are hidden here directly.
        multiPreviewActivity.handler.removeCallbacks(multiPreviewActivity.hideTipsTask);
        MainBaseBinding extractBinding = multiPreviewActivity.binding;
        if (extractBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        extractBinding.ivExtract.setVisibility(8);
        MainBaseBinding tipsBinding = multiPreviewActivity.binding;
        if (tipsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        tipsBinding.tvExtractTips.setVisibility(8);
    }
}
