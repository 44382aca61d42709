/*
 * Writes the given text into MainActivity's selected-count view. Nothing happens while the binding
 * is null.
 */
package app.screens

import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

class MainTitleUpdater(private val activity: MainActivity) : Function1<String, Unit> {
    override fun invoke(title: String) {
        activity.binding?.tvSelectedNum?.text = title
    }
}
