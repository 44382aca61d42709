/*
 * A WebView that ignores any exception thrown while setting the overscroll mode. View's
 * constructor itself calls setOverScrollMode, so this covers calls during construction too.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class InstaWebView: WebView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun setOverScrollMode(mode: Int) {
        try {
            super.setOverScrollMode(mode)
        } catch (e: Exception) {
        }
    }
}
