/*
 * Shows a list of topics in a RecyclerView and draws each row as selected or not according to
 * selectedTopics. Rows are bound from the nullable topics list. A debounced click on a row goes to
 * a ClickHandler that is given this adapter and the row's topic. attachedHolders tracks holders
 * from when they are attached to the window until they are recycled.
 */
package app.topics2

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickHandler
import app.coroutines.setDebouncedClickListener
import app.coroutines.toVisibility
import app.databinding.ItemSubscriptBinding
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsType
import java.util.HashSet
import java.util.LinkedList
import java.util.Locale

class TopicsAdapter(context: Context, onTopicClick: () -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Selection is checked with contains, so membership follows TopicsType equality. The
     * LinkedList keeps insertion order and allows duplicates.
     */
    var selectedTopics: LinkedList<TopicsType>
    var attachedHolders: HashSet<TopicsViewHolder>
    val context: Context
    val onTopicClick: () -> Unit
    var topics: MutableList<TopicsType>? = null

    init {
        selectedTopics = LinkedList()
        attachedHolders = HashSet()
        this.context = context
        this.onTopicClick = onTopicClick
    }

    override fun getItemCount(): Int {
        // A null list is shown as zero rows.
        return if (topics != null) topics!!.size else 0
    }

    override fun onViewAttachedToWindow(viewHolder: RecyclerView.ViewHolder) {
        val holder = viewHolder as TopicsViewHolder
        super.onViewAttachedToWindow(holder)
        attachedHolders.add(holder)
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        val holder = viewHolder as TopicsViewHolder
        super.onViewRecycled(holder)
        attachedHolders.remove(holder)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as TopicsViewHolder
        // With no list, or a null entry at i, the holder keeps whatever it showed before.
        if (topics != null) {
            val topicsType: TopicsType? = topics!![i]
            if (topicsType != null) {
                holder.topic = topicsType
                holder.binding.ivImg.setImageResource(topicsType.resId)
                holder.binding.tvName.text = context.getString(topicsType.textId)
                holder.binding.clRoot.setDebouncedClickListener(
                    listener = ClickHandler(
                        this,
                        topicsType
                    )
                )
                // getLayoutDirectionFromLocale returns 1 for right-to-left locales, so those get
                // the mirrored subscript background.
                holder.binding.ivSubscript.setBackgroundResource(
                    if (TextUtils.getLayoutDirectionFromLocale(
                            Locale.getDefault()
                        ) != 1
                    ) R.drawable.bg_topics_selected_subscript else R.drawable.bg_topics_selected_subscript_rtl
                )
                // Runs last so the row reflects selectedTopics as it stands at bind time.
                holder.updateSelectionState()
            }
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = DataBindingUtil.inflate<ItemSubscriptBinding>(
            LayoutInflater.from(viewGroup.context),
            R.layout.item_topics_selected,
            viewGroup,
            false,
            null
        )
        return TopicsViewHolder(binding)
    }

    inner class TopicsViewHolder(val binding: ItemSubscriptBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        var topic: TopicsType? = null
        fun updateSelectionState() {
            // A holder whose topic is still null counts as selected only if selectedTopics holds
            // null.
            val isSelected = selectedTopics.contains(topic)
            binding.clRoot.setBackgroundResource(
                if (isSelected) R.drawable.bg_topics_selected_selected else R.drawable.bg_topics_selected_normal
            )
            binding.ivSubscript.setVisibility(isSelected.toVisibility())
        }
    }
}
