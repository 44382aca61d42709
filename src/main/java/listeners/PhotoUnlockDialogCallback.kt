package listeners

import logging.Logger
import selnevia.instagram.video.downloader.photo.wallpaper.SetPhotoWallpaperActivity

/** Runs when the unlock dialog for a photo wallpaper is closed without a reward. */
class PhotoUnlockDialogCallback(private val activity: SetPhotoWallpaperActivity) : () -> Unit {
    override fun invoke() {
        Logger.tag("[Wallpaper]").log { "photo unlock dialog closed on ${activity.localClassName}" }
    }
}
