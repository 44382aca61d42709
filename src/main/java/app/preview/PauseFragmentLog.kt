/*
 * Builds a pause log message tagged with the fragment's hash code.
 */
package app.preview

class PauseFragmentLog(private val fragment: MultiPreviewFragment) : () -> Any {
    override fun invoke(): Any {
        return "${fragment.hashCode()} MultiPreviewActivityTT:: pauseFragment: "
    }
}
