/*
 * Builds a log line with the user name, printing null when absent.
 */
package app.download

class UserNameLogMessage(private val userName: String?) :
    Function0<String> {
    override fun invoke(): String {
        return "getDownloadContext: userName: $userName"
    }
}
