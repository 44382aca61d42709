/*
 * Logs a touch on the preview and shows the info layout's player control view. It does nothing if
 * the binding or any view in the chain is missing.
 */
package app.preview

import logging.Logger
import kotlin.jvm.internal.Lambda

internal class ShowPlayerControlsAction(val activity: MultiPreviewFragment) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        Logger.log { "${activity.hashCode()} MultiPreviewActivityTT:: initListener: touchFrameLayout" }
        activity.binding?.infoLayout?.playerControlView?.run {
            show()
        }
    }
}
