/*
 * Open bottom sheet that stores two strings and a two-string callback, all set through setConfig.
 * On every start it forces the sheet fully expanded and the window to fill the screen. The fields
 * are @JvmField, so Java callers see plain fields.
 */
package app.dialog2

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import instagram.video.downloader.story.saver.R

open class ExpandableBottomSheetDialog(context: Context) : BottomSheetDialog(context, R.style.BottomDialog){

    @JvmField var primaryText: String = ""
    @JvmField var secondaryText: String = ""
    @JvmField var onResult: ((String, String) -> Unit)? = null

    /** Sets the event type, the link it is shown for and the login-click callback. */
    fun setConfig(type: String, url: String, onResult: (String, String) -> Unit) {
        primaryText = type
        secondaryText = url
        this.onResult = onResult
    }

    override fun onStart() {
        super.onStart()
        // design_bottom_sheet is the Material sheet container. If it is not found, the sheet state
        // is left unchanged.
        val sheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (sheet != null) {
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
