package app.purchase3

import app.http.cacheControlHeader
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Objects
import java.util.regex.Pattern

/**
 * OkHttp拦截器[Interceptor]：改写权益接口成功响应的缓存头
 */
class CacheControlInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // The pattern is compiled on each call and matched with find, so it can match anywhere in
        // the URL, including one with a query string after it.
        return if (Pattern.compile("https://.*billing.example/entitlements").matcher(request.url.toString()).find()) {
            if (response.isSuccessful) {
                response.newBuilder()
                    .removeHeader("Pragma")
                    .header(
                        "Cache-Control",
                        cacheControlHeader(CacheControl.Builder())
                    )
                    .build()
            } else {
                // Failed responses keep their original headers.
                response
            }
        } else
            response
    }
}
