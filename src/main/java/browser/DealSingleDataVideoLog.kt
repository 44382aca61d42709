/*
 * Builds a log line with the video URL; a null URL prints as "null".
 */
package browser

class DealSingleDataVideoLog(private val videoUrl: String?) : () -> String {
    override fun invoke(): String {
        return "Browser:: dealSingleData: videoUrl: " + videoUrl
    }
}
