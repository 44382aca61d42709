package premium

/** Hook run when an ad is asked for while the user is premium (nothing sets it by default). */
object PremiumCallbacks {
    var onPremium: (() -> Unit)? = null
}
