/*
 * Reacts to login completion by calling performClick on the host fragment's tvDownload view.
 */
package browser2

import app.login.LoginFragment

class ClickOnCompleteListener(private val fragment: InstagramHomeFragment) : LoginFragment.LoginListener {
    override fun onComplete() {
        fragment.binding.tvDownload.performClick()
    }
}
