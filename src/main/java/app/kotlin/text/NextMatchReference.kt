/*
 * Steps from one match to the next through next(), returning null when none remain.
 */
package app.kotlin.text

object NextMatchReference : (MatchResultSource) -> MatchResultSource? {
        override fun invoke(matchResult: MatchResultSource): MatchResultSource? {
            return matchResult.next()
        }
}
