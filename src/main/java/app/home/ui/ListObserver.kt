/*
 * Reacts to every change of the observed list, null included, by running TopicsUpdateRunnable for
 * the fragment on the activity's UI thread; the value itself isn't passed.
 */
package app.home.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import ads.interstitial.DispatchRunnable as TopicsUpdateRunnable

class ListObserver(
    val activity: FragmentActivity,
    val callback: TopicsFragment
) :
    Observer<ArrayList<*>?> {
    override fun onChanged(value: ArrayList<*>?) {
        activity.runOnUiThread(TopicsUpdateRunnable(callback))
    }
}
