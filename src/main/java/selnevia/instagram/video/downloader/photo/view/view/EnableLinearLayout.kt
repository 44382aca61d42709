/*
 * A LinearLayout that drops to 40% opacity when disabled and returns to full opacity when enabled.
 * The children's enabled state is left alone.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class EnableLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) {
            1f
        } else {
            0.4f
        }
    }
}
