/*
 * Batches changes to scoped-value keys into one pass that calls M on every affected node. Each
 * queue is a pair of parallel arrays, with the node at index i of one array and its key at index i
 * of the other. applyChanges passes a block to owner.f. The dirty flag stays true until that block
 * runs, so calls made before then return at once. The block collects affected nodes into a set,
 * empties both queue pairs, then calls M once per collected node.
 */
package snapshot.state

import layout.wrapper.a0_2
import layout.wrapper.c_2
import layout.wrapper.e1_2
import layout.wrapper.k_2
import u0.h_2

class ChangeTracker(val owner: e1_2) {

	val changedNodes: j0.d_2<c_2> = j0.d_2(arrayOfNulls<c_2>(16), 0)
	val changedKeys: j0.d_2<ScopeKey<*>> = j0.d_2(arrayOfNulls<ScopeKey<*>>(16), 0)
	val pendingValues: j0.d_2<a0_2> = j0.d_2(arrayOfNulls<a0_2>(16), 0)
	val pendingKeys: j0.d_2<ScopeKey<*>> = j0.d_2(arrayOfNulls<ScopeKey<*>>(16), 0)
	var dirty = false

	fun applyChanges() {
		if (dirty) return
		dirty = true
		owner.f { dirty = false
			// The HashSet keeps each node only once even when several keys reach it, so M runs
			// once per node.
			HashSet<c_2>().apply {
				pendingValues.c.let { nodes ->
					repeat(pendingValues.e) { i ->
						val node = nodes[i] as a0_2
						val key = pendingKeys.c[i] as ScopeKey<*>
						// A pending entry is searched from node.D.e only when that node's l flag
						// is set. Entries that fail this check are still removed along with the
						// others.
						if (node.D.e.l) {
							collectAffected(node.D.e, key, this)
						}
					}
				}
				pendingValues.f()
				pendingKeys.f()
				changedNodes.c.let { nodes ->
					repeat(changedNodes.e) { i ->
						val node = nodes[i] as c_2
						val key = changedKeys.c[i] as ScopeKey<*>
						if (node.l) {
							collectAffected(node, key, this)
						}
					}
				}
				changedNodes.f()
				changedKeys.f()
			}.forEach { it.M() }
		}
	}

	/**
	 * Depth-first walk that uses nodes as a stack. A popped element with bit 0x20 in e is followed
	 * up its g chain. On that chain, each ScopeProvider with bit 0x20 in d is checked, and a c_2
	 * whose m is a ChangeListener and whose p contains the key is added to result. When a
	 * provider's scope matches the key, the walk continues with the next stacked node, and k_2.a
	 * is not called for that element.
	 */
	fun collectAffected(rootNode: h_2.c_2, key: ScopeKey<*>, result: MutableSet<c_2>) {
		// rootNode.c must have l set, otherwise check throws IllegalStateException.
		check(rootNode.c.l)
		val nodes = j0.d_2(arrayOfNulls<h_2.c_2>(16), 0).also {
			if (rootNode.c.g == null) {
				k_2.a(it, rootNode.c)
			} else it.b(rootNode.c.g!!)
		}
		outer@ while (nodes.l()) {
			val element = nodes.p(nodes.e - 1)
			// bit 0x20 marks nodes that provide scoped values
			if ((element.e and 0x20) != 0) {
				var current: h_2.c_2? = element
				while (current != null) {
					if ((current.d and 0x20) != 0) {
						// a provider of the same key hides it from the nodes below
						val keepGoing = if (current is ScopeProvider) {
							val node = current as? c_2
							if (node != null && node.m is ChangeListener && key in node.p) {
								result += node
							}
							!current.scope().matches(key)
						} else true
						if (!keepGoing) continue@outer
					}
					current = current.g
				}
			}
			k_2.a(nodes, element)
		}
	}
}
