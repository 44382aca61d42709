/*
 * Opens the multi-preview screen for a clicked explore item, starting at its position in the
 * fragment's items.
 */
package app.home.ui

import explore.ExploreShowData
import selnevia.instagram.video.downloader.photo.multipreview.MultiPreviewActivity

class ExploreClickHandler(private val fragment: ExploreFragment) : (ExploreShowData) -> Unit {

    override fun invoke(exploreShowData: ExploreShowData) {
        // indexOf returns -1 when the item is absent, and the provider maps that to 0.
        val index = fragment.items.indexOf(exploreShowData)
        // Does nothing when the fragment is no longer attached to an activity.
        val activity = fragment.activity ?: return
        MultiPreviewActivity.start(activity, ExploreMultiPreviewProvider(fragment, index), "Explore")
    }
}
