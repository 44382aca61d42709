package app.family

/**
 * Log message for the VIP status observer.
 */
class VipObserver(val isVip: Boolean) : () -> String {
    /**
     * Builds the message only when invoked, not when the observer is created.
     */
    override fun invoke(): String = "vipObserver: it: $isVip"
}
