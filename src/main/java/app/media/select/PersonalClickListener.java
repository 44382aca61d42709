/*
 * Handles taps on the personal screen, with the action code given at construction choosing the
 * branch. Codes 0 and 1 close the activity, 2 enters batch selection or downloads the selection, 3
 * leaves selection mode, and any other code opens a reward dialog to add download times. Every
 * branch except closing logs one event name with the activity's bundle to both Firebase Analytics
 * and Logger.
 */
package app.media.select;

import android.os.Bundle;
import android.view.View;

import com.synerix.android.downloads.db.MediaInfoDatabase2;
import com.google.firebase.analytics.FirebaseAnalytics;

import selnevia.instagram.video.downloader.photo.personal.PersonalActivity;

import kotlin.jvm.functions.Function0;
import task.DownloadTask2;
import app.util2.AnalyticsLogger.LogEventMessage;
import download.schedule.DownloadScheduler;
import app.data.InsDataRepository;
import app.download.DownloadStore2;
import app.download.list.InterstitialAds;
import events.BulkDownloadEvent;
import logging.Logger;
import personal.TimelineItem;
import kotlin.Unit;
import reward.ads.RewardDialog;
import reward.ads.RewardManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class PersonalClickListener implements View.OnClickListener {
    public final int action;
    public final PersonalActivity activity;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    PersonalActivity activity = this.activity;
                    activity.finish();
                    return;
                }
            case 1:
                {
                    PersonalActivity activity = this.activity;
                    activity.finish();
                    return;
                }
            case 2:
                {
                    // Enters batch mode, or downloads the items selected on the current page
                    PersonalActivity activity = this.activity;
                    // On a second tap while selecting, only items selected on the visible pager
                    // page are downloaded; an empty or missing selection leaves selection mode on
                    // and does nothing.
                    if (activity.isSelectionMode()) {
                        PersonalAdapter adapter = activity.getAdapter();
                        HashSet<TimelineItem> selected = null;
                        if (adapter != null) {
                            selected = adapter.getHolderItemSet(activity.binding.vpPage.getCurrentItem());
                        }
                        if (selected != null && !selected.isEmpty()) {
                            Bundle params = activity.getFromBundle();
                            FirebaseAnalytics.getInstance(activity).a.zzy("personal_batch_download", params);
                            Logger.INSTANCE.log(new LogEventMessage("personal_batch_download", params));
                            // Selection mode is cleared before any task is queued, and the button
                            // is refreshed once after the whole loop.
                            activity.setSelectionMode(false);
                            Iterator<TimelineItem> iterator = selected.iterator();
                            while (iterator.hasNext()) {
                                DownloadTask2 task = iterator.next().resolveMedia();
                                // resolveMedia may return null; such an item is not queued, but
                                // the batch callback, log and reward consumption below still run
                                // for it.
                                if (task != null) {
                                    // A task with no links gets them from the media database,
                                    // looked up by its source; the list is replaced, not appended
                                    // to.
                                    if (task.links.isEmpty()) {
                                        (task.links = new ArrayList<>()).addAll(MediaInfoDatabase2.Companion
                                                .getInstance(activity).mediaInfoDao().findByUrl(task.mediaInfo.source));
                                    }
                                    DownloadScheduler scheduler = DownloadScheduler.INSTANCE;
                                    // Order per task: record the source as a post id, delete any
                                    // stored copy of the task, then enqueue it under the current
                                    // session id.
                                    DownloadStore2.INSTANCE.getPostIds().add(task.mediaInfo.source);
                                    DownloadStore2.INSTANCE.deleteTask(activity, task);
                                    scheduler.enqueue(task, InsDataRepository.INSTANCE.currentSessionId());
                                }
                                // The bulk-download callback is optional and fires once per
                                // selected item, not once per batch.
                                Function0<Unit> onBatchStart = BulkDownloadEvent.INSTANCE.getOnEvent();
                                if (onBatchStart != null) {
                                    onBatchStart.invoke();
                                }
                                Logger.INSTANCE.log(() -> "Personal:: setListener: =========>bulk download");
                                // Non-VIP users spend one reward use per selected item; with three
                                // items selected, consume runs three times and the remaining count
                                // is refreshed each time.
                                if (!InterstitialAds.INSTANCE.isVip()) {
                                    RewardManager.Companion.getInstance().consume();
                                    activity.updateRemainDownloads();
                                }
                            }
                            activity.updateDownloadButton();
                        }
                    } else {
                        // The first tap turns selection on and logs personal_batch_active.
                        activity.setSelectionMode(true);
                        Bundle params = activity.getFromBundle();
                        FirebaseAnalytics.getInstance(activity).a.zzy("personal_batch_active", params);
                        Logger.INSTANCE.log(new LogEventMessage("personal_batch_active", params));
                        activity.updateDownloadButton();
                    }
                    return;
                }
            case 3:
                {
                    // Cancel exits selection without downloading anything.
                    PersonalActivity activity = this.activity;
                    activity.setSelectionMode(false);
                    Bundle params = activity.getFromBundle();
                    FirebaseAnalytics.getInstance(activity).a.zzy("personal_batch_cancel", params);
                    Logger.INSTANCE.log(new LogEventMessage("personal_batch_cancel", params));
                    activity.updateDownloadButton();
                    return;
                }
            default:
                {
                    PersonalActivity activity = this.activity;
                    Bundle params = activity.getFromBundle();
                    FirebaseAnalytics.getInstance(activity).a.zzy("personal_add_times_click", params);
                    Logger.INSTANCE.log(new LogEventMessage("personal_add_times_click", params));
                    String tab;
                    // The dialog's source tab falls back to post_tab when the activity has no tag;
                    // AddTimesSuccessAction is handed to the dialog, which is then passed to
                    // v_2.m.
                    com.android.billingclient.api.v_2.m(new RewardDialog(activity, "add",
                            (tab = activity.getFromTag()) == null ? "post_tab" : tab,
                            new AddTimesSuccessAction(activity)));
                    return;
                }
        }
    }

    /**
     * The action code is stored unchecked; every value outside 0 to 3 falls to the add-times
     * branch.
     */
    public PersonalClickListener(PersonalActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
