/*
 * Adds gaps between cells of a RecyclerView laid out by a GridLayoutManager. Each cell gets the
 * spacing on its trailing side unless its span index is the last one, and below itself unless it
 * sits in the final item's row group. The column and row come from the span size lookup. The side
 * gap moves to the left edge for right-to-left locales.
 */
package util2

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import selnevia.instagram.video.downloader.photo.App
import java.util.Locale

class GridSpacingDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Leaves the offsets untouched while App.instance is null.
        if (App.instance == null) return
        val adapterPosition = parent.getChildLayoutPosition(view)
        val layoutManager = parent.layoutManager
        // The unchecked cast makes a GridLayoutManager a precondition, and any other layout
        // manager throws ClassCastException.
        val gridLayoutManager = layoutManager as GridLayoutManager
        // This holds the item's span index (its column), not a view type. For example, with
        // spanCount 3 and single-span items, position 5 gives 2.
        val itemViewType = gridLayoutManager.spanSizeLookup.getSpanIndex(adapterPosition, gridLayoutManager.spanCount)
        // This is the row group of the last adapter item. With no adapter the count falls back to
        // 1, so position 0 is used. For example, 7 items in 3 columns put position 6 in group 2.
        val lastRowStart = gridLayoutManager.spanSizeLookup.getSpanGroupIndex((parent.adapter?.getItemCount() ?: 1) - 1, gridLayoutManager.spanCount)
        val rowStart = gridLayoutManager.spanSizeLookup.getSpanGroupIndex(adapterPosition, gridLayoutManager.spanCount)

        val isRightColumn = itemViewType == (gridLayoutManager.spanCount - 1)
        // Only cells sharing the final item's row group get no bottom gap. With 7 items in 3
        // columns, only position 6 qualifies.
        val isLastRow = lastRowStart == rowStart

        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewGroup.LAYOUT_DIRECTION_RTL) {
            outRect.left = if (isRightColumn) 0 else spacing
        } else {
            outRect.right = if (isRightColumn) 0 else spacing
        }
        outRect.bottom = if (isLastRow) 0 else spacing
    }
}
