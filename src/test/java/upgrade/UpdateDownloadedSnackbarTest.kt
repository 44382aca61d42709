package upgrade

import android.os.Looper
import android.widget.TextView
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import instagram.video.downloader.story.saver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

/** Once a flexible app update has downloaded, the home screen offers a restart. */
@RunWith(RobolectricTestRunner::class)
class UpdateDownloadedSnackbarTest {
    @Test
    fun downloadedUpdateShowsTheRestartSnackbarOnHome() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Play's own test double stands in for the Play Store's update service.
        val play = FakeAppUpdateManager(main)
        play.registerListener(InstallStateListener(main))
        play.setUpdateAvailable(999, AppUpdateType.FLEXIBLE)
        play.startUpdateFlowForResult(play.appUpdateInfo.result, AppUpdateType.FLEXIBLE, main, 1000)
        play.userAcceptsUpdate(); play.downloadStarts(); play.downloadCompletes()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = main.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(main.getString(R.string.update_has_downloaded), shown.text.toString())
    }
}
