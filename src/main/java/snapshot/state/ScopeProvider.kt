/*
 * Resolves a ScopeKey by searching outward from this node. Within each layout node it follows f
 * links, starting at o().f and later at D.d. It then moves on to layoutNode.z() and returns the
 * value from the first ScopeProvider whose scope matches. If none matches, it falls back to
 * key.provider. scope defaults to NoValueScope, so a provider matches nothing unless it overrides
 * scope.
 */
package snapshot.state

import layout.wrapper.a0_2
import layout.wrapper.k_2
import u0.h_2

interface ScopeProvider : ValueLookup, o1.j_2 {

	override fun <T> read(key: ScopeKey<T>): T {
		// require and check test the same flag, so a false o().l always fails at require with
		// IllegalArgumentException.
		require(o().l)
		check(o().l)
		var current: h_2.c_2? = o().f
		var layoutNode: a0_2? = k_2.e(this)
		while (layoutNode != null) {
			// bit 0x20 marks nodes that provide scoped values
			if ((layoutNode.D.e.e and 0x20) != 0) {
				while (current != null) {
					if ((current.d and 0x20) != 0 && current is ScopeProvider) {
						if (current.scope().matches(key)) {
							return current.scope().read(key)
						}
					}
					current = current.f
				}
			}
			layoutNode = layoutNode.z()
			current = layoutNode?.D?.d
		}
		return key.provider.invoke()
	}

	fun scope(): ScopeAccessor = NoValueScope
}
