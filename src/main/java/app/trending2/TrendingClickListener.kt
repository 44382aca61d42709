/*
 * Receives a trending item's model; TrendingAdapter holds one as its callback.
 */
package app.trending2

import selnevia.instagram.video.downloader.photo.data.InsTrendingModel

interface  TrendingClickListener {
    fun onItemClick(media: InsTrendingModel)
}
