/*
 * Keeps a two-page view pager in step with its tabs. A selected tab is styled bold in the accent
 * color, and at position 0 or 1 it smooth-scrolls the pager to that page. An unselected tab goes
 * back to the default typeface and gray. Reselecting does nothing.
 */
package app.batch

import android.graphics.Typeface
import com.google.android.material.tabs.TabLayout
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.batch.PersonalFeedActivity

class PersonalFeedTabListener(val activity: PersonalFeedActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        activity.styleTab(tab, Typeface.DEFAULT_BOLD, R.color.colorAccent)
        when (tab?.position) {
            0 -> {
                activity.binding?.viewPager?.setCurrentItem(0, true)
            }

            1 -> {
                activity.binding?.viewPager?.setCurrentItem(1, true)
            }

            else -> {
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        activity.styleTab(tab, Typeface.DEFAULT, R.color.text_gray3)
    }
}
