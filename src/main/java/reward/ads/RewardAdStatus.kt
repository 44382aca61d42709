/*
 * Lazily created singleton via a holder object; the shared statusLiveData lives on the companion,
 * so it exists independently of instance.
 */
package reward.ads

import androidx.lifecycle.MutableLiveData

class RewardAdStatus private constructor() {

    private object RewardAdStatusHolder {
        val instance = RewardAdStatus()
    }

    companion object {
        val statusLiveData = MutableLiveData<Boolean>()

        val instance: RewardAdStatus
            get() = RewardAdStatusHolder.instance
    }
}
