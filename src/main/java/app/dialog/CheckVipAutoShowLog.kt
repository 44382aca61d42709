/*
 * Builds the VIP-check log text, reading the auto-show flag when invoked.
 */
package app.dialog

import kotlin.jvm.internal.Lambda

object CheckVipAutoShowLog:Lambda<Any?>(0), () -> Any? {
    override operator fun invoke():Any? = "checkVipToShowDialog: hasAutoShow: ${AutoShowState.hasAutoShow}"
}
