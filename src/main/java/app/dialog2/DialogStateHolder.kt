/*
 * The CompositionLocal's default factory throws, so reading stateHolder without an enclosing
 * provider fails with IllegalStateException.
 */
package app.dialog2

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object DialogStateHolder {
    val stateHolder: ProvidableCompositionLocal<DialogLayoutState> = compositionLocalOf<DialogLayoutState> {
        throw IllegalStateException("Please Init First!".toString())
    }
}
