/*
 * Runs before one more item is selected on the current pager page. VIP users, and counts that stay
 * within the reward quota, pass. Otherwise a RewardDialog is built and handed to v_2.m.
 */
package app.media.select

import com.android.billingclient.api.v_2
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import app.download.list.InterstitialAds
import reward.ads.RewardDialog
import reward.ads.RewardManager

/** Returns true when selecting one more item exceeds the free limit and the reward dialog was shown. */
class MultiSelectLimitCheck(val activity: PersonalActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        val adapter = activity.adapter
        var currentSelectedCount = 0
        
        // A missing adapter or selection set counts as zero selected.
        if (adapter != null) {
            val selectedSet = adapter.getHolderItemSet(activity.binding.vpPage.currentItem)
            if (selectedSet != null) {
                currentSelectedCount = selectedSet.size
            }
        }
        
        if (InterstitialAds.isVip()) {
            return false
        }
        
        val availableCount = RewardManager.getInstance().remainingCount
        // With 3 selected and 4 remaining, 4 <= 4, so the add is allowed. With 4 selected, 5 > 4
        // blocks it.
        if (currentSelectedCount + 1 <= availableCount) {
            return false
        }
        
        val rewardDialog = RewardDialog(
            this.activity, "multiselect", this.activity.fromTag ?: "post_tab", RefreshPersonalAction(this.activity)
        )
        v_2.m(rewardDialog)
        return true
    }
}
