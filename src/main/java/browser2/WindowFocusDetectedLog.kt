package browser2

/**
 * Lazily builds a debug log line with the fragment's tag, the detected-in-show flag and its
 * current linkDialog.
 */
class WindowFocusDetectedLog(private val fragment: InstagramHomeFragment, private val isDetectedInShow: Boolean) : Function0<String> {
    override fun invoke(): String {
        return (fragment.tag + ":: onWindowFocus: isDetectedInShow: " + isDetectedInShow + ", linkDetectedDialog: " + fragment.linkDialog)
    }
}
