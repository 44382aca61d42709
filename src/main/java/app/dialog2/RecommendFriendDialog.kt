/*
 * Recommend-to-friends dialog with close and confirm buttons, sized to 80% of the screen width; a
 * back press cancels it but an outside tap does not. Showing it clears a stored red-dot flag and
 * posts the new value to a shared holder. Both show and dismiss log an analytics event carrying
 * the from value, through Firebase and through EventLogger.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import app.coroutines.setDebouncedClickListener
import app.core.MainThreadBroadcast as MultiKindHolder
import logging.Logger2
import app.databinding.ImageDialogBaseBinding
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import instagram.video.downloader.story.saver.R

class RecommendFriendDialog(context: Context, val from: String?) : Dialog(context, R.style.CustomDialog) {

    companion object {
        /**
         * Shared by all instances; show posts the current red-dot value here after the preference
         * is cleared.
         */
        val redDotState = MultiKindHolder<Boolean>(22)

        fun hasRedDot(context: Context): Boolean {
            // The default is true, so the red dot shows until this dialog has been shown once.
            return context.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
                .getBoolean("recommend_show_red_dot", true)
        }
    }

    var binding = ImageDialogBaseBinding.inflate(layoutInflater)

    override fun dismiss() {
        super.dismiss()
        context?.run {
            val bundle = Bundle().apply {
                putString("from", from)
            }
            FirebaseAnalytics.getInstance(this).logEvent("recommend_dialog_hide", bundle)
            EventLogger.logEvent("recommend_dialog_hide", bundle, Logger2)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The second argument tells the shared listener type which button fired: 0 for close, 1
        // for confirm.
        binding.ivClose.setDebouncedClickListener(RecommendDialogClickListener(this, 0))
        binding.tvConfirm.setDebouncedClickListener(RecommendDialogClickListener(this, 1))
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            val metrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
            it.setLayout((metrics.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        setCanceledOnTouchOutside(false)
        setCancelable(true)
    }

    override fun show() {
        super.show()
        context?.run {
            getSharedPreferences("common_sp", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("recommend_show_red_dot", false)
                .apply()
            // apply writes to disk asynchronously but updates the in-memory preferences at once,
            // so hasRedDot already reads false here.
            redDotState.postOnHandler(hasRedDot(this))
            val bundle = Bundle().apply {
                putString("from", from)
            }
            FirebaseAnalytics.getInstance(this).logEvent("recommend_dialog_show", bundle)
            EventLogger.logEvent("recommend_dialog_show", bundle, Logger2)
        }
    }
}
