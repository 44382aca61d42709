/*
 * Builds a download-list log line reporting whether the user is entitled and whether the reward
 * status LiveData holds true.
 */
package app.download.list

import app.purchase.PurchaseServiceLocator
import reward.ads.RewardAdStatus

object NativeAdFailedLogger : () -> String {
    override fun invoke(): String {
        return ("DownloadListFragmentTT:: showNativeAd: download list "
                + "show native ad failed ! vip = ${PurchaseServiceLocator.issueStore.isEntitled()} , "
                + "removead = ${RewardAdStatus.statusLiveData.value == true}")
    }
}
