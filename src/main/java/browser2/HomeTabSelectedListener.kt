/*
 * Handles taps on the home tab strip. A selection moves the ViewPager2 to the tab's position with
 * smooth scrolling, logs an analytics event named after the tab, and passes the position to the
 * home controller. A repeat tap only matters on the explore tab, where it logs a refresh event and
 * reloads that page. Each event is built by AnalyticsEvents.logAndCreateEvent from the Firebase
 * instance's field a, and its result is passed to Logger2.
 */
package browser2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger2
import soldedex.AnalyticsEvents

class HomeTabSelectedListener(val home: HomeController, val tabLayout: TabLayout) : OnTabSelectedListener {

    override fun onTabSelected(tab: Tab?) {
        // A null tab is ignored here, as it is in onTabReselected.
        if (tab == null) {
            return
        }

        home.binding.viewPager.setCurrentItem(tab.position, true)

        Logger2.log(TabSelectedMessage.instance)
        // Tabs are matched against the controller's stored tab objects. A tab that matches none of
        // the five logs no event but is still moved to and recorded below.
        if (tab == home.collectTab) {

            tabLayout.context?.also { context ->
                Logger2.log(AnalyticsEvents.logAndCreateEvent(FirebaseAnalytics.getInstance(context).a,
                    "home_click_nav_collect", null, "home_click_nav_collect", null
                ))
            }
        } else if (tab == home.discoverTab) {

            tabLayout.context?.also { context ->
                Logger2.log(AnalyticsEvents.logAndCreateEvent(FirebaseAnalytics.getInstance(context).a, "home_click_nav_discover", null, "home_click_nav_discover", null))
            }
        } else if (tab == home.exploreTab) {

            tabLayout.context?.also { context ->
                Logger2.log(AnalyticsEvents.logAndCreateEvent(FirebaseAnalytics.getInstance(context).a, "home_click_nav_explore", null, "home_click_nav_explore", null))
            }
        } else if (tab == home.frequentlyTab) {

            tabLayout.context?.also { context ->
                Logger2.log(AnalyticsEvents.logAndCreateEvent(FirebaseAnalytics.getInstance(context).a, "home_click_nav_frequently", null, "home_click_nav_frequently", null))
            }
        } else if (tab == home.trendingTab) {

            tabLayout.context?.also { context ->
                Logger2.log(AnalyticsEvents.logAndCreateEvent(FirebaseAnalytics.getInstance(context).a, "home_click_nav_trending", null, "home_click_nav_trending", null))
            }
        }

        // This passes the tab position, whereas HomePageChangeListener stores the adapter item id
        // in selectedTabIndex.
        home.setSelectTab(tab.position)
    }

    /**
     * Nothing happens when a tab loses selection.
     */
    override fun onTabUnselected(tab: Tab?) {
    }

    override fun onTabReselected(tab: Tab?) {
        if (tab == null) {
            return
        }

        Logger2.log(TabReselectedMessage.instance)
        // Tapping the explore tab again refreshes it, unless a refresh is already running
        if (tab == home.exploreTab && !home.isExploreMode) {

            tabLayout.context?.also { context ->
                Logger2.log(AnalyticsEvents.logAndCreateEvent(FirebaseAnalytics.getInstance(context).a, "home_click_nav_explore_refresh", null, "home_click_nav_explore_refresh", null))
            }
            home.explorePage.reloadData()
        }
    }
}
