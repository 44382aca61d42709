package browser2

/**
 * Lazily builds a debug log line with the fragment's tag, noting that isFirstParse is false on
 * window focus.
 */
class WindowFocusFirstParseLog(private val fragment: InstagramHomeFragment) : Function0<String> {
    override fun invoke(): String {
        return (fragment.tag + ":: onWindowFocus: isFirstParse false")
    }
}
