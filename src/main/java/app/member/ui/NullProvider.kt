/*
 * Returns null for any argument.
 */
package app.member.ui

internal object NullProvider : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = null
}
