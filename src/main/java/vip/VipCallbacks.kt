package vip

/** Listeners told when the user becomes VIP. */
object VipCallbacks {
    var onBecomeVip: (() -> Unit)? = null
}
