/*
 * Supplies the fixed log text for an update notification.
 */
package app.ads2

object SubscribeUpdatedMessage : Function0<Any> {
    override fun invoke(): Any {
        return "subscribe: onUpdated"
    }
}
