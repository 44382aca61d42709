/*
 * Lazy log message reporting the manager's remaining count, built only when invoked.
 */
package reward.ads

data class GiveRewardLog(
    private val manager: RewardManager
): () -> String {
    override fun invoke(): String {
        return "Personal:: give: ===========>after give reward: ${manager.remainingCount}"
    }
}
