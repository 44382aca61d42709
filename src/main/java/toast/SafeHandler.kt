package toast

import android.os.Handler
import android.os.Message

/**
 * Put in place of a Toast's internal handler on API 25 (app.helpers.fixToastOnApi25): messages
 * still go to the wrapped handler, but an exception while showing the toast (the window token
 * is already gone) is printed instead of crashing the app.
 */
class SafeHandler(private val impl: Handler) : Handler(impl.looper) {
    override fun dispatchMessage(msg: Message) {
        try {
            super.dispatchMessage(msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun handleMessage(msg: Message) {
        impl.handleMessage(msg)
    }
}
