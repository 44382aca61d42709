/*
 * Binds one topic subtype per page, and each page shows that subtype's shows in a staggered grid
 * driven by TopicsAdapter. On bind, the holder's previous subtype listener is cleared and the new
 * subtype is asked for its show list. Its callback hides the loading view, fills the grid, and
 * shows the failure view when the list is null or empty. Each holder observes DownloadStore's
 * selected and pending tasks through one lifecycle owner and redraws matching grid items.
 * Scrolling deep into a grid records the subtype and its type as recently used in TopicsManager,
 * and tapping an item opens MultiPreviewActivity on a PreviewItemSource.
 */
package app.ui.topics

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.ComponentLifecycleOwner
import app.coroutines.setDebouncedClickListener
import app.coroutines.toVisibility
import app.download.DownloadStore2 as DownloadStore
import logging.Logger
import app.topics.RecordUseTopicSubTypeLog
import app.topics.TopicsManager
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.multipreview.MultiPreviewActivity
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType
import selnevia.instagram.video.downloader.photo.view.view.CustomRecyclerView
import selnevia.instagram.video.downloader.photo.view.view.CustomStaggeredGridLayoutManager
import selnevia.instagram.video.downloader.photo.view.view.ExtScrollView

class TopicsSubTypeAdapter(
    val activity: Activity,
    val onScrollUpListener: () -> Unit
) : RecyclerView.Adapter<TopicsSubTypeAdapter.TopicsSubTypeViewHolder>() {

    /**
     * Null until assigned, and while it is null the adapter shows no pages; assigning it does not
     * notify the adapter by itself.
     */
    var subTypes: List<TopicsSubType>? = null

    override fun getItemCount(): Int {
        return subTypes?.size ?: 0
    }

    override fun onBindViewHolder(holder: TopicsSubTypeViewHolder, position: Int) {
        subTypes?.let { list ->
            list.getOrNull(position)?.let { subType ->
                holder.subType?.clearListener()
                holder.subType = subType
                val topicShowList = subType.getTopicShowList { topicsList ->
                    Logger.log { "bindData: it: $topicsList" }
                    holder.setLoading(false)
                    holder.contentAdapter.setTopicsList(topicsList)
                    holder.setLoadFailed(topicsList == null || topicsList.isEmpty())
                }
                // Re-applies the holder's stored failure flag to the grid and failure views,
                // because a recycled holder's views may still show another page's state.
                holder.setLoadFailed(holder.getLoadFailed())
                // The flag returned by getTopicShowList decides whether the loading view shows;
                // true also empties the grid through setLoading.
                holder.setLoading(topicShowList)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicsSubTypeViewHolder {
        return TopicsSubTypeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_topics_list_layout, parent, false)
        )
    }

    /**
     * Inner so that it can reach the adapter's activity and onScrollUpListener.
     */
    inner class TopicsSubTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var subType: TopicsSubType? = null
        private var loading = false
        private var loadFailed = false
        val recyclerView: CustomRecyclerView = itemView.findViewById(R.id.rvMain)
        private val loadingView: ExtScrollView = itemView.findViewById(R.id.scrollLoading)
        private val loadFailView: ExtScrollView = itemView.findViewById(R.id.scrollLoadFail)
        /**
         * Opens the preview for a tapped show, logging the click to both analytics sinks with the
         * subtype id as type. The item's index in showDataList becomes the PreviewItemSource
         * position, so an item missing from that list gives -1 and a start count of 0. Nothing
         * happens when no subtype or list is bound.
         */
        val contentAdapter: TopicsAdapter = TopicsAdapter(activity) { item ->
            val subType = subType
            if (subType != null) {
                val showDataList = subType.showDataList
                if (showDataList != null) {
                    val indexOf = showDataList.indexOf(item)
                    val previewData = PreviewItemSource(this, showDataList, indexOf)
                    subType.id.let { id ->
                        val bundle = Bundle()
                        bundle.putString("type", id)
                        FirebaseAnalytics.getInstance(activity).logEvent("discover_page_item_click", bundle)
                        EventLogger.logEvent("discover_page_item_click", bundle, Logger)
                    }
                    MultiPreviewActivity.start(activity, previewData, "Discover")
                }
            }
        }
        /**
         * Retries by asking the bound subtype to load its data again; with no subtype bound the
         * tap does nothing.
         */
        private val tvReload: TextView = itemView.findViewById<TextView>(R.id.tvReload).apply {
            setDebouncedClickListener {
                if (subType?.showDataList != null) {
                    subType?.loadData()
                } else {
                    subType?.loadData()
                }
            }
        }
        /**
         * Created on first use and shared by both LiveData observers below, so they follow one
         * lifecycle.
         */
        private val viewModelLazy = lazy { ComponentLifecycleOwner() }

        init {
            recyclerView.setAdapter(contentAdapter)
            val customStaggeredGridLayoutManager = CustomStaggeredGridLayoutManager(2, 1)
            customStaggeredGridLayoutManager.setGapStrategy(0)
            recyclerView.setLayoutManager(customStaggeredGridLayoutManager)
            // The grid reports its detach state through this listener, which switches scrolling
            // off or on in the layout manager.
            recyclerView.onDetachListener = { disableScroll ->
                customStaggeredGridLayoutManager.scrollDisabled = disableScroll
            }
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(v: RecyclerView, dx: Int, dy: Int) {
                    // Moving more than 3 pixels towards later items in one callback notifies the
                    // owner.
                    if (dy > 3) {
                        onScrollUpListener.invoke()
                    }
                    val intArray = IntArray(2)
                    customStaggeredGridLayoutManager.findLastVisibleItemPositions(intArray)
                    // The array holds one position per span and the larger one wins, so [9, 12]
                    // gives 12.
                    val lastVisiblePosition = if (intArray[0] < intArray[1]) intArray[1] else intArray[0]
                    // A subtype counts as in use only once the grid shows past position 8, and
                    // only when it differs from TopicsManager's current one. Repeated scroll
                    // callbacks therefore log it and stamp the time once per change, and the
                    // current type is stamped and stored along with it.
                    if (lastVisiblePosition > 8) {
                        val subType = subType
                        if (TopicsManager.currentSubType != subType) {
                            Logger.log(RecordUseTopicSubTypeLog(subType))
                            TopicsManager.currentSubType = subType
                            // A null subtype is still stored as current, but no use time is
                            // stamped and no holder is updated.
                            if (subType != null) {
                                subType.useTime = System.currentTimeMillis()
                                TopicsManager.subTypeHolder?.setSubType(subType)
                                val currentType = TopicsManager.currentType
                                if (currentType != null) {
                                    currentType.useTime = System.currentTimeMillis()
                                    TopicsManager.typeHolder?.setType(currentType)
                                }
                            }
                        }
                    }
                }
            })

            val taskLifecycleOwner = viewModelLazy.value
            // When the selected task changes, only the first grid item whose source URL matches
            // the task's media source is redrawn.
            DownloadStore.selectedTask.observe(taskLifecycleOwner) { taskVO ->
                Logger.log { "initListener: taskVO: $taskVO" }
                val contentList = contentAdapter.topicsList
                if (contentList != null) {
                    val updatedItem = contentList.find { it.getSourceUrl() == taskVO?.mediaInfo?.source }
                    if (updatedItem != null) {
                        Logger.log { "updateTaskLiveData initListener: this: $updatedItem" }
                        contentAdapter.refreshHolders(updatedItem)
                    }
                }
            }

            val pendingTasksLiveData = DownloadStore.pendingTasksLiveData
            val pendingLifecycleOwner = viewModelLazy.value
            // For each pending task, the first grid item with the same source URL loses its taskVO
            // and is redrawn.
            pendingTasksLiveData.observe(pendingLifecycleOwner) { tasks ->
                tasks.forEach { taskVO ->
                    val contentList = contentAdapter.topicsList
                    if (contentList != null) {
                        val pendingItem = contentList.find { it.getSourceUrl() == taskVO.mediaInfo.source }
                        if (pendingItem != null) {
                            pendingItem.taskVO = null
                            contentAdapter.refreshHolders(pendingItem)
                        }
                    }
                }
            }
        }

        fun getLoadFailed(): Boolean {
            return this.loadFailed
        }

        /**
         * The grid and the failure view are shown exclusively: true hides the grid and shows the
         * failure view, and false does the reverse.
         */
        fun setLoadFailed(isLoadFailed: Boolean) {
            Logger.log { "loadFailState: isLoadFailed: $isLoadFailed" }
            this.loadFailed = isLoadFailed
            if (this.loadFailed) {
                recyclerView.setVisibility(android.view.View.GONE)
                loadFailView.setVisibility(android.view.View.VISIBLE)
            } else {
                recyclerView.setVisibility(android.view.View.VISIBLE)
                loadFailView.setVisibility(android.view.View.GONE)
            }
        }

        /**
         * Starting a load also clears the grid's list, so old shows are not left under the loading
         * view; ending a load leaves the list untouched.
         */
        fun setLoading(isLoading: Boolean) {
            this.loading = isLoading
            loadingView.setVisibility(this.loading.toVisibility())
            if (this.loading) {
                contentAdapter.setTopicsList(null)
            }
        }
    }
}
