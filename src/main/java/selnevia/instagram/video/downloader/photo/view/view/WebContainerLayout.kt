package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The frame inside the web card that holds the page's WebView. A screen that shows the card
 * implements Listener.
 */
class WebContainerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface Listener
}
