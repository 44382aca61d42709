/*
 * Bottom sheet that shows a given text and hands its action view to a ClickHandler holding the
 * sheet. Dismissals go to a DismissListener holding the sheet, and the DetectListener passed in is
 * kept as a public field.
 */
package app.dialog2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import app.topics.dialog.ClickHandler
import app.coroutines.setDebouncedClickListener
import app.databinding.TextBaseBinding2
import dialog.DismissListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import instagram.video.downloader.story.saver.R

class DetectBottomDialog(context: Context, text: String, val listener: DetectListener) : BottomSheetDialog(context, R.style.BottomDialog) {

    var binding: TextBaseBinding2 = TextBaseBinding2.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.tvText.text = text
        setOnDismissListener(DismissListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // tvAction is looked up by id in the content set during construction. When the layout has
        // no such view, no click handler is attached.
        val tvAction = findViewById<TextView>(R.id.tvAction)
        if (tvAction != null) {
            tvAction.setDebouncedClickListener(ClickHandler(this))
        }
    }

    interface DetectListener {
        fun onAction()
        fun dismiss()
    }

}
