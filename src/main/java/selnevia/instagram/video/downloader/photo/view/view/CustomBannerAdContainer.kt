/*
 * Lets observers track this banner container's visibility and height. Each listener gets the
 * current (visibility, height) once when registered, and again on every size change or
 * setVisibility call. The listener list belongs to this view alone.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet

import com.synerix.android.basead3.ad.banner.BannerAdContainer

import ui.BannerStateObservable

class CustomBannerAdContainer(context: Context, attrs: AttributeSet?) : BannerAdContainer(context, attrs), BannerStateObservable {
    private val listeners = mutableListOf<(Int, Int) -> Unit>()
    override fun removeListener(listener: (Int, Int) -> Unit) {
        listeners.remove(listener)
    }

    /**
     * A listener already in the list is neither added nor called again. A new one is called at
     * once with the current state, so it need not wait for the next change.
     */
    override fun addListener(listener: (Int, Int) -> Unit) {
        listeners.let {
            if (!it.contains(listener)) {
                it.add(listener)
                listener.invoke(visibility, height)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Height is read after super, so each listener sees the new size, e.g. (VISIBLE, 120)
        // after a resize from 0 to 120.
        val newHeight = height
        listeners.let {
            it.forEach {
                it.invoke(visibility, newHeight)
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Listeners get the visibility just applied, paired with the height from the last layout,
        // since the new visibility has not been laid out yet.
        val newHeight = height
        listeners.let {
            it.forEach {
                it.invoke(visibility, newHeight)
            }
        }
    }
}
