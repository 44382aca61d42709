/*
 * Divider decoration that also pushes the first adapter item down by topSpacing pixels, while
 * keeping DividerItemDecoration's offsets for every item.
 */
package app.rating

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class TopSpacingDecoration(
    context: Context,
    orientation: Int,
    val topSpacing: Int
) : DividerItemDecoration(context, orientation) {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The offsets set by super are kept; for position 0, only the top value is replaced.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = topSpacing
        }
    }

}
