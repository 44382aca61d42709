package app.download.list

import android.content.DialogInterface

/** The cancel button of the delete confirmation: nothing is deleted, the dialog closes. */
object CancelDeleteListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
