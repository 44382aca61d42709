/*
 * Shows a list of PersonalBean rows, each holding its own three-column grid of TimelineItem
 * thumbnails run by a MediaSelectAdapter. Binding a row attaches its bean and asks it for the
 * first page. Scrolling near the end of a grid asks for the next page. The load callback replaces
 * the grid's items and picks which of the grid, empty, error and progress views is shown. Bound
 * holders are kept in a set so that selections and items can be found by row position. Each row
 * also watches the shared download live data to refresh matching thumbnails, and a thumbnail click
 * opens a multi-preview at that item.
 */
package app.media.select

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.ComponentLifecycleOwner
import app.coroutines.setDebouncedClickListener
import app.coroutines.toVisibility
import app.databinding.RecyclerListBindingBase
import app.download.DownloadStore2 as DownloadStore
import logging.Logger
import app.ui.ClickHandler
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.multipreview.MultiPreviewActivity
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import personal.PersonalBean
import personal.TimelineItem
import instagram.video.downloader.story.saver.R

class PersonalAdapter(
    val activity: PersonalActivity,
    val loadingState: () -> Boolean,
    val onRetry: () -> Unit,
    val onDataUpdated: (() -> Unit)?
) : RecyclerView.Adapter<PersonalAdapter.PersonalViewHolder>() {

    companion object {
        const val DEFAULT_TYPE = 0x00
    }

    /**
     * A holder is added on every bind and removed only when recycled, so this set holds the rows
     * now bound; the position lookups below depend on it.
     */
    val holders = HashSet<PersonalViewHolder>()
    var selectable = false

    var beans: List<PersonalBean>? = null

    override fun getItemCount(): Int {
        return beans?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonalViewHolder {
        val binding = DataBindingUtil.inflate<RecyclerListBindingBase>(
            LayoutInflater.from(parent.context), R.layout.item_personal_list_layout, parent, false
        )
        return PersonalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PersonalViewHolder, position: Int) {
        holders.add(holder)
        val bean = beans?.getOrNull(position) ?: return
        // Clears the callback on the bean this holder showed before, then attaches the new bean
        // and requests its first page.
        holder.bean?.callback = null
        holder.bean = bean
        holder.loadData(false)
        holder.itemAdapter.setSelectMode(selectable)
    }

    override fun onViewRecycled(holder: PersonalViewHolder) {
        super.onViewRecycled(holder)
        holders.remove(holder)
    }

    /**
     * Matches by bean equality among bound holders, so this gives null when the position is out of
     * range or that row is not currently bound.
     */
    fun getHolderItemSet(position: Int): HashSet<TimelineItem>? {
        val bean = beans?.getOrNull(position)
        return holders.find { it.bean == bean }?.itemAdapter?.selectedItems
    }

    fun getItemsAt(position: Int): ArrayList<TimelineItem>? {
        val bean = beans?.getOrNull(position)
        return holders.find { it.bean == bean }?.bean?.items
    }

    inner class PersonalViewHolder(val binding: RecyclerListBindingBase) :
        RecyclerView.ViewHolder(binding.root) {

        var bean: PersonalBean? = null

        private var hasError: Boolean = false
        private var loading: Boolean = false
        private var empty: Boolean = false
        /**
         * A next-page load starts once the last visible position comes within this many of the
         * item count.
         */
        private var prefetchDistance = 1

        val itemAdapter: MediaSelectAdapter

        private val viewModelLazy: Lazy<ComponentLifecycleOwner> = lazy { ComponentLifecycleOwner() }

        init {
            val itemClickHandler = { item: TimelineItem? ->
                val bundle = activity.fromBundle
                FirebaseAnalytics.getInstance(activity).logEvent("personal_click_item", bundle)
                EventLogger.log("personal_click_item", bundle, Logger)
                val items = bean?.items
                if (items != null) {
                    // indexOf gives -1 when the item is null or absent, which MultiPreviewSource
                    // turns into a start count of zero.
                    val source =
                        MultiPreviewSource(this@PersonalViewHolder, items, items.indexOf(item))
                    MultiPreviewActivity.start(activity, source, "Personal")
                }
            }

            // thumbnail size: 96dp converted to pixels
            val bbReview = activity.resources.displayMetrics.density.times(96f)
            // Adding 0.5 before truncating rounds to the nearest pixel, e.g. density 1.33 gives
            // 127.68, then 128.18, so the size is 128.
            itemAdapter =
                MediaSelectAdapter(
                    activity,
                    loadingState,
                    onRetry,
                    itemClickHandler,
                    (bbReview + 0.5f).toInt()
                )
            binding.recyclerView.adapter = itemAdapter
            val manager = GridLayoutManager(activity, 3)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The last adapter position spans all three columns, e.g. with 7 positions, 0
                    // to 5 fill two rows of three and 6 takes a row alone.
                    return if (position == itemAdapter.itemCount - 1) 3 else 1
                }
            }
            binding.recyclerView.setLayoutManager(manager)
            // Both observers use this holder's own lazily created lifecycle owner and match grid
            // items to tasks by comparing species with the task's media source.
            DownloadStore.selectedTask.observe(viewModelLazy.value) { taskVO ->
                Logger.d { "initListener: taskVO: $taskVO" }
                val source = taskVO?.mediaInfo?.source
                val item = itemAdapter.items?.firstOrNull {
                    it.species == source
                }
                if (item != null) {
                    Logger.d { "updateTaskLiveData initListener: this: $item" }
                    itemAdapter.updateItem(item)
                }
            }
            DownloadStore.pendingTasksLiveData.observe(viewModelLazy.value) {
                it.forEach { taskVO ->
                    val item = itemAdapter.items?.firstOrNull {
                        it.species == taskVO.mediaInfo!!.source
                    }
                    if (item != null) {
                        // Clearing the item's media before refreshing it redraws that thumbnail
                        // without media.
                        item.media = null
                        itemAdapter.updateItem(item)
                    }
                }
            }
            binding.emptyText.setDebouncedClickListener(ClickHandler(this))
            // load the next page once the end of the list comes into view
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val lastVisible = manager.findLastVisibleItemPosition()
                    val itemCount = bean?.items?.size ?: 0
                    // Example: 12 items with the last visible at 11 gives 12 <= 11 + 1, so a page
                    // loads. The load needs more than one item and no first-page load in progress.
                    if (!loading && itemCount <= lastVisible + prefetchDistance && itemCount > 1) {
                        itemAdapter.setLoadMore(true)
                        loadData(true)
                    }
                }
            })
        }

        /**
         * requestLoad reports whether a load started, and a null bean counts as false. Only a
         * started first-page load sets loading, so the progress view shows just for first pages.
         * When the load ends, the callback clears the load-more state, records error and empty,
         * and gives the grid a copy of the list, or null, before redrawing.
         */
        fun loadData(loadMore: Boolean) {
            Logger.d { "loadData: isLoadMore: $loadMore" }
            val canLoad = bean?.requestLoad(loadMore) { isSuccess, beanList ->
                Logger.d { "bindData: isSuccess: $isSuccess, list: $beanList" }
                itemAdapter.setLoadMore(false)
                loading = false
                hasError = !isSuccess
                // A null list and an empty list both count as empty.
                empty = beanList == null || beanList.isEmpty()
                if (beanList != null) {
                    itemAdapter.items = ArrayList(beanList)
                } else {
                    itemAdapter.items = null
                }
                itemAdapter.notifyDataSetChanged()
                updateVisibility()
            } ?: false
            loading = !loadMore && canLoad
            updateVisibility()
        }

        /**
         * Calls onDataUpdated, then shows one view: progress while loading, the error layout on
         * failure, the empty layout when there are no items, or else the grid.
         */
        fun updateVisibility() {
            onDataUpdated?.invoke()
            binding.recyclerView.visibility = (!loading && !hasError && !empty).toVisibility()
            binding.rootLayout.visibility = (!loading && !hasError && empty).toVisibility()
            binding.contentLayout.visibility = (!loading && hasError).toVisibility()
            binding.progressBar.visibility = loading.toVisibility()
        }
    }
}
