/*
 * Clicks the fragment's download button again on dialog action; dismissal does nothing.
 */
package browser2

import app.dialog2.DetectBottomDialog

internal class RetryDialogCallback(private val fragment: InstagramHomeFragment) : DetectBottomDialog.DetectListener {
    override fun dismiss() {}
    override fun onAction() {
        fragment.binding.tvDownload.performClick()
    }
}
