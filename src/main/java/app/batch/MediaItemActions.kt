package app.batch

import android.content.Context
import android.net.Uri
import ads.parse.SoldeDex
import app.download.list.InterstitialAds
import app.ins.model.InsChildNode
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity
import selnevia.instagram.video.downloader.photo.view.activity.CustomPlayerActivity
import task.DownloadTask2
import util2.CacheStore

/** Source name MediaViewHolder hands to the gallery for items of the batch (personal feed) lists. */
const val THUMBNAIL_SOURCE_PERS_FEED = "pers_feed"

/** Starts one item as the batch screens do for a checked item without a task: its link is parsed, then downloaded. */
fun InterstitialAds.downloadOne(context: Context, from: String, tab: String, node: InsChildNode?, type: String?, isVideo: Boolean?) {
    SoldeDex.parseUrl(node?.url ?: return, true, true, tab)
}

/** Opens a completed photo task in the gallery; the task is cached under its source first, where the gallery reads it. */
fun InterstitialAds.showImagesFromUris(context: Context, uris: ArrayList<Uri>, index: Int, task: DownloadTask2?, node: InsChildNode, from: String) {
    val source = task?.mediaInfo?.source ?: node.url ?: return
    task?.let { CacheStore.cache[source] = it }
    PostGalleryDetailActivity.launch(context, source, true, from)
}

/** Plays a completed video task's first local file in the player. */
fun InterstitialAds.playVideo(context: Context, from: String, uri: Uri, task: DownloadTask2?, author: String?, node: InsChildNode) {
    CustomPlayerActivity.launch(context, uri.toString(), task?.mediaInfo?.caption ?: node.text, task?.links?.firstOrNull()?.localUri, author ?: task?.mediaInfo?.username)
}
