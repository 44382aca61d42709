/*
 * Yields the fixed prefix of the day-check log text.
 */
package app.dialog

import kotlin.jvm.internal.Lambda

object CheckDayLog:Lambda<Any?>(0), () -> Any? {
    override operator fun invoke():Any? = "checkDayToShowDialog: "
}
