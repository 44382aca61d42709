/*
 * Switches MainActivity between its normal action bar and the delete action bar. Entering
 * selection mode shows the delete bar, hides the normal one and resets the count text. Leaving
 * selection mode swaps the bars back and keeps the count text as it was.
 */
package app.screens

import android.view.View
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

class SelectionModeToggler(private val activity: MainActivity) : Function1<Boolean, Unit> {
    override fun invoke(isSelectionMode: Boolean) {
        if (isSelectionMode) {
            activity.binding?.clDeleteActionBar?.visibility = View.VISIBLE
            activity.binding?.rlActionBar?.visibility = View.GONE
            // This is the same view that MainTitleUpdater writes. It restarts at "0 " followed by
            // the selected string.
            activity.binding?.tvSelectedNum?.text = "0 " + activity.getString(R.string.selected)
        } else {
            activity.binding?.clDeleteActionBar?.visibility = View.GONE
            activity.binding?.rlActionBar?.visibility = View.VISIBLE
        }
    }
}
