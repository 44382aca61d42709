/*
 * Process-wide singleton holding the user's remaining reward count. The count is read at
 * construction from shared preferences or remote config, lowered by consume and raised by the
 * reward code in the dialog and its listener. Each change is persisted and announced through
 * stateSubject by saveRemainingCount.
 */
package reward.ads

import android.content.Context
import util2.RemoteConfigManager2 as RemoteConfigManager
import app.core.MainThreadBroadcast as MultiKindHolder
import logging.Logger
import selnevia.instagram.video.downloader.photo.App

class RewardManager private constructor() {

    companion object {

        @Volatile // 使用@Volatile注解确保多线程环境下的可见性
        private var instance: RewardManager? = null

        // 初始剩余次数，默认为6，可从远程配置中获取
        val initialCount: Int = run {
            // Evaluated once, when the companion object is first initialized; later remote config
            // changes are not seen by this value or by plusCount.
            val remoteValue = RemoteConfigManager.getLong("patch_reward_init_count").toInt()
            if (remoteValue > 0) remoteValue else 6
        }

        // 每次激励增加的次数，默认为6，可从远程配置中获取
        val plusCount: Int = run {
            val remoteValue = RemoteConfigManager.getLong("patch_reward_plus_count").toInt()
            if (remoteValue > 0) remoteValue else 6
        }

        // 远程配置中的“patch_reward_give_count”
        val rewardCountResetDay: Long = RemoteConfigManager.getLong("patch_reward_give_count")

        // 获取RewardManager的实例，使用双重检查锁定来确保线程安全
        fun getInstance(): RewardManager =
            instance ?: synchronized(this) {
                instance ?: RewardManager().also { instance = it }
            }
    }

    // 剩余激励次数
    var remainingCount: Int

    /**
     * 初始化RewardManager实例
     * 构造函数私有化以防止外部实例化
     */
    init {
        // 默认值为“初始剩余次数”
        var count: Int? = initialCount

        // 从App实例中获取上下文
        val context = App.instance
        // 如果上下文存在
        context?.let {
            // 如果SharedPreferences中包含“patch_reward_init_count”键，则使用该值
            if (it.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
                    .contains("patch_reward_init_count")
            ) {
                // The stored key holds the last saved remaining count, not an initial value; a
                // stored 0 is kept and only negatives fall back.
                count = it.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
                    .getInt("patch_reward_init_count", 0)
                if (count!! < 0) {
                    count = initialCount // 如果比0小就重置为“初始剩余次数”
                }
            } else {
                // 否则，从远程配置中获取初始剩余次数
                val remoteCount = RemoteConfigManager.getLong("patch_reward_init_count").toInt()
                // Same key and positivity rule as initialCount, so this gives the same result as
                // the default.
                if (remoteCount > 0) {
                    count = remoteCount
                }
            }
        }
        // count is never null here; the elvis operator only satisfies the nullable type.
        remainingCount = count ?: initialCount
    }

    // 用于发布奖励次数变化的状态
    val stateSubject: MultiKindHolder<Boolean> = MultiKindHolder(22)

    /**
     * 消耗一次激励次数
     * 如果剩余次数减一后小于0，则设置为0
     */
    fun consume() {
        // Clamped at zero: 3 becomes 2, while 1 and 0 both become 0.
        remainingCount = (remainingCount - 1).let { if (it <= 0) 0 else it }
        Logger.d { "Personal:: consume: ===========>after reward: $remainingCount" }
        saveRemainingCount()
    }

    /**
     * 保存剩余激励次数到SharedPreferences
     */
    fun saveRemainingCount() {
        // 发布状态变化
        stateSubject.postOnHandler(true)

        // 将剩余次数保存到SharedPreferences中
        App.instance?.run {
            // apply writes asynchronously; the key matches the one the constructor reads.
            applicationContext?.getSharedPreferences("common_sp", Context.MODE_PRIVATE)?.edit()
                ?.putInt("patch_reward_init_count", remainingCount)?.apply()
        }
    }
}
