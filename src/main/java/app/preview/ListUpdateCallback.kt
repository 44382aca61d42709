/*
 * Stores a newly loaded task list on the source, then passes that same list to the wrapped
 * callback.
 */
package app.preview

import task.DownloadTask2
import kotlin.jvm.internal.Lambda

internal class ListUpdateCallback(
    private val source: PreviewItemSource,
    private val callback: Function1<List<DownloadTask2>, Unit>
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(param1: Any?) {
        val list = param1 as List<DownloadTask2>
        source.items = list
        callback.invoke(list)
    }
}
