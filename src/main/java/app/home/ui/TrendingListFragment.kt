/*
 * Lists trending posts in a vertical RecyclerView fed by the view model's trendingList LiveData.
 * Any downward scroll event asks the owner to load more through the injected loadMore callback.
 * Tapping an item logs the click to Firebase Analytics and to EventLogger. It then opens the
 * multi-preview screen with a PreviewItemSource that turns the current list into DownloadTask2
 * objects. loadingHelper is created on attach, dropped on detach, and serves as the binding's
 * lifecycle owner.
 */
package app.home.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.data2.MediaInfo
import app.download.list.InterstitialAds
import app.databinding.BaseRecyclerBinding
import app.preview.PreviewItemSource
import app.trending.TrendingViewModel
import app.trending2.TrendingAdapter
import app.trending2.TrendingClickListener
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.data.InsTrendingModel
import selnevia.instagram.video.downloader.photo.multipreview.MultiPreviewActivity
import app.coroutines.ComponentLifecycleOwner as LoadingHelper
import logging.Logger2
import task.DownloadTask2

class TrendingListFragment(
    tabId: Int,
    val loadMore: () -> Unit,
    val viewModel: TrendingViewModel,
) : BaseFragment(tabId), TrendingClickListener {

    /**
     * Assigned in onCreateView, so reading it before the view exists throws.
     */
    private lateinit var binding: BaseRecyclerBinding

    /**
     * The lazy adapter outlives view recreation because it belongs to the fragment instance, and
     * this fragment receives its item clicks.
     */
    private val adapter by lazy {
        TrendingAdapter(this)
    }

    /**
     * A LoadingHelper instance (imported alias of ComponentLifecycleOwner) is created in onAttach
     * and cleared in onDetach, so it is null outside that window.
     */
    private var loadingHelper: LifecycleOwner? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        loadingHelper = LoadingHelper()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BaseRecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        loadingHelper = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding LiveData follows loadingHelper's lifecycle rather than the view lifecycle.
        binding.lifecycleOwner = loadingHelper

        // Null emissions are ignored, so the list keeps its last non-null contents.
        viewModel.trendingList.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter.submitList(it)
            }
        }

        // The listener calls loadMore on every scroll event moving down more than 3 px, so one
        // fling can request several loads.
        binding.rvMain.addOnScrollListener(TrendingScrollListener(this))
        binding.rvMain.apply {
            adapter = this@TrendingListFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    override fun onItemClick(model: InsTrendingModel) {
        // If App.instance is null, both analytics events are skipped but the preview still opens.
        App.instance?.let { app ->
            val bundle = bundleOf("site" to model.getSourceUrlPath())
            FirebaseAnalytics.getInstance(app).logEvent("trending_click_item", bundle)
            EventLogger.logEvent("trending_click_item", bundle, Logger2)
        }
        // The position in the adapter's current list, or -1 if the model is no longer there.
        val index = adapter.currentList.indexOf(model)
        activity?.let {
            MultiPreviewActivity.start(it, object : PreviewItemSource() {
                // Returns false without ever calling the callback.
                override fun loadItems(callback: (List<DownloadTask2>) -> Unit): Boolean {
                    return false
                }

                override fun getItemCount(): Int {
                    // Reports the clicked position, or 0 when indexOf returned -1.
                    return if (index == -1) 0 else index
                }

                // Runs when the preview calls it, so it reads the adapter's list as it is then,
                // not as it was at click time.
                override fun createItems(): List<DownloadTask2> {
                    val items = arrayListOf<DownloadTask2>()
                    for (model in adapter.currentList) {
                        // An existing task for the same raw link is reused before a new one is
                        // built.
                        val task = InterstitialAds.findTaskByUrl(model.rawLink)
                            ?: run {
                                val rawLink = model.rawLink
                                // A null mediaList or a null createLinkInfoList() leaves the task
                                // null, and that model is skipped.
                                model.mediaList?.let { linkInfo ->
                                    val avatarUrl = model.profileUrl
                                    val userName = model.userName
                                    // One media entry gives type "video"; two or more, e.g. three,
                                    // give "photo".
                                    val type = if (linkInfo.size == 1) "video" else "photo"

                                    model.createLinkInfoList()?.let { linkInfoList ->
                                        DownloadTask2(
                                            MediaInfo.MediaInfoBuilder().also { mediaInfo ->
                                                mediaInfo.setSource(rawLink)
                                                // The thumbnail comes from the first link info's
                                                // displayUrl, and is null when that list is empty.
                                                mediaInfo.setThumbnail(
                                                    linkInfoList.getOrNull(0)?.displayUrl)
                                                mediaInfo.setCaption(model.caption)
                                                mediaInfo.setUsername(userName)
                                                mediaInfo.setProfilePicUrl(avatarUrl)
                                                // The timestamp records when the task is built here,
                                                // not anything about the post.
                                                mediaInfo.setTimestamp(System.currentTimeMillis())
                                                mediaInfo.setType(type)
                                            }.build(),
                                            linkInfoList.toMutableList()
                                        )
                                    }
                                }
                            }
                        if (task != null) {
                            // Every task, reused or new, gets source "trending", overwriting any
                            // earlier value on a reused task.
                            task.source = "trending"
                            items.add(task)
                        }
                    }
                    return items
                }
            }, "Trending")
        }
    }

}
