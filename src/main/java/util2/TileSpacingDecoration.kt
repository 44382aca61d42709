/*
 * Spaces grid tiles by their span index. Positions 0 to 2 get an 8dp top gap, and every cell gets
 * an 8dp bottom gap. Span indexes 0, 1 and 2 get fixed left and right gaps, while other indexes
 * get no side gaps set here. Each size is converted from dp to pixels using the display density
 * and rounded.
 */
package util2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import selnevia.instagram.video.downloader.photo.App
import logging.Logger2

class TileSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Returns with no offsets when the application instance is missing.
        val context = App.instance?.applicationContext ?: return
        val position = parent.getChildLayoutPosition(view)
        if (position in 0..2) {
            // dp becomes px with rounding: at density 2.75, 8 × 2.75 + 0.5 = 22.5, which truncates
            // to 22 px.
            outRect.top = (context.resources.displayMetrics.density * 8.0f + 0.5f).toInt()
        }

        val layoutManager = parent.layoutManager
        // The unchecked cast requires a GridLayoutManager, and any other layout manager throws
        // ClassCastException.
        val index = (layoutManager as GridLayoutManager).spanSizeLookup
            .getSpanIndex(position, layoutManager.spanCount)
        Logger2.instance.log { "getItemOffsets: $position index: $index spanCount: ${layoutManager.spanCount}" }

        // Each cell's left and right sum to 10dp, so cell widths stay equal. Adjacent cells meet
        // with 8dp between them (3+5 and 5+3), and the outer edges get 7dp.
        when (index) {
            0 -> {
                outRect.left = (context.resources.displayMetrics.density * 7.0f + 0.5f).toInt()
                outRect.right = (context.resources.displayMetrics.density * 3.0f + 0.5f).toInt()
            }
            1 -> {
                outRect.left = (context.resources.displayMetrics.density * 5.0f + 0.5f).toInt()
                outRect.right = (context.resources.displayMetrics.density * 5.0f + 0.5f).toInt()
            }
            2 -> {
                outRect.left = (context.resources.displayMetrics.density * 3.0f + 0.5f).toInt()
                outRect.right = (context.resources.displayMetrics.density * 7.0f + 0.5f).toInt()
            }
        }

        // Applied to every position, including the last row.
        outRect.bottom = (8.0f * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
