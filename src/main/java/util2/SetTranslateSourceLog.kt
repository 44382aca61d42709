/*
 * Formats a log line naming a translate source when invoked.
 */
package util2

class SetTranslateSourceLog(val source: String) :
    Function0<Any> {

    override fun invoke(): String {
        return "Firebase:: setTranslateSource: setTranslateSource->$source"
    }

}
