package common

/** Which user agent the timeline request sends: the app's fixed mobile one, or (when set) none, leaving the WebView's. */
object UserAgentConfig {
    @JvmField var useWebViewUserAgent = false
}
