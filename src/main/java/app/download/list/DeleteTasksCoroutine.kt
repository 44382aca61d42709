/*
 * Deletes download tasks: for each one it removes the files on storage and cancels and clears its
 * download data, then deletes the gathered records from MediaInfoDatabase2 and drops the tasks
 * from DownloadStore2. All of this blocks the calling thread; the fragment runs it on
 * Dispatchers.IO.
 */
package app.download.list

import android.content.Context
import app.data2.LinkInfo
import app.data2.MediaInfo
import app.download.DownloadHelper
import app.download.DownloadStore2
import task.DownloadTask2
import com.synerix.android.downloads.db.MediaInfoDatabase2
import media.download.MediaFileUtils

fun deleteTasks(applicationContext: Context, originTasks: List<DownloadTask2>) {
    val downloadHelper = DownloadHelper.getInstance(applicationContext)
    val mediaInfos = ArrayList<MediaInfo>()
    val linkInfos = ArrayList<LinkInfo>()
    originTasks.forEach {
        mediaInfos.add(it.mediaInfo)
        // When the task carries no links, its segments are looked up by URL; a task with neither
        // still has its MediaInfo deleted below, but no files removed and no cancel call.
        val links = if (it.links?.isNotEmpty() == true) it.links
        else downloadHelper.findSegmentsByUrl(it)
        if (links?.isNotEmpty() == true) {
            linkInfos.addAll(links)
            if (it.mediaInfo.type == "audio") {
                for (link in links) {
                    MediaFileUtils.deleteFile(downloadHelper.context, link.audioUri)
                }
            } else {
                for (link in links) {
                    MediaFileUtils.deleteFile(downloadHelper.context, link.localUri)
                }
            }
            downloadHelper.cancelAndRemoveTaskData(it, links)
        }
    }
    // The database deletes run once, after every task's records are gathered.
    MediaInfoDatabase2.getInstance(downloadHelper.context).taskDao().delete(mediaInfos)
    MediaInfoDatabase2.getInstance(downloadHelper.context).mediaInfoDao().delete(linkInfos)
    DownloadStore2.removeTasks(originTasks)
}
