/*
 * Holds the process-wide mutable event sender and its context.
 */
package analytics

import android.content.Context

object EventSenderHolder {
    @JvmField
    var sender: EventSender? = null

    @JvmField
    var context: Context? = null
}
