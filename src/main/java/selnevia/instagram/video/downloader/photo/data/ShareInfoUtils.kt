package selnevia.instagram.video.downloader.photo.data

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import androidx.core.content.FileProvider
import task.DownloadTask2
import media.download.MediaFileUtils
import app.share.ShareRequest
import java.io.File

object ShareInfoUtils {
    /**
     * 从下载任务中创建分享请求
     */
    fun createShareRequestFromTask(context: Context,
                                   task: DownloadTask2?,
                                   isBaseAllInfo: Boolean = false
    ): ShareRequest? {
        val uriList = ArrayList<Uri>()
        var criterionUrl: String? = null
        task?.links?.forEach { link ->
            if (MediaFileUtils.fileExists(context, link.localUri)) {
                val localUri = link.localUri ?: ""
                val fullFilePath: Uri? = when {
                    localUri.isEmpty() -> null
                    URLUtil.isContentUrl(localUri) -> Uri.parse(localUri)
                    else -> {
                        val localPath = if (URLUtil.isFileUrl(localUri)) Uri.parse(localUri).path else localUri
                        //如果什么都没有了的话，就无法操作了
                        if (!localPath.isNullOrEmpty()) {
                            try {
                                FileProvider.getUriForFile(context, "instagram.video.downloader.story.saver.fileProvider", File(localPath))
                            } catch (e: Exception) {
                                // getUriForFile throws when the path is outside the provider's
                                // configured roots, and such a link is skipped.
                                null
                            }
                        } else {
                            null
                        }
                    }
                }

                if (fullFilePath != null) {
                    // Set only when the list is empty, so the url always belongs to the link
                    // behind uriList[0].
                    if (uriList.isEmpty()) criterionUrl = link.url
                    uriList.add(fullFilePath)
                }
            }
        }
        // Returns null when no link resolves, including when task or its links are null.
        uriList.getOrNull(0) ?: return null
        val shareRequest =  ShareRequest().apply {
            this.files = if (isBaseAllInfo) uriList else arrayListOf(uriList[0])
            val criterion = criterionUrl ?: ""
            // The type is judged from the url of the link behind the first shared file, not from
            // the local file.
            mimeType = if (Uri.parse(criterion).path?.endsWith(".mp4") == true) "video/*" else "image/*"
        }
        (shareRequest.files?.size ?: 0).also {
            if (it > 1) {
                // Reached only with isBaseAllInfo true and at least two resolved files. With three
                // resolved files and isBaseAllInfo false, one file is shared and the url-based
                // type is kept.
                shareRequest.mimeType = "*/*"
            }
        }
        return shareRequest
    }
}
