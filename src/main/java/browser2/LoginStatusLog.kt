/*
 * Lazily builds a log line that reports the browser's login state.
 */
package browser2

class LoginStatusLog(private val isLogin: Boolean) : Function0<String> {
    override fun invoke(): String = "Browser:: updateLoginStatus: isLogin: $isLogin"
}
