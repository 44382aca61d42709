/*
 * Fold step that joins element strings with a comma: starting from an empty string with elements A
 * and B, it yields A, then A, B.
 */
package kotlin.coroutines.impl

import kotlin.coroutines.impl.CoroutineContext.Element
import kotlin.jvm.internal.Lambda

internal object AppendElementName : Lambda<String>(2), Function2<String, Element, String> {
    override fun invoke(acc: String, element: Element): String {
        return if (acc.length == 0) element.toString() else "$acc, $element"
    }
}
