/*
 * Supplies a lazily built log line naming the blob's display URL.
 */
package browser

class DealBlobDataLog(private val displayUrl: String) : () -> String {
    override fun invoke(): String {
        return "Browser:: dealBlobData: displayUrl: " + displayUrl
    }
}
