/*
 * Invokes the fragment's info change listener with false, when that listener is set.
 */
package app.preview

import kotlin.jvm.internal.Lambda

class ResetPlayingCallback(val activity: MultiPreviewFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        activity.infoChangeListener?.invoke(false)
    }
}
