package app.action

import android.app.Dialog
import android.view.View

/** The confirm button of a dialog: closes the dialog, then runs [action]. */
class ConfirmClickHandler(private val action: () -> Unit, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        action()
    }
}
