/*
 * Drives the recommended-downloads grid. It builds a MediaSelectAdapter in a three-column grid,
 * pulls pages through PersonalBean.requestLoad, and switches between list, empty, failure and
 * progress views from three flags. Download-store LiveData re-binds items as task state changes,
 * and scrolling near the end asks for the next page. data must be assigned before loadData; while
 * it is null a load only refreshes visibility.
 */
package app.home

import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.ComponentLifecycleOwner
import app.coroutines.setDebouncedClickListener
import app.coroutines.toVisibility
import app.databinding.BasePostInfoBinding
import app.download.DownloadHelper
import app.download.DownloadStore2 as DownloadStore
import app.media.select.MediaSelectAdapter
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.okdownload.StatusUtil
import selnevia.instagram.video.downloader.photo.downloads.recommend.DownloadRecommendActivity
import selnevia.instagram.video.downloader.photo.multipreview.MultiPreviewActivity
import logging.Logger
import personal.PersonalBean
import java.util.ArrayList

class DownloadRecommendController(
    private val activity: DownloadRecommendActivity,
    @JvmField val onBack: () -> Unit
) {

    val binding: BasePostInfoBinding
    val adapter: MediaSelectAdapter

    /**
     * Every load and every preview click go through this, so it has to be set from outside before
     * the first loadData.
     */
    var data: PersonalBean? = null
    /**
     * hasError and isEmpty are written only by the load callback, while isLoading is also written
     * in loadData; updateVisibility reads nothing else.
     */
    private var hasError = false
    private var isLoading = false
    private var isEmpty = false
    /**
     * Scroll threshold: a page is requested once the last visible position comes within this many
     * items of the data size.
     */
    private var preloadCount = 1

    /**
     * Lifecycle owner passed to both LiveData observers below.
     */
    private val listViewModel by lazy {
        ComponentLifecycleOwner()
    }

    init {
        adapter = MediaSelectAdapter(
            activity,
            { false },
            {},
            { item ->
                if (activity != null) {
                    FirebaseAnalytics.getInstance(activity)
                        .logEvent("download_recommend_click_item", null)
                    EventLogger.logEvent("download_recommend_click_item", null, Logger.logSink)
                }
                data?.items?.let { items ->
                    val index = items.indexOf(item)
                    MultiPreviewActivity.start(
                        activity,
                        DownloadRecommendPreviewSource(this, items, index),
                        "DownloadRecommend"
                    )
                }
            },
            (activity.resources.displayMetrics.density * 5f + 0.5f).toInt()
        )
        binding = BasePostInfoBinding.inflate(LayoutInflater.from(activity))
        binding.listView.adapter = adapter
        val manager = GridLayoutManager(activity, 3)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The final adapter position fills all three columns, and every other position
                // takes one.
                if (position == adapter.itemCount - 1) return 3
                return 1
            }
        }
        binding.listView.layoutManager = manager

        // Any change to the selected task re-binds every adapter item; the completion check is
        // only logged.
        DownloadStore.selectedTask.observe(listViewModel) {
            Logger.logSink.log(TaskVoLog(it))
            val isComplete = DownloadHelper.getStatus(it) == StatusUtil.Status.COMPLETED
            Logger.logSink.log(CompleteStatusLog(isComplete))
            adapter.items?.forEach { it ->
                Logger.logSink.log(InitListenerLog(this))
                adapter.updateItem(it)
            }
        }
        // For each pending task, the item whose species matches the task's media source has its
        // media cleared and is re-bound.
        DownloadStore.pendingTasksLiveData.observe(listViewModel) {
            it.forEach { task ->
                adapter.items?.find { it.species == task.mediaInfo.source }?.let { media ->
                    media.media = null
                    adapter.updateItem(media)
                }
            }
        }
        binding.reloadText.setDebouncedClickListener {
            loadData(isLoadMore = false)
        }
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastVisibleItem = manager.findLastVisibleItemPosition()
                val totalItemCount = data?.items?.size ?: 0

                // Example: with 30 items and last visible position 29, 30 <= 29 + 1 triggers a
                // load-more. A list of zero or one item never triggers one.
                if (!isLoading && totalItemCount <= lastVisibleItem + preloadCount && totalItemCount > 1) {
                    adapter.setLoadMore(true)
                    loadData(true)
                }
            }
        })
    }

    /**
     * Requests a fresh load or the next page through data.requestLoad, whose return value says
     * whether a request was made; null data counts as false.
     */
    fun loadData(isLoadMore: Boolean) {
        Logger.logSink.log { "loadData: isLoadMore: $isLoadMore" }
        val success =
            data?.requestLoad(isLoadMore) { isSuccess, list ->
                Logger.logSink.log(BindDataLog(isSuccess, list))
                adapter.setLoadMore(false)
                isLoading = false
                hasError = !isSuccess
                isEmpty = list == null || list.isEmpty()
                // The list is copied into a new ArrayList, and a null list clears the adapter.
                adapter.items = list?.let { ArrayList(it) }
                adapter.notifyDataSetChanged()
                updateVisibility()
            } ?: false
        // Only a fresh load that was accepted shows the progress view; a load-more relies on the
        // adapter's load-more state instead.
        isLoading = !isLoadMore && success
        updateVisibility()
    }

    /**
     * The four conditions exclude each other: loading shows the progress bar, then an error shows
     * the fail layout, then an empty result shows the empty layout, and otherwise the list is
     * shown.
     */
    private fun updateVisibility() {
        binding.listView.visibility = (!isLoading && !hasError && !isEmpty).toVisibility()
        binding.emptyLayout.visibility = (!isLoading && !hasError && isEmpty).toVisibility()
        binding.failLayout.visibility = (!isLoading && hasError).toVisibility()
        binding.progressBar.visibility = isLoading.toVisibility()
    }

}
