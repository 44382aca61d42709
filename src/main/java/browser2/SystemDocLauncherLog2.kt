/*
 * Lazy log message, prefixed with the fragment tag, written after the picked URI is stored.
 */
package browser2

class SystemDocLauncherLog2(private val fragment: InstagramHomeFragment) : () -> String {
    override fun invoke() = fragment.tag + ":: initSystemDocumentLauncher: 2"
}
