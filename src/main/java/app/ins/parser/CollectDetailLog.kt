/*
 * Supplies a log message that includes the collect id given at construction.
 */
package app.ins.parser

import kotlin.jvm.internal.Lambda

class CollectDetailLog(private val collectId: String) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return "getCollectDetailInfo: collectId: $collectId"
    }
}
