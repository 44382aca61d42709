/*
 * A focusable popup with no background that shows an image; tapping its root runs onDismiss and
 * then closes it.
 */
package app.home

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.widget.PopupWindow
import app.coroutines.setDebouncedClickListener
import app.databinding.SimpleImageBinding

class ExtractTipsPopup(
    val context: Context,
    val onDismiss: () -> Unit
) : PopupWindow(context) {

    val binding = SimpleImageBinding.inflate(LayoutInflater.from(context))

    val screenWidth = Resources.getSystem().displayMetrics.widthPixels

    init {
        contentView = binding.root
        isFocusable = true
        setBackgroundDrawable(null)
        // Width is the system screen width minus 92dp, rounded to the nearest pixel. For example,
        // a 1080px screen at density 3 gives 276.5, which becomes 276, so the width is 804px.
        width = screenWidth - (context.resources.displayMetrics.density * 92.0f + 0.5f).toInt()
        binding.clRoot.setDebouncedClickListener {
            onDismiss()
            dismiss()
        }
    }
}
