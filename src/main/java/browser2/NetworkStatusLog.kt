/*
 * Lazily builds a log line that reports the browser's network connection state.
 */
package browser2

class NetworkStatusLog(private val isConnected: Boolean) : Function0<String> {
    override fun invoke(): String = "Browser:: updateNetworkStatus: connected: $isConnected"
}
