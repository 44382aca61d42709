package app.batch

import android.graphics.Typeface
import com.google.android.material.tabs.TabLayout
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.batch.PersonalFeedActivity

class PersonalFeedTabListener(val activity: PersonalFeedActivity) : TabLayout.d_2 {
    override fun c(tab: TabLayout.Tab?) {
    }

    /**
     * The selected tab turns bold accent. Positions 0 and 1 move the pager to the same page, and
     * other positions leave it alone.
     */
    override fun a(tab: TabLayout.Tab?) {
        activity.styleTab(tab, Typeface.DEFAULT_BOLD, R.color.colorAccent)
        when (tab?.d) {
            0 -> {
                activity.binding?.viewPager?.d(0, true)
            }

            1 -> {
                activity.binding?.viewPager?.d(1, true)
            }

            else -> {
            }
        }
    }

    /**
     * An unselected tab returns to the regular gray style.
     */
    override fun b(tab: TabLayout.Tab?) {
        activity.styleTab(tab, Typeface.DEFAULT, R.color.text_gray3)
    }
}
