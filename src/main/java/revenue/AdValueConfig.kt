package revenue

/**
 * Ad revenue settings. App sets [threshold] from the remote "ad_value_threshold" (0.1 when unset).
 */
object AdValueConfig {
    @JvmField
    var threshold: Float = 0.1f
}
