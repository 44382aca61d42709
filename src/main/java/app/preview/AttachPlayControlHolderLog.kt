/*
 * Produces a log message naming the video view holder held in a shared reference, read only when
 * the message is built.
 */
package app.preview

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class AttachPlayControlHolderLog(
    val viewHolderRef: Ref.ObjectRef<MultiItemAdapter.VideoViewHolder?>
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke() = "setAttachPlayControl: curVideoViewHolder: ${viewHolderRef.element}"
}
