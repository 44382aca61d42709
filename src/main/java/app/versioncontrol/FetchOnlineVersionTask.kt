/*
 * Splits the version name into a local version and a distribution channel, then checks
 * SharedPreferences for a cached online version and lets the listener end the flow there.
 * Otherwise it POSTs the package name and channel as JSON through VersionController's shared
 * OkHttp client, blocking the calling thread, and reports the outcome through VersionCallback. An
 * online version at or above the local one is cached for the next call. A lower online version may
 * instead trigger VersionController.reportAppChannelVersion, which records what it reported in the
 * same preferences file.
 */
package app.versioncontrol

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.nio.charset.Charset
import org.json.JSONObject

class FetchOnlineVersionTask(
    private val versionName: String,
    private val context: Context,
    private val listener: VersionCallback,
    private val packageName: String
) {

    fun fetch() {
        if (VersionController.debugEnabled) {
            Log.d("VersionController::", "VersionController.fetchOnlineVersion in thread ${Thread.currentThread().name}")
        }
        // Only the first hyphen splits: "2.3.1-beta-x" gives version "2.3.1" and channel "beta-x",
        // and "2.3.1" keeps the whole name with an empty channel.
        val separatorIndex = versionName.indexOf("-")
        val version = if (separatorIndex >= 0) {
            versionName.substring(0, separatorIndex)
        } else {
            versionName
        }
        val distChannel = if (separatorIndex < 0) "" else {
            versionName.substring(separatorIndex + 1)
        }
        val sp: SharedPreferences = context.getSharedPreferences("sp_app_version_control", Context.MODE_PRIVATE)
        val onlineVersionInCached = sp.getString("key_online_version", "") ?: ""
        // An empty cache means no newer-or-equal online version has been stored yet, so the flow
        // goes straight to the network.
        if (onlineVersionInCached.isNotEmpty()) {
            // compareVersions returns 1 when its first argument is greater, so isNewer also holds
            // on equality: cached "2.3" against local "2.3.0" gives 0, so it is true.
            val isNewer = compareVersions(onlineVersionInCached, version) >= 0
            val handled = listener.handleCachedVersion(onlineVersionInCached, version, isNewer)
            if (VersionController.debugEnabled) {
                Log.d("VersionController::", "Already online, $onlineVersionInCached > $version")
            }
            // Only a true result skips the request; false falls through to a fresh fetch even when
            // a cached value exists.
            if (handled) {
                return
            }
        }

        try {
            val requestBodyJson = JSONObject()
            requestBodyJson.put("app_package_name", packageName)
            requestBodyJson.put("app_dist_channel", distChannel)
            val content = requestBodyJson.toString()
            // 按媒体类型的字符集编码请求体, 没有字符集时补上 utf-8
            var JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
            var charset: Charset = Charsets.UTF_8
            if (JSON != null) {
                val mediaTypeCharset = JSON.charset(null)
                if (mediaTypeCharset == null) {
                    JSON = "$JSON; charset=utf-8".toMediaTypeOrNull()
                } else {
                    charset = mediaTypeCharset
                }
            }
            val bytes = content.toByteArray(charset)
            // Offset 0 and count bytes.size always lie inside the array, so this check passes
            // before the same range is wrapped.
            okhttp3.internal.checkOffsetAndCount(bytes.size.toLong(), 0L, bytes.size.toLong())
            val body = bytes.toRequestBody(JSON, 0, bytes.size)

            val request = Request.Builder()
            request.url("https://api.example/appsOnlineVersions")
            request.method("POST", body)
            // execute() is synchronous, so fetch must run off the main thread; network errors
            // surface as exceptions handled by the catch below.
            val response = VersionController.getOkHttpClient().newCall(request.build()).execute()
            if (response.isSuccessful) {
                // string() reads and closes the body; a body that is not valid JSON makes
                // JSONObject throw, which ends in onFetchError.
                val responseString = response.body?.string() ?: ""
                val json = JSONObject(responseString)
                // HTTP success is not enough; a missing code becomes -1 and is reported as "Error
                // -1".
                val code = json.optInt("code", -1)
                if (code == 200) {
                    val data = json.optJSONObject("data")
                    val onlineVersionVal = data?.optString("version")
                    // optString returns an empty string for a missing key, so a missing data
                    // object or version both end here.
                    if (onlineVersionVal.isNullOrEmpty()) {
                        listener.onFetchError(Exception("Online version is empty"))
                    } else {
                        // 比较在线版本与本地版本
                        val isNewer = compareVersions(onlineVersionVal, version) >= 0
                        // Caching here is what lets the next fetch take the cached-version path.
                        if (isNewer) {
                            sp.edit().putString("key_online_version", onlineVersionVal).apply()
                        } else {
                            // 本地已经是最新版本, 可以用于版本的统计
                            val localReportSuccessVersion =
                                sp.getString("key_report_success_version", "") ?: ""
                            // With named arguments this is negative only when the reported version
                            // is older: reported "1.2", current "1.3" gives -1 and reports;
                            // reported "1.3" gives 0 and skips.
                            if (localReportSuccessVersion.isEmpty() ||
                                compareVersions(
                                    newVersion = version,
                                    oldVersion = localReportSuccessVersion
                                ) < 0
                            ) {
                                // 如果本地没有上报过, 或者小于当前版本, 则提交
                                val uuid = VersionController.uuidProvider?.id ?: ""
                                // Runs synchronously before the listener is told; its own failures
                                // are logged inside it and never reach onFetchError.
                                VersionController.reportAppChannelVersion(
                                    context = context,
                                    distChannel = distChannel,
                                    packageName = packageName,
                                    version = version,
                                    uuid = uuid
                                )
                            }
                        }
                        // Called in both the newer and not-newer cases, after caching or reporting
                        // has happened.
                        listener.onVersionFetched(
                            onlineVersion = onlineVersionVal,
                            currentVersion = version,
                            isNewerVersion = isNewer
                        )
                    }
                } else {
                    listener.onFetchError(Exception("Error $code"))
                }
            } else {
                // Code and message stay readable on the Response after its body is closed.
                response.close()
                listener.onFetchError(Exception("Http ${response.code}: ${response.message}"))
            }
        } catch (e: Exception) {
            // Exceptions thrown by listener callbacks inside the try also land here, so
            // onFetchError can follow onVersionFetched.
            listener.onFetchError(e)
        }
    }

}
