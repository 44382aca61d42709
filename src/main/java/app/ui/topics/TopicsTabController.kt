/*
 * Wires up the topics screen: a tab layout for types, a horizontal SubTabAdapter list for subtypes
 * and a ViewPager2 whose pages come from TopicsSubTypeAdapter. Selection state lives in the public
 * fields, and selecting a subtype records it, highlights it in the sub-tab list and jumps the
 * pager to its page.
 */
package app.ui.topics

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsType
import app.databinding.TabsBinding2
import logging.Logger
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics

class TopicsTabController(
    val activity: Activity,
    val binding: TabsBinding2,
    val onScrollUpListener: () -> Unit
) {
    var selectedType: TopicsType? = null
    var selectedSubType: TopicsSubType? = null
    var selectedTabIndex = 0
    var topicsTypes: List<TopicsType>? = null
    var subTypes: List<TopicsSubType>? = null
    var topicsAdapter: SubTabAdapter? = null
    var pagerAdapter: TopicsSubTypeAdapter? = null
    var layoutManager: LinearLayoutManager? = null

    init {
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener(this))
        // 80dp in pixels
        val textureBackgroundWidth = (80.0f * activity.getResources().getDisplayMetrics().density + 0.5f).toInt()
        topicsAdapter = SubTabAdapter(activity, TopicsSubTabScrollAction(this, textureBackgroundWidth))
        // Orientation 0 is horizontal, so the sub-tabs scroll sideways in normal order.
        val linearLayoutManager = LinearLayoutManager(activity, 0, false)
        layoutManager = linearLayoutManager
        binding.categoryRecyclerview.setLayoutManager(linearLayoutManager)
        binding.categoryRecyclerview.setAdapter(topicsAdapter)
        pagerAdapter = TopicsSubTypeAdapter(activity, onScrollUpListener)
        binding.vpContent.registerOnPageChangeCallback(ViewPagerPageListener())
        binding.vpContent.setAdapter(pagerAdapter)
        // Keeps one page built on each side of the current page.
        binding.vpContent.setOffscreenPageLimit(1)
        // Swiping is off, so pages change only through setCurrentItem, as selectSubType does.
        binding.vpContent.setUserInputEnabled(false)
    }

    fun updateTabSelection(index: Int) {
        Logger.log { "setSelectTab: selectIndex: $index, tabCount: ${binding.tabLayout.getTabCount()}" }
        val selectedColor = ContextCompat.getColor(activity, R.color.colorAccent)
        val normalColor = ContextCompat.getColor(activity, R.color.black)
        // Every tab is restyled on each call, and only the tab at index gets the accent color and
        // selected background; an index out of range leaves all tabs unselected.
        for (i in 0 until binding.tabLayout.getTabCount()) {
            val tab = binding.tabLayout.getTabAt(i)
            if (tab != null) {
                val isSelected = i == index
                val textColor = if (isSelected) selectedColor else normalColor
                val customView = tab.customView
                val textView = customView?.findViewById<TextView>(R.id.tvName)
                if (textView != null) {
                    textView.setTextColor(textColor)
                }
                val customView2 = tab.customView
                val background = customView2?.findViewById<View>(R.id.viewBg)
                if (background != null) {
                    background.setBackgroundResource(if (isSelected) R.drawable.bg_topics_nav_item else R.drawable.bg_topics_nav_item_unselected)
                }
            }
        }
    }

    /**
     * Stores the subtype, logs the click with its id, and redraws the whole sub-tab list to move
     * the highlight.
     */
    fun selectSubType(subType: TopicsSubType) {
        selectedSubType = subType
        val bundle = Bundle()
        bundle.putString("type", subType.id)
        FirebaseAnalytics.getInstance(activity).logEvent("discover_click_sub_type", bundle)
        EventLogger.logEvent("discover_click_sub_type", bundle, Logger)
        topicsAdapter?.selectedSubType = subType
        topicsAdapter?.notifyDataSetChanged()
        // The subtype is looked up in this controller's subTypes, not in the pager adapter's list;
        // if that list is null or lacks the subtype the pager stays put. For example, with
        // subtypes [a, b, c], selecting c jumps without animation to page 2.
        val indexOf: Int = subTypes?.indexOf(subType) ?: -1
        if (indexOf >= 0) {
            binding.vpContent.setCurrentItem(indexOf, false)
        }
    }
}
