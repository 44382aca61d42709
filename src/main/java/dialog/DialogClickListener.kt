package dialog

import android.view.View

/**
 * Buttons of EditDialog: kind 0 (Cancel) only dismisses; any other kind (OK) posts the entered
 * text to the dialog's text LiveData and then dismisses.
 */
class DialogClickListener(private val dialog: EditDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind != 0) {
            dialog.text.value = dialog.binding.etContent.text.toString()
        }
        dialog.dismiss()
    }
}
