package selnevia.instagram.video.downloader.photo.ad.lazada

/** True while the Lazada app-open ad is on screen. */
object OpenAdState {
    @Volatile
    var isShowing = false
        private set

    fun setShowing(showing: Boolean) {
        isShowing = showing
    }
}
