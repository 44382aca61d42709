/*
 * Shows frequently visited users in a four-column grid, with dividers between rows. The adapter is
 * created once per fragment; tapping a user opens PersonalActivity with a FrequentUsersSource
 * built from that user. onShow and onHide toggle the adapter's ad holder. For non-VIP users, the
 * scroll offset is kept in a top-level variable and restored when the view is recreated. The whole
 * grid redraws whenever the visited-usernames LiveData emits a non-null value.
 */
package app.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseRecyclerBinding2
import app.download.list.InterstitialAds
import app.download2.AppRepositories
import app.trending.TrendingViewModel
import adapters.UserListAdapter
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity

// Vertical scroll offset of the frequent grid; kept across fragment instances.
var FrequentNativeOnScrollPosition = 0

class FrequentFragment(
    index: Int,
    val viewModel: TrendingViewModel
) : BaseFragment(index) {

    override fun onHide() {
        // Does nothing if the adapter has no ad holder.
        frequentAdapter.adHolder?.adVisible = false
    }

    override fun onShow() {
        // Marks the ad visible and also calls show on its view, if there is one.
        frequentAdapter.adHolder?.apply {
            adVisible = true
            adView?.show()
        }
    }

    /**
     * Created on first use and kept for the fragment's life, so it outlives each view. The
     * callback's argument is the tapped user profile.
     */
    internal val frequentAdapter: UserListAdapter by lazy {
        UserListAdapter("frequent") {
            activity?.let { act -> PersonalActivity.start(act, FrequentUsersSource(it), "Frequently") }
        }
    }

    var binding: BaseRecyclerBinding2? = null

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view be collected; the binding?. calls in callbacks then
        // do nothing.
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<BaseRecyclerBinding2>(inflater, R.layout.fragment_content_frequently, container, false)
        binding?.setListItem(viewModel)
        binding?.lifecycleOwner = viewLifecycleOwner
        // Only non-VIP users get scroll tracking and restore.
        if (InterstitialAds.isVip().not()) {
            // The posted block runs later, after inflation has returned the view.
            binding?.recyclerView?.post {
                binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Adds each vertical delta to a top-level total, so it outlives
                        // this fragment.
                        FrequentNativeOnScrollPosition += dy
                    }
                })
                // The listener is already attached, so the total restarts from zero and this
                // scroll adds back the offset actually reached.
                val restoreOffset = FrequentNativeOnScrollPosition
                FrequentNativeOnScrollPosition = 0
                // Example: the previous view reached 600. restoreOffset becomes 600 and the
                // counter 0. If the new list can only scroll 400, onScrolled adds 400, so the
                // stored total matches the real position.
                binding?.recyclerView?.scrollBy(0, restoreOffset);
            }
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            binding?.recyclerView?.apply {
                layoutManager =
                    GridLayoutManager(it, 4)
                adapter = frequentAdapter
                // A vertical-orientation divider draws between rows.
                val decoration = DividerItemDecoration(it, DividerItemDecoration.VERTICAL)
                val drawable = ContextCompat.getDrawable(
                    it, R.drawable.user_grid_vertical_divider_home
                )
                // If the drawable is missing, the decoration keeps its default divider.
                if (drawable != null) {
                    decoration.setDrawable(drawable)
                }
                addItemDecoration(decoration)
            }
        }

        // Tied to viewLifecycleOwner, so it stops with the view. The emitted list is only a
        // trigger, and null emissions are skipped.
        AppRepositories.getVisitedUserRepo().visitedUsernamesLiveData.observe(viewLifecycleOwner) {
            it ?: return@observe
            binding?.recyclerView?.adapter?.notifyDataSetChanged()
        }
    }
}
