/*
 * Click handler for the logged-out state of the download recommendation screen. Kind 0 sends the
 * user to login, and any other kind runs the holder's back action.
 */
package app.home;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import logging.Logger2;

import selnevia.instagram.video.downloader.photo.downloads.recommend.DownloadRecommendActivity;
import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity;

import app.util2.AnalyticsLogger.LogEventMessage;

public final class DownloadRecommendClickListener implements View.OnClickListener {
    public final int kind;
    public final NoLoginHolder owner;

    public DownloadRecommendClickListener(NoLoginHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        NoLoginHolder owner;
        switch (kind) {
            case 0:
                owner = this.owner;
                DownloadRecommendActivity activity = owner.activity;
                // The analytics event is logged only when an activity is present.
                if (activity != null) {
                    FirebaseAnalytics.getInstance(activity).a.zzy("download_recommend_click_login", null);
                    Logger2.instance.log(new LogEventMessage("download_recommend_click_login", null));
                }

                // Login starts even when the activity is null, with "DownloadComplete" as the
                // origin value and null and false for the other two arguments.
                LoginActivity.Companion.start(owner.activity, null, "DownloadComplete", false);
                break;
            // Kind 1 and the default branch both call onBack, so every kind except 0 goes back.
            case 1:
                owner = this.owner;
                owner.onBack.invoke();
                break;
            default:
                owner = this.owner;
                owner.onBack.invoke();
                break;
        }
    }
}
