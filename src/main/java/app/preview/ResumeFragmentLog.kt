/*
 * Builds a resume log message tagged with the fragment's hash code.
 */
package app.preview

class ResumeFragmentLog(private val fragment: MultiPreviewFragment) : () -> Any {
    override fun invoke(): Any {
        return "${fragment.hashCode()} MultiPreviewActivityTT:: resumeFragment: "
    }
}
