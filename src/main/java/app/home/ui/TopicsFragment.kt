/*
 * Shows one of two pages depending on TopicsManager.hasSelection: a list page, with a tab per
 * topic type over a pager of subtypes, or a topic selection page. onCreateView inflates the
 * binding. onViewCreated wraps the binding in a TopicsTabController, calls updateTopics, and
 * registers a ListObserver on TopicsManager.sortedTypesCache. onDestroyView removes that observer
 * again. updateTopics syncs the controller's selection, tabs, pager pages and subtype strip with
 * TopicsManager.sortedTypes, reusing tabs by position.
 */
package app.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCardBindingBase
import app.databinding.TabsBinding2
import app.topics.TopicsManager
import app.ui.topics.RefreshDataLog
import app.ui.topics.RefreshSubTabPageLog
import app.ui.topics.RefreshSubTabPosLog
import app.ui.topics.TopicsSubTypeAdapter
import app.ui.topics.TopicsTabController
import logging.Logger2
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType

/**
 * initialPosition is only passed on to BaseFragment; onClose becomes the controller's
 * onScrollUpListener.
 */
class TopicsFragment(
    val initialPosition: Int,
    val onClose: () -> Unit
) : BaseFragment(initialPosition) {

    /**
     * Assigned in onCreateView; updateTopics reads it, so it must not run before the view is
     * inflated.
     */
    private lateinit var binding: TabsBinding2
 /**
  * Stays null if onViewCreated finds no activity; then scrollToTop does nothing and the list
  * branch of updateTopics returns early.
  */
 private var topicsController: TopicsTabController? = null
    /**
     * Kept so onDestroyView removes the same observer instance that onViewCreated registered.
     */
    private var listObserver: ListObserver? = null

    companion object {
        const val INITIAL_TAB_INDEX = 0
    }

    override fun scrollToTop() {
        val controller = topicsController ?: return
        val viewPager = controller.binding.vpContent
        // ViewPager2 keeps its pages in an inner RecyclerView
        val pagesView = viewPager.getChildAt(0) as? RecyclerView
        // Returns null when the current page is not laid out yet, and the scroll is then skipped.
        val viewHolder = pagesView?.findViewHolderForAdapterPosition(viewPager.currentItem)
        (viewHolder as? TopicsSubTypeAdapter.TopicsSubTypeViewHolder)?.recyclerView?.scrollToPosition(0)
    }

    fun updateTopics() {
        if (TopicsManager.hasSelection) {
            Logger2.log { "show topics list page" }
            binding.clContent.visibility = View.VISIBLE
            binding.scrollView.visibility = View.GONE
            // Returning here leaves the list page visible but with its contents unchanged.
            val sortedTypes = TopicsManager.sortedTypes ?: return
            val topicsController = topicsController ?: return
            topicsController.topicsTypes = sortedTypes
            Logger2.log(RefreshDataLog(topicsController, sortedTypes))
            val currentType = topicsController.selectedType
            // With no earlier selection, the first type and its first subtype are picked; an empty
            // list leaves both null.
            if (currentType == null) {
                val firstType = sortedTypes.getOrNull(0)
                topicsController.selectedType = firstType
                topicsController.selectedSubType = firstType?.subTypeList?.getOrNull(0)
                topicsController.selectedTabIndex = 0
            } else {
                // A kept selection maps to its new position, e.g. B in [A, B, C] gives tab 1; a
                // type no longer present gives tab 0.
                val typeIndex = sortedTypes.indexOf(currentType)
                topicsController.selectedTabIndex = if (typeIndex == -1) 0 else typeIndex
            }

            val tabLayout = topicsController.binding.tabLayout
            // Tabs are matched by position: an existing tab at this index is relabelled in place,
            // and a missing one is inflated and appended.
            sortedTypes.forEachIndexed { index, type ->
                val tab = tabLayout.getTabAt(index)
                if (tab != null) {
                    val nameView = tab.customView?.findViewById<TextView>(R.id.tvName)
                    val iconView = tab.customView?.findViewById<ImageView>(R.id.ivIcon)
                    val contentLayout = tab.customView?.findViewById<ConstraintLayout>(R.id.clContent)
                    // Relabelling happens only when the custom view has all three views.
                    if (nameView != null && iconView != null && contentLayout != null) {
                        iconView.setImageResource(type.resId)
                        nameView.text = topicsController.activity.getString(type.textId)
                    }
                } else {
                    val itemBinding = DataBindingUtil.inflate<ItemCardBindingBase>(LayoutInflater.from(tabLayout.context), R.layout.topics_type_tap_item, null, false)
                    val iconView = itemBinding.iconImage
                    val nameView = itemBinding.titleText
                    iconView.setImageResource(type.resId)
                    nameView.text = topicsController.activity.getString(type.textId)
                    // Extra 12dp spacing before the first tab and after the last one
                    if (index == 0) {
                        val content = itemBinding.rootLayout
                        val context = topicsController.activity
                        // The dp value is rounded to the nearest pixel, e.g. density 2.75 gives 12
                        // × 2.75 + 0.5 = 33.5, so 33 px.
                        content.setPadding(
                            (context.resources.displayMetrics.density * 12.0f + 0.5f).toInt(),
                            itemBinding.rootLayout.paddingTop,
                            itemBinding.rootLayout.paddingRight,
                            itemBinding.rootLayout.paddingBottom
                        )
                    } else if (index == sortedTypes.size - 1) {
                        val content = itemBinding.rootLayout
                        val paddingLeft = content.paddingLeft
                        val paddingTop = itemBinding.rootLayout.paddingTop
                        val context = topicsController.activity
                        content.setPadding(
                            paddingLeft,
                            paddingTop,
                            (context.resources.displayMetrics.density * 12.0f + 0.5f).toInt(),
                            itemBinding.rootLayout.paddingBottom
                        )
                    }
                    val newTab = tabLayout.newTab()
                    newTab.setCustomView(itemBinding.root)
                    tabLayout.addTab(newTab)
                }
            }
            // Drops surplus tabs from the end, e.g. 5 tabs and 3 types remove indices 4 and then
            // 3.
            while (tabLayout.tabCount > sortedTypes.size) {
                tabLayout.removeTabAt(tabLayout.tabCount - 1)
            }
            tabLayout.getTabAt(topicsController.selectedTabIndex)?.select()
            topicsController.updateTabSelection(topicsController.selectedTabIndex)

            // The pager shows every subtype of every type in tab order, e.g. A [a1, a2] and B [b1]
            // give [a1, a2, b1]; a null subTypeList adds nothing.
            val allSubTypes = ArrayList<TopicsSubType>()
            topicsController.subTypes = allSubTypes
            sortedTypes.forEach { type ->
                type.subTypeList?.let { allSubTypes.addAll(it) }
            }
            topicsController.pagerAdapter?.let {
                it.subTypes = allSubTypes
                it.notifyDataSetChanged()
            }
            topicsController.selectedSubType?.let {
                // Jumps to the subtype's position in the flattened list, with no animation.
                topicsController.binding.vpContent.setCurrentItem(allSubTypes.indexOf(it), false)
            }

            val selectedType = topicsController.selectedType
            if (selectedType != null) {
                // The subtype strip lists only the selected type's subtypes, while the pager holds
                // all of them.
                topicsController.topicsAdapter?.let {
                    it.subTypeList = selectedType.subTypeList
                    it.notifyDataSetChanged()
                }
                val selectedSubType = topicsController.selectedSubType
                if (selectedSubType != null) {
                    Logger2.log(RefreshSubTabPageLog(selectedSubType))
                    // This is the position within the selected type only; it is -1 when the list
                    // is null or lacks the subtype, and then the strip is not scrolled.
                    val subTypeIndex = selectedType.subTypeList?.indexOf(selectedSubType) ?: -1
                    Logger2.log(RefreshSubTabPosLog(subTypeIndex))
                    if (subTypeIndex != -1) {
                        val subTypeAdapter = topicsController.topicsAdapter
                        subTypeAdapter?.selectedSubType = selectedSubType
                        subTypeAdapter?.updateSelection()
                        topicsController.binding.categoryRecyclerview.scrollToPosition(subTypeIndex)
                    }
                }
            }
        } else {
            // Without an attached activity, neither page is switched.
            val tabsActivity = activity ?: return
            Logger2.log { "show topics select page" }
            binding.clContent.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
            binding.topicsSelectedLayout.loadTopics(
                TopicsConfirmHandler(
                    fragment = this,
                    activity = tabsActivity
                )
            )
            binding.tvTitle.text = String.format(
                tabsActivity.getString(R.string.topics_modify_tip),
                tabsActivity.getString(R.string.my_preferences)
            )

        }

    }

    /**
     * Stores nothing; onViewCreated rebuilds the page from TopicsManager instead.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<TabsBinding2>(inflater, R.layout.fragment_content_topics, container, false)
        this.binding = binding
        val rootView = binding.root
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

  val appActivity = activity

        // Without an activity no controller is built and the first updateTopics call is skipped,
        // but the observer below is still only added when an activity exists.
        if (appActivity != null) {
        topicsController = TopicsTabController(activity =  appActivity, binding = binding, onScrollUpListener = onClose)

        updateTopics()

}
        // Removed again in onDestroyView, so a recreated view does not add a second observer.
        activity?.let { activity ->
            TopicsManager.sortedTypesCache.observeForever(ListObserver(activity = activity, this@TopicsFragment
            ).also { listObserver = it })
        }
    }

    override fun onDestroyView() {
        // Does nothing if onViewCreated never registered an observer.
        listObserver?.let { TopicsManager.sortedTypesCache.removeObserver(it) }
        super.onDestroyView()
    }


}
