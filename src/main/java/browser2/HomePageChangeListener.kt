/*
 * Keeps the tab strip in step with the ViewPager2 and reports analytics when the trending or
 * topics page comes into or leaves view. On each page change it selects the matching tab and maps
 * the position to an adapter item id. It then compares that id with home.selectedTabIndex, which
 * still holds the previous page's id, and only then stores the new id. Each event goes to both
 * FirebaseAnalytics and EventLogger.
 */
package browser2

import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger2
import app.ui.EventLogger

class HomePageChangeListener(val home: HomeController, val pager: ViewPager2) : OnPageChangeCallback() {
    override fun onPageSelected(pos: Int) {
        // Material's TabLayout treats selecting the current tab as a reselect, which for the
        // explore tab reloads that page, so the tab is only selected when it differs.
        if (home.binding.tabLayout.selectedTabPosition != pos) {
            home.binding.tabLayout.getTabAt(pos)?.select()
        }


        // With no adapter the id falls back to 0; page indices are compared with this id, not with
        // the position.
        val currentId = home.pageAdapter?.getItemId(pos)?.toInt() ?: 0
        Logger2.log(PageSelectedMessage(pos, currentId, home))

        if (home.selectedTabIndex != currentId && currentId == home.trendingPage.index) {
            pager.context?.also { context ->
                FirebaseAnalytics.getInstance(context).a.zzy("trending_show_page", null)
                EventLogger.log("trending_show_page", null, Logger2)
            }
        } else if (home.selectedTabIndex == home.trendingPage.index && currentId != home.trendingPage.index) {
            pager.context?.also { context ->
                FirebaseAnalytics.getInstance(context).a.zzy("trending_hide_page", null)
                EventLogger.log("trending_hide_page", null, Logger2)
            }
        }
        if (home.selectedTabIndex != currentId && currentId == home.topicsPage.index) {
            pager.context?.also { context ->
                FirebaseAnalytics.getInstance(context).a.zzy("discover_show_page", null)
                EventLogger.log("discover_show_page", null, Logger2)
            }
        } else if (home.selectedTabIndex == home.topicsPage.index && currentId != home.topicsPage.index) {
            pager.context?.also { context ->
                FirebaseAnalytics.getInstance(context).a.zzy("discover_hide_page", null)
                EventLogger.log("discover_hide_page", null, Logger2)
            }
        }
        // This must come last, because the checks above read the old value as the previous page.
        home.selectedTabIndex = currentId
    }

}
