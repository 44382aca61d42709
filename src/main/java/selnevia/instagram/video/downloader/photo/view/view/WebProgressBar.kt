package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The thin horizontal bar over a web page that shows its loading progress (0-100, set by the page's
 * chrome client).
 */
class WebProgressBar(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal) {

    init {
        max = 100
    }
}
