/*
 * Extracts the audio track from a downloaded video into a new audio download task, tracking
 * progress per prefixed source key. startExtract builds the audio task's media and link records
 * from the first link of the given task and deletes any stored copy of it. It reserves an output
 * Uri and then runs the extraction on a background coroutine, holding the helper's lock because
 * its work directory is shared. The outcome is written to the tasks map and the database and is
 * posted to the selected-task LiveData. isExtracted and isTaskExtracted read that map first and
 * then fall back to the stored task list.
 */
package app.audio.extract

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.annotation.StringRes
import app.data2.LinkInfo
import app.data2.MediaInfo
import app.download.DownloadStore2
import task.DownloadTask2
import logging.Logger2
import app.ui.EventLogger
import com.synerix.android.downloads.db.MediaInfoDatabase2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.liulishuo.okdownload.core.cause.EndCause
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.App
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import media.download.MediaStoreWriter
import media.download.SaveDirectory
import media.extract.ExtractMusicHelper
import app.helpers.AppHelper as ToastHelper

/**
 * The tasks map is keyed by the audio task's source, which is the prefix plus the video source. It
 * is written from the calling thread and from IO coroutines, so a concurrent map is used.
 */
object AudioExtractor {
    // result codes: 4097 extracting, 4098 failed, 4099 extracted
    val tasks = ConcurrentHashMap<String, ExtractResult>()

    /**
     * Returns at once. The callback runs on an IO coroutine thread for real extractions, or on the
     * calling thread when a finished or running result is found. It gets true with destTask only
     * on recorded success; it gets true with null on failure, which is the same pair an
     * already-extracted hit gets.
     */
    fun startExtract(
        task: DownloadTask2?,
        videoUrl: String? = null,
        @StringRes hintStringId: Int = R.string.complete_extract,
        callback: ((Boolean, DownloadTask2?) -> Unit)? = null
    ) {
        // 0-use click video url
        // 1.check if already extracted
        // 2.create audio DownloadTask2 (in execute status)
        // 3.remove local db data
        // 4.extract audio
        // 5.replace localUri to extracted file url
        // 6.update db

        val startClickVideoUrl = !videoUrl.isNullOrEmpty()
        // Shared by the map key, the new media source and the link's url and source, so all of
        // them line up with the lookups in isExtracted.
        var audioTaskSource = "audio_prefix_"
        // With a click url the key becomes audio_prefix_<millis><source>. That key is new on every
        // call, so the step-1 lookup finds no earlier entry, and each click starts its own
        // extraction.
        if (startClickVideoUrl) {
            // for each click video url.source need create some audio download task
            audioTaskSource += "${System.currentTimeMillis()}"
        }

        //1.check if already extracted
        task?.mediaInfo?.source?.let { source ->
            val taskId = audioTaskSource + source
            // Only a finished or running entry stops the call. An entry with any other code falls
            // through and extraction starts again.
            tasks[taskId]?.run {
                if (code == 4099) {
                    val context: Context = App.instance!!
                    // The context is the app instance. The toast is skipped only when that
                    // instance is an Activity that is finishing.
                    if (context !is Activity || !context.isFinishing) {
                        val toast = Toast.makeText(context, hintStringId, Toast.LENGTH_SHORT)
                        ToastHelper.fixToastOnApi25(toast)
                    }
                    callback?.invoke(true, null)
                    return
                } else if (code == 4097) {
                    val context: Context = App.instance!!
                    if (context !is Activity || !context.isFinishing) {
                        val toast = Toast.makeText(context, R.string.extracting, Toast.LENGTH_SHORT)
                        ToastHelper.fixToastOnApi25(toast)
                    }
                    callback?.invoke(false, null)
                    return
                }
            }
            // Reached when there is no entry or the earlier attempt did not succeed. It runs only
            // when the task has a source.
            val context: Context = App.instance!!
            if (context !is Activity || !context.isFinishing) {
                val toast = Toast.makeText(context, R.string.start_extract, Toast.LENGTH_SHORT)
                ToastHelper.fixToastOnApi25(toast)
            }
        }
        val linkInfos = ArrayList<LinkInfo>()

        //2.create media info
        // DownloadTask2 (in execute status)
        // copy mediaInfo but need change source
        val mediaInfo = task?.mediaInfo?.let {
            // This copies the video's owner and post details but gives the copy the prefixed
            // source, the audio type and the current time as its timestamp.
            with(MediaInfo.MediaInfoBuilder()) {
                setSource(audioTaskSource + it.source)
                setType("audio")
                setUsername(it.username)
                setFullName(it.fullName)
                setUserId(it.userId)
                setCaption(it.caption)
                setProfilePicUrl(it.profilePicUrl)
                setThumbnail(it.thumbnail)
                setTakenAtTimestampInSeconds(it.takenAtTimestampInSeconds)
                setTimestamp(System.currentTimeMillis())
                build()
            }
        }

        // create link info
        if (videoUrl.isNullOrEmpty()) {
            // Only the first link is used, and only if it has a local file. Otherwise linkInfos
            // stays empty and the check further down ends the call without a callback.
            task?.links?.getOrNull(0)?.let { linkInfo ->
                if (!linkInfo.localUri.isNullOrEmpty()) {
                    with(LinkInfo.LinkInfoBuilder()) {
                        setDisplayUrl(linkInfo.displayUrl.orEmpty())
                        setUrl(audioTaskSource + linkInfo.url)
                        setSource(audioTaskSource + linkInfo.source)
                        setType("audio")
                        setLocalUri(linkInfo.localUri!!)
                        linkInfos.add(build())
                    }
                }
            }
        } else {
            // The click url replaces the stored local uri as the extraction input, but the
            // original link must still have a non-empty localUri.
            task?.links?.getOrNull(0)?.let { linkinfo ->
                if (!linkinfo.localUri.isNullOrEmpty()) {
                    with(LinkInfo.LinkInfoBuilder()) {
                        setDisplayUrl(linkinfo.displayUrl.orEmpty())
                        setUrl(audioTaskSource + linkinfo.url)
                        setSource(audioTaskSource + linkinfo.source)
                        setType("audio")
                        setLocalUri(videoUrl!!)
                        linkInfos.add(
                            build()
                        )
                    }
                }
            }
        }

        // When the task, its mediaInfo or a usable link is missing, nothing is extracted and the
        // callback is never called.
        if (mediaInfo != null && linkInfos.isNotEmpty()) {
            val destTask = DownloadTask2(mediaInfo, linkInfos)

            //3.remove local db data
            DownloadStore2.deleteTask(App.instance!!, destTask)

            //4.extract audio
            val videoUri = destTask.links.getOrNull(0)?.localUri
            if (videoUri.isNullOrEmpty()) {
                callback?.invoke(true, null)
                return
            }
            // The task is marked as extracting before the coroutine starts, so a repeat call with
            // the same key gets the extracting toast instead of a second run.
            tasks[destTask.mediaInfo.source] = ExtractResult(
                destTask.mediaInfo.source,
                4097,
                "",
                ""
            )
            // For example, username "amy" at millis 1000 gives "amy1000". The ".mp3" suffix is
            // added only on the pre-Q path.
            var audioName = destTask.mediaInfo.username + System.currentTimeMillis()
            // On Q and later the output is a MediaStore entry, with a cache-directory file Uri if
            // the insert returns null. Before Q it is a file in the save directory.
            val audioUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val tmpName = "${App.instance?.externalCacheDir?.absolutePath}${File.separator}$audioName"
                MediaStoreWriter.insertDownload(
                    App.instance!!,
                    audioName,
                    "audio"
                )?: Uri.fromFile(File(tmpName))
            } else {
                val saveDir =
                    SaveDirectory.getSaveDirectory(App.instance!!)
                Uri.fromFile(File(saveDir, "$audioName.mp3"))
            }
            // The output Uri is stored on the link before extraction starts, and it is not cleared
            // when extraction fails.
            destTask.links[0].audioUri = audioUri.toString()
            GlobalScope.launch(Dispatchers.IO) {
                val extractMusicHelper = ExtractMusicHelper
                val context = App.instance!!
                // the helper's work directory is shared, so extraction runs under its lock
                var success: Uri?
                synchronized(extractMusicHelper) {
                    // The work directory is deleted and then created again, so files from an
                    // earlier extraction cannot be picked up by this one.
                    val workDir = extractMusicHelper.getWorkDir(context)
                    workDir?.deleteRecursively()
                    val workDirFile = extractMusicHelper.getWorkDir(context)
                    workDirFile?.mkdirs()
                    // success stays null when the Uri does not resolve to a file, when extraction
                    // throws (the error is recorded to Crashlytics) or when no audio file or final
                    // Uri comes back.
                    success = if (!videoUri.isNullOrEmpty()) {
                        val parsed: Uri = Uri.parse(videoUri)
                        val videoFile = extractMusicHelper.resolveToFile(context, parsed)
                        if (videoFile != null) {
                            val audioFile = try {
                                extractMusicHelper.extractAudioTrack(
                                    context,
                                    videoFile.absolutePath
                                )
                            } catch (t: Throwable) {
                                FirebaseCrashlytics.getInstance().recordException(t)
                                null
                            }
                            audioFile?.let { extractMusicHelper.resolveFileUri(context, it, audioUri) }
                        } else null
                    } else null
                }
                if (success != null) {
                    // report success
                    val reportExtractionSuccess = "extraction_success"
                    FirebaseAnalytics.getInstance(App.instance!!).logEvent(reportExtractionSuccess, null)
                    EventLogger.logEvent(reportExtractionSuccess, null, Logger2)
                    // Results are written only if the map entry still exists. If it is gone, the
                    // final callback below still reports true with null.
                    tasks[destTask.mediaInfo.source]?.let {
                        it.code = 4099
                        it.uri = success.toString()
                        val endCause = EndCause.COMPLETED
                        // The end cause is stored as its enum ordinal on both the media and link
                        // records before both are updated in the database.
                        destTask.mediaInfo.endCause = endCause.ordinal
                        val linkInfo: LinkInfo? = destTask.links.getOrNull(0)
                        if (linkInfo != null) {
                            linkInfo.endCause = endCause.ordinal
                            MediaInfoDatabase2.getInstance(App.instance!!).mediaInfoDao().update(linkInfo)
                            MediaInfoDatabase2.getInstance(App.instance!!).taskDao().update(destTask.mediaInfo)
                            // postValue is used because this runs off the main thread.
                            DownloadStore2.selectedTask.postValue(destTask)
                        }
                        // Toasts have to be shown on the main thread, so the hint is posted there
                        // while this coroutine continues.
                        GlobalScope.launch(Dispatchers.Main) {
                            // show toast
                            val toastContext: Context = App.instance!!
                            if (toastContext !is Activity || !toastContext.isFinishing) {
                                val toast = Toast.makeText(toastContext, hintStringId, Toast.LENGTH_SHORT)
                                ToastHelper.fixToastOnApi25(toast)
                            }
                        }
                        // return@launch skips the trailing callback, so a success invokes the
                        // callback only once.
                        callback?.invoke(true, destTask)
                        return@launch
                    }
                } else {
                    // report failed
                    val reportExtractionFailed = "extraction_fail"
                    FirebaseAnalytics.getInstance(App.instance!!).logEvent(reportExtractionFailed, null)
                    EventLogger.logEvent(reportExtractionFailed, null, Logger2)
                    // On failure the entry stays in the map with an empty uri, so a later
                    // startExtract call runs the extraction again.
                    tasks[destTask.mediaInfo.source]?.let {
                        it.code = 4098
                        it.uri = ""
                        val endCause = EndCause.ERROR
                        destTask.mediaInfo.endCause = endCause.ordinal
                        val linkInfo: LinkInfo? = destTask.links.getOrNull(0)
                        if (linkInfo != null) {
                            linkInfo.endCause = endCause.ordinal
                            MediaInfoDatabase2.getInstance(App.instance!!).mediaInfoDao().update(linkInfo)
                            MediaInfoDatabase2.getInstance(App.instance!!).taskDao().update(destTask.mediaInfo)
                            DownloadStore2.selectedTask.postValue(destTask)
                        }
                        GlobalScope.launch(Dispatchers.Main) {
                            // show toast
                            val toastContext: Context = App.instance!!
                            if (toastContext !is Activity || !toastContext.isFinishing) {
                                val toast = Toast.makeText(toastContext, R.string.extract_fail, Toast.LENGTH_SHORT)
                                ToastHelper.fixToastOnApi25(toast)
                            }
                        }
                    }
                }
                // Reached after a failure or when the success branch found no map entry.
                callback?.invoke(true, null)
            }
        }
    }

    /**
     * A null sourceLink makes the key "audio_prefix_null". This can only match through the map,
     * because the list fallback is skipped.
     */
    fun isExtracted(sourceLink: String?): Boolean {
        var audioTaskSource = "audio_prefix_"
        audioTaskSource += sourceLink
        val result = tasks[audioTaskSource]?.code == 4099
        if (result) return true
        if (sourceLink != null) {
            // The fallback covers extractions that are no longer in the in-memory map. It needs a
            // stored task with the prefixed source and a non-empty audioUri on its first link.
            val task = DownloadStore2.taskListLiveData.value?.find { task ->
                audioTaskSource == task.mediaInfo.source &&
                ! (task.links.getOrNull(0)?.audioUri.isNullOrEmpty())
            }
            return task != null
        }
        return false
    }

    /**
     * This works like isExtracted but takes the key from the task's source. With a null task or
     * source, the key is "audio_prefix_null" and the list fallback is skipped.
     */
    fun isTaskExtracted(task: DownloadTask2?): Boolean {
        var audioTaskSource = "audio_prefix_"
        audioTaskSource += task?.mediaInfo?.source
        tasks[audioTaskSource]?.run {
            val result = code == 4099
            if (result) return true
        }
        if (task?.mediaInfo?.source != null) {
            val findTask = DownloadStore2.taskListLiveData.value?.find { t ->
                audioTaskSource == t.mediaInfo.source &&
                ! (t.links.getOrNull(0)?.audioUri.isNullOrEmpty())
            }
            return findTask != null
        }
        return false
    }
}
