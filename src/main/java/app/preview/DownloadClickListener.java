/*
 * Handles a tap on the download control of a preview page. It logs a "preview_click_download"
 * event, then, while the download icon is visible, checks storage permissions on older Android and
 * decides whether the user may download now. If so, it hands the task to DownloadScheduler; if
 * not, it opens a RewardDialog. A refused permission sends the user to MainActivity and closes the
 * preview instead of downloading. The five fields are set at construction and only read in
 * onClick.
 */
package app.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.android.billingclient.api.v_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import selnevia.instagram.video.downloader.photo.multipreview.MultiInfoLayout;
import selnevia.instagram.video.downloader.photo.multipreview.MultiPreviewActivity;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

import app.download.list.InterstitialAds;
import androidx.core.content.ContextCompat;
import app.core.BundleUtils;
import app.sdk.DeviceInfo;
import app.download.DownloadStore2;
import app.ui.EventLogger;
import logging.Logger2;
import app.permissions.StoragePermissions;
import kotlin.jvm.internal.Intrinsics;
import app.data.InsDataRepository;
import reward.ads.RewardDialog;
import reward.ads.RewardManager;
import download.schedule.DownloadScheduler;
import task.DownloadTask2;

public final class DownloadClickListener implements View.OnClickListener {
    public final MultiInfoLayout layout;
    public final MultiPreviewActivity activity;
    /**
     * Sent as the "type" analytics parameter; the value "History" admits the download without VIP
     * status or a reward credit.
     */
    public final String fromTag;
    public final DownloadTask2 taskVO;
    public final MultiPreviewFragment fragment;

    public DownloadClickListener(MultiInfoLayout multiInfoLayout, MultiPreviewActivity multiPreviewActivity, String fromTag, DownloadTask2 downloadTask2, MultiPreviewFragment multiPreviewFragment) {
        this.layout = multiInfoLayout;
        this.activity = multiPreviewActivity;
        this.fromTag = fromTag;
        this.taskVO = downloadTask2;
        this.fragment = multiPreviewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MultiInfoLayout multiInfoLayout = this.layout;
        MultiPreviewActivity multiPreviewActivity = this.activity;
        String fromTag = this.fromTag;
        DownloadTask2 downloadTask2 = this.taskVO;
        MultiPreviewFragment multiPreviewFragment = this.fragment;
        int i = MultiInfoLayout.ZERO;
        Intrinsics.checkNotNullParameter(multiInfoLayout, "this$0");
        Intrinsics.checkNotNullParameter(multiPreviewActivity, "$activity");
        Intrinsics.checkNotNullParameter(fromTag, "$fromTag");
        Intrinsics.checkNotNullParameter(downloadTask2, "$taskVO");
        Intrinsics.checkNotNullParameter(multiPreviewFragment, "$fragment");
        Context context = multiInfoLayout.getContext();
        // The bundle is built even when the context is null, but it is sent only when a context
        // exists, so a detached layout logs no event.
        Bundle bundle = BundleUtils.createBundle("type", fromTag);
        if (context != null) {
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
            instance.a.zzy("preview_click_download", bundle);
            EventLogger.logEvent("preview_click_download", bundle, Logger2.INSTANCE);
        }
        // 0 is View.VISIBLE; the whole download path runs only while ivNext (the download icon) is shown.
        if (multiInfoLayout.getBinding().ivNext.getVisibility() == 0) {
            Context permissionContext = multiInfoLayout.getContext();
            Intrinsics.checkNotNullExpressionValue(permissionContext, "context");
            Intrinsics.checkNotNullParameter(permissionContext, "context");
            int sdkVersion = DeviceInfo.INSTANCE.getSdkVersion();
            // On API 29 and up, deniedPermission stays null, so the permission gate below never
            // fires.
            boolean isAtLeastQ = Build.VERSION.SDK_INT >= 29;
            String deniedPermission = null;
            if (!isAtLeastQ) {
                String[] permissions = StoragePermissions.STORAGE_PERMISSIONS;
                Intrinsics.checkNotNullParameter(permissionContext, "context");
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                int length = permissions.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        break;
                    }
                    String permission = permissions[index];
                    // Any result other than 0 (PERMISSION_GRANTED) counts as denied. The loop
                    // stops at the first such permission, so deniedPermission holds only the
                    // earliest one in STORAGE_PERMISSIONS order.
                    if (ContextCompat.checkSelfPermission(permissionContext, permission) != 0) {
                        deniedPermission = permission;
                        break;
                    }
                    index++;
                }
            }
            // Below Android 10 every storage permission has to be granted before downloading
            if (!isAtLeastQ && deniedPermission != null) {
                Context activityContext = multiInfoLayout.getContext();
                Intrinsics.checkNotNullExpressionValue(activityContext, "context");
                activityContext.startActivity(new Intent(activityContext, MainActivity.class));
                multiPreviewActivity.finish();
            } else if (Intrinsics.areEqual(fromTag, "History") || InterstitialAds.INSTANCE.isVip() || RewardManager.Companion.getInstance().getRemainingCount() > 0) {
                DownloadTask2 cachedTask = InterstitialAds.INSTANCE.findTaskByUrl(downloadTask2.mediaInfo.source);
                // areEqual is a null-safe equals: if the store has no task for this source URL,
                // cachedTask is null and this first branch runs.
                if (!Intrinsics.areEqual(cachedTask, downloadTask2)) {
                        // The task differs from the stored one, so the stale entry is deleted
                        // before enqueueing. One reward credit is consumed here, whichever
                        // condition admitted the download.
                        multiInfoLayout.setPendingReload(true);
                        DownloadStore2.INSTANCE.deleteTask(multiPreviewActivity, downloadTask2);
                        DownloadStore2.detailIds.add(downloadTask2.mediaInfo.source);
                        DownloadScheduler scheduler = DownloadScheduler.INSTANCE;
                        scheduler.enqueue(downloadTask2, InsDataRepository.INSTANCE.currentSessionId());
                        RewardManager.Companion.getInstance().consume();
                        multiInfoLayout.updateDownloadStatus(multiPreviewFragment, downloadTask2, true);
                } else {
                    // A task equal to this one is already stored for the URL, so it is enqueued
                    // again without deleting it and without consuming a credit.
                    multiInfoLayout.setPendingReload(true);
                        DownloadStore2 downloadStore = DownloadStore2.INSTANCE;
                        DownloadStore2.detailIds.add(downloadTask2.mediaInfo.source);
                        DownloadScheduler scheduler = DownloadScheduler.INSTANCE;
                        scheduler.enqueue(downloadTask2, InsDataRepository.INSTANCE.currentSessionId());
                        multiInfoLayout.updateDownloadStatus(multiPreviewFragment, downloadTask2, true);
                }
            } else {
                // No credit is left, so a RewardDialog tagged "detail" and "Preview" is built,
                // carrying a ResetPlayingCallback for this fragment.
                v_2.m(new RewardDialog(multiPreviewActivity, "detail", "Preview", new ResetPlayingCallback(multiPreviewFragment)));
            }
        }
    }
}
