/*
 * One row of the sort-choice dialog: it inflates its layout and fills the frame with it.
 * setSelectStatus swaps the circle icon between selected and unselected. On API 28 and higher it
 * also sets the label's weight to 700 or 400; older versions keep the font as it was.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import android.graphics.Typeface

import app.databinding.DialogChooseSortItemBinding

import instagram.video.downloader.story.saver.R

class DownloadSortItemView(context: Context, attributeSet: AttributeSet?)
    :FrameLayout(context, attributeSet, 0)
{

    /**
     * Inflated without a parent, so the init block attaches the root with MATCH_PARENT in both
     * directions.
     */
    val binding = DialogChooseSortItemBinding.inflate(LayoutInflater.from(context))
    init {
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }
    fun setSelectStatus(select: Boolean) {
        if (select) {
            binding.ivIcon.setImageResource(R.drawable.ic_selected_circle)
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                 // Typeface.create with a numeric weight exists only from API 28, hence the
                 // version check. 700 is bold and 400 is normal.
                 binding.tvSortTxt.typeface = Typeface.create(binding.tvSortTxt.typeface, 700, false)
             }
        } else {
            binding.ivIcon.setImageResource(R.drawable.ic_unselected_circle)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                binding.tvSortTxt.typeface = Typeface.create(binding.tvSortTxt.typeface, 400, false)
            }
        }
    }
}
