package app.kotlin.text

// A single regex match that can produce the following one
interface MatchResultSource {
    val value: String
    /**
     * Returns null when no further match exists in the input.
     */
    fun next(): MatchResultSource?
}
