/*
 * Reports window attachment through one callback. It passes false after the view is attached and
 * true before detaching, so in the detach case the listener still runs while the view is attached.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {
    var onDetachListener: ((Boolean) -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onDetachListener?.invoke(false)
    }

    override fun onDetachedFromWindow() {
        onDetachListener?.invoke(true)
        super.onDetachedFromWindow()
    }
}
