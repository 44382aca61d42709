/*
 * Routes the preview screen's action taps to one static handler, chosen by the type index given at
 * construction; each handler acts on the MultiPreviewActivity. The more, share and add-count
 * handlers first log an event whose "type" parameter is the activity's fromSource. They then open
 * a menu, a share sheet or a RewardDialog. Back finishes the activity, both extract actions call
 * onExtractClick, and the guide action stores a false flag.
 */
package app.preview;

import android.os.Bundle;
import android.view.View;

import com.android.billingclient.api.v_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import selnevia.instagram.video.downloader.photo.data.ShareInfoUtils;
import selnevia.instagram.video.downloader.photo.multipreview.MultiPreviewActivity;

import app.util2.AnalyticsLogger.LogEventMessage;
import logging.Logger2;
import app.data2.LinkInfo;
import kotlin.jvm.internal.Intrinsics;
import reward.ads.RewardDialog;
import app.share.ShareRequest;
import app.share.ShareUtils;
import task.DownloadTask2;

public final class PreviewActionClickListener implements View.OnClickListener {
    public final int type;
    public final MultiPreviewActivity activity;

    public PreviewActionClickListener(MultiPreviewActivity multiPreviewActivity, int i) {
        this.type = i;
        this.activity = multiPreviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Indices 0 to 5 map to back, more, share, extract icon, extract text and add count. Any
        // other value, 6 or negative alike, runs onGuideClick.
        switch (this.type) {
            case 0:
                onBackClick(this.activity, view);
                return;
            case 1:
                onMoreClick(this.activity, view);
                return;
            case 2:
                onShareClick(this.activity, view);
                return;
            case 3:
                onExtractIconClick(this.activity, view);
                return;
            case 4:
                onExtractTextClick(this.activity, view);
                return;
            case 5:
                onAddCountClick(this.activity, view);
                return;
            default:
                onGuideClick(this.activity, view);
                return;
        }
    }

    public static void onBackClick(MultiPreviewActivity multiPreviewActivity, View view) {
        PreviewItemSource previewItemSource = MultiPreviewActivity.pendingData;
        Intrinsics.checkNotNullParameter(multiPreviewActivity, "this$0");
        multiPreviewActivity.finish();
    }

    public static void onMoreClick(MultiPreviewActivity multiPreviewActivity, View view) {
        PreviewItemSource previewItemSource = MultiPreviewActivity.pendingData;
        Intrinsics.checkNotNullParameter(multiPreviewActivity, "this$0");
        Bundle bundle = new Bundle();
        bundle.putString("type", multiPreviewActivity.fromSource);
        // The same event name and bundle are handed to FirebaseAnalytics and to Logger2.
        FirebaseAnalytics.getInstance(multiPreviewActivity).a.zzy("preview_click_more", bundle);
        Logger2.INSTANCE.log(new LogEventMessage("preview_click_more", bundle));
        MultiPreviewFragment currentMultiFragment = multiPreviewActivity.getCurrentMultiFragment();
        // The menu opens only when a current fragment and its current media both exist; otherwise
        // the tap does nothing beyond the logging.
        if (currentMultiFragment != null) {
            LinkInfo currentMedia = currentMultiFragment.getCurrentMedia();
            if (currentMedia != null) {
                // The dialog gets the fragment's task, the source tag, the media, the current
                // playback speed and a ShowNativeAdAction bound to the activity.
                v_2.m(new PreviewMenuDialog(multiPreviewActivity, currentMultiFragment.taskVO, multiPreviewActivity.fromSource, currentMedia, currentMultiFragment.getPlaybackSpeed(), new ShowNativeAdAction(multiPreviewActivity)));
            }
        }
    }

    public static void onExtractTextClick(MultiPreviewActivity multiPreviewActivity, View view) {
        PreviewItemSource previewItemSource = MultiPreviewActivity.pendingData;
        Intrinsics.checkNotNullParameter(multiPreviewActivity, "this$0");
        multiPreviewActivity.onExtractClick();
    }

    public static void onGuideClick(MultiPreviewActivity multiPreviewActivity, View view) {
        PreviewItemSource previewItemSource = MultiPreviewActivity.pendingData;
        Intrinsics.checkNotNullParameter(multiPreviewActivity, "this$0");
        // The flag is kept per source: fromSource "Feed" gives the key "multi_preview_guide_Feed".
        String key = "multi_preview_guide_" + multiPreviewActivity.fromSource;
        Intrinsics.checkNotNullParameter(key, "key");
        // Mode 0 is MODE_PRIVATE. apply() writes asynchronously, so the value may not be on disk
        // yet when this returns.
        multiPreviewActivity.getSharedPreferences("common_sp", 0).edit().putBoolean(key, false).apply();
    }

    public static void onShareClick(MultiPreviewActivity multiPreviewActivity, View view) {
        PreviewItemSource previewItemSource = MultiPreviewActivity.pendingData;
        Intrinsics.checkNotNullParameter(multiPreviewActivity, "this$0");
        Bundle bundle = new Bundle();
        bundle.putString("type", multiPreviewActivity.fromSource);
        FirebaseAnalytics.getInstance(multiPreviewActivity).a.zzy("preview_click_share", bundle);
        Logger2.INSTANCE.log(new LogEventMessage("preview_click_share", bundle));
        MultiPreviewFragment currentMultiFragment = multiPreviewActivity.getCurrentMultiFragment();
        if (currentMultiFragment != null) {
            DownloadTask2 taskVO = currentMultiFragment.taskVO;
            // A null fragment, task or share request ends the handler quietly after the logging.
            if (taskVO != null) {
                ShareRequest createShareRequestFromTask = ShareInfoUtils.INSTANCE.createShareRequestFromTask(multiPreviewActivity, taskVO, true);
                if (createShareRequestFromTask != null) {
                    // The request built from the task is marked as chooser and multiple before it
                    // goes to ShareUtils with the activity's errorListener.
                    createShareRequestFromTask.chooser = true;
                    createShareRequestFromTask.multiple = true;
                    ShareUtils.share(multiPreviewActivity, createShareRequestFromTask, multiPreviewActivity.errorListener);
                }
            }
        }
    }

    public static void onAddCountClick(MultiPreviewActivity multiPreviewActivity, View view) {
        PreviewItemSource previewItemSource = MultiPreviewActivity.pendingData;
        Intrinsics.checkNotNullParameter(multiPreviewActivity, "this$0");
        Bundle bundle = new Bundle();
        bundle.putString("type", multiPreviewActivity.fromSource);
        FirebaseAnalytics.getInstance(multiPreviewActivity).a.zzy("preview_click_add_count", bundle);
        Logger2.INSTANCE.log(new LogEventMessage("preview_click_add_count", bundle));
        // The "add" dialog carries fromSource and an ActivityTaskAction for this activity.
        v_2.m(new RewardDialog(multiPreviewActivity, "add", multiPreviewActivity.fromSource, new ActivityTaskAction(multiPreviewActivity)));
    }

    public static void onExtractIconClick(MultiPreviewActivity multiPreviewActivity, View view) {
        PreviewItemSource previewItemSource = MultiPreviewActivity.pendingData;
        Intrinsics.checkNotNullParameter(multiPreviewActivity, "this$0");
        multiPreviewActivity.onExtractClick();
    }
}
