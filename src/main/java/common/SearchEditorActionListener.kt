package common

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import selnevia.instagram.video.downloader.photo.view.activity.SearchActivity

/**
 * The search key of the keyboard (or Enter) on the search screen's field: searches its text and
 * hides the keyboard.
 */
class SearchEditorActionListener(private val activity: SearchActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && event?.keyCode != KeyEvent.KEYCODE_ENTER) {
            return false
        }
        if (event != null && event.action != KeyEvent.ACTION_DOWN) {
            return true
        }
        activity.binding?.viewModel?.search(v.text.toString())
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(v.windowToken, 0)
        return true
    }
}
