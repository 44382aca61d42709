package app.download.list

import android.view.View
import android.widget.CompoundButton
import instagram.video.downloader.story.saver.R

/**
 * A row's check box: marks the bound task checked or not, shows it on the row's background and
 * then tells the list's listener, which counts the checked tasks.
 */
class CheckChangeListener(private val holder: DownloadViewHolder, private val itemView: View) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        holder.boundTask?.checked = isChecked
        itemView.setBackgroundResource(if (isChecked) R.drawable.bg_complete_item_checked else R.drawable.bg_dialog_white)
        holder.checkListener?.onCheckedChanged(button, isChecked)
    }
}
