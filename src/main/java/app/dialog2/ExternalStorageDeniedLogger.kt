/*
 * Singleton supplier that returns a fixed log message when invoked.
 */
package app.dialog2

object ExternalStorageDeniedLogger : Function0<Any> {
    override fun invoke(): Any = "Browser:: toDownload: not canAccessExternalMediaStore "
}
