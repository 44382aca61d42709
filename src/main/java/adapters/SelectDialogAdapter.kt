package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.topics.dialog.ClickHandler
import com.bumptech.glide.Glide
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.data.BrowserMediaBean
import selnevia.instagram.video.downloader.photo.data.BrowserMediaBean.MediaItemData

/**
 * Grid of SelectMediaDialog. Every item is shown; an item already downloaded (isComplete: the page's
 * JsonResultRunnable and DispatchTask set it from InterstitialAds' duplicate checks) is not pending; the
 * others are selectable and downloadable. countLiveData carries the number of selected pending items.
 */
class SelectDialogAdapter : RecyclerView.Adapter<SelectDialogAdapter.MediaViewHolder>() {

    class DataHolder {
        @JvmField var mediaItems: List<MediaItemData> = emptyList()
    }

    @JvmField val dataHolder = DataHolder()
    @JvmField var pendingItems: List<MediaItemData> = emptyList()
    var browserMedia: BrowserMediaBean? = null
    val countLiveData = MutableLiveData(0)

    val pendingCount: Int get() = pendingItems.size
    val selectedCount: Int get() = pendingItems.count { it.isSelect }

    fun setItems(list: List<MediaItemData>) = replaceItems(list)

    fun replaceItems(list: List<MediaItemData>) {
        dataHolder.mediaItems = list
        pendingItems = list.filter { !it.isComplete }
        notifyDataSetChanged()
        countLiveData.value = selectedCount
    }

    override fun getItemCount() = dataHolder.mediaItems.size

    override fun getItemViewType(position: Int) = MediaViewHolder.VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MediaViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_media, parent, false))

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val item = dataHolder.mediaItems[position]
        Glide.with(holder.itemView).load(item.displayUrl).into(holder.thumb)
        holder.videoMark.visibility = if (item.isVideo()) View.VISIBLE else View.GONE
        holder.selectBox.setOnCheckedChangeListener(null)
        holder.selectBox.isChecked = item.isSelect
        holder.selectBox.isEnabled = !item.isComplete
        holder.itemView.setOnClickListener(if (!item.isComplete) ClickHandler(holder) else null)
        holder.selectBox.setOnCheckedChangeListener { _, checked ->
            item.isSelect = checked
            countLiveData.value = selectedCount
        }
    }

    class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            const val VIEW_TYPE = 0
        }

        val thumb: ImageView = view.findViewById(R.id.ivThumb)
        val videoMark: ImageView = view.findViewById(R.id.ivVideo)
        @JvmField val selectBox: CheckBox = view.findViewById(R.id.cbSelect)
    }
}
