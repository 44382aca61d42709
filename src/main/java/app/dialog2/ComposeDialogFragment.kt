/*
 * Base DialogFragment that hosts Compose content in a ComposeView, letting subclasses choose
 * outside-tap cancelling, back-key handling and bottom anchoring through abstract hooks. onCreate
 * applies the dialog style, and onCreateView builds the ComposeView whose content wraps the
 * subclass lambda in a DialogLayoutState provider. onViewCreated then reads the hooks to configure
 * the dialog and its window. Callers open it through showDialog.
 */
package app.dialog2

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import instagram.video.downloader.story.saver.R

abstract class ComposeDialogFragment : DialogFragment() {

    abstract fun isCanceledOnTouchOutside(): Boolean
    abstract fun consumesBackKey(): Boolean
    abstract fun isBottomGravity(): Boolean
    abstract fun getContent(): @Composable () -> Unit

    @Composable
    fun ComposeContent() {
        // All content composed here sees this DialogLayoutState.
        CompositionLocalProvider(DialogStateHolder.stateHolder provides DialogLayoutState(0.97619045f, 0)) {
            // getContent() returns a lambda, so the second pair of parentheses invokes it inside
            // the provider scope.
            getContent()()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CustomDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, which ties
            // it to the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ComposeContent()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.run {
            setCanceledOnTouchOutside(isCanceledOnTouchOutside())
            if (consumesBackKey()) {
                setOnKeyListener(BackKeyListener.INSTANCE)
            }
            // Every subclass gets full width and content height; bottom gravity only adds
            // anchoring on top of this layout.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (isBottomGravity()) {
                window?.setGravity(Gravity.BOTTOM)
            }
            window?.setWindowAnimations(R.style.fading_bottom_anim_dialog)
        }
    }

    /** Shows this dialog on the activity's fragment manager, tagged with the class name. */
    fun showDialog(activity: FragmentActivity) {
        show(activity.supportFragmentManager, javaClass.simpleName)
    }

}
