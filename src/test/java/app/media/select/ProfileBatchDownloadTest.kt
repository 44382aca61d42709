package app.media.select

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.account.AccountManager
import app.download.DownloadStore2
import com.liulishuo.okdownload.core.cause.EndCause
import ads.interstitial.AdManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import reward.ads.RewardDialog
import reward.ads.RewardManager
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import start.StartHost
import ui.login.web.LoginPageHost
import java.time.Duration

/**
 * Signed in, a pushed user name opens the profile page, whose grid loads from the user's timeline; in batch mode a
 * user without VIP can select as many posts as rewards remain (the next tap offers the reward dialog), and
 * Download lists and downloads each selected post.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = ["ui.login.web"]) // a sandbox of the sign-in tests: the app's statics (accounts, earlier tests' screens observing them) stay apart
class ProfileBatchDownloadTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** The push handler turns ads on for the process; a later test's app starts as a new process. */
    @After
    fun processEnds() { AdManager.enabled = false }

    @Test
    fun selectionStopsAtTheRewardLimitAndTheSelectedPostsAreDownloaded() {
        val app = RuntimeEnvironment.getApplication()
        val rewards = RewardManager.getInstance()
        rewards.remainingCount = RewardManager.initialCount // a new user's count (another test in this JVM may have used it)
        // Signed out, the profile page covers its grid with the login card: the user signs in first.
        AccountManager.accounts!!.toList().forEach(AccountManager::removeAccount)
        assertTrue(LoginPageHost.signIn(LoginPageHost.open(), "city_lights", "night-owl-2").getBoolean("authenticated"))
        val push = Intent(app, MainActivity::class.java).putExtra("fcm_key", 539035696).putExtra("action", "open_feed")
            .putExtra("data", """{"name":"mountain_trails","id":"5100003"}""")
        // The main screen hands the push on at once and stays behind the profile.
        Robolectric.buildActivity(MainActivity::class.java, push).create().start().resume()
        idle()
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == PersonalActivity::class.java.name }
        val personal = Robolectric.buildActivity(PersonalActivity::class.java, opened).setup().get()
        val adapter = personal.adapter!!
        for (i in 0 until 100) {
            idle(); StartHost.shoot(personal, "j5-1-profile")
            if ((adapter.getItemsAt(0)?.size ?: 0) > 0 && AccountManager.currentAccount?.fullName != null) break
            Thread.sleep(100)
        }
        assertEquals(12, adapter.getItemsAt(0)!!.size) // the first timeline page
        assertEquals(View.GONE, personal.binding.flLogin.visibility) // the grid is shown, not the login card

        Thread.sleep(600) // a person's taps are apart (the click debounce counts wall-clock time)
        personal.binding.tvDownload.performClick()
        idle(); StartHost.shoot(personal, "j5-2-batch-mode")
        val grid = adapter.holders.single { it.bean == adapter.beans!![0] }.binding.recyclerView
        repeat(rewards.remainingCount + 1) { position ->
            Thread.sleep(600)
            grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        idle(); StartHost.shoot(personal, "j5-3-selected")
        val selected = adapter.getHolderItemSet(0)!!.size
        assertEquals(RewardManager.initialCount, selected)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is RewardDialog && dialog.isShowing)
        dialog.dismiss()

        Thread.sleep(600)
        personal.binding.tvDownload.performClick()
        idle()
        assertEquals(0, rewards.remainingCount)
        val tasks = DownloadStore2.taskListLiveData.value!!.filter { it.mediaInfo.username == "mountain_trails" }
        assertEquals(selected, tasks.size)
        val deadline = System.currentTimeMillis() + 60_000
        while (tasks.any { it.mediaInfo.endCause != EndCause.COMPLETED.ordinal } && System.currentTimeMillis() < deadline) {
            idle(); Thread.sleep(100)
        }
        assertTrue(tasks.all { it.mediaInfo.endCause == EndCause.COMPLETED.ordinal })
    }

    /** The profile page's account view model lets go of the global account flow when the page closes. */
    @Test
    fun aClosedProfilePageLeavesNoAccountObserver() {
        val before = AccountManager.accountFlow.observers.size
        val store = ViewModelStore()
        ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[UserListViewModel::class.java]
        store.clear()
        assertEquals(before, AccountManager.accountFlow.observers.size)
    }
}
