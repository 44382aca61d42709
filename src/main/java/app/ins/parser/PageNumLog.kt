/*
 * Function object that returns a log line with the given page number.
 */
package app.ins.parser

import kotlin.jvm.internal.Lambda

class PageNumLog(private val pageNum: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return "parse: pageNum: $pageNum"
    }
}
