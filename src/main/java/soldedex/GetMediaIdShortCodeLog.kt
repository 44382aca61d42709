/*
 * Builds, when invoked, a log line showing the short code, printing null literally.
 */
package soldedex

class GetMediaIdShortCodeLog(val shortCode: String?) : () -> Any {

    override fun invoke(): Any {
        return "getMediaId: shortCode: $shortCode"
    }
}
