package screens

import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

/**
 * Observes the subscription view model's restoreVisible: a change of purchase state refreshes the
 * title bar's VIP icons.
 */
class MainInitCoroutine2(private val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.updateVipIcons()
    }
}
