/*
 * Supplies a constant init log message as a no-argument function.
 */
package ads.interstitial

object InitLog : Function0<Any> {
    override fun invoke(): Any {
        return "init: "
    }
}
