/*
 * Lists the drawer rows, each pairing an icon and a title resource with a mutable enabled flag
 * that defaults to false. Enum constants are single instances, so flags set on PREFERENCES or
 * RECOMMEND_FRIEND are shared by every user of the enum.
 */
package selnevia.instagram.video.downloader.photo.view.drawer

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import instagram.video.downloader.story.saver.R

enum class SettingItem(
    @DrawableRes var iconRes: Int,
    @StringRes var titleRes: Int,
    var enabled: Boolean = false
) {
    COLLECTION(R.drawable.ic_setting_collect, R.string.collection), PREFERENCES(
        R.drawable.ic_setting_preferences,
        R.string.my_preferences
    ),
    HELP(R.drawable.ic_setting_how_download, R.string.how_to_download), RECOMMEND_FRIEND(
        R.drawable.ic_setting_reommend_friend, R.string.recommend_friend
    ),
    QA(R.drawable.ic_setting_qa, R.string.qa), FEEDBACK(
        R.drawable.ic_setting_feedback,
        R.string.feedback
    ),
    SETTINGS(R.drawable.ic_setting_set, R.string.settings), LOGOUT(
        R.drawable.ic_setting_logout,
        R.string.log_out
    ),
    DEVELOPER(R.drawable.ic_setting_set, R.string.developer),
    /**
     * LINE has no icon or title; 0 is not a valid resource id.
     */
    LINE(0, 0);
}
