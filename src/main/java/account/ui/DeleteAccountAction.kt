/*
 * A no-argument function object that logs an "account_click_delete" event to Firebase Analytics
 * and EventLogger, then builds a cancelable ConfirmDialog asking whether to delete the given
 * account. Cancel goes to a DialogClickListener and confirm goes to a DeleteAccountListener, both
 * built with the owning adapter. The dialog is then kept in the adapter's deleteDialog field.
 */
package account.ui

import app.dialog2.ConfirmDialog
import app.functions.Function0
import kotlin.jvm.internal.Lambda
import app.subscription.DialogClickListener
import app.ui.EventLogger
import com.android.billingclient.api.v_2
import com.google.firebase.analytics.FirebaseAnalytics
import instagram.video.downloader.story.saver.R
import logging.Logger2
import selnevia.instagram.video.downloader.photo.account.bean.UserAccount

internal class DeleteAccountAction(
val owner: AccountListAdapter,
val account: UserAccount
): Lambda<Unit>(0), Function0<Unit> {
    /**
     * The event is logged before the dialog exists, so every invocation counts, whether or not the
     * user confirms.
     */
    override fun invoke() {
        owner.context?.let {
            FirebaseAnalytics.getInstance(it)
                .logEvent("account_click_delete", null)
            EventLogger.logEvent("account_click_delete", null, Logger2.DEFAULT)
        }
        // The delete title string serves as the dialog message.
        val message = owner.context.getString(R.string.delete_account_title)
        val context = owner.context
        context.getString(R.string.cancel)
        context.getString(R.string.confirm)
        // Only the confirm listener receives the account, so it alone knows which row is being
        // deleted.
        val cancelListener = DialogClickListener(owner)
        val cancelText = context.getText(R.string.cancel)
        val confirmListener = DeleteAccountListener(owner, account)
        val confirmText = context.getText(R.string.confirm)
        val dialog = ConfirmDialog(context, message, cancelText, confirmText)
        // Both the back key and a touch outside the dialog dismiss it.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.cancelListener = cancelListener
        dialog.confirmListener = confirmListener
        v_2.m(dialog)
        // The adapter keeps only the latest dialog, so any dialog built earlier is no longer
        // referenced here.
        owner.deleteDialog = dialog
    }
}
