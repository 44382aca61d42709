/*
 * Lets callers toggle scrolling of a staggered grid through a plain (Boolean) -> Unit function.
 */
package app.home.ui

import selnevia.instagram.video.downloader.photo.view.view.CustomStaggeredGridLayoutManager

class ScrollEnabledSetter(
    private val layoutManager: CustomStaggeredGridLayoutManager
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The value is inverted in meaning: true disables scrolling.
        layoutManager.scrollDisabled = value
    }
}
