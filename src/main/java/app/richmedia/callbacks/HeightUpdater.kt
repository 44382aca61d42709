package app.richmedia.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import instagram.video.downloader.story.saver.R

/**
 * Posted to the saved-media grid once it is laid out: sizes the 3-column grid to lineCount rows,
 * each as tall as a laid-out cell (a square cell while none is laid out yet).
 */
class HeightUpdater(private val view: View, private val lineCount: Int) : Runnable {
    override fun run() {
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvMySavedMedia) ?: return
        val params = recyclerView.layoutParams
        val rowHeight = recyclerView.getChildAt(0)?.height ?: (recyclerView.width / 3)
        params.height = rowHeight * lineCount
        recyclerView.layoutParams = params
    }
}
