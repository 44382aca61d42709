/*
 * Supplies a fixed log message as a function. MainAdsLoader passes it to Logger2.log at the start
 * of its non-VIP branch.
 */
package app.screens

object InitConfigLogger : Function0<String> {
    override fun invoke(): String = "MainT:: initConfig: onNext.initAd"
}
