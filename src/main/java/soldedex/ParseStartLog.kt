/*
 * Lazy log line announcing a server parse start and its URL.
 */
package soldedex

class ParseStartLog(val url: String?) : () -> Any {

    override fun invoke(): Any {
        return "SoldeDex:: parseInner: ins server parse start : url = $url"
    }
}
