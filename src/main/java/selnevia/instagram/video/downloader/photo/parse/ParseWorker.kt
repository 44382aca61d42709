/*
 * Runs as a background worker that parses a media link and starts or queues its download. doWork
 * reads the URL from input data, falling back to the clipboard, and hands supported links to
 * ParseExecutor with this worker as the callback. Results come back through onResult, which either
 * starts a download or posts a pending task, depending on autoDownload. Failures come back through
 * onFailed, which cancels any notification recorded for that URL. doWork must set autoDownload
 * before parsing starts, because the callbacks read it.
 */
package selnevia.instagram.video.downloader.photo.parse

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.module.base.shared.feature.parser.NotifierHolder
import app.module.base.shared.feature.parser.task.ParseCallback
import app.module.base.shared.feature.parser.task.ParseExecutor
import app.module.base.shared.feature.state.AppState
import core.media.downloader.check.download.DownloadChecker
import core.media.downloader.link.validate.LinkValidator
import core.media.downloader.notify.NotificationHelper
import core.media.downloader.task.TaskManager
import core.media.downloader.task.data.ParseTaskInfo
import core.media.downloader.task.model.MediaLinkInfo
import core.media.downloader.task.model.ParsedMediaInfo
import core.media.downloader.task.track.TaskTracker
import core.support.android.common.util.ClipboardUtils
import logging.Logger

class ParseWorker(context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams), ParseCallback {

    private var context = context;
    var autoDownload = true

    override fun onResult(sourceUrl: String, mediaInfo: ParsedMediaInfo, linkInfoList: ArrayList<MediaLinkInfo>) {
        // A result is dropped silently when AppState already knows the URL or when DownloadChecker
        // refuses, so repeated links never start a second task.
        val isNew = !AppState.hasParsed(sourceUrl)
        Log.d("Examplesoft::", "==============>onResult.isNew: $isNew")
        if (isNew && DownloadChecker.canDownload(context)) {
            val parseTaskInfo = ParseTaskInfo(mediaInfo, linkInfoList)
            if (autoDownload) {
                // The ad is preloaded only for sources not yet downloaded, but startDownload and
                // tracking still run either way.
                if (!TaskManager.isDownloaded(parseTaskInfo.mediaInfo().sourceUrl())) {
                    AppState.adHelper().preload("parse_complete_int_ad")
                }
                TaskManager.startDownload(context, parseTaskInfo)
                TaskTracker.track(parseTaskInfo)
            } else {
                // With auto-download off, nothing starts here; the task is only posted to
                // pendingTaskData for later handling.
                TaskManager.pendingTaskData().post(parseTaskInfo)
            }
        }
    }

    override fun onFailed(sourceUrl: String) {
        Log.d("Examplesoft::", "==============>onFailed.sourceUrl: $sourceUrl")
        cancelNotification(sourceUrl)
    }

    /**
     * Acts only if showDownloadingNotification recorded an id for this URL. The mapping is removed
     * before cancelling, so later lookups find nothing.
     */
    private fun cancelNotification(sourceUrl: String) {
        val notificationId = NotificationHelper.findNotificationId(sourceUrl)
        if (notificationId != null) {
            NotificationHelper.removeNotificationId(sourceUrl)
            NotificationHelper.cancel(context, notificationId)
        }
    }
    
    override fun doWork(): Result {

        var url = inputData.getString("from_url")
        var fromPush = inputData.getBoolean("notification_enable", false);
        // Must be assigned before parseUrl, since onResult reads this field and defaults to true
        // when the key is absent.
        autoDownload = inputData.getBoolean("is_auto_download", true);
        // When neither input nor clipboard gives text, an empty string is passed on, and
        // LinkValidator decides whether it is supported.
        if (url == null || url.isNullOrEmpty()) {
            url = getClipboardText()
        }
        parseUrl(url, fromPush)
        // Reports success even for unsupported links or failed parses; real outcomes arrive only
        // through the callbacks.
        return Result.success()
    }

    private fun getClipboardText(): String {
        return ClipboardUtils.getText(context)?.toString() ?: ""
    }

    private fun parseUrl(url: String, fromPush: Boolean) {

        // Unsupported links get no notification and no callback at all.
        if (LinkValidator.isSupported(url)) {
            if (fromPush) {
                showDownloadingNotification(url)
            }
            ParseExecutor.parse(url, this)
        }
    }

    private fun showDownloadingNotification(url: String) {
        val notificationId = NotificationHelper.obtainNotificationId(url)
        // Non-positive ids are treated as no notification, and the notifier call is skipped when
        // no current notifier exists.
        if (notificationId > 0) {
            Logger.debug("=========>downloading notificationId: $notificationId")
            NotifierHolder.currentNotifier()?.notifyDownloading(notificationId, url)
        }
    }

}
