/*
 * Holds a Matcher positioned on one match. value reads the matched text, and next() searches again
 * from where this match ended, using a new Matcher over the same input.
 */
package app.kotlin.text

import java.util.regex.Matcher

internal  class RegexMatchResult (
            val matcher: Matcher, val input: CharSequence)
        : MatchResultSource {
        override val value: String
                get() = matcher.group()

        override fun next(): MatchResultSource? {
                // After an empty match, step one char further so the search advances
                var nextIndex = matcher.end() + if (matcher.end() == matcher.start()) 1 else 0
                // Matcher.find rejects indexes past the input length, so this check returns null
                // first; e.g. an empty match at 5..5 in a 5-char input gives 6.
                if (nextIndex <= input.length) {
                        val nextMatcher = matcher.pattern().matcher(input)
                        if (nextMatcher.find(nextIndex)) {
                                return RegexMatchResult(nextMatcher, input)
                        }
                }
                return null
        }
}
