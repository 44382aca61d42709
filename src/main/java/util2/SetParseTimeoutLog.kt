/*
 * Formats a log line reporting a parse timeout value when invoked.
 */
package util2

class SetParseTimeoutLog(val timeout: Long) :
    Function0<Any> {

    override fun invoke(): String {
        return "Firebase:: setParseTimeout: [RemoteConfigManager]setParseTimeout=$timeout"
    }
}
