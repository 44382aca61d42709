/*
 * Stores a multi-element context as a left-leaning chain, in which each node holds one element
 * plus everything added before it in left. get walks the chain without recursion, starting from
 * the newest element, while fold visits elements from the oldest. minusKey and plus rebuild only
 * the nodes that change, with AccumulateContexts doing the merging. equals and hashCode treat
 * chains holding the same elements as equal regardless of order.
 */
package kotlin.coroutines.impl

import kotlin.coroutines.impl.CoroutineContext.Element
import kotlin.coroutines.impl.CoroutineContext.Key
import java.io.Serializable

internal class CombinedContext(left: CoroutineContext, element: Element) : CoroutineContext, Serializable {
    val left: CoroutineContext = left

    val element: Element = element

    public override fun <E : Element> get(key: Key<E>): E? {
        var cur: CombinedContext = this
        while (true) {
            val element: E? = (cur as CombinedContext).element.get(key)
            if (element != null) return element
            val left: CoroutineContext = (cur as CombinedContext).left
            // Once left is no longer a chain node, it answers the final lookup itself.
            if (left !is CombinedContext) return (left as CoroutineContext).get(key)
            cur = left as CombinedContext
        }
    }

    public override fun <R> fold(initial: R, operation: Function2<R, Element, R>): R {
        // Folding left first visits elements from oldest to newest: for [A, B, C], the operation
        // sees A, then B, then C.
        return operation.invoke(left.fold(initial, operation), element)
    }

    public override fun minusKey(key: Key<*>): CoroutineContext {
        if (element.get(key) != null) return left
        val newLeft: CoroutineContext = left.minusKey(key)
        return when {
            // Returning this when nothing below changed keeps identity, so the check one level up
            // sees no removal. For example, removing B from [A, B, C] gives [A, C].
            newLeft === left -> 
                this
            newLeft === EmptyContext -> 
                element
            else -> 
                CombinedContext(newLeft, element)
        }
    }

    fun size(): Int {
        var cur: CombinedContext = this
        // Starts at 2 because the innermost node holds two elements: [A, B, C] counts 2, then 3.
        var size: Int = 2
        while (true) {
            val left: CoroutineContext = (cur as CombinedContext).left
            if (left !is CombinedContext) return size
            cur = left as CombinedContext
            size++
        }
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equal size, plus every element of this being found in other, means both hold the same
        // elements in any order.
        if (other !is CombinedContext || (other as CombinedContext).size() != size()) return false
        var cur: CombinedContext = this
        while (true) {
            if (other.get((cur as CombinedContext).element.key) != (cur as CombinedContext).element) return false
            val next: CoroutineContext = (cur as CombinedContext).left
            if (next !is CombinedContext) {
                val last = next as Element
                return other.get(last.key) == last
            }
            cur = next as CombinedContext
        }
    }

    public override fun hashCode(): Int {
        // A sum of element hashes, so the hash is order-independent, matching equals.
        return left.hashCode().plus(element.hashCode())
    }

    public override fun toString(): String {
        return "[${fold("", AppendElementName)}]"
    }

    public override fun plus(context: CoroutineContext): CoroutineContext {
        if (context === EmptyContext) return this
        return context.fold<CoroutineContext>(this, AccumulateContexts)
    }
}
