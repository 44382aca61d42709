/*
 * Handles tab presses on the topics screen. On a newly selected tab it stores the index and type
 * on the controller and in TopicsManager, and sends an analytics event. It then hands the type's
 * sub-types to the adapter, selects the first sub-type and scrolls the category list to the top.
 * Reselecting a tab only logs, and unselecting does nothing.
 */
package app.ui.topics

import soldedex.AnalyticsEvents
import android.os.Bundle
import app.topics.TopicsManager
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsType
import logging.Logger2

class TabSelectedListener(
    private val owner: TopicsTabController
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(it: TabLayout.Tab?) {
        val position = it?.position
        if (position == null) return
        Logger2.log { "onTabSelected: curTabPosition: ${owner.selectedTabIndex},  position: $position" }
        // Skips repeat callbacks for the tab already stored, so the reset below runs only when the
        // index really changes.
        if (owner.selectedTabIndex != position) {
            owner.selectedTabIndex = position
            owner.updateTabSelection(position)
            // Read after the index is stored; an index past the end of the list gives null, and
            // the adapter's sub-type list is then cleared.
            val type: TopicsType? = owner.topicsTypes?.getOrNull(owner.selectedTabIndex)

            val activity = owner.activity
            val extra = Bundle().apply {
                // The bundle carries "type" only when the type and its id are non-null; otherwise
                // the event goes out with an empty bundle.
                type?.id?.let {
                    putString("type", it)
                }
            }
            // No event is sent when the controller has no activity.
            activity?.let {
                Logger2.log(
                    AnalyticsEvents.logAndCreateEvent(FirebaseAnalytics.getInstance(it).a,
                        "discover_click_type",
                        extra, "discover_click_type", extra
                    )
                )
            }

            owner.selectedType = type
            TopicsManager.currentType = type
            owner.topicsAdapter?.apply {
                subTypeList = type?.subTypeList
                notifyDataSetChanged()
            }
            // An empty or null sub-type list leaves the sub-type selection and the scroll position
            // unchanged.
            type?.subTypeList?.getOrNull(0)?.let { itSubType ->
                owner.selectSubType(itSubType)
                owner.binding.categoryRecyclerview.scrollToPosition(0)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // nothing to do
    }

    override fun onTabReselected(it: TabLayout.Tab?) {
        it ?: return
        Logger2.log { "onTabReselected: " }
    }
}
