/*
 * Bottom-anchored feedback dialog that cancels on outside taps and leaves the back key alone. It
 * renders FeedbackScreen with three preset feature options and passes it actions that close the
 * dialog or submit the feedback.
 */
package app.dialog2

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.MutableStateFlow
import instagram.video.downloader.story.saver.R

class FeedbackDialogFragment : ComposeDialogFragment() {

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun consumesBackKey(): Boolean {
        return false
    }

    override fun isBottomGravity(): Boolean {
        return true
    }

    val functions = arrayListOf(
        WantInfo("WallPager", R.string.feedback_function_wallpaper),
        WantInfo("Ringtone",  R.string.feedback_function_ringtone),
        WantInfo("DarkMode",  R.string.feedback_function_darkmode),
    )

    /**
     * Starts as an empty list and is passed to FeedbackScreen next to the fixed options, which are
     * not copied into it here.
     */
    val functionsState: MutableStateFlow<ArrayList<WantInfo>> = MutableStateFlow(ArrayList<WantInfo>())

    override fun getContent(): @Composable () -> Unit {
        return {
            FeedbackScreen(
                functions = functions,
                functionsState = functionsState,
                dismissAction = DismissDialogAction(dialog = this),
                submitAction = FeedbackSubmitAction(dialog = this),
            )
        }
    }
}
