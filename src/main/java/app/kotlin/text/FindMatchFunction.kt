/*
 * Runs one regex search as a no-argument function: it scans input from startIndex and returns the
 * first match as a RegexMatchResult, or null.
 */
package app.kotlin.text

import kotlin.jvm.internal.Lambda

internal class FindMatchFunction(
        val regex: Regex,
        val input: CharSequence, val startIndex: Int )
        : Lambda<MatchResultSource?>(0), Function0<MatchResultSource?>{

        override  fun invoke(): MatchResultSource? {
                var match = regex.toPattern().matcher(input)
                return  if (match.find(startIndex)) RegexMatchResult(match, input) else null
            }
}
