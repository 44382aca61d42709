/*
 * Function object returning the constant log text for the start of page parsing.
 */
package app.ins.parser

object ParseStartMessage : () -> String {
    override fun invoke(): String = "parseWebPage: parse start"
}
