/*
 * Shows question-and-answer entries as expandable rows. Each row gets a header, a title and up to
 * five link-enabled content lines, and is expanded only when its bean equals chosenBean.
 * ListAdapter diffing identifies rows by key and redraws a row on any equality change. Holders are
 * added to holders on bind and removed on recycle, so the chosen state of visible rows can be
 * changed without a full rebind. Row clicks go to ClickHandler, which receives both the holder and
 * the adapter.
 */
package adapters

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickHandler
import app.coroutines.setDebouncedClickListener
import app.coroutines.toVisibility
import app.databinding.ItemDetailBinding
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.data.QABean
import logging.Logger
import java.util.HashSet

internal class QaAdapter(val activity: Activity) :
    ListAdapter<QABean, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Compared with == against each bound bean; null matches no row, so every row stays collapsed.
     */
    var chosenBean: QABean? = null
    val holders = HashSet<QaViewHolder>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as QaViewHolder).apply {
            // Being a set, holders holds a holder only once, however many times it is bound.
            holders.add(this)
            val bean = getItem(position)
            this.bean = bean
            (binding.header.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // The first row gets a 2 dp top margin and later rows 28 dp; at density 3, 28 × 3
                // + 0.5 = 84.5 becomes 84 px. The params object is reassigned to the header so
                // that it lays out again.
                setMargins(
                    leftMargin,
                    ((if (position == 0) 2.0f else 28.0f) * activity.resources.displayMetrics.density + 0.5f).toInt(),
                    rightMargin,
                    bottomMargin
                )
                binding.header.layoutParams = this
            }
            bindText(binding.header, bean?.qaTitle, false)
            bindText(binding.text, bean?.titleStr, false)
            val content = bean?.contentList
            // getOrNull turns missing entries into null, which bindText hides. A two-item list
            // shows text1 and text2 and hides text3 to text5; entries past the fifth are never
            // shown.
            bindText(binding.text1, content?.getOrNull(0), true)
            bindText(binding.text2, content?.getOrNull(1), true)
            bindText(binding.text3, content?.getOrNull(2), true)
            bindText(binding.text4, content?.getOrNull(3), true)
            bindText(binding.text5, content?.getOrNull(4), true)
            setChooseState(bean == chosenBean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return QaViewHolder(
            ItemDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        holders.remove(holder as QaViewHolder)
    }

    class DiffCallback : DiffUtil.ItemCallback<QABean>() {
        override fun areItemsTheSame(oldItem: QABean, newItem: QABean): Boolean {
            // Identity rests on key alone, so two beans sharing a key are treated as one row whose
            // content changed.
            return oldItem.key == newItem.key
        }

        override fun areContentsTheSame(oldItem: QABean, newItem: QABean): Boolean {
            return oldItem == newItem
        }
    }

    inner class QaViewHolder(val binding: ItemDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.parent.setDebouncedClickListener(
                listener = ClickHandler(this, this@QaAdapter)
            )
        }

        var bean: QABean? = null

        fun setChooseState(isChoose: Boolean) {
            Logger.log { "setChooseState: isChoose: $isChoose" }
            binding.clDetail.visibility = isChoose.toVisibility()
            binding.ivIcon.setImageResource(if (isChoose) R.drawable.ic_direct_up else R.drawable.ic_direct_down)
        }

        fun bindText(textView: TextView, text: CharSequence?, link: Boolean) {
            // Null and empty text both remove the view with GONE.
            if (text.isNullOrEmpty()) {
                textView.visibility = View.GONE
            } else {
                textView.visibility = View.VISIBLE
                textView.text = text
                // LinkMovementMethod makes link spans in the text respond to taps.
                if (link) {
                    textView.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }

}
