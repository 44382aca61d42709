/*
 * Builds a log line, prefixed with the fragment's tag, stating that a parse started and was not
 * the first.
 */
package browser2

import kotlin.jvm.internal.Lambda

class ParseNotFirstMessage(val parser: InstagramHomeFragment):Lambda<String>(0),() -> String{

    override fun invoke(): String{
        return (parser.tag + ":: startToParse: isFirstParse false")
    }

}
