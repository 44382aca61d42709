/*
 * Declares a singleton object with no members.
 */
package app.kotlin.support

object ReflectionHolder {
}
