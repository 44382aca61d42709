/*
 * Plain dialog telling the user that login is required, built entirely in init. It inflates the
 * scroll panel layout, wires the close icon to dismiss and sizes the root to the screen width
 * minus 32dp. It then fills four text fields: three are rendered from HTML resources, and
 * "Instagram" is substituted into two of them.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.text.Html
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.coroutines.setDebouncedClickListener
import instagram.video.downloader.story.saver.R
import app.databinding.BaseScrollPanelBinding

class LoginInsNoticeDialog(context: Context) : Dialog(context) {

    init {
        val binding = BaseScrollPanelBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        findViewById<View>(R.id.ivClose).setDebouncedClickListener {
            dismiss()
        }
        // Reading layoutParams has to come after setContentView, which attaches the root with
        // layout params.
        val lp = binding.root.layoutParams
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The pixel width minus 32dp, rounded. On a 1080-pixel-wide screen at density 3 this gives
        // 1080 - (96 + 0.5).toInt() = 984.
        lp.width = displayMetrics.widthPixels - (context.resources.displayMetrics.density * 32 + 0.5f).toInt()
        binding.root.layoutParams = lp
        binding.titleText.text = context.getString(R.string.according_to_requirements,"Instagram")
        binding.subtitleText.text = Html.fromHtml(context.getString(R.string.x_downloadable_after_logging_in))
        binding.descText.text = Html.fromHtml(context.getString(R.string.website_is_ins_official))
        binding.valueText.text = Html.fromHtml(context.getString(R.string.after_logging_in_actions,"Instagram"))
    }
}
