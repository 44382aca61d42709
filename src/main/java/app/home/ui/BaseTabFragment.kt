/*
 * A Fragment tagged with a tab id, with empty hooks that subclasses may override for show, hide
 * and refresh.
 */
package app.home.ui

import androidx.fragment.app.Fragment

open class BaseTabFragment(
    val tabId: Int
) : Fragment() {

    open fun onTabShow() {

    }

    open fun onTabHide() {

    }

    open fun onTabRefresh() {

    }
}
