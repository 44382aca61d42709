/*
 * Supplies log text reporting the given interval time.
 */
package app.ads2

class ShowIntervalMessage(private val intervalTime: Long) : Function0<Any> {
    override fun invoke(): Any {
        return "isShow: intervalTime: $intervalTime"
    }
}
