package app.home.ui

import androidx.fragment.app.Fragment

/**
 * Base of the pager pages (the main screen's tabs and the home sub-pages). [index] is the page's
 * position in its pager. The pager's owner tells a page when it becomes the selected one and when
 * it is left; a page overrides the hooks it needs.
 */
abstract class BaseFragment(val index: Int) : Fragment() {

    /** The page has become the selected one. */
    open fun onFirstShow() {
        onShow()
    }

    /** The page is no longer the selected one. */
    open fun notifyHidden() {
        onHide()
    }

    open fun onShow() {}

    open fun onHide() {}

    /** Brings the page's content back to its top. */
    open fun scrollToTop() {}
}
