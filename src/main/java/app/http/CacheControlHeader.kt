package app.http

import okhttp3.CacheControl
import java.util.concurrent.TimeUnit

/** The Cache-Control value under which a fetched entitlement list may be served from the cache. */
fun cacheControlHeader(builder: CacheControl.Builder): String =
    builder.maxAge(5, TimeUnit.MINUTES).build().toString()
