/*
 * Handles every click on the post gallery detail screen by switching on an integer action code
 * fixed at construction, so one listener class can serve many views. Each branch reads or changes
 * state on the PostGalleryDetailActivity: its view binding for the fold and overlay toggles, and
 * its gallery task for downloading, copying and sharing. The download path checks storage
 * permission first, then the reward quota, then the task's status, and only then deletes,
 * re-enqueues and consumes one count. The copy branches do nothing when the caption is null.
 */
package app.album

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.data.InsDataRepository
import app.download.DownloadStore2
import util2.openInstagramProfile
import logging.Logger2
import app.permissions.StoragePermissions
import app.download.list.InterstitialAds
import app.share.ShareRequest
import app.share.ShareUtils
import app.helpers.AppHelper as ToastHelper
import com.android.billingclient.api.v_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.okdownload.StatusUtil
import download.schedule.DownloadScheduler
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.data.ShareInfoUtils
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity.AppNotFoundListener
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity.RemainTextRefreshAction
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity.RemainTextRefreshTask
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import reward.ads.RewardDialog
import reward.ads.RewardManager
import app.util2.AnalyticsLogger.LogEventMessage

class GalleryClickListener(private val activity: PostGalleryDetailActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            ACTION_FOLD -> {
                // A maxLines of 2 marks the collapsed state. Expanding sets the limit to 100,
                // hides the indicator and shows the mask. Collapsing reverses all four changes.
                if (activity.binding?.tvDesc?.maxLines == 2) {
                    activity.binding?.tvFold?.setText(R.string.fold)
                    activity.binding?.llIndicator?.visibility = View.GONE
                    activity.binding?.tvDesc?.maxLines = 100
                    activity.binding?.mask?.visibility = View.VISIBLE
                } else {
                    activity.binding?.tvFold?.setText(R.string.unfold)
                    activity.binding?.llIndicator?.visibility = View.VISIBLE
                    activity.binding?.tvDesc?.maxLines = 2
                    activity.binding?.mask?.visibility = View.GONE
                }
            }
            ACTION_HIDDEN -> {
                // Passes a RewardDialog with the "add" tag to v_2.m. RemainTextRefreshAction gives
                // the dialog a way back to this activity.
                v_2.m(RewardDialog(activity, "add", activity.fromSource,
                    RemainTextRefreshAction(activity)))
            }
            // Both action codes share one handler.
            ACTION_REMOVE_WATERMARK, ACTION_DOWNLOAD_GUIA -> activity.openPersonalGallery()
            ACTION_OPEN_STORAGE -> {
                // Below Android 10 every storage permission must already be granted
                var hasStoragePermission = true
                if (Build.VERSION.SDK_INT < 29) {
                    // firstOrNull returns the first permission that is not granted. A null result
                    // means every entry in STORAGE_PERMISSIONS is granted.
                    val deniedPermission = StoragePermissions.STORAGE_PERMISSIONS.firstOrNull { p: String ->
                        ContextCompat.checkSelfPermission(
                            activity, p) != PackageManager.PERMISSION_GRANTED
                    }
                    if (deniedPermission != null) {
                        hasStoragePermission = false
                    }
                }
                // Without permission, no download starts. The user is sent to MainActivity and
                // this screen is closed.
                if (!hasStoragePermission) {
                    val intent = Intent(activity, MainActivity::class.java)
                    activity.startActivity(intent)
                    activity.finish()
                    return
                }
                // Check if user can download more
                if (activity.batch && !InterstitialAds.isVip() && RewardManager.getInstance().remainingCount <= 0) {
                    // This gate only applies in batch mode for non-VIP users with no remaining
                    // count. The return stops the download, and RemainTextRefreshTask lets the
                    // dialog refresh the counter.
                    v_2.m(RewardDialog(activity, "detail", activity.fromSource,
                        RemainTextRefreshTask(activity)))
                    return
                }
                val currentTask = activity.gallery
                if (currentTask != null) {
                    // Tasks whose status is COMPLETED are skipped with no UI change and no count
                    // consumed. Any other status, such as never started or failed, goes on to the
                    // download path.
                    val mediaState = InterstitialAds.getDownloadStatus(activity, currentTask)
                    if (mediaState != StatusUtil.Status.COMPLETED) {
                        // The download button is hidden and the progress bar and mask are shown
                        // before the work is queued.
                        activity.setDownloadButtonVisible(false)
                        activity.binding?.progressBar?.visibility = View.VISIBLE
                        activity.binding?.mask?.visibility = View.VISIBLE
                        // Removes any stored record of this task before it is queued again.
                        DownloadStore2.deleteTask(activity, currentTask)
                        // Records the media source in detailIds before enqueueing.
                        DownloadStore2.detailIds.add(currentTask.mediaInfo.source)
                        // The task is queued with the current session id from InsDataRepository.
                        DownloadScheduler.enqueue(currentTask, InsDataRepository.currentSessionId())
                        // Only the "explore" and "trending" sources log a start event, each under
                        // its own name. Any other fromSource logs nothing, though the download
                        // still proceeds.
                        if (activity.fromSource == "explore") {
                            val app = App.instance
                            val params = currentTask.extras
                            // The event is dropped when App.instance is null.
                            if (app != null) {
                                FirebaseAnalytics.getInstance(app).logEvent("explore_download_start", params)
                                Logger2.log(LogEventMessage("explore_download_start", params))
                            }
                        } else if (activity.fromSource == "trending") {
                            val app = App.instance
                            val params = currentTask.extras
                            if (app != null) {
                                FirebaseAnalytics.getInstance(app).logEvent("trending_download_start", params)
                                Logger2.log(LogEventMessage("trending_download_start", params))
                            }
                        }
                        // Consume download count
                        RewardManager.getInstance().consume()
                        // Consuming runs for every started download, including VIP and non-batch
                        // ones. The remain text is refreshed right after, so the screen shows the
                        // new count.
                        activity.refreshRemainText()
                    }
                }
            }
            // Forwards the click to tvFold, so whatever listener tvFold has runs as if it were
            // tapped.
            ACTION_CLICK_VIEW -> activity.binding?.tvFold?.performClick()
            ACTION_BACK -> activity.finish()
            // Nothing happens when there is no gallery or no caption.
            ACTION_COPY_CAPTION -> {
                val caption = activity.gallery?.mediaInfo?.caption
                if (caption != null) {
                    val context = view.context
                    val label = view.context.getString(R.string.app_name)

                    val uploaderName = activity.gallery?.mediaInfo?.username
                    // For example, username "user1" and caption "Hi" give "#Repost @user1
                    // \n——\nHi". A null username drops the "@" part.
                    val captionWithPrefix = if (uploaderName != null) {
                        String.format("#Repost @%s \n——\n", uploaderName) + caption
                    } else {
                        "#Repost \n——\n$caption"
                    }
                    // A clipboard failure is only printed. The "copied" toast below is still
                    // shown.
                    try {
                        val clipBoard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText(label, captionWithPrefix)
                        clipBoard.setPrimaryClip(clip)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val toast = view.context.getString(R.string.caption_copied)
                    // The toast is skipped for an empty message or when the context is an Activity
                    // that is finishing.
                    if (context != null && !toast.isNullOrEmpty() && !(context is Activity && context.isFinishing)) {
                        ToastHelper.fixToastOnApi25(Toast.makeText(context, toast, Toast.LENGTH_SHORT))
                    }
                }
            }
            ACTION_COPY_HASHTAG -> {
                val caption = activity.gallery?.mediaInfo?.caption
                if (caption != null) {
                    val context = view.context
                    val label = view.context.getString(R.string.app_name)
                    var hashtag = ""
                    // An empty caption, or one with no '#', copies an empty string. For example,
                    // "Nice day #sun #sea" copies "#sun #sea".
                    if (caption.isNotEmpty()) {
                        // Everything from the first '#' on is treated as the hashtag block
                        val start = caption.indexOf("#")
                        if (start >= 0) {
                            hashtag = caption.substring(start)
                        }
                    }
                    try {
                        val clipBoard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText(label, hashtag)
                        clipBoard.setPrimaryClip(clip)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val toast = view.context.getString(R.string.hashtag_copied)
                    if (context != null && !toast.isNullOrEmpty() && !(context is Activity && context.isFinishing)) {
                        ToastHelper.fixToastOnApi25(Toast.makeText(context, toast, Toast.LENGTH_SHORT))
                    }
                }
            }
            ACTION_VIEW_PROGLE -> {
                val source = activity.gallery?.mediaInfo?.source
                val username = activity.gallery?.mediaInfo?.username
                // Either value may be null here; both are passed through to openInstagramProfile
                // unchanged.
                openInstagramProfile(activity, source, username)
            }
            ACTION_REPOST -> {
                // The click is logged even when there is no current post to repost.
                val bundleRepost = Bundle()
                bundleRepost.putString("from", "browser")
                FirebaseAnalytics.getInstance(activity).logEvent("repost_click", bundleRepost)
                Logger2.log(LogEventMessage("repost_click", bundleRepost))
                // The branch stops here when the activity has no current post.
                val postItem = activity.currentPost() ?: return
                // Builds a URI for the post's local file under this file provider authority. A
                // null URI means nothing is shared.
                val uri = ShareUtils.getFileUri(activity, "instagram.video.downloader.story.saver.fileProvider", postItem.localUri)
                if (uri != null) {
                    val builder = ShareUtils.toIntentBuilder(uri)
                    val url = postItem.url
                    var pathIsMp4 = false
                    if (url != null) {
                        val fromFile = Uri.parse(url)
                        pathIsMp4 = fromFile.path?.endsWith(".mp4") == true
                    }
                    if (pathIsMp4) {
                        (builder.request as ShareRequest).mimeType = "video/*"
                    } else {
                        (builder.request as ShareRequest).mimeType = "image/*"
                    }
                    val request = builder.request as ShareRequest
                    // Restricts the share to the Instagram app package. AppNotFoundListener is
                    // passed for the case where the share cannot reach it.
                    request.packageName = "com.instagram.android"
                    ShareUtils.share(activity, request, AppNotFoundListener(activity))
                }
            }
            ACTION_SHARE -> {
                val bundleShare = Bundle()
                bundleShare.putString("from", "BROWSE")
                bundleShare.putString("to", "all")
                FirebaseAnalytics.getInstance(activity).logEvent("sharePost_click", bundleShare)
                Logger2.log(LogEventMessage("sharePost_click", bundleShare))
                // Without a gallery task, or when no request can be built from it, the click only
                // logs the event.
                val task = activity.gallery
                if (task != null) {
                    val request = ShareInfoUtils.createShareRequestFromTask(activity, task, true)
                    if (request != null) {
                        // Sets chooser and multiple on the request before handing it to ShareUtils
                        // with the activity's errorListener.
                        request.chooser = true
                        request.multiple = true
                        ShareUtils.share(activity, request, activity.errorListener)
                    }
                }

            }
            else -> {
                // Toggle the profile overlay and the top bar controls
                if (activity.binding?.clProfile?.visibility == View.VISIBLE) {
                    // Hiding the profile also hides both top bar views and always shows the
                    // indicator.
                    activity.binding?.clProfile?.visibility = View.GONE
                    activity.binding?.previewTopBar?.binding?.rootLayout?.visibility = View.GONE
                    activity.binding?.previewTopBar?.binding?.imageView?.visibility = View.GONE
                    activity.binding?.llIndicator?.visibility = View.VISIBLE
                } else {
                    activity.binding?.clProfile?.visibility = View.VISIBLE
                    // The top bar root only reappears when the download button is GONE.
                    if (activity.binding?.ivDownload?.visibility == View.GONE){
                        activity.binding?.previewTopBar?.binding?.rootLayout?.visibility = View.VISIBLE
                    }
                    activity.binding?.previewTopBar?.binding?.imageView?.visibility = View.VISIBLE
                    // The indicator follows the fold state: shown when collapsed to 2 lines,
                    // hidden when expanded.
                    if (activity.binding?.tvDesc?.maxLines == 2) {
                        activity.binding?.llIndicator?.visibility = View.VISIBLE
                    } else {
                        activity.binding?.llIndicator?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Action codes run from 0 to 11. Codes 2 and 3 share a handler, and any other value falls
     * through to the overlay toggle in the else branch.
     */
    companion object {
        const val ACTION_FOLD = 0
        const val ACTION_HIDDEN = 1
        const val ACTION_REMOVE_WATERMARK = 2
        const val ACTION_DOWNLOAD_GUIA = 3
        const val ACTION_OPEN_STORAGE = 4
        const val ACTION_CLICK_VIEW = 5
        const val ACTION_BACK = 6
        const val ACTION_COPY_CAPTION = 7
        const val ACTION_COPY_HASHTAG = 8
        const val ACTION_VIEW_PROGLE = 9
        const val ACTION_REPOST = 10
        const val ACTION_SHARE = 11
    }
}
