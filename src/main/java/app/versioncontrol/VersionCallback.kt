/*
 * Listener for FetchOnlineVersionTask: handleCachedVersion may end a fetch early; otherwise
 * onVersionFetched or onFetchError reports the network outcome.
 */
package app.versioncontrol

interface VersionCallback {
    fun onVersionFetched(onlineVersion: String, currentVersion: String, isNewerVersion: Boolean)
    fun onFetchError(exception: Exception)

    /**
     * 处理缓存的版本信息
     * @return 返回 true 表示已处理，不需要再进行后续的网络请求或处理逻辑；返回 false 表示未处理，仍需继续执行后续流程。
     */
    fun handleCachedVersion(cachedVersion: String, currentVersion: String, isNewerVersion: Boolean): Boolean
}
