/*
 * Maps a count to whether it is above zero; non-Int input throws.
 */
package app.vip

import kotlin.jvm.internal.Lambda

internal object IsPositiveInt : Lambda<Boolean>(1), Function1<Any?, Boolean> {
    override fun invoke(count: Any?): Boolean {
        return (count as Int) > 0
    }
}
