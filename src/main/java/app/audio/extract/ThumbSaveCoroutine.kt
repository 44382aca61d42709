/*
 * Writes a decoded bitmap as a JPEG thumbnail into a photo output location for the current
 * session, then appends a photo LinkInfo for it to the shared items list. Afterwards it scans the
 * listed files and, when a task exists and items is non-empty, marks the task completed and
 * deletes it from DownloadStore2. A DispatchRunnable is then posted to the app's main handler.
 */
package app.audio.extract

import ads.interstitial.DispatchRunnable
import android.content.Context
import android.graphics.Bitmap
import app.data.InsDataRepository
import app.data2.LinkInfo
import app.data2.MediaInfo
import app.download.DownloadFileHelper
import app.download.DownloadStore2
import com.liulishuo.okdownload.core.cause.EndCause
import selnevia.instagram.video.downloader.photo.App
import java.io.FileNotFoundException
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import task.DownloadTask2

class ThumbSaveCoroutine(
    private val context: Context,
    private val prefix: String,
    private val item: LinkInfo,
    private val items: ArrayList<LinkInfo>,
    private val taskRef: Ref.ObjectRef<MediaInfo>,
    private val bitmap: Bitmap,
) {

    suspend fun invokeSuspend() {
        val thumbName = "thumb.jpg"
        val outUri = DownloadFileHelper.buildOutputUri(thumbName, "photo", InsDataRepository.currentSessionId(), context)
        // With no output Uri, the save, scan and task cleanup are skipped, but the dispatch below
        // still runs.
        if (outUri != null) {
            // A stream that cannot be opened skips only the thumbnail
            val outStream = try {
                context.contentResolver.openOutputStream(outUri)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                null
            }
            if (outStream != null) {
                // The use block closes the stream even if compress throws.
                outStream.use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                }
                val localUri = outUri.toString()
                val thumbInfo = LinkInfo.LinkInfoBuilder().apply {
                    setDisplayUrl(localUri)
                    // Url and source carry the prefix, while displayUrl and localUri keep the bare
                    // Uri string.
                    setUrl(prefix + localUri)
                    setSource(prefix + item.source)
                    setType("photo")
                    setLocalUri(localUri)
                }.build()

                items.add(thumbInfo)
            }
            // This runs even when the thumbnail could not be written, scanning whatever items
            // already holds.
            DownloadFileHelper.scanDownloadedFiles(context, items)

            if ((taskRef.element != null) && items.isNotEmpty()) {
                taskRef.element?.let { mi ->
                    mi.endCause = EndCause.COMPLETED.ordinal
                }
                DownloadStore2.deleteTask(App.instance!!, DownloadTask2(taskRef.element!!, items))
            }
        }

        // Nothing is posted if App.instance or its mainHandler is null.
        val app = App.instance ?: return
        val mainHandler = app.mainHandler ?: return
        mainHandler.post(DispatchRunnable(app))
    }
}
