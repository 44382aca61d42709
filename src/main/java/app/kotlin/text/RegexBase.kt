/*
 * Open class that adds nothing to RegexBaseSupport, so that it can be subclassed.
 */
package app.kotlin.text

open class RegexBase:RegexBaseSupport()
