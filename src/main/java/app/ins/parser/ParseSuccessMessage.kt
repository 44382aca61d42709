/*
 * Builds a log line reporting how many posts a parse produced.
 */
package app.ins.parser

import app.ins.model.InsPostData

class ParseSuccessMessage(private val items: ArrayList<InsPostData>) : () -> String {
    override fun invoke(): String = "parseWebPage: success list.size: ${items.size}"
}
