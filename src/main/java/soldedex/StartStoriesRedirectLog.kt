/*
 * Lazy log line reporting a stories-parser redirect URL.
 */
package soldedex

class StartStoriesRedirectLog(val redirectUrl: String?) : () -> Any {

    override fun invoke(): Any {
        return "SoldeDex:: startStoriesParser: redirectUrl: $redirectUrl"
    }
}
