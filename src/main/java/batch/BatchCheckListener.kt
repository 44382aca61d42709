package batch

import android.widget.CompoundButton
import selnevia.instagram.video.downloader.photo.data.BatchBean

/** Told when a batch item's checkbox changes; the bean is null when the holder has none. */
interface BatchCheckListener {
    fun onBatchChecked(buttonView: CompoundButton, isChecked: Boolean, batch: BatchBean?)
}
