package guide

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * Keeps the guide's tabs on the page the pager shows: a swipe selects the matching tab.
 */
class TabPageChangeListener(val tabs: TabLayout) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (tabs.selectedTabPosition != position) {
            tabs.getTabAt(position)?.select()
        }
    }
}
