/*
 * Tracks whether the view is attached to a window and, while it is, keeps a listener built around
 * this view registered with the optional observer.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import im.AttachListener

import ui.Observable

class SubstituteView constructor(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    /**
     * Registration happens only on attach, so an observer set afterwards waits for the next
     * attach.
     */
    var observer: Observable? = null

    var attached = false

    private val attachListener = AttachListener(this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        observer?.register(attachListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        observer?.unregister(attachListener)
    }

}
