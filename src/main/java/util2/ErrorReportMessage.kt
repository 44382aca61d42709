/*
 * Builds a log line that joins a URL, an error detail and a description when invoked.
 */
package util2

class ErrorReportMessage(val url: String, val errDetail: String, val desc: String) :
    Function0<Any> {
    override fun invoke(): String {
        return "autoReportError: url: $url, errDetail: $errDetail, desc: $desc"
    }
}
