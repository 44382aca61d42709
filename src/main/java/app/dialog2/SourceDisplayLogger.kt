/*
 * Log message supplier that reads sourceDisplay.element when invoked, so it reflects the latest
 * value.
 */
package app.dialog2

import kotlin.jvm.internal.Ref

class SourceDisplayLogger(val sourceDisplay: Ref.ObjectRef<String?>) : Function0<Any> {
    override fun invoke(): Any = "Browser:: toDownload: sourceDisplay: ${sourceDisplay.element}"
}
