package app.download2

import android.annotation.SuppressLint
import android.content.Context

/**
 * Lazily created app-wide repositories; [appContext] must be set before any of them is first used.
 */
@SuppressLint("StaticFieldLeak")
object AppRepositories {

    /**
     * Calling any getter before this is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    /**
     * lazy is synchronized by default, so concurrent first calls still create a single
     * DownloadStats.
     */
    private val downloadStatsLazy = lazy { DownloadStats(appContext) }
    fun getDownloadStats() = downloadStatsLazy.value

    private val visitedUserRepoLazy = lazy { VisitedUserRepo(appContext) }
    fun getVisitedUserRepo() = visitedUserRepoLazy.value

    private val quickDownloadPrefsLazy = lazy { QuickDownloadPrefs(appContext) }
    fun getQuickDownloadPrefs() = quickDownloadPrefsLazy.value

    private val visitHomeStoreLazy = lazy { VisitHomeStore(appContext) }
    fun getVisitHomeStore() = visitHomeStoreLazy.value

}
