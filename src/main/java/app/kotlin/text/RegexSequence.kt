/*
 * Lazily yields the ranges of input that lie between matches, the way a split does. nextMatch
 * supplies each match as (index, length), or null. hasNext and next share nextState: -1 means the
 * next item is not computed yet, 1 means nextItem is ready, and 0 means finished. Each iterator
 * starts over from startIndex.
 */
package app.kotlin.text

internal class RegexSequence(
            val input: CharSequence,
            val startIndex: Int,
            val limit: Int,
            val nextMatch: (CharSequence, Int) -> Pair<Int, Int>?)
        : Sequence<IntRange>{


    override  fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
    var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
    var nextItem: IntRange? = null
    var count = 0
    // Clamped into the input, e.g. -3 becomes 0 and 100 on a 10-char input becomes 10.
    var nextSearchIndex = startIndex.coerceIn(0, input.length)
    // Where the next search begins; -1 marks that the final range has already been produced.
    var nextStartIndex = nextSearchIndex

    // Computes the next range between matches, or marks the sequence as finished
    private fun calcNext() {
        if (nextStartIndex < 0) {
            nextState = 0
            nextItem = null
        }else{
            // count is raised only when limit > 0, and before the comparison, so limit 2 yields
            // one split range plus the remainder: at most limit ranges. The length check catches a
            // search position pushed past the end by an empty match.
            if (limit > 0 && ++count >= limit || nextStartIndex > input.length) {
                    // The remainder after the last match; it is empty, e.g. 3..2, when the last
                    // match ends the input.
                    nextItem =nextSearchIndex..input.lastIndex
                    nextStartIndex = -1
                 } else {
                val match:Pair<Int, Int>? = nextMatch(input, nextStartIndex)
                            if (match == null) {
                                nextItem =
                                    nextSearchIndex..input.lastIndex
                                nextStartIndex = -1
                            } else {
                                val (index, length) = match
                                nextItem =
                                    nextSearchIndex.until(index)
                                nextSearchIndex = index + length
                                // After an empty match the search moves one char further so it
                                // cannot find the same spot again, yet the next range still starts
                                // at the match end.
                                nextStartIndex = nextSearchIndex + if (length ==0) 1 else 0
                            }
                }
             nextState = 1
        }}

 override  fun hasNext(): Boolean {
            // Repeated calls do not advance, because nextState stays 1 until next() consumes the
            // item.
            if (nextState == -1)
                calcNext()
            return  nextState== 1
 }

        override fun next(): IntRange {
            if (nextState == -1)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()
            else {
                val result = nextItem as IntRange
                nextItem = null
                // Resetting to -1 makes the following hasNext or next compute the next range.
                nextState = -1
                return result
            }
        }

 }}
