package dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Shows dialog fragments in an activity.
 */
object DialogHelper {
    @JvmStatic
    fun show(dialog: DialogFragment, activity: FragmentActivity, tag: String? = null) {
        dialog.show(activity.supportFragmentManager, tag)
    }
}
