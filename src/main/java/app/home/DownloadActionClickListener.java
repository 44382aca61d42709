/*
 * Click handler for the buttons of a recommended download item. The kind code picks the action:
 * extract audio, open the preview, share, or retry. Every analytics-tracked action is logged to
 * both Firebase Analytics and Logger2, and only when the owner's activity is non-null. After
 * logging, each action calls back into the RecommendItemController, using its task and activity.
 */
package app.home;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.data.ShareInfoUtils;
import selnevia.instagram.video.downloader.photo.downloads.recommend.DownloadRecommendActivity;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util2.AnalyticsLogger.LogEventMessage;

import logging.Logger2;

import task.DownloadTask2;
import app.download.DownloadStore2;

import app.audio.extract.AudioExtractor;
import app.data2.LinkInfo;
import app.data2.MediaInfo;

import kotlin.collections.CollectionsKt;

import app.share.ShareRequest;
import app.share.ShareUtils;

public final class DownloadActionClickListener implements View.OnClickListener {
    public final int kind;
    public final RecommendItemController owner;

    public DownloadActionClickListener(RecommendItemController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        RecommendItemController owner;
        DownloadRecommendActivity activity;
        switch (kind) {
            case 0:
                owner = this.owner;
                activity = owner.activity;
                // Logging is skipped without an activity, but the action below still runs.
                if (activity != null) {
                    FirebaseAnalytics.getInstance(activity).a.zzy("download_recommend_click_extract", null);
                    Logger2.instance.log(new LogEventMessage("download_recommend_click_extract", null));
                }

                DownloadTask2 task = owner.task;
                // Extraction needs a task. Without one the click does nothing beyond the event
                // already logged.
                if (task == null) {
                    return;
                }

                MediaInfo mediaInfo = task.mediaInfo;
                // Audio tasks are keyed by the media source with a prefix. For example, source
                // "abc" gives "audio_prefix_abc". A null mediaInfo appends the text "null".
                String audioSource = (new StringBuilder()).append("audio_prefix_").append(mediaInfo != null ? mediaInfo.source : null).toString();

                // Look for an already extracted audio task for this media.
                DownloadTask2 audioTask = null;
                MediaInfo currentInfo = task.mediaInfo;
                // The existing-audio search only runs when the media has a source. Otherwise
                // audioTask stays null and a new extraction starts.
                if (currentInfo != null && currentInfo.source != null) {
                    CopyOnWriteArrayList<DownloadTask2> tasks = (CopyOnWriteArrayList<DownloadTask2>) DownloadStore2.INSTANCE.getTaskListLiveData().getValue();
                    if (tasks != null) {
                        for (DownloadTask2 candidate : tasks) {
                            boolean matches = false;
                            // A candidate counts as an already-extracted audio only if its source
                            // matches the prefixed key and its first link has a non-empty
                            // audioUri. A matching task whose audio is not ready yet is ignored.
                            if (Objects.equals(candidate.mediaInfo.source, audioSource)) {
                                LinkInfo firstLink = CollectionsKt.getOrNull(candidate.links, 0);
                                String audioUri;
                                if (firstLink != null && (audioUri = firstLink.audioUri) != null && audioUri.length() > 0) {
                                    matches = true;
                                }
                            }

                            // Stops at the first match, so with duplicates the earliest task in
                            // the list wins.
                            if (matches) {
                                audioTask = candidate;
                                break;
                            }
                        }
                    }
                }

                // Reuses the finished audio if there is one, instead of extracting it again. New
                // extraction reports success through ShowTipsOnSuccess.
                if (audioTask != null) {
                    owner.openMultiPreview(audioTask);
                } else {
                    AudioExtractor.INSTANCE.startExtract(owner.task, null, R.string.complete_extract2, new ShowTipsOnSuccess(owner));
                }
                break;
            // Kinds 1 and 2 do the same thing and differ only in the analytics event name.
            case 1:
                owner = this.owner;
                activity = owner.activity;
                if (activity != null) {
                    FirebaseAnalytics.getInstance(activity).a.zzy("download_recommend_click_media", null);
                    Logger2.instance.log(new LogEventMessage("download_recommend_click_media", null));
                }

                owner.openMultiPreview(owner.task);
                break;
            case 2:
                owner = this.owner;
                activity = owner.activity;
                if (activity != null) {
                    FirebaseAnalytics.getInstance(activity).a.zzy("download_recommend_click_play", null);
                    Logger2.instance.log(new LogEventMessage("download_recommend_click_play", null));
                }

                owner.openMultiPreview(owner.task);
                break;
            case 3:
                owner = this.owner;
                activity = owner.activity;
                if (activity != null) {
                    FirebaseAnalytics.getInstance(activity).a.zzy("download_recommend_click_share", null);
                    Logger2.instance.log(new LogEventMessage("download_recommend_click_share", null));
                }

                // Logs a second share event with a bundle whose from and to are both
                // "DownloadComplete".
                activity = owner.activity;
                Bundle bundle = new Bundle();
                bundle.putString("from", "DownloadComplete");
                bundle.putString("to", "DownloadComplete");
                if (activity != null) {
                    FirebaseAnalytics.getInstance(activity).a.zzy("sharePost_click", bundle);
                    Logger2.instance.log(new LogEventMessage("sharePost_click", bundle));
                }

                ShareRequest request = ShareInfoUtils.INSTANCE.createShareRequestFromTask(owner.activity, owner.task, true);
                // If no share request can be built from the task, nothing is shared. Otherwise the
                // request is forced to show a chooser, and AppNotFoundToastListener handles the
                // case where no target app is found.
                if (request != null) {
                    request.chooser = true;
                    ShareUtils.share(owner.activity, request, new AppNotFoundToastListener(owner));
                }
                break;
            // Kind 4 and every other kind retry the download.
            case 4:
                owner = this.owner;
                owner.retryDownload();
                break;
            default:
                owner = this.owner;
                owner.retryDownload();
                break;
        }
    }
}
