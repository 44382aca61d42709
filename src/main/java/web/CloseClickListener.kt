package web

import android.app.Activity
import android.view.View

/**
 * Close button of the web pages: a click finishes the activity. The index tells apart where the
 * listener was registered; every index closes the same way.
 */
class CloseClickListener(private val activity: Activity, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
