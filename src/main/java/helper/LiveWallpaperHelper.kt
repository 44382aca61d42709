package helper

import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import selnevia.instagram.video.downloader.photo.service.LiveVideoWallpaperService

/** Sets a video as the live wallpaper played by LiveVideoWallpaperService. */
object LiveWallpaperHelper {
    /**
     * Stores the video's uri in the file the service reads. If the service is already the live
     * wallpaper it is told to switch videos; otherwise the system preview opens so the user can set it.
     */
    fun setVideoWallpaper(uri: Uri, launcher: ActivityResultLauncher<Intent>, activity: FragmentActivity) {
        activity.openFileOutput("video_live_wallpaper_file_path", Context.MODE_PRIVATE).use {
            it.write(uri.toString().toByteArray(Charsets.UTF_8))
        }
        val current = WallpaperManager.getInstance(activity.applicationContext).wallpaperInfo
        if (current != null && current.packageName == activity.packageName &&
            current.serviceName == LiveVideoWallpaperService::class.java.name
        ) {
            LiveVideoWallpaperService.LiveWallpaperHelper.broadcastMediaSourceChange()
        } else {
            LiveVideoWallpaperService.LiveWallpaperHelper.openLiveWallpaperPicker(activity, launcher)
        }
    }
}
