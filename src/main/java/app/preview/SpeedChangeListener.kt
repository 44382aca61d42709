package app.preview

import selnevia.instagram.video.downloader.photo.multipreview.MultiPreviewActivity

/** Applies the speed picked in the speed dialog to the video on the fragment's selected page. */
class SpeedChangeListener(
    private val activity: MultiPreviewActivity,
    private val fragment: MultiPreviewFragment
) : (Float) -> Unit {
    override fun invoke(speed: Float) {
        fragment.adapter?.run {
            holders.filterIsInstance<MultiItemAdapter.VideoViewHolder>().find { it.itemPosition == selectedIndex }
        }?.player?.setPlaybackSpeed(speed)
    }
}
