/*
 * Holds the version-check flow's shared state: a debug flag that turns on logging and picks the
 * HTTP client setup, an optional UuidProvider read by FetchOnlineVersionTask, and a lazily built
 * OkHttpClient. reportAppChannelVersion POSTs package, channel, version and uuid as JSON. On
 * application code 200 it stores the version under key_report_success_version, which
 * FetchOnlineVersionTask compares against to avoid repeat reports. Set debugEnabled before the
 * first getOkHttpClient call, because the client is built once and reused.
 */
package app.versioncontrol

import android.content.Context
import android.util.Log
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import java.nio.charset.Charset
import org.json.JSONObject

object VersionController {

    var debugEnabled: Boolean = false

    var uuidProvider: UuidProvider? = null

    private var okHttpClient: OkHttpClient? = null

    fun getOkHttpClient(): OkHttpClient {
        if (okHttpClient == null) {
            if (debugEnabled) {
                Log.d("VersionController::", "new OkHttpClient")
            }
            // The debug client logs full request and response bodies at BODY level.
            okHttpClient = if (debugEnabled) {
                val builder = OkHttpClient.Builder()
                val loggingInterceptor = HttpLoggingInterceptor()
                loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                builder.addInterceptor(loggingInterceptor)
                builder.build()
            } else {
                OkHttpClient()
            }
        }
        if (debugEnabled) {
            Log.d("VersionController::", "getOkHttpClient:$okHttpClient")
        }

        // Non-null here because the branch above assigns it whenever it was null.
        return okHttpClient!!
    }

    @JvmStatic
    fun reportAppChannelVersion(
        context: Context,
        distChannel: String,
        packageName: String,
        version: String,
        uuid: String
    ) {
        val requestBodyJson = JSONObject()
        requestBodyJson.put("app_package_name", packageName)
        requestBodyJson.put("app_dist_channel", distChannel)
        requestBodyJson.put("app_version", version)
        requestBodyJson.put("app_uuid", uuid)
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
        // Offset 0 and count bytes.size always fit the array, so this passes.
        okhttp3.internal.checkOffsetAndCount(bytes.size.toLong(), 0L, bytes.size.toLong())
        val body = bytes.toRequestBody(JSON, 0, bytes.size)
        // Only the call and response parsing are guarded; failures are logged, not rethrown, so
        // the caller cannot tell whether the report succeeded.
        try {
            val request = Request.Builder()
            request.url("https://api.example/reportAppChannelVersion")
            request.method("POST", body)
            val response = getOkHttpClient().newCall(request.build()).execute()
            if (response.isSuccessful) {
                val responseString = response.body?.string() ?: ""
                val json = JSONObject(responseString)
                val code = json.optInt("code", -1)
                // Any other code or HTTP failure leaves the stored version unchanged, so a later
                // not-newer fetch reports again.
                if (code == 200) {
                    val editor = context.getSharedPreferences(
                        "sp_app_version_control",
                        Context.MODE_PRIVATE
                    ).edit()
                    // apply() writes asynchronously, so the value is visible in memory at once but
                    // persisted later.
                    editor.putString("key_report_success_version", version).apply()
                }
            } else {
                response.close()
            }
        } catch (e: Exception) {
            Log.e("VersionController::", "ReportAppChannelVersionTask", e)
        }
    }

}
