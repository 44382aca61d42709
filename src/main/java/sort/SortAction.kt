package sort

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import instagram.video.downloader.story.saver.R

/** Opens the sort choice (current one [sortBy] marked); the chosen order goes to [onSorted]. */
class SortAction(val activity: Activity, val onSorted: (Int) -> Unit, val sortBy: Int) : () -> Unit {
    override fun invoke() {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setSingleChoiceItems(
                arrayOf(activity.getString(R.string.sort_newest), activity.getString(R.string.sort_oldest)),
                sortBy
            ) { dialog, which ->
                dialog.dismiss()
                if (which != sortBy) onSorted(which)
            }
            .show()
    }
}
