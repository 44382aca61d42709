/*
 * Process-wide holder for one optional no-argument callback, null until assigned.
 */
package ads2

internal object AdsCallbackHolder {
    var callback: (() -> Unit)? = null
}
