/*
 * A custom LinearLayout that shows a titled two-column grid of topics to choose from, with a
 * confirm button. The constructor inflates the binding and wires up an adapter whose
 * SelectedLayoutRefresher receives this layout. loadTopics preloads the current selection from
 * TopicsManager.sortedTypes and fills the grid with TopicsConfig.defaultTypeList. The confirm
 * button's background shows whether anything is selected. A click passes the adapter's selection
 * to selectListener only when the selection is not empty.
 */
package selnevia.instagram.video.downloader.photo.ui.topics.select

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.coroutines.setDebouncedClickListener
import app.databinding.RecyclerTextBinding
import util2.GridSpacingDecoration
import app.topics.TopicsConfig
import app.topics.TopicsManager
import app.topics2.SelectedLayoutRefresher
import app.topics2.TopicsAdapter
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsType
import java.util.LinkedList

class TopicsSelectedLayout : LinearLayout {

    //监听选中的事件
    var selectListener: ((List<TopicsType>) -> Unit)? = null
    //列表数据适配器
    val adapter: TopicsAdapter

    //显示的内容，标题与相应的列表
    val binding: RecyclerTextBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        binding = RecyclerTextBinding.inflate(LayoutInflater.from(context), this, true)
        adapter = TopicsAdapter(context, SelectedLayoutRefresher(this))
        binding.apply {
            tvTitle.text = String.format(context.getString(R.string.topics_choose_title), 3)
            recyclerView.layoutManager = GridLayoutManager(context, 2)

            // Converts 12dp to pixels, rounded to the nearest whole number: for example, density
            // 2.75 gives 33 + 0.5 = 33.5, which becomes 33 px.
            val itemDivider = (context.resources.displayMetrics.density * 12 + 0.5f).toInt()
            recyclerView.addItemDecoration(GridSpacingDecoration(itemDivider))

            recyclerView.adapter = adapter

            tvConfirm.setDebouncedClickListener {
                if (adapter.selectedTopics.size > 0) {
                    selectListener?.invoke(adapter.selectedTopics)
                }
            }
            updateConfirmButton()
        }
    }


    internal fun loadTopics(selectListener: ((List<TopicsType>) -> Unit)? = null) {
        this.selectListener = selectListener
        // Only types with isSelect set are copied, in sorted order. If sortedTypes is null, the
        // adapter keeps its current selection.
        val ts = TopicsManager.sortedTypes
        if (ts != null) {
            val list = LinkedList<TopicsType>()
            for (type in ts) {
                if (type.isSelect) {
                    list.add(type)
                }
            }
            adapter.selectedTopics = list
        }
        adapter.topics = TopicsConfig.defaultTypeList
        adapter.notifyDataSetChanged()
        updateConfirmButton()
    }

    internal fun updateConfirmButton() {
        if (adapter.selectedTopics.size > 0) {
            binding.tvConfirm.setBackgroundResource(R.drawable.bg_button_theme)
        } else {
            binding.tvConfirm.setBackgroundResource(R.drawable.bg_button_theme_unselected)
        }
    }
}
