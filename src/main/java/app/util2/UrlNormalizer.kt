/*
 * Rewrites a shared URL into one canonical form and leaves GraphQL query URLs as they are.
 */
package app.util2

object UrlNormalizer {

    fun normalizeInstagramUrl(originUrl: String): String {
        var url = originUrl
        if (url.contains("query_hash=")) {
            // 不用处理 url
        } else {
            url = url.replace("https://instagram.com", "https://www.instagram.com")
            val originIndex = url.indexOf("?")
            if (originIndex >= 0) {
                url = url.substring(0, originIndex)
            }
            if (url.endsWith("/")) {
                url = url.removeSuffix("/")
            }
        }
        return url
    }

}
