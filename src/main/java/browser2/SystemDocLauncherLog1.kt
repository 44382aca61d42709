/*
 * Lazy log message, prefixed with the fragment tag, for a picker result without a URI.
 */
package browser2

class SystemDocLauncherLog1(private val fragment: InstagramHomeFragment) : () -> String {
    override fun invoke() = fragment.tag + ":: initSystemDocumentLauncher: 1"
}
