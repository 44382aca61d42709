package premium

/** What runs when an ad is skipped because the user is premium; unset, nothing runs. */
object PremiumCallbacks {
    var onPremium: (() -> Unit)? = null
}
