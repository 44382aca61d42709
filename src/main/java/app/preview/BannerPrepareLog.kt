/*
 * Supplies a fixed log message for the inner banner prepare step.
 */
package app.preview

object BannerPrepareLog : () -> Any {
    override fun invoke(): Any {
        return "loadInnerBanner: AdAdmobBanner prepare"
    }
}
