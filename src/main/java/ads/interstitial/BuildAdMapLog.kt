/*
 * Supplies a constant log message as a no-argument function for the logger.
 */
package ads.interstitial

object BuildAdMapLog : Function0<Any> {
    override fun invoke(): Any {
        return "buildAdMap: "
    }
}
