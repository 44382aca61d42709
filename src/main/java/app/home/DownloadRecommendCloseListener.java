/*
 * Click handler that closes the recommendation screen. Both kind branches call finish on the given
 * activity, so the kind does not change the result.
 */
package app.home;

import android.view.View;

import selnevia.instagram.video.downloader.photo.downloads.recommend.DownloadRecommendActivity;

public final class DownloadRecommendCloseListener implements View.OnClickListener {
    public final int kind;
    public final DownloadRecommendActivity activity;

    public DownloadRecommendCloseListener(DownloadRecommendActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DownloadRecommendActivity activity;
        // Kind 0 and every other kind take the same action, so any kind code closes the activity.
        switch (kind) {
            case 0:
                activity = this.activity;
                activity.finish();
                break;
            default:
                activity = this.activity;
                activity.finish();
                break;
        }
    }
}
