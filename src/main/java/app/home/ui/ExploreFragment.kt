/*
 * Shows the explore feed in a two-column staggered grid and pages more posts into it. The items
 * list is the single source for the grid: each change edits it in place, and submitItems hands the
 * adapter a fresh copy. Both loadMore and reloadData return at once while isLoading is true, add
 * the loading placeholder, submit, then call SoldeDex.instance.fetchMedia and post its result to
 * the app's main handler. setLoadFailed swaps the grid for an error scroll view, and onViewCreated
 * replays the loading and failure state that may have been set before the view existed.
 */
package app.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.coroutines.ComponentLifecycleOwner
import app.coroutines.setDebouncedClickListener
import app.databinding.CustomListBinding
import app.download.DownloadStore2
import app.download.list.InterstitialAds
import app.tasks.DispatchRunnable
import app.tasks.DispatchTask
import app.trending.TrendingViewModel
import app.ui.EventLogger
import ads.parse.SoldeDex
import com.google.firebase.analytics.FirebaseAnalytics
import explore.ExploreAdapter
import explore.ExploreShowData
import instagram.url.isPostUrl
import instagram.url.isReelUrl
import instagram.url.isStoryUrl
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.view.view.CustomStaggeredGridLayoutManager
import logging.Logger2
import post.media.PostConverter
import task.DownloadTask2

class ExploreFragment(
    index: Int,
    val viewModel: TrendingViewModel,
    val onRetry: () -> Unit,
    val onDataCallback: (hasData: Boolean) -> Unit,
    val onLoadingChanged: (isLoading: Boolean) -> Unit,
) : BaseFragment(index) {

    /**
     * Does nothing while binding is null, that is, before onCreateView.
     */
    override fun scrollToTop() {
        binding?.rvList?.scrollToPosition(0)
    }

    /**
     * Holds loaded entries plus a loading placeholder whose isLoad is true.
     */
    var items = ArrayList<ExploreShowData>()
    var adapter: ExploreAdapter? = null
    var seenIds = HashSet<String>()
    var nextPage: Int = 1
    /**
     * Writable only through setLoadFailed, so the flag and the visible view change together.
     */
    var isLoadFailed = false
        private set
    /**
     * Records whether the placeholder should be shown, so onViewCreated can rebuild it for a new
     * view.
     */
    var isRefreshLoad = false
    /**
     * This class only ever sets it to true; until something clears it, loadMore and reloadData
     * both return without fetching.
     */
    var isLoading = false

    /**
     * With no binding only the flag is stored, and onViewCreated applies it to the views later.
     */
    fun setLoadFailed(failed: Boolean) {
        Logger2.log { "loadFailState: isLoadFailed: $failed" }
        isLoadFailed = failed
        if (isLoadFailed) {
            binding?.rvList?.visibility = View.GONE
            binding?.scrollView?.visibility = View.VISIBLE
        } else {
            binding?.rvList?.visibility = View.VISIBLE
            binding?.scrollView?.visibility = View.GONE
        }
    }

    /**
     * onLoaded goes into the posted DispatchTask, and fetchMedia is always called with isClear
     * false here.
     */
    fun loadMore(onLoaded: (() -> Unit)?) {
        Logger2.log { "loadMoreData: isLoading: $isLoading" }
        if (isLoading) return
        isLoading = true
        setLoadingItem(true)
        submitItems()
        // Analytics are logged only while the fragment has a context.
        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent("home_explore_load_more", null)
            EventLogger.logEvent("home_explore_load_more", null, Logger2)
        }
        SoldeDex.instance.fetchMedia(isClear = false) { list ->
            Logger2.log { "loadMoreData: end list: $list" }
            // Posting to the main handler runs the result handling on the main thread, whatever
            // thread fetchMedia calls back on.
            App.instance?.mainHandler?.post(DispatchTask(this, list, onLoaded))
        }
    }

    fun submitItems() {
        // A new list each call keeps the adapter from sharing the list that later calls change in
        // place.
        adapter?.submitList(ArrayList(items))
    }

    /**
     * Example: [A, B, load] gives [A, B, load] for true and [A, B] for false. With no placeholder,
     * firstOrNull returns null, and remove(null) finds nothing and leaves the list as it is.
     */
    fun setLoadingItem(isLoad: Boolean) {
        Logger2.log { "refreshLoad: isLoad: $isLoad" }
        isRefreshLoad = isLoad
        // Only the first loading placeholder is removed
        val loadItem = items.firstOrNull { it.isLoad }
        items.remove(loadItem)
        if (isLoad) {
            items.add(ExploreShowData(null, isLoad = true))
        }
    }

    /**
     * isClearData is passed straight to fetchMedia. Unlike loadMore, this also clears the failed
     * state, so the grid is shown again while fetching.
     */
    fun reloadData(isClearData: Boolean = false) {
        Logger2.log { "reloadExploreData: isClearData: $isClearData, isLoading: $isLoading" }
        if (isLoading) return
        // Checked before the placeholder is added. Only loaded items count, so a list holding
        // only the placeholder reports no data.
        onDataCallback(items.any { !it.isLoad })
        isLoading = true
        setLoadingItem(true)
        submitItems()
        setLoadFailed(false)
        SoldeDex.instance.fetchMedia(isClearData) { list ->
            App.instance?.mainHandler?.post(DispatchRunnable(this, list))
        }
    }

    /**
     * Null until onCreateView. Every use goes through ?. so calls made without a view do nothing.
     */
    var binding: CustomListBinding? = null
    var layoutManager: CustomStaggeredGridLayoutManager? = null

    /**
     * One owner is created on first access and, being a fragment field, is reused by both
     * DownloadStore2 observers across view recreations.
     */
    private val stateHolder = lazy(ExploreStateFactory)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Not attached here; the container attaches the returned root.
        binding = CustomListBinding.inflate(inflater, container, false)
        binding?.setListItem(viewModel)
        // Bound LiveData in the layout stops updating when the view is destroyed.
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // Without a context none of the grid setup runs.
            context?.let {
                adapter = ExploreAdapter(it, ExploreClickHandler(this@ExploreFragment))
                rvList.adapter = adapter
                layoutManager = CustomStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                    // GAP_HANDLING_NONE stops the layout manager from moving items between columns
                    // after layout.
                    gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
                }
                rvList.layoutManager = layoutManager
                // The non-null assertion holds because layoutManager was assigned on the line
                // before.
                rvList.onDetachListener = ScrollEnabledSetter(layoutManager!!)
                submitItems()
                Logger2.log(InitViewLog(this@ExploreFragment))
                // setLoadingItem only edits items, so the adapter sees the rebuilt placeholder at
                // the next submitItems.
                setLoadingItem(isRefreshLoad)
                setLoadFailed(isLoadFailed)
            }
        }

        binding?.rvList?.addOnScrollListener(StaggeredScrollListener(this))

        DownloadStore2.selectedTask.observe(stateHolder.value, TaskUpdateHandler(this))

        DownloadStore2.pendingTasksLiveData.observe(stateHolder.value, TaskReadyHandler(this))

        // The debounced listener reloads without clearing data and then tells the owner through
        // onRetry.
        binding?.tvEmpty?.setDebouncedClickListener {
            reloadData()
            onRetry()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * A function object, so lazy can take it directly as its initializer.
         */
        private object ExploreStateFactory : () -> ComponentLifecycleOwner {
            override fun invoke(): ComponentLifecycleOwner {
                return ComponentLifecycleOwner()
            }
        }

        /**
         * Builds a download task for each item once and caches it in taskVO, so later calls reuse
         * it and skip the extras. A stored task is tried first through
         * InterstitialAds.loadTaskFromDb with the source URL, and PostConverter.convert is the
         * fallback. Items with no data, such as the placeholder, add nothing unless a task was
         * cached earlier.
         */
        fun buildVideoItems(fragment: ExploreFragment): List<DownloadTask2> {
            return ArrayList<DownloadTask2>().apply {
                fragment.items.forEach {
                    if (it.taskVO == null) {
                        val data2 = it.data
                        if (data2 != null) {
                            it.getSourceUrl()?.let { url ->
                                it.taskVO = InterstitialAds.loadTaskFromDb(App.instance, url)
                                if (it.taskVO == null) {
                                    it.taskVO = PostConverter.convert(url, data2)
                                }
                                // The source is set to explore whether the task came from storage
                                // or from conversion.
                                it.taskVO?.source = "explore"
                            }
                            it.taskVO?.let { task ->
                                val bundle = Bundle()
                                val hashTags =
                                    SoldeDex.instance.findHashTags(data2.basicInfo?.displayUrl, 3)
                                // Only a post with exactly one node, and that node a video, counts
                                // as video. Two video nodes, zero nodes or null nodes all give
                                // photo.
                                bundle.putString(
                                    "type",
                                    if (data2.nodes?.size == 1 && data2.nodes?.get(0)?.isVideo == true) {
                                        "video"
                                    } else {
                                        "photo"
                                    }
                                )
                                val url = it.getSourceUrl()
                                // The checks run in order post, reel, story, and the first match
                                // wins.
                                bundle.putString(
                                    "from",
                                    if (isPostUrl(url)) {
                                        "post"
                                    } else if (isReelUrl(url)) {
                                        "reel"
                                    } else if (isStoryUrl(url)) {
                                        "story"
                                    } else {
                                        "unknown"
                                    }
                                )
                                bundle.putString("star", it.sizeText)
                                // The key is left out when no hashtags are found, rather than
                                // stored empty.
                                if (hashTags.isNullOrEmpty().not()) {
                                    bundle.putString("species", hashTags)
                                }
                                task.extras = bundle
                            }
                        }
                    }
                    it.taskVO?.let { add(it) }
                }
            }
        }
    }
}
