/*
 * Shows a fixed dialog from the dialog_google_pay_unavailable layout, with its OK text handled by
 * a ClickHandler that is given this dialog.
 */
package app.dialog3

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import app.ui.ClickHandler
import instagram.video.downloader.story.saver.R

class GooglePayUnavailableDialog(context: Context) : Dialog(context, R.style.CustomDialog) {

    companion object {
        const val DEFAULT_CODE = 0
    }

    init {
        setContentView(R.layout.dialog_google_pay_unavailable)
        findViewById<TextView>(R.id.tvOK).setOnClickListener(ClickHandler(this))
    }
}
