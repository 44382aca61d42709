package network2

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * Central HTTP client and request builder.
 */
object ApiRequests {
    /**
     * Sent unless the caller passes an empty userAgent, which omits the header.
     */
    private const val DEFAULT_USER_AGENT =
        "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.63 Safari/537.36"

    /**
     * Read only when the client is first created; later changes do not affect the shared client.
     */
    var timeoutSeconds: Long = 20

    // Lazily initialized shared client; its timeouts use timeoutSeconds
    @get:JvmName("sharedHttpClient")
    private val httpClient by lazy {
        val builder = OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(timeoutSeconds, unit)
        builder.readTimeout(timeoutSeconds, unit)
        builder.writeTimeout(timeoutSeconds, unit)
        builder.build()
    }

    // Return the shared client instance
    fun getHttpClient(): OkHttpClient = httpClient

    // Build a request from URL, Cookie, extra headers and User-Agent; the body argument is not used
    fun buildRequest(
        url: String,
        cookie: String?,
        headers: HashMap<String, String>? = null,
        returnType: RequestBody? = null,
        userAgent: String? = DEFAULT_USER_AGENT
    ): Request {
        return createRequest(url, cookie, headers, null, userAgent)
    }

    // Execute a request synchronously with Cookie and User-Agent only; extra headers and body are not used
    fun execute2(
        url: String,
        cookie: String?,
        headers: HashMap<String, String>? = null,
        returnType: RequestBody? = null,
        userAgent: String? = DEFAULT_USER_AGENT
    ): Response {
        val request = createRequest(url, cookie, null, null, userAgent)
        // Blocks the calling thread until a response arrives or the timeouts expire.
        return httpClient.newCall(request).execute()
    }

    // Creates a request with the given Cookie, User-Agent, extra headers and optional body
    fun createRequest(
        url: String,
        cookie: String?,
        headerType: HashMap<String, String>? = null,
        returnType: RequestBody? = null,
        userAgent: String? = DEFAULT_USER_AGENT
    ): Request {
        val builder = Request.Builder()
            .url(url)
        // A null or empty cookie is omitted rather than sent as an empty header.
        if (!cookie.isNullOrEmpty()) {
            builder.header("Cookie", cookie)
        }
        if (!userAgent.isNullOrEmpty()) {
            builder.header("User-Agent", userAgent)
        }
        // Extra headers are applied after Cookie and User-Agent.
        if (!headerType.isNullOrEmpty()) {
            for ((k, v) in headerType) {
                builder.header(k, v)
            }
        }
        // Without returnType, g is never called and the builder's default is kept.
        if (returnType != null) {
            builder.post(returnType)
        }
        return builder.build()
    }
}
