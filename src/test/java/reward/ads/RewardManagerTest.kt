package reward.ads

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The reward count that limits batch downloads for users without VIP. */
@RunWith(RobolectricTestRunner::class)
class RewardManagerTest {
    @Test
    fun eachDownloadUsesOneRewardNeverBelowZeroAndTheCountIsSaved() {
        val rewards = RewardManager.getInstance()
        rewards.remainingCount = 1
        rewards.consume()
        assertEquals(0, rewards.remainingCount)
        rewards.consume()
        assertEquals(0, rewards.remainingCount)
        val saved = RuntimeEnvironment.getApplication()
            .getSharedPreferences("common_sp", Context.MODE_PRIVATE).getInt("patch_reward_init_count", -1)
        assertEquals(0, saved)
    }
}
