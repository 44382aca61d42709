package account.ui

import android.app.Activity
import android.webkit.CookieManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.coroutines.lastClickTime
import instagram.video.downloader.story.saver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import selnevia.instagram.video.downloader.photo.account.bean.UserAccount
import selnevia.instagram.video.downloader.photo.account.ui.AccountActivity
import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity

/** With two stored accounts, login opens the account page; tapping the other row switches to it and its cookie. */
@RunWith(RobolectricTestRunner::class)
class AccountSwitchTest {
    @Test
    fun tappingTheOtherAccountMakesItCurrentAndSetsItsCookie() {
        val dao = AccountManager.userAccountDao
        dao.insert(UserAccount("1", "one", "p1", "One", "sessionid=s1;ds_user_id=1;", "Ins1", 1L, true))
        dao.insert(UserAccount("2", "two", "p2", "Two", "sessionid=s2;ds_user_id=2;", "Ins2", 2L, false))
        // As App.onCreate loads them
        AccountManager.accounts = dao.getAll()
        AccountManager.currentAccount = AccountManager.accounts!!.first { it.isCurrent }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LoginActivity.start(host, null, "Home", false)
        val page = Robolectric.buildActivity(AccountActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rvAccount)
        val adapter = list.adapter as AccountListAdapter
        assertEquals(2, adapter.itemCount)
        // The row of the other account, as the list binds it
        val other = adapter.createViewHolder(list, 0) as AccountListAdapter.AccountViewHolder
        adapter.bindViewHolder(other, AccountManager.accounts!!.indexOfFirst { it.userId == "2" })
        lastClickTime = 0L
        other.itemView.performClick()
        assertEquals("2", AccountManager.currentAccount!!.userId)
        val cookie = CookieManager.getInstance().getCookie("https://www.instagram.com/")
        assertTrue(cookie, cookie.contains("sessionid=s2"))
        assertFalse(cookie, cookie.contains("sessionid=s1"))
        assertTrue(dao.getAll().single { it.userId == "2" }.isCurrent)
        assertFalse(dao.getAll().single { it.userId == "1" }.isCurrent)
    }
}
