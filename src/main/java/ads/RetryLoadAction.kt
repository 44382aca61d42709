/*
 * Callback that reloads its owner ad through doLoad(true) on each retry.
 */
package ads

/**
 * 重试时重新加载广告
 */
class RetryLoadAction(private val owner: InterstitialAdBase<*>): () -> Unit {
    override fun invoke() {
        owner.doLoad(true)
    }
}
