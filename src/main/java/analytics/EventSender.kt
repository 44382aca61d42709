/*
 * Contract for analytics backends, which are set up with a user id.
 */
package analytics

import android.content.Context
import android.os.Bundle

interface EventSender {
    fun init(context: Context, userId: String)

    fun send(context: Context, event: String, bundle: Bundle?)
}
