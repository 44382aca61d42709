/*
 * Runs owner-specific cleanup when a dialog is dismissed, choosing the branch by a type code that
 * the chosen constructor fixes. The edit dialog toggles the soft keyboard, the rename dialog hides
 * it, the detect dialog forwards to its listener, the exit-statistics dialog logs how long it was
 * shown, and the fragment owner may show its topics dialog. The owner is held untyped and cast
 * back in onDismiss, so each type code must match the constructor that set it.
 */
package dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.inputmethod.InputMethodManager
import app.dialog2.DetectBottomDialog
import app.dialog2.ExitStatisticsDialog
import app.dialog2.RenameDialog
import browser2.InstagramHomeFragment
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger2
import kotlin.math.roundToInt

class DismissListener : DialogInterface.OnDismissListener {
    /**
     * Type code: 0 edit, 1 detect, 2 exit statistics, 3 rename, 4 fragment; any code not tested
     * below falls to the fragment branch.
     */
    @JvmField
    val type: Int
    @JvmField
    val context: Any?

    constructor(context: EditDialog) {
        this.context = context
        type = 0
    }

    constructor(context: ExitStatisticsDialog) {
        this.context = context
        type = 2
    }

    constructor(context: DetectBottomDialog) {
        this.context = context
        type = 1
    }

    constructor(context: RenameDialog) {
        this.context = context
        type = 3
    }

    constructor(context: InstagramHomeFragment) {
        this.context = context
        type = 4
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (type == 0) {
            val dialog1 = context as EditDialog?
            val context = dialog1!!.binding.etContent.context
            dialog1.toggleKeyboard(context)
        } else if (type == 3) {
            val dialog1 = context as RenameDialog?
            val context = dialog1!!.context
            val view = dialog1.binding!!.etContent
            // The keyboard is hidden using the edit field's window token, so this needs the
            // field's view to still be attached when the dialog is dismissed.
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } else if (type == 1) {
            val dialog1 = context as DetectBottomDialog?
            if (dialog1!!.listener != null) {
                dialog1.listener!!.dismiss()
            }
        } else if (type == 2) {
            val dialog1 = context as ExitStatisticsDialog?
            val ctx = dialog1!!.context
            val bundle = Bundle()
            // Shown time is rounded to whole seconds and suffixed with "s"; for example, 2600 ms
            // elapsed gives 2.6, which rounds to "3s".
            val s = ((SystemClock.elapsedRealtime() - dialog1.showTimeMillis) * 1f / 1000).roundToInt().toString() + "s"
            bundle.putString("type", s)
            // The analytics event and the log line are both skipped when the dialog has no
            // context.
            if (ctx != null) {
                FirebaseAnalytics.getInstance(ctx).logEvent("exit_dialog_hide", bundle)
                Logger2.instance.log { "exit_dialog_hide $bundle" }
            }
        } else {
            // The cast allows null, so a null owner does nothing in this branch.
            val dialog = context as InstagramHomeFragment?
            dialog?.showTopicsDialogIfNeeded()
        }
    }
}
