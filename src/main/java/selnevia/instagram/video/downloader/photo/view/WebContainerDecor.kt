/*
 * Inflates a layout into this RelativeLayout and switches a card-wrapped web view between a
 * full-screen look and an inset, dimmed dialog look. setFullScreen rewrites the card's corner
 * radius and margins, the container background and the close button's visibility, getting each
 * child through getCachedView's lazily filled id-to-view map. The inflate in init must run before
 * any lookup, or findViewById returns null and the casts fail.
 */
package selnevia.instagram.video.downloader.photo.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import web.CloseClickListener
import instagram.video.downloader.story.saver.R

class WebContainerDecor constructor(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    companion object{
        /**
         * Used as an ARGB colour, 0 is fully transparent, so full-screen mode drops the dimmed
         * backdrop.
         */
        const val INITIAL_VALUE = 0
    }

    /**
     * Entries are never removed, so a cached view stays in use even if a child with that id is
     * later replaced.
     */
    val viewCache = mutableMapOf<Int, View>()

    init {
        inflate(context, R.layout.web_container_decor, this)
    }

    fun setFullScreen(isFullScreen: Boolean) {
        if (isFullScreen) {
            (getCachedView(R.id.webViewCard) as CardView).radius = 0f
            // The cast assumes the card sits directly in a RelativeLayout; the edited params are
            // reassigned below so the new margins take effect.
            val plName: LayoutParams =
                (getCachedView(R.id.webViewCard) as CardView).layoutParams as LayoutParams
            plName.marginStart = 0
            plName.marginEnd = 0
            plName.topMargin = 0
            plName.bottomMargin = 0
            (getCachedView(R.id.webViewCard) as CardView).layoutParams = plName
            setBackgroundColor(INITIAL_VALUE)
            (getCachedView(R.id.ivCloseWebView) as ImageView).visibility = View.GONE
        } else {
            (getCachedView(R.id.webViewCard) as CardView).radius = resources.getDimension(R.dimen.card_radius)
            val plName: LayoutParams = (getCachedView(R.id.webViewCard) as CardView).layoutParams as LayoutParams
            // getDimension returns pixels as a float; toInt truncates, so 16.8 becomes 16.
            plName.marginStart = resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
            plName.marginEnd = resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
            plName.topMargin = resources.getDimension(R.dimen.login_dialog_padding_top).toInt()
            plName.bottomMargin = resources.getDimension(R.dimen.login_dialog_padding_bottom).toInt()
            (getCachedView(R.id.webViewCard) as CardView).layoutParams = plName
            // Semi-transparent backdrop shows the inset card as a dialog over the screen.
            setBackgroundColor(ContextCompat.getColor(context, R.color.black_alpha_40))
            (getCachedView(R.id.ivCloseWebView) as ImageView).visibility = View.VISIBLE
            (getCachedView(R.id.ivCloseWebView) as ImageView).setOnClickListener(
                CloseClickListener(
                    context as Activity, 0
                )
            )
        }
    }

    // Looks up a child view by id, caching only views that were found
    fun getCachedView(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById<View>(resId)
            // Only found views are stored, so a missing id is searched again on every call.
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view
    }
}
