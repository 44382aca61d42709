package helper

import app.purchase.PurchaseServiceLocator

/**
 * App-open ad interceptor: true (do not show) while the user is premium.
 */
object AppOpenAdFilter : () -> Boolean {
    override fun invoke(): Boolean = PurchaseServiceLocator.getIssueStore().isPremium()
}
