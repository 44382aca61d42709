/*
 * Lazy log message that reads sourceVideo.element only at call time.
 */
package app.dialog2

import kotlin.jvm.internal.Ref

class SourceVideoLogger(val sourceVideo: Ref.ObjectRef<String?>) : Function0<Any> {
    override fun invoke(): Any = "Browser:: toDownload: sourceVideo: ${sourceVideo.element}"
}
