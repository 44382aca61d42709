/*
 * Shows a bottom-sheet menu of actions for one downloaded task and carries out the action the user
 * picks. The init block decides which rows are visible from the media type, the caption and
 * whether the local files exist. For videos it also checks for an audio track on a background
 * coroutine and posts the result back through the main handler. onClick dispatches on the clicked
 * view id, and each branch logs an analytics event, runs its action and then dismisses the sheet.
 * A banner ad is created in init and cleared in dismiss, and both share branches use shareCallback
 * to report a missing target app.
 */
package app.dialog2

import app.ui.EventLogger
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentUris
import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import app.databinding.MenuBinding
import app.audio.extract.AudioExtractor
import app.audio.extract.ThumbTarget
import app.family.FamilyAdInfo
import app.family.FamilyAdView
import app.family.FamilyAdView2
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.data.ShareInfoUtils
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import util2.ActionListener
import logging.Logger2
import media.download.MediaFileUtils
import app.data2.LinkInfo
import app.data2.MediaInfo
import app.share.ShareCallback
import app.share.ShareUtils
import app.download.DownloadStore2
import task.DownloadTask2
import app.helpers.AppHelper as ToastCompat
import app.coroutines.setDebouncedClickListener
import app.util2.MediaPathResolver

/**
 * Every row is wired with setDebouncedClickListener(500, this), so this one class handles all taps
 * in onClick and tells rows apart by view id; item is the task that every action works on.
 */
class FileOperationDialog(private val mContext: Context, val item: DownloadTask2) :
    BottomSheetDialog(mContext, R.style.BottomDialog), View.OnClickListener {
    /**
     * Inflated from mContext in init; it holds every menu row whose visibility and listener are
     * set below.
     */
    private val binding: MenuBinding
    private val shareCallback: ShareCallback
    /**
     * Assigned in init and cleared in dismiss, so the banner does not outlive the sheet.
     */
    private var adBanner: FamilyAdView? = null

    init {
        binding = MenuBinding.inflate(LayoutInflater.from(mContext))
        setContentView(binding.root)
        // Audio tasks get only the location and delete rows. The share, copy and extract rows are
        // hidden, and tvLocation receives a listener only in this branch.
        if (item.mediaInfo.type == "audio") {
            binding.tvRepost.setVisibility(View.GONE)
            binding.tvShare.setVisibility(View.GONE)
            binding.tvCopyAll.setVisibility(View.GONE)
            binding.tvCopyHashTag.setVisibility(View.GONE)
            binding.tvExtract.setVisibility(View.GONE)
            binding.tvLocation.setVisibility(View.VISIBLE)
            binding.tvLocation.setDebouncedClickListener(500, this)
        } else {
            if (item.mediaInfo.type == "video") {
                // Only the first link is probed for an audio track and checked for a thumbnail
                // source.
                val info = item.links.getOrNull(0)
                val localUri = info?.localUri
                // The extract option is only offered when the video has an audio track
                val onResult: (Boolean) -> Unit = { result: Boolean ->
                    App.instance?.mainHandler?.post(Runnable {
                        binding.tvExtract.setVisibility(if (result) View.VISIBLE else View.GONE)
                    })
                }
                if (localUri != null) {
                    // The dialog context is read here on the main thread and captured by the
                    // coroutine that opens the file.
                    val checkContext = context
                    // GlobalScope is not tied to the dialog, so the probe can finish after
                    // dismissal and still post the visibility change.
                    GlobalScope.launch(Dispatchers.IO) {
                        var hasAudio = false
                        val extractor = MediaExtractor()
                        try {
                            // Any failure while setting the source or reading track formats is
                            // caught, and hasAudio stays false, so the extract row is hidden.
                            extractor.setDataSource(checkContext, Uri.parse(localUri), null)
                            // Stops at the first track whose MIME type starts with "audio/". For
                            // example, tracks [video/avc, audio/mp4a-latm] give true at index 1.
                            for (index in 0 until extractor.trackCount) {
                                val mime = extractor.getTrackFormat(index).getString(MediaFormat.KEY_MIME)
                                if (mime != null && mime.startsWith("audio/")) {
                                    hasAudio = true
                                    break
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            // Runs on success and on failure, so the native extractor is always
                            // released before the result is reported.
                            extractor.release()
                        }
                        onResult(hasAudio)
                    }
                } else {
                    // Without a local URI there is nothing to probe, so the extract row is hidden
                    // at once.
                    onResult(false)
                }
                // The listener is attached regardless; the posted visibility decides whether the
                // row can actually be tapped.
                binding.tvExtract.setDebouncedClickListener(500, this)
                // The thumbnail row is shown only when the first link's file exists. There is no
                // else branch, so otherwise it keeps the layout's visibility.
                if (MediaFileUtils.fileExists(context, item.links.getOrNull(0)?.localUri)) {
                    binding.tvExtractThumb.setVisibility(View.VISIBLE)
                    binding.tvExtractThumb.setDebouncedClickListener(500, this)
                }
            } else {
                binding.tvExtract.setVisibility(View.GONE)
            }
            // The hashtag text is everything from the first '#' onward. "Nice day #sun #sea" gives
            // "#sun #sea", while a caption without '#' gives null and hides the copy-hashtag row.
            var mediaHashTag: String?
            val mediaCaption = item.mediaInfo.caption
            if (!mediaCaption.isNullOrEmpty()) {
                val hIndex = mediaCaption.indexOf("#")
                mediaHashTag = if (hIndex >= 0) mediaCaption.substring(hIndex) else null
            } else {
                mediaHashTag = null
            }
            binding.tvCopyHashTag.setVisibility(
                if (!mediaHashTag.isNullOrEmpty()) View.VISIBLE else View.GONE
            )
            binding.tvRepost.setDebouncedClickListener(500, this)
            binding.tvShare.setDebouncedClickListener(500, this)
            binding.tvCopyAll.setDebouncedClickListener(500, this)
            binding.tvCopyHashTag.setDebouncedClickListener(500, this)
            // Repost and share need at least one link whose local file exists. Links without a
            // localUri are dropped by mapNotNull before the check.
            val exists = MediaFileUtils.anyFileExists(
                context,
                item.links.mapNotNull { linkInfo -> linkInfo.localUri }
            )
            binding.tvRepost
                .setVisibility(if (exists) View.VISIBLE else View.GONE)
            binding.tvShare
                .setVisibility(if (exists) View.VISIBLE else View.GONE)
        }
        // Delete is available for every media type, including audio.
        binding.tvDelete.setDebouncedClickListener(500, this)
        // The placement string is paired with a factory that builds a DownloadAdDialog from the
        // served ad info. The view is kept so dismiss can clear it.
        adBanner = FamilyAdView(
            mContext, "ad_banner_download_dialog", binding.layoutMenuAd, { adInfo: FamilyAdInfo ->
            DownloadAdDialog(mContext, "ad_banner_download_dialog", adInfo)
        })
        // Shared by both share branches. Success is ignored, and only ActivityNotFoundException
        // leads to a user-visible message.
        shareCallback = object : ShareCallback {
            override fun onSuccess() {}

            override fun onError(e: Exception?) {
                if (e is ActivityNotFoundException) {
                    val context = getContext()
                    // No toast is shown when the context is gone or belongs to a finishing
                    // activity.
                    if (context == null || (context is Activity && context.isFinishing)) {
                        return
                    }
                    val toast = Toast.makeText(
                        context, R.string.app_not_found, Toast.LENGTH_SHORT
                    )
                    toast.show()
                }
            }
        }
    }

    /**
     * The dialog is dismissed first and the banner cleared after. Every onClick branch ends in
     * dismiss, so each action also clears the ad.
     */
    override fun dismiss() {
        super.dismiss()
        if (adBanner != null) {
            adBanner!!.clear()
        }
    }

    override fun onClick(v: View?) {
        // A null view ends the click handling without dismissing.
        val id = v?.id ?: return
        if (id == R.id.tvRepost) {
            val context = getContext()
            val bundle = Bundle()
            bundle.putString("from", "MORE")
            if (context != null) {
                FirebaseAnalytics.getInstance(context)
                    .logEvent("repost_click", bundle)
                EventLogger.log("repost_click", bundle, Logger2)
            }
            // When no share request can be built from the task, sharing is skipped, but the sheet
            // is still dismissed.
            val shareInfo = ShareInfoUtils.createShareRequestFromTask(
                getContext(), item
            )
            if (shareInfo != null) {
                // Repost pins the share to one fixed package. tvShare below instead builds the
                // request with true, opens a chooser and allows multiple files.
                shareInfo.packageName = "com.instagram.android"
                ShareUtils.share(getContext(), shareInfo, shareCallback)
            }
            dismiss()
        } else if (id == R.id.tvShare) {
            val context = getContext()
            val bundle = Bundle()
            bundle.putString("from", "POST")
            bundle.putString("to", "ALL")
            if (context != null) {
                FirebaseAnalytics.getInstance(context)
                    .logEvent("sharePost_click", bundle)
                EventLogger.log("sharePost_click", bundle, Logger2)
            }
            val shareInfo = ShareInfoUtils.createShareRequestFromTask(
                getContext(), item, true
            )
            if (shareInfo != null) {
                shareInfo.chooser = true
                shareInfo.multiple = true
                ShareUtils.share(getContext(), shareInfo, shareCallback)
            }
            dismiss()
        } else if (id == R.id.tvCopyAll) {
            val context = getContext()
            // This event and the other null-bundle events below are logged without parameters.
            val bundle = null as Bundle?
            if (context != null) {
                FirebaseAnalytics.getInstance(context)
                    .logEvent("action_copy_text", bundle)
                EventLogger.log("action_copy_text", bundle, Logger2)
            }
            val caption = item.mediaInfo.caption
            if (caption != null) {
                val clipContext = v.getContext()
                val title = v.getContext().getString(R.string.app_name)
                val uName = item.mediaInfo.username
                // The clip text is a repost header followed by the caption. Username "user1" gives
                // "#Repost @user1 \n——\n" + caption; without a username the "@" part is left out.
                val content = if (uName != null) {
                    String.format("#Repost @%s \n——\n", uName) + caption
                } else {
                    "#Repost \n——\n$caption"
                }
                // A clipboard failure is only printed. The confirmation toast is still built
                // afterwards.
                try {
                    val cmb =
                        clipContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val mClipData = ClipData.newPlainText(title, content)
                    cmb.setPrimaryClip(mClipData)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val context2 = v.getContext()
                val message = v.getContext().getString(R.string.caption_copied)
                // The toast is built only for a live context and a non-empty message, and is then
                // handed to ToastCompat.fixToastOnApi25 rather than shown here.
                if (context2 != null && !message.isNullOrEmpty() &&
                    !(context2 is Activity && context2.isFinishing)
                ) {
                    val toast = Toast.makeText(context2, message, Toast.LENGTH_SHORT)
                    ToastCompat.fixToastOnApi25(toast)
                }
            }
            // Dismisses even when the caption is null and nothing was copied.
            dismiss()
        } else if (id == R.id.tvCopyHashTag) {
            val context = getContext()
            val bundle = null as Bundle?
            if (context != null) {
                FirebaseAnalytics.getInstance(context)
                    .logEvent("action_copy_hashtag", bundle)
                EventLogger.log("action_copy_hashtag", bundle, Logger2)
            }
            val caption = item.mediaInfo.caption
            if (caption != null) {
                val clipContext = v.getContext()
                val title = v.getContext().getString(R.string.app_name)
                var mediaHashTag: String?
                val hIndex = caption.indexOf("#")
                // The text is cut at the first '#', the same way init did. init hid this row
                // unless such a '#' existed, so a visible row normally copies a non-empty tag
                // string.
                mediaHashTag = if (!caption.isNullOrEmpty() && hIndex >= 0)
                    caption.substring(hIndex)
                else ""
                try {
                    val cmb =
                        clipContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val mClipData = ClipData.newPlainText(title, mediaHashTag)
                    cmb.setPrimaryClip(mClipData)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val context2 = v.getContext()
                val message = v.getContext().getString(R.string.hashtag_copied)
                if (context2 != null && !message.isNullOrEmpty() &&
                    !(context2 is Activity && context2.isFinishing)
                ) {
                    val toast = Toast.makeText(context2, message, Toast.LENGTH_SHORT)
                    ToastCompat.fixToastOnApi25(toast)
                }
            }
            dismiss()
        } else if (id == R.id.tvDelete) {
            // The sheet only opens a confirmation dialog; files are deleted only when onAction
            // runs. That happens after this sheet is dismissed, using the captured mContext and
            // item.
            val dialog = DeleteDialog(
                mContext,
                object : ActionListener {
                    override fun onAction() {
                        val context: Context? = getContext()
                        val bundle = Bundle()
                        bundle.putString("from", "MORE")
                        if (context != null) {
                            FirebaseAnalytics.getInstance(context)
                                .logEvent("action_video_delete", bundle)
                            EventLogger.log("action_video_delete", bundle, Logger2)
                        }
                        // Each link is deleted on its own. Content URIs go through the content
                        // resolver; other strings are treated as file paths, falling back to the
                        // raw string when the parsed URI has no path. For example, "/sdcard/x.mp4"
                        // parses with no scheme and path "/sdcard/x.mp4". A failure on one link
                        // does not stop the others.
                        GlobalScope.launch {
                            for (link in item.links) {
                                val localUri = link.localUri ?: continue
                                try {
                                    val uri = Uri.parse(localUri)
                                    if ("content".equals(uri.scheme, ignoreCase = true)) {
                                        mContext.contentResolver.delete(uri, null, null)
                                    } else {
                                        File(uri.path ?: localUri).delete()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // The task list is updated on the main thread after all deletions. The
                            // same list object is assigned back only if the item was really
                            // removed, so observers are notified once.
                            App.instance?.mainHandler?.post(Runnable {
                                val list = DownloadStore2.taskListLiveData.value
                                if (list != null && list.remove(item)) {
                                    DownloadStore2.taskListLiveData.value = list
                                }
                            })
                        }
                        // The extraction record, keyed by source, is removed right away, without
                        // waiting for the file deletion coroutine.
                        if (item.mediaInfo.type == "audio") {
                            AudioExtractor.tasks.remove(item.mediaInfo.source)
                        }
                    }
                })
            dialog.show()
            // This audio-specific event fires when the confirmation is shown, whether or not
            // deletion is later confirmed.
            if (item.mediaInfo.type == "audio") {
                val context = v.getContext()
                val bundle = null as Bundle?
                if (context != null) {
                    FirebaseAnalytics.getInstance(context)
                        .logEvent("click_extraction_delete", bundle)
                    EventLogger.log("click_extraction_delete", bundle, Logger2)
                }
            }
            dismiss()
        } else if (id == R.id.tvLocation) {
            // Turns the first link's audioUri into a file-system path according to the URI kind.
            // The path can stay null, and FileLocationDialog is then shown with null.
            val info = item.links.getOrNull(0)
            if (info != null) {
                val uriString = info.audioUri
                if (uriString != null) {
                    var path: String? = null
                    val uri = Uri.parse(uriString)
                    val context = getContext()
                    if (DocumentsContract.isDocumentUri(context, uri)) {
                        // For external storage, a document id such as "primary:Music/a.mp3" splits
                        // into ["primary", "Music/a.mp3"] and resolves under the external storage
                        // directory. Other volumes leave path null.
                        if ("com.android.externalstorage.documents" == uri.authority) {
                            val docId = DocumentsContract.getDocumentId(uri)
                            val split: Array<String?> =
                                docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                            val type = split[0]
                            if ("primary".equals(type, ignoreCase = true)) {
                                path =
                                    Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                            }
                        } else if ("com.android.providers.downloads.documents" == uri.authority) {
                            val id = DocumentsContract.getDocumentId(uri)
                            // A "raw:" id already holds the path, so
                            // "raw:/storage/emulated/0/Download/a.mp3" loses its first four
                            // characters. Other ids are parsed as numbers, appended to the public
                            // downloads URI and queried.
                            if (id.startsWith("raw:")) {
                                path = id.substring(4)
                            } else {
                                var contentUri = ContentUris.withAppendedId(
                                    Uri.parse("content://downloads/public_downloads"),
                                    java.lang.Long.valueOf(id)
                                )
                                path = MediaPathResolver.queryDataPath(
                                    context, contentUri, null, null
                                )
                            }
                        } else if ("com.android.providers.media.documents" == uri.authority) {
                            // A media document id such as "audio:42" selects the audio content URI
                            // and queries the row with _id 42. An unknown type leaves contentUri
                            // null for the query.
                            val docId = DocumentsContract.getDocumentId(uri)
                            val split: Array<String?> =
                                docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                            val type = split[0]
                            var contentUri: Uri? = null
                            if ("image" == type) {
                                contentUri =
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            } else if ("video" == type) {
                                contentUri =
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            } else if ("audio" == type) {
                                contentUri =
                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            }
                            val selection = "_id=?"
                            val selectionArgs = arrayOf(
                                split[1]
                            )
                            path = MediaPathResolver.queryDataPath(
                                context, contentUri, selection, selectionArgs
                            )
                        }
                    } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                        // For this photos authority the last path segment is taken as the path.
                        // Every other content URI is queried for its data column.
                        if ("com.google.android.apps.photos.content" == uri.authority) {
                            path = uri.lastPathSegment
                        } else {
                            path = MediaPathResolver.queryDataPath(
                                context, uri, null, null
                            )
                        }
                    } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                        // A file URI already carries its path.
                        path = uri.path
                    }
                    val dialog = FileLocationDialog(context, path)
                    dialog.show()
                }
            }

            // Logged whether or not an audioUri was present and a location dialog was opened.
            val context = v.getContext()
            val bundle = null as Bundle?
            if (context != null) {
                FirebaseAnalytics.getInstance(context)
                    .logEvent("click_extraction_view", bundle)
                EventLogger.log("click_extraction_view", bundle, Logger2)
            }
            dismiss()
        } else if (id == R.id.tvExtract) {
            val context = v.getContext()
            val bundle = Bundle()
            bundle.putString("from", "download")
            if (context != null) {
                FirebaseAnalytics.getInstance(context)
                    .logEvent("click_extraction_button", bundle)
                EventLogger.log("click_extraction_button", bundle, Logger2)
            }
            // An already extracted task only gets the complete_extract toast; otherwise extraction
            // starts. The sheet is dismissed either way.
            if (AudioExtractor.isTaskExtracted(item)) {
                val context2 = v.getContext()
                val message = R.string.complete_extract
                if (context2 != null && !(context2 is Activity && context2.isFinishing)) {
                    val toast =
                        Toast.makeText(context2, message, Toast.LENGTH_SHORT)
                    toast.show()
                }
            } else {
                AudioExtractor.startExtract(item)
            }
            dismiss()
        } else if (id == R.id.tvExtractThumb) {
            val context = v.getContext()
            val bundle = null as Bundle?
            if (context != null) {
                FirebaseAnalytics.getInstance(context).logEvent("click_extract_thumb", bundle)
                EventLogger.log("click_extract_thumb", bundle, Logger2)
            }
            // A thumbnail counts as existing when the task list holds a task whose source is
            // "thumb_prefix_" plus this source and whose first link has a non-empty local URI.
            // Source "abc" is looked up as "thumb_prefix_abc".
            var isExistThumb = false
            val source = item.mediaInfo.source
            if (source != null) {
                val prefixSource =
                    "thumb_prefix_$source"
                isExistThumb = DownloadStore2.taskListLiveData.value?.firstOrNull { item ->
                    if (item.mediaInfo.source == prefixSource) {
                        val path = item.links.getOrNull(0)?.localUri
                        path != null && path.length > 0
                    } else false
                } != null
            }
            if (isExistThumb) {
                val context2 = v.getContext()
                val message = R.string.complete_extract
                if (context2 != null && !(context2 is Activity && context2.isFinishing)) {
                    val toast =
                        Toast.makeText(context2, message, Toast.LENGTH_SHORT)
                    toast.show()
                }
            } else {
                // Media info of the thumbnail task, handed to the target that saves the bitmap
                val thumbInfo = Ref.ObjectRef<MediaInfo>()
                // Starts empty and is handed to ThumbTarget together with the new media info, the
                // prefix and the source link.
                val thumbLinks = ArrayList<LinkInfo>()
                val mediaInfo = item.mediaInfo
                val builder = MediaInfo.MediaInfoBuilder()
                // Uses the same prefixed key that the existence check above searches for. The type
                // is set to "photo" whatever the source type was.
                builder.setSource("thumb_prefix_${mediaInfo.source}")
                builder.setType("photo")
                builder.setUsername(mediaInfo.username)
                builder.setProfilePicUrl(mediaInfo.profilePicUrl)
                builder.setFullName(mediaInfo.fullName)
                builder.setCaption(mediaInfo.caption)
                builder.setThumbnail(mediaInfo.thumbnail)
                // The timestamp is the moment of extraction, not the source media's time.
                builder.setTimestamp(System.currentTimeMillis())
                thumbInfo.element = builder.build()
                val link = item.links.getOrNull(0)
                if (link != null) {
                    // Glide loads the first link's local file as a bitmap into ThumbTarget.
                    // Without a link nothing is loaded, but the sheet is still dismissed.
                    Glide.with(mContext).asBitmap().load(link.localUri).into(
                        ThumbTarget(
                            mContext, "thumb_prefix_", link, thumbLinks, thumbInfo
                        )
                    )
                }
            }
            dismiss()
        }
    }

    /**
     * Builds the ad dialog view from layout_ad_dialog for one served ad, passing the placement and
     * a lambda that always returns true.
     */
    inner class DownloadAdDialog(
        context: Context, adPlacement: String, adInfo: FamilyAdInfo
    ) : FamilyAdView2(
        context,
        adPlacement,
        adInfo,
        R.layout.layout_ad_dialog,
        { true }
    ) {
        init {
            val tvName = itemView.findViewById<TextView>(R.id.tvName)
            val tvInstall = itemView.findViewById<TextView>(R.id.tvInstall)
            if (tvName != null) {
                tvName.setText(adInfo.name)
            }
            tvName.isSelected = true
            val cta = adInfo.cta
            // The call-to-action replaces the install label only when it is non-empty; otherwise
            // the layout's text stays.
            if (cta != null && cta.length > 0) {
                tvInstall.setText(cta)
            }
        }
    }
}
