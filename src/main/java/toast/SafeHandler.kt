package toast

import android.os.Handler
import android.os.Message
import android.view.WindowManager

/**
 * Put in place of a toast's own handler (API 25, app.helpers.fixToastOnApi25): the toast's messages
 * still go to that handler, but a BadTokenException thrown while showing a toast whose window is
 * already gone is dropped instead of crashing the app.
 */
class SafeHandler(private val impl: Handler) : Handler(impl.looper) {

    override fun dispatchMessage(msg: Message) {
        try {
            super.dispatchMessage(msg)
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        }
    }

    override fun handleMessage(msg: Message) {
        impl.handleMessage(msg)
    }
}
