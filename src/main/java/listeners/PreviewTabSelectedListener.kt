package listeners

import com.google.android.material.tabs.TabLayout
import selnevia.instagram.video.downloader.photo.wallpaper.SetPhotoWallpaperActivity

/** Previews the item of the tab that gets selected. */
class PreviewTabSelectedListener(private val activity: SetPhotoWallpaperActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        activity.showPreview(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
