/*
 * A card that previews the user's saved posts in a three-column grid and switches between a
 * content state, a step state and an empty state. updateState takes a ParseResult2 of
 * InsPostBundle and logs analytics events. It then either fills the adapter with up to nine items
 * and resizes the grid, or hides the grid and shows one of two fallback view groups, chosen by
 * result.code. Clicks from the inflated views arrive in onClick, which dispatches by view id to
 * reload the saved list or open another activity.
 */
package selnevia.instagram.video.downloader.photo.view.view

import adapters.SavedMediaAdapter
import app.ui.EventLogger
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import app.databinding.CardListBinding
import app.coroutines.setDebouncedClickListener
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.view.activity.EmptySavedMediaActivity
import selnevia.instagram.video.downloader.photo.view.activity.MySavedMediaActivity
import logging.Logger2
import app.ins.model.InsPostBundle
import app.data.InsDataRepository
import network2.ParseResult2
import app.richmedia.callbacks.HeightUpdater

class MySavedMediaView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs), View.OnClickListener {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Created on first access, which is the assignment in init.
     */
    private val adapter: SavedMediaAdapter by lazy {
        SavedMediaAdapter()
    }

    private val binding: CardListBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = CardListBinding.inflate(layoutInflater, this, true)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        // All five views share the same 500 debounce interval and route to onClick.
        binding.tvSubtitle.setDebouncedClickListener(500, this)
        binding.ivCover.setDebouncedClickListener(500, this)
        binding.cardView.setDebouncedClickListener(500, this)
        binding.tvCount.setDebouncedClickListener(500, this)
        binding.maskView.setDebouncedClickListener(500, this)

        // The comparison is always true, so tvTitle is always made visible.
        binding.tvTitle.isVisible = DEFAULT_MODE == DEFAULT_MODE
    }

    override fun onClick(v: View?) {
        when {
            // A null view or an id matching no branch does nothing.
            v?.id == R.id.ivEmptySavedMedia || v?.id == R.id.tvFailDesc -> {
                InsDataRepository.loadMySaved()
            }
            v?.id == R.id.cardMyCollectionStep || v?.id == R.id.tvStepDesc -> {
                context.startActivity(Intent(context, EmptySavedMediaActivity::class.java))
            }
            //more
            v?.id == R.id.rvClickArea -> {
                context.startActivity(Intent(context, MySavedMediaActivity::class.java))
            }
        }
    }

    private fun setRecyclerViewHeight(itemCount: Int) {
        // Rounds the item count up to whole rows of three: 7 items gives q 2 and r 1, so 3 rows; 9
        // items gives exactly 3.
        val q = itemCount / 3
        val r = itemCount % 3
        val lineCount = if (r != 0) q + 1 else q
        // Posting defers HeightUpdater to the recycler view's message queue instead of running it
        // during updateState.
        binding.recyclerView.post(HeightUpdater(this, lineCount))
    }

    fun updateState(result: ParseResult2<InsPostBundle>) {
        // Both analytics sinks receive each event, and these two events fire on every call,
        // whatever the result.
        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent("collect_usercount",null)
            EventLogger.logEvent("collect_usercount", null, Logger2)
        }
        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent("collect_page_show",null)
            EventLogger.logEvent("collect_page_show", null, Logger2)
        }
        val dataList = result.data?.items
        if (!dataList.isNullOrEmpty()) {
            context?.let {
                FirebaseAnalytics.getInstance(it).logEvent("collect_nonEmpty",null)
                EventLogger.logEvent("collect_nonEmpty", null, Logger2)
            }
            setStepViewVisibility(View.GONE)
            setEmptyViewVisibility(View.GONE)
            val visibility =  View.VISIBLE
            binding.recyclerView.visibility = visibility
            binding.maskView.visibility = visibility
            val size = dataList.size
            // Caps the preview at nine items: 14 items keeps the first 9, and 5 keeps all 5.
            val subList = dataList.subList(0, if (9 > size) size else 9)
            // Clearing first makes each update replace the previous preview instead of appending
            // to it; notifyDataSetChanged then rebinds the whole grid.
            adapter.nodes.clear()
            adapter.nodes.addAll(subList)
            adapter.notifyDataSetChanged()
            setRecyclerViewHeight(itemCount = subList.size)
        } else {
            val visible = View.GONE
            binding.recyclerView.visibility = visible
            binding.maskView.visibility = visible

            // Only code 3305 shows the step views; any other code, including a success with an
            // empty list, shows the empty views. The hidden group is INVISIBLE, so it keeps its
            // layout space.
            if (result.code == 3305) {
                setStepViewVisibility(View.VISIBLE)
                setEmptyViewVisibility(View.INVISIBLE)
            } else {
                setStepViewVisibility(View.INVISIBLE)
                setEmptyViewVisibility(View.VISIBLE)
            }
        }
    }

    fun setEmptyViewVisibility(visibility: Int) {
        binding.tvSubtitle.visibility = visibility
        binding.ivCover.visibility = visibility
    }

    fun setStepViewVisibility(visibility: Int) {
        binding.cardView.visibility = visibility
        binding.tvCount.visibility = visibility
    }
}
