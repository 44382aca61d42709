/*
 * On each page change, leaves selection mode if it is on and refreshes the download button, then
 * updates bottom bar visibility in every case.
 */
package app.media.select

import androidx.viewpager2.widget.ViewPager2
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity

class PersonalPageChangeListener(val activity: PersonalActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (this.activity.isSelectionMode) {
            this.activity.isSelectionMode = false
            this.activity.updateDownloadButton()
        }
        this.activity.updateBottomBarVisibility()
    }
}
