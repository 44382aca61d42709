/*
 * Holds the current UserAccount for the UI. liveData starts from AccountManager.currentAccount,
 * and then the observer writes each profile it receives from accountFlow into it, null included.
 */
package app.media.select

import selnevia.instagram.video.downloader.photo.account.bean.UserAccount
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.account.AccountManager

class UserListViewModel : ViewModel() {
    private val handler = Handler(Looper.getMainLooper())
    val liveData: MediatorLiveData<UserAccount>

    init {
        this.liveData = MediatorLiveData()
        // LiveData setValue must run on the main thread, so the view model has to be created there
        // and the observer called there.
        liveData.setValue(AccountManager.currentAccount)
        val accountObserver = object : Observer<UserAccount?> {
            override fun onChanged(profile: UserAccount?) {
                liveData.setValue(profile)
            }
        }
        AccountManager.accountFlow.o(accountObserver)
        // Removed when the view model is cleared, so the global flow does not keep it.
        addCloseable { AccountManager.accountFlow.removeObserver(accountObserver) }
    }
}
