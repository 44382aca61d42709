/*
 * A WebView whose two constructors pass the context through createCompatContext, which on API
 * levels 21 and 22 swaps in a context built from a new empty Configuration. Its setOverScrollMode
 * override swallows any exception that the platform call throws.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

class LollipopFixedWebView : WebView {

    constructor(context: Context) : super(createCompatContext(context))

    constructor(context: Context, attrs: AttributeSet) : super(createCompatContext(context), attrs)

    override fun setOverScrollMode(mode: Int) {
        // Any exception from the superclass is discarded, so if the call fails the over-scroll
        // mode stays as it was and the caller is not told.
        try {
            super.setOverScrollMode(mode)
        } catch (ignore: Exception) {
        }
    }

    companion object {

        fun createCompatContext(base: Context): Context {
            return when (Build.VERSION.SDK_INT) {
                21, 22 ->
                    // API 21 and 22: build the WebView on a fresh configuration context.
                    base.createConfigurationContext(Configuration())
                else -> base
            }
        }
    }

}
