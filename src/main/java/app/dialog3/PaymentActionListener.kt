package app.dialog3

import android.view.View

/**
 * OK button of PurchaseWarningDialog. Kinds 0 (account hold) and 1 (grace period) open the Play
 * subscriptions page to fix the payment; every kind then closes the dialog.
 */
class PaymentActionListener(private val dialog: PurchaseWarningDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0 || kind == 1) {
            dialog.openUrl("https://play.google.com/store/account/subscriptions")
        }
        dialog.dismiss()
    }
}
