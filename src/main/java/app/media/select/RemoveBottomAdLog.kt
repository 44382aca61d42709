/*
 * Returns a fixed log message for bottom ad removal when invoked.
 */
package app.media.select

private object RemoveBottomAdLog : () -> String {
    override fun invoke(): String {
        return "removeBottomAd: "
    }
}
