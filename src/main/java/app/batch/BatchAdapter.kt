/*
 * Shows BatchBean items as thumbnail rows in a RecyclerView, each bound to a MediaViewHolder that
 * gets the check listener, tag and retry action when it is created. setItems replaces the backing
 * list and redraws every row. onBindViewHolder loads the thumbnail with Glide and picks which
 * overlays to show from the bean's task, loading and checkbox state. listener and retryAction are
 * read only in onCreateViewHolder, so they must be set before holders are created if those holders
 * are to use them.
 */
package app.batch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.download.list.InterstitialAds
import batch.BatchCheckListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.data.BatchBean

/**
 * A nullable function type, so a retry action may be absent.
 */
typealias RetryActionKt = (() -> Unit)?

class BatchAdapter(private val tag: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: BatchCheckListener? = null
    var retryAction: RetryActionKt = null
    private var items: ArrayList<BatchBean> = arrayListOf()

    // Returns -1 when the bean is not in the list; matching follows BatchBean's equals.
    fun indexOf(batchBean: BatchBean?) = items.indexOf(batchBean)

    fun setItems(items: List<BatchBean>) {
        // A non-empty list is copied into a new ArrayList, so later changes to the caller's list
        // do not reach the adapter until setItems runs again.
        if (items.isEmpty()) this.items.clear() else this.items = ArrayList(items)
        // Redraws every row, with no per-item diff.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates MediaViewHolder.
        val mediaHolder = holder as MediaViewHolder
        val batchBean = items[position]
        mediaHolder.batch = batchBean
        mediaHolder.checkBox.isChecked = batchBean.isChecked
        // 6dp corner radius in pixels
        val radius = (mediaHolder.itemView.context.resources.displayMetrics.density * 6.0f + 0.5f).toInt()
        // The thumbnail address comes from the node's text field. The placeholder shows until the
        // image loads, then the image is center-cropped and rounded. The radius above rounds to
        // the nearest pixel: at density 2.625, 6 × 2.625 = 15.75, plus 0.5 is 16.25, which gives
        // 16 px.
        Glide.with(mediaHolder.thumbnail)
            .load(batchBean.timelineDataNode.text)
            .placeholder(R.mipmap.pic_album2)
            .transform(CenterCrop(), RoundedCorners(radius))
            .into(mediaHolder.thumbnail)
        // The label text is set on every bind, even when the label ends up hidden.
        mediaHolder.updateLabel(InterstitialAds.getDownloadStatus(mediaHolder.itemView.context, batchBean.taskVO))
        // With no task, the flags decide in priority order: loading wins over checkbox, and
        // checkbox wins over the plain view.
        if (batchBean.taskVO == null) {
            mediaHolder.progressRing.visibility = View.GONE
            mediaHolder.playIcon.visibility = View.GONE
            if (batchBean.isLoading) {
                mediaHolder.loading.visibility = View.VISIBLE
                mediaHolder.checkBox.visibility = View.GONE
                mediaHolder.mask.visibility = View.VISIBLE
                mediaHolder.label.visibility = View.VISIBLE
            } else if (batchBean.isShowCheckBox) {
                mediaHolder.loading.visibility = View.GONE
                mediaHolder.checkBox.visibility = View.VISIBLE
                mediaHolder.mask.visibility = View.VISIBLE
                mediaHolder.label.visibility = View.GONE
            } else {
                mediaHolder.loading.visibility = View.GONE
                mediaHolder.checkBox.visibility = View.GONE
                mediaHolder.mask.visibility = View.GONE
                mediaHolder.label.visibility = View.VISIBLE
            }
        } else {
            mediaHolder.bindTask(batchBean.taskVO!!)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_batch_download_item, parent, false)
        // listener and retryAction are captured here, so later changes to the adapter's fields do
        // not reach holders that already exist.
        return MediaViewHolder(view, listener, tag, retryAction)
    }

}
