/*
 * Builds a log line with the display URL; a null URL prints as "null".
 */
package browser

class DealSingleDataUrlLog(private val displayUrl: String?) : () -> String {
    override fun invoke(): String {
        return "Browser:: dealSingleData: displayUrl: " + displayUrl
    }
}
