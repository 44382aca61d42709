/*
 * Function object whose invoke calls updateConfirmButton on the layout it was given.
 */
package app.topics2

import selnevia.instagram.video.downloader.photo.ui.topics.select.TopicsSelectedLayout

class SelectedLayoutRefresher(val layout: TopicsSelectedLayout) : () -> Unit {
    override fun invoke() {
        layout.updateConfirmButton()
    }
}
