/*
 * Click listener that opens the personal page for a download task through
 * MultiInfoLayout.openPersonalPage, passing the task and activity captured at construction.
 */
package app.preview;

import android.view.View;

import selnevia.instagram.video.downloader.photo.multipreview.MultiInfoLayout;
import selnevia.instagram.video.downloader.photo.multipreview.MultiPreviewActivity;

import kotlin.jvm.internal.Intrinsics;
import task.DownloadTask2;

public final class TaskDownloadClickListener implements View.OnClickListener {
    public final int type;
    public final MultiInfoLayout layout;
    public final DownloadTask2 taskVO;
    public final MultiPreviewActivity activity;

    public TaskDownloadClickListener(MultiInfoLayout multiInfoLayout, DownloadTask2 downloadTask2, MultiPreviewActivity multiPreviewActivity, int i) {
        this.type = i;
        this.layout = multiInfoLayout;
        this.taskVO = downloadTask2;
        this.activity = multiPreviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 and every other value run the same steps with the same captured fields, so the
        // type index does not change the outcome of a tap.
        switch (this.type) {
            case 0: {
                MultiInfoLayout multiInfoLayout = this.layout;
                DownloadTask2 downloadTask2 = this.taskVO;
                MultiPreviewActivity multiPreviewActivity = this.activity;
                int i = MultiInfoLayout.ZERO;
                // These checks make the tap fail before openPersonalPage runs if the layout, task
                // or activity is null; the local i is not used afterwards.
                Intrinsics.checkNotNullParameter(multiInfoLayout, "this$0");
                Intrinsics.checkNotNullParameter(downloadTask2, "$taskVO");
                Intrinsics.checkNotNullParameter(multiPreviewActivity, "$activity");
                multiInfoLayout.openPersonalPage(downloadTask2, multiPreviewActivity);
                return;
            }
            default: {
                MultiInfoLayout multiInfoLayout = this.layout;
                DownloadTask2 downloadTask2 = this.taskVO;
                MultiPreviewActivity multiPreviewActivity = this.activity;
                int i = MultiInfoLayout.ZERO;
                Intrinsics.checkNotNullParameter(multiInfoLayout, "this$0");
                Intrinsics.checkNotNullParameter(downloadTask2, "$taskVO");
                Intrinsics.checkNotNullParameter(multiPreviewActivity, "$activity");
                multiInfoLayout.openPersonalPage(downloadTask2, multiPreviewActivity);
                return;
            }
        }
    }
}
