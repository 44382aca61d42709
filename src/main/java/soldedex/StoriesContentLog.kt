/*
 * Log text echoing the content at the start of a stories parse.
 */
package soldedex

internal class StoriesContentLog(private val content: String) : () -> Any? {
    override fun invoke(): Any {
        return "StoriesP:: startStoriesParse: content: $content"
    }
}
