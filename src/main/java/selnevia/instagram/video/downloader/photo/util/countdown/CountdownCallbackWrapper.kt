/*
 * Pairs a tag with a countdown callback and a mutable running flag that starts as true.
 */
package selnevia.instagram.video.downloader.photo.util.countdown

import androidx.annotation.Keep
import timer.CountdownCallback

@Keep
class CountdownCallbackWrapper(
    val tag: String,
    val callback: CountdownCallback
) {

    var running = true

}
