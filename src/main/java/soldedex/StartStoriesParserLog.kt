/*
 * Builds, when invoked, a stories-parser log line; userId is read from its Ref at that moment, so
 * later updates show.
 */
package soldedex

import kotlin.jvm.internal.Ref

class StartStoriesParserLog(
    val userName: String?,
    val storiesId: String?,
    val userId: Ref.ObjectRef<String>
) : () -> Any {

    override fun invoke(): Any {
        return "SoldeDex:: startStoriesParser: userName: $userName, storiesId: $storiesId, userId: ${userId.element}"
    }
}
