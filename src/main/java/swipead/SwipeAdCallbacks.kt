package swipead

/** Hooks for the vertical preview swipe; null until something sets them. */
object SwipeAdCallbacks {
    /** Run when a swipe lands on a content page, to request a native ad. */
    @JvmField
    var applyForNativeAd: (() -> Unit)? = null
}

object SwipeAdLog : () -> Any {
    override fun invoke(): Any = "MultiPreviewActivityTT:: onPageSelected: applyForNativeAd"
}
