package app.media.select

import selnevia.instagram.video.downloader.photo.account.bean.UserAccount
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.j0_2
import androidx.lifecycle.t_2
import androidx.lifecycle.v_2
import app.account.AccountManager

class UserListViewModel : j0_2() {
    private val handler = Handler(Looper.getMainLooper())
    val liveData: t_2<UserAccount>

    /**
     * liveData starts from the current account; every profile the observer below receives, null
     * included, is passed on to it.
     */
    init {
        this.liveData = t_2()
        liveData.k(AccountManager.currentAccount)
        AccountManager.accountFlow.o(object : v_2<UserAccount?> {
            override fun d(profile: UserAccount?) {
                liveData.k(profile)
            }
        })
    }
}
