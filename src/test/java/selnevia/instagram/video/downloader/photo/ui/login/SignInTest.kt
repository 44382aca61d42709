package selnevia.instagram.video.downloader.photo.ui.login

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import account.ui.AccountListAdapter
import app.account.AccountManager
import instagram.video.downloader.story.saver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import selnevia.instagram.video.downloader.photo.account.ui.AccountActivity
import start.StartHost
import ui.login.web.LoginPageHost
import java.time.Duration

/** On the login page a wrong password leaves the app signed out; the right one stores the account with its profile, listed on the account page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = ["ui.login.web"]) // a sandbox of the sign-in tests: the app's statics (accounts, earlier tests' screens observing them) stay apart
class SignInTest {
    @Test
    fun signingInOnTheLoginPageListsTheAccount() {
        AccountManager.accounts!!.toList().forEach(AccountManager::removeAccount) // the app's statics outlive a test here: a new user
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val login = LoginPageHost.open(host)

        assertFalse(LoginPageHost.signIn(login, "city_lights", "wrong").getBoolean("authenticated"))
        assertTrue(AccountManager.accounts!!.isEmpty())
        assertTrue(LoginPageHost.signIn(login, "city_lights", "night-owl-2").getBoolean("authenticated"))
        // The profile comes from the site on an IO thread
        val deadline = System.currentTimeMillis() + 15_000
        while (AccountManager.currentAccount?.fullName == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertTrue(login.isFinishing)
        assertEquals("5100002", AccountManager.currentAccount!!.userId)

        LoginActivity.start(host, null, "Home", false)
        val page = Robolectric.buildActivity(AccountActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rvAccount)
        val row = (list.adapter as AccountListAdapter).onCreateViewHolder(list, 0) as AccountListAdapter.AccountViewHolder
        list.adapter!!.bindViewHolder(row, 0)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("city_lights", row.binding.tvQuaternary.text.toString())
        assertEquals("city_lights", row.binding.tvPrimary.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        StartHost.shoot(page, "j2-signed-in-accounts")
    }
}
