package reward

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity

/** Makes the dialogs that unlock one use of a feature for a watched reward ad. */
class RewardUnlockManager private constructor() {
    companion object {
        private val shared by lazy { RewardUnlockManager() }

        @JvmStatic
        fun getInstance(): RewardUnlockManager = shared
    }

    /**
     * [action], [from] and [species] go into the dialog's analytics bundle; [onReward] runs once the
     * reward ad has been watched.
     */
    fun createUnlockDialog(
        activity: FragmentActivity,
        action: String,
        from: String,
        species: String,
        @DrawableRes iconRes: Int,
        title: String,
        buttonText: String,
        onReward: () -> Unit,
    ): RewardUnlockDialog {
        val bundle = Bundle().apply {
            putString("action", action)
            putString("from", from)
            putString("species", species)
        }
        return RewardUnlockDialog(activity, bundle, iconRes, title, buttonText, onReward)
    }
}
