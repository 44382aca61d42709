/*
 * Declares an empty internal singleton with no members.
 */
package app.holder

internal object SharedInstance {
}
