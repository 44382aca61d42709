package extensions

import android.os.Handler
import android.os.Looper

/** Runs [block] later on the main thread, after the current event is done. */
fun async(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}
