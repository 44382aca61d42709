package selnevia.instagram.video.downloader.photo.ui.guide

import logging.Logger2

/** What the download guide does when the user closes it (back key or back icon). */
object GuideHelper {

    /** Writes the close to the app log; the caller then logs the event and opens MainActivity. */
    fun onGuideClosed() {
        Logger2.log { "Guide:: closed" }
    }
}
