/*
 * Builds subscription-screen state from download statistics, the purchase issue store and two
 * shared flags. restoreVisible is recomputed through updateRestoreState whenever the entitlement
 * or the new-download-success count emits. premiumState and pendingCount are mapped from download
 * LiveData. combinedState ORs the red-dot and session-cookie flags; it is seeded once at
 * construction and then updated by forever observers.
 */
package app.vip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.dialog2.RecommendFriendDialog
import app.download.DownloadStore2
import selnevia.instagram.video.downloader.photo.App
import app.purchase.PurchaseServiceLocator
import app.download2.AppRepositories
import app.topics.TopicsManager

internal class SubscriptionViewModel : ViewModel() {

    init {
        PurchaseServiceLocator.getIssueStore()
        MutableLiveData(0)
    }

    val restoreVisible = MediatorLiveData<Boolean>()

    /**
     * Becomes true once the new-download-success count is above zero: a count of 0 gives false,
     * and 2 gives true.
     */
    @JvmField val premiumState: LiveData<Boolean> = AppRepositories.getDownloadStats().newDownloadSuccessTimesLiveData.map(IsPositiveInt)

    @JvmField val pendingCount: LiveData<Int> = DownloadStore2.taskListLiveData.map(CountActiveDownloads)

    /** True while [vipPurchased] or [vipRestored] is set. */
    @JvmField val combinedState = MutableLiveData<Boolean>()

    /**
     * These hold the last values seen from each flag, so either observer can rebuild the OR
     * without reading the other source.
     */
    private var vipPurchased = false
    private var vipRestored = false

    init {
        restoreVisible.addSource(
            PurchaseServiceLocator.getIssueStore().entitlementLive,
            ObserverWrapper(RestoreStateHandler(this))
        )
        restoreVisible.addSource(
            AppRepositories.getDownloadStats().newDownloadSuccessTimesLiveData,
            ObserverWrapper(PendingCountHandler(this))
        )

        // Seed combined state with current values
        App.instance?.let { ctx ->
            vipPurchased = RecommendFriendDialog.hasRedDot(ctx)
            vipRestored  = TopicsManager.hasSessionCookie(ctx)
            // If App.instance is null, this seed is skipped and combinedState stays unset until an
            // observer writes it.
            combinedState.value = vipPurchased || vipRestored
        }

        RecommendFriendDialog.redDotState.observeForever(object : Observer<Any?> {
            override fun onChanged(hasRedDot: Any?) {
                val new = hasRedDot as Boolean
                // Writes only on change, so a repeated value does not emit again. For example,
                // with purchased true and restored false, a red dot of false sets combinedState to
                // false.
                if (vipPurchased != new) {
                    vipPurchased = new
                    combinedState.value = new || vipRestored
                }
            }
        })
        TopicsManager.loginCache.observeForever(object : Observer<Any?> {
            override fun onChanged(discoverAvailable: Any?) {
                val new = discoverAvailable as Boolean
                if (vipRestored != new) {
                    vipRestored = new
                    combinedState.value = vipPurchased || new
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun updateRestoreState(viewModel: SubscriptionViewModel) {
            // Restore is shown only when at least one new download succeeded and the store reports
            // no entitlement: 3 successes and not entitled gives true, while 0 successes gives
            // false without querying the store.
            val stats = AppRepositories.getDownloadStats()
            val show = if (stats.getNewDownloadSuccessTimes() > 0) {
                val issueStore = PurchaseServiceLocator.getIssueStore()
                !issueStore.isEntitled()
            } else false
            // Uses setValue, so this must run on the main thread.
            viewModel.restoreVisible.value = show
        }
    }
}
