/*
 * Holds a static composition local for a set of CompositionData. Its default factory returns null,
 * so reading it without a provider gives null.
 */
package app.urls

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.tooling.CompositionData

class UrlSetHolder {
    companion object {
        /**
         * staticCompositionLocalOf does not track reads, so providing a new value recomposes the
         * whole subtree under the provider.
         */
        val urlSet: ProvidableCompositionLocal<Set<CompositionData>?> = staticCompositionLocalOf(EmptySetInitializer.instance)
    }

    private class EmptySetInitializer : Function0<Set<CompositionData>?> {
        /**
         * Returns null rather than an empty set, so readers must handle null.
         */
        override operator fun invoke(): Set<CompositionData>? {
            return null
        }

        companion object {
            val instance = EmptySetInitializer()
        }
    }
}
