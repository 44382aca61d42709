package reward.ads

import androidx.lifecycle.u_2

class RewardAdStatus private constructor() {

    /**
     * The holder defers creating the instance until instance is first read.
     */
    private object RewardAdStatusHolder {
        val instance = RewardAdStatus()
    }

    companion object {
        val statusLiveData = u_2<Boolean>()

        val instance: RewardAdStatus
            get() = RewardAdStatusHolder.instance
    }
}
