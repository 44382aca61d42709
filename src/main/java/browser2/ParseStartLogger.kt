/*
 * Builds a log line with the fragment tag, the link, and the isFirstParse value as it stands when
 * invoked.
 */
package browser2

import kotlin.jvm.internal.Lambda

class ParseStartLogger(val parser: InstagramHomeFragment, val link: String) : Lambda<String>(0), () -> String {
    override fun invoke() = parser.tag + ":: startToParse: " + "isFirstParse: ${parser.isFirstParse}, " + "link: $link"
}
