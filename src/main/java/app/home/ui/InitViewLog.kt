/*
 * Builds a log line from the fragment's refresh and failure flags as they are when invoked.
 */
package app.home.ui

class InitViewLog(private val fragment: ExploreFragment) : () -> String {
    override fun invoke(): String {
        return "initView: isLoad: ${fragment.isRefreshLoad}, isLoadFailed: ${fragment.isLoadFailed}"
    }
}
