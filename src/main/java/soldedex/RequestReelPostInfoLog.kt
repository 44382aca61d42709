/*
 * Lazy log line pairing the requested media id with its URL.
 */
package soldedex

class RequestReelPostInfoLog(val mediaId: String?, val url: String?) : () -> Any {

    override fun invoke(): Any {
        return "SoldeDex:: requestReelPostInfo: mediaId: $mediaId, url: $url"
    }
}
