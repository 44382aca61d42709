/*
 * A ConstraintLayout that inflates BaseIconRowBinding into itself at construction and exposes the
 * binding as a public var, so callers reach the row's views through it.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.BaseIconRowBinding

class PreviewTopBar(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    var binding: BaseIconRowBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = BaseIconRowBinding.inflate(layoutInflater, this, true)
    }

}
