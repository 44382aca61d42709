package guide

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import selnevia.instagram.video.downloader.photo.ui.guide.GuidePatchActivity

/**
 * A selected guide tab gets the selected style and moves the pager to its page; the tab left
 * gets the plain style.
 */
class TabSelectionListener(
    val tabs: TabLayout,
    val activity: GuidePatchActivity,
    val viewPager: ViewPager2
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        activity.styleTab(tab, true)
        tab?.let { viewPager.currentItem = it.position }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        activity.styleTab(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
