package ui

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper

/** Shows and dismisses dialogs only while their activity is alive, so a closing screen does not crash. */
object SafeDialogs {
    fun show(dialog: Dialog) {
        if (isAlive(dialog)) dialog.show()
    }

    fun dismiss(dialog: Dialog) {
        if (dialog.isShowing && isAlive(dialog)) dialog.dismiss()
    }

    private fun isAlive(dialog: Dialog): Boolean {
        var context = dialog.context
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        return context !is Activity || !(context.isFinishing || context.isDestroyed)
    }
}
