/*
 * Runnable that performs one of three deferred actions on a MultiPreviewActivity, chosen by the
 * type index at construction. Type 0 hides the extract tips text. Type 1 and every other value
 * both call refreshFragmentList(-1).
 */
package app.preview;

import app.databinding.MainBaseBinding;
import selnevia.instagram.video.downloader.photo.multipreview.MultiPreviewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewDelayedRunnable implements Runnable {
    public final int type;
    public final MultiPreviewActivity activity;

    public PreviewDelayedRunnable(MultiPreviewActivity multiPreviewActivity, int i) {
        this.type = i;
        this.activity = multiPreviewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                hideExtractTips(this.activity);
                return;
            case 1:
                refreshFragments(this.activity);
                return;
            default:
                reloadFragments(this.activity);
                return;
        }
    }

    public static void hideExtractTips(MultiPreviewActivity multiPreviewActivity) {
        PreviewItemSource previewItemSource = MultiPreviewActivity.pendingData;
        Intrinsics.checkNotNullParameter(multiPreviewActivity, "this$0");
        // binding is checked before use. If it is unset, the helper throws, so the throw null
        // after it is never reached.
        MainBaseBinding mainBaseBinding = multiPreviewActivity.binding;
        if (mainBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // 8 is View.GONE, so the tips text also stops taking layout space.
        mainBaseBinding.tvExtractTips.setVisibility(8);
    }

    public static void reloadFragments(MultiPreviewActivity multiPreviewActivity) {
        PreviewItemSource previewItemSource = MultiPreviewActivity.pendingData;
        Intrinsics.checkNotNullParameter(multiPreviewActivity, "this$0");
        // Makes the same call as refreshFragments, passing -1 to the activity unchanged.
        multiPreviewActivity.refreshFragmentList(-1);
    }

    public static void refreshFragments(MultiPreviewActivity multiPreviewActivity) {
        PreviewItemSource previewItemSource = MultiPreviewActivity.pendingData;
        Intrinsics.checkNotNullParameter(multiPreviewActivity, "this$0");
        multiPreviewActivity.refreshFragmentList(-1);
    }
}
