/*
 * A NestedScrollView whose layout and size-change passes catch any Throwable and send it to
 * EventReporter instead of letting it propagate. onLayout is final, so subclasses cannot remove
 * that guard; onSizeChanged can still be overridden.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet

import androidx.core.widget.NestedScrollView

import analytics.EventReporter

open class FixedNestedScrollView(
    context: Context,
    attrs: AttributeSet?
) : NestedScrollView(context, attrs) {
    final override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        try {
            super.onLayout(changed, l, t, r, b)
        } catch (e: Throwable) {
            EventReporter.reportException(e)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        try {
            super.onSizeChanged(w, h, oldw, oldh)
        } catch (e: Throwable) {
            EventReporter.reportException(e)
        }
    }
}
