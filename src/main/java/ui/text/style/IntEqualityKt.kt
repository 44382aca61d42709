/*
 * Internal helper that compares two Ints by value.
 */
package ui.text.style

internal fun intEquals(first: Int, second: Int): Boolean {
    return first == second
}
