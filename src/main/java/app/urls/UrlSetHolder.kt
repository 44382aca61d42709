package app.urls

import i0.m1_2
import i0.z_2

class UrlSetHolder {
    companion object {
        val urlSet: m1_2<Set<UrlItem>?> = z_2.d(EmptySetInitializer.instance)
    }

    /**
     * The initializer always yields null rather than an empty set.
     */
    private class EmptySetInitializer : Function0<Set<UrlItem>?> {
        override operator fun invoke(): Set<UrlItem>? {
            return null
        }

        companion object {
            val instance = EmptySetInitializer()
        }
    }
}
