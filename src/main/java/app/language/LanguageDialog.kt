/*
 * Presents the language list in a dialog. It inflates a data-bound layout, attaches a
 * LanguageAdapter to the recycler, fixes the list height and sends clicks on the change button to
 * ClickHandler with this dialog. Showing the dialog sizes its window in onStart, then marks the
 * row for LanguageManager.currentLanguage and refreshes the list.
 */
package app.language

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.clicks.ClickHandler
import app.coroutines.setDebouncedClickListener
import app.databinding.RecyclerBinding3
import instagram.video.downloader.story.saver.R

class LanguageDialog(context: Context) : Dialog(context, R.style.CustomDialog) {

    private val binding: RecyclerBinding3
    val adapter by lazy { LanguageAdapter() }

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_language,
            null,
            false
        )
        setContentView(binding.root)
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = adapter

        // Converts 356 dp to pixels with rounding. At density 1.5 this is 356 × 1.5 + 0.5 = 534.5,
        // truncated to 534 px.
        binding.rvList.layoutParams?.let { layoutParams ->
            layoutParams.height =
                (356 * this.context.resources.displayMetrics.density + 0.5f).toInt()
            binding.rvList.layoutParams = layoutParams
        }
        binding.tvChange.setDebouncedClickListener(
            listener = ClickHandler(this@LanguageDialog, context)
        )


    }

    override fun onStart() {
        super.onStart()
        window?.run {
            val metrics = DisplayMetrics()
            (this@LanguageDialog.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay.getMetrics(metrics)
            // On a display 1080 pixels wide, the window becomes 864 pixels wide and its height
            // follows the content.
            setLayout((0.80 * metrics.widthPixels).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    @SuppressLint("DialogCompatIssue")
    override fun show() {
        if (isShowing) {
            return
        }
        super.show()
        adapter.apply {
            val languageName = LanguageManager.currentLanguage()
            items.indices.forEach { position ->
                items[position].isSelected = if (languageName.isNullOrEmpty()) {
                    position == 0
                } else {
                    languageName == items[position].text
                }
            }
            notifyDataSetChanged()
        }

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
