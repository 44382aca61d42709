package callbacks

import logging.Logger
import selnevia.instagram.video.downloader.photo.wallpaper.SetPhotoWallpaperActivity

/** Runs when an unlock dialog of [activity] is closed without a reward; kind 1: the video wallpaper. */
class UnlockDialogCallback(private val activity: SetPhotoWallpaperActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        Logger.tag("[Wallpaper]").log { "unlock dialog closed, kind: $kind on ${activity.localClassName}" }
    }
}
