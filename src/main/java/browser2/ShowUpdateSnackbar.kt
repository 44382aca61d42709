/*
 * Callable taking an update flag. When true, it shows an indefinite snackbar with the
 * update_has_downloaded text and a green restart action handled by RestartClickListener; false
 * does nothing.
 */
package browser2

import instagram.video.downloader.story.saver.R
import update.RestartClickListener

class ShowUpdateSnackbar(private val fragment: InstagramHomeFragment) : (Boolean) -> Unit {
    override fun invoke(hasUpdate: Boolean) {
        if ((hasUpdate)) {
            com.google.android.material.snackbar.Snackbar.make(
                fragment.binding.coordinatorLayout,
                fragment.getString(R.string.update_has_downloaded),
                com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE
            ).apply {
                setAction(
                    R.string.restart,
                    (RestartClickListener)
                )
                setActionTextColor(fragment.resources.getColor(R.color.colorGreen))
            }.show()

        }
    }
}
