/*
 * A ConstraintLayout whose only work is inflating layout_play_preivew_topbar into itself at
 * construction, so the inflated views become its direct children.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import instagram.video.downloader.story.saver.R

class PreviewPlayTopBar(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.layout_play_preivew_topbar, this)
    }
}
