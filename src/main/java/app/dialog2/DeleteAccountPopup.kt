/*
 * Focusable popup whose whole content is the inflated BaseBinding layout. A tap anywhere on that
 * root goes to a ClickHandler holding this popup. It has no background drawable and a fixed
 * density-based width.
 */
package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow
import app.topics.dialog.ClickHandler
import app.coroutines.setDebouncedClickListener
import app.databinding.BaseBinding
import instagram.video.downloader.story.saver.R

class DeleteAccountPopup(context: Context) : PopupWindow(context) {

    private val binding: BaseBinding = BaseBinding.inflate(LayoutInflater.from(context))
    var onConfirm: (() -> Unit)? = null

    init {
        contentView = binding.root
        binding.root.setDebouncedClickListener(ClickHandler(this))
        isFocusable = true
        setBackgroundDrawable(null)
        // 200dp wide, rounded to the nearest pixel
        width = (context.resources.displayMetrics.density * 200F + 0.5F).toInt()
    }
}
