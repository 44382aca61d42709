package app.versioncontrol

import android.content.Context
import android.util.Log
import io.b0_2
import io.d0_2
import io.f0_2
import io.z_2
import java.nio.charset.Charset
import org.json.JSONObject

object VersionController {

    /**
     * Read when the client is first built; later changes do not alter its logging.
     */
    var debugEnabled: Boolean = false

    var uuidProvider: UuidProvider? = null

    private var okHttpClient: b0_2? = null

    /**
     * Created on first call and reused; debugEnabled at that moment decides whether the logging
     * interceptor is added.
     */
    fun getOkHttpClient(): b0_2 {
        if (okHttpClient == null) {
            if (debugEnabled) {
                Log.d("VersionController::", "new OkHttpClient")
            }
            okHttpClient = if (debugEnabled) {
                val builder = b0_2.a_2()
                val loggingInterceptor = vo.a_2(null, 1)
                loggingInterceptor.b = vo.a_2.a_3.BODY
                builder.a(loggingInterceptor)
                b0_2(builder)
            } else {
                b0_2()
            }
        }
        if (debugEnabled) {
            Log.d("VersionController::", "getOkHttpClient:$okHttpClient")
        }

        return okHttpClient!!
    }

    /**
     * Lets Java callers use it as a static method.
     */
    @JvmStatic
    fun reportAppChannelVersion(
        context: Context,
        distChannel: String,
        packageName: String,
        version: String,
        uuid: String
    ) {
        // Body building is outside the try, so a failure there propagates to the caller; request
        // failures are only logged.
        val requestBodyJson = JSONObject()
        requestBodyJson.put("app_package_name", packageName)
        requestBodyJson.put("app_dist_channel", distChannel)
        requestBodyJson.put("app_version", version)
        requestBodyJson.put("app_uuid", uuid)
        val content = requestBodyJson.toString()
        // 按媒体类型的字符集编码请求体, 没有字符集时补上 utf-8
        var JSON = z_2.a_2.b("application/json; charset=utf-8")
        var charset: Charset = zn.a_2.b
        if (JSON != null) {
            val mediaTypeCharset = JSON.a(null)
            if (mediaTypeCharset == null) {
                JSON = z_2.a_2.b("$JSON; charset=utf-8")
            } else {
                charset = mediaTypeCharset
            }
        }
        val bytes = content.toByteArray(charset)
        jo.c_2.c(bytes.size.toLong(), 0L, bytes.size.toLong())
        val body = f0_2(bytes, JSON, bytes.size, 0)
        try {
            val request = d0_2.a_2()
            request.k("https://api.example/reportAppChannelVersion")
            request.f("POST", body)
            val response = getOkHttpClient().b(request.b()).execute()
            if (response.g()) {
                val responseString = response.j?.e() ?: ""
                val json = JSONObject(responseString)
                val code = json.optInt("code", -1)
                // Only a body code of 200 records the version, which stops FetchOnlineVersionTask
                // from reporting it again.
                if (code == 200) {
                    val editor = context.getSharedPreferences(
                        "sp_app_version_control",
                        Context.MODE_PRIVATE
                    ).edit()
                    editor.putString("key_report_success_version", version).apply()
                }
            }
        } catch (e: Exception) {
            Log.e("VersionController::", "ReportAppChannelVersionTask", e)
        }
    }

}
