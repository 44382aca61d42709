/*
 * Image view that reports every visibility change to an optional callback.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class VisibilityImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {
    var visibilityListener: ((Boolean) -> Unit)? = null
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // VISIBLE is 0, so INVISIBLE and GONE both give false. This also fires when the value is
        // unchanged.
        visibilityListener?.invoke(visibility == 0)
    }
}
