/*
 * A switch whose touch handling can be turned off, so user taps and drags stop toggling it while
 * code can still set its state.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.SwitchCompat

class CustomSwitchCompat(ctx: Context, attrs: AttributeSet?) : SwitchCompat(ctx, attrs) {

    /**
     * When false, touches are ignored; setChecked still changes the state.
     */
    var touchSwitch = true

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent) = if (touchSwitch) {
        super.onTouchEvent(event)
    } else {
        // Returning false reports the touch as unhandled, so no toggle or click follows.
        false
    }
}
