/*
 * A one-argument function that applies a new name to an account. The name becomes the account's
 * tag, and "account_rename_complete" is logged only when the name differs from oldName. The
 * account is then saved through AccountManager and the whole adapter is refreshed.
 */
package account.ui

import app.account.AccountManager
import app.functions.Function1
import kotlin.jvm.internal.Lambda
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger2
import selnevia.instagram.video.downloader.photo.account.bean.UserAccount

internal class RenameAccountAction(
    val account: UserAccount,
    val oldName: String,
    val owner: AccountListAdapter
) :
    Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(newName: String) {
        // The tag is written even when the name is unchanged, so saving and refreshing run on
        // every submission.
        account.tag = newName
        if (newName != oldName) {
            owner.context?.let {
                FirebaseAnalytics.getInstance(it)
                    .logEvent("account_rename_complete", null)
                EventLogger.logEvent("account_rename_complete", null, Logger2.DEFAULT)
            }
        }
        AccountManager.updateAccount(account)
        // tvPrimary shows the tag, so rows must rebind. No row position is held here, so every row
        // is rebound.
        owner.notifyDataSetChanged()
    }

}
