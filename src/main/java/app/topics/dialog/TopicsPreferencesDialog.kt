/*
 * Shows a dialog for picking topics, at seven eighths of the screen width. When a selection is
 * confirmed, the chosen types are saved through TopicsManager on the IO dispatcher, and a confirm
 * event is logged with their ids joined by underscores. Showing the dialog clears the red-dot
 * preference and refreshes the dot, and each show, confirm and dismiss logs an event tagged with
 * source.
 */
package app.topics.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers

import app.databinding.TopicsSelectedBinding
import app.coroutines.setDebouncedClickListener
import logging.Logger2
import app.topics.TopicsManager
import app.ui.EventLogger

import com.android.billingclient.api.v_2
import com.google.firebase.analytics.FirebaseAnalytics

import instagram.video.downloader.story.saver.R

import kotlinx.coroutines.launch

class TopicsPreferencesDialog(context: Context, val source: String) : Dialog(context, R.style.CustomDialog) {
    lateinit var binding: TopicsSelectedBinding

    init {
        binding = TopicsSelectedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivIcon.setDebouncedClickListener {
            dismiss()
        }
        binding.topicsSelected.loadTopics {
            // GlobalScope is not tied to the dialog, so the save keeps running after the dialog is
            // dismissed.
            GlobalScope.launch(Dispatchers.IO) {
                val topicsManger = TopicsManager.instance
                topicsManger.selectTypes(context, it)
            }
            val params = Bundle()
            params.putString("from", source)
            var selectTexts = ""
            // Joins the ids with underscores and no trailing one: ids a, b and c give "a_b_c", and
            // an empty selection gives "".
            it.forEachIndexed { index, topicsType ->
                selectTexts +=  if (index == it.size - 1) {
                    topicsType.id
                } else {
                    "${topicsType.id}_"
                }
            }
            params.putString("type", selectTexts)
            context?.let {
                FirebaseAnalytics.getInstance(it).logEvent("discover_type_confirm", params)
                EventLogger.logEvent("discover_type_confirm", params, Logger2)
            }
            v_2.d(this@TopicsPreferencesDialog)
        }
    }

    /**
     * The hide event is logged on every dismiss, whether it comes from the close icon or from a
     * cancel.
     */
    override fun dismiss() {
        super.dismiss()
        val context = context
        val params = Bundle()
        params.putString("from", source)
        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent("discover_type_dialog_hide", params)
            EventLogger.logEvent("discover_type_dialog_hide", params, Logger2)
        }
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            val context = context
            val mDisplayMetrics = DisplayMetrics()
            val mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            mWindowManager.defaultDisplay.getMetrics(mDisplayMetrics)
            // Integer arithmetic rounds down, so a width of 1080 pixels gives 945.
            val dm = mDisplayMetrics.widthPixels * 7 / 8
            it.setLayout(dm, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Touches outside the dialog do not close it, but the back key still cancels it.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
    }

    override fun show() {
        super.show()
        val topicsManger = TopicsManager.instance
        // apply() writes the false flag to disk in the background, without blocking this call.
        context.getSharedPreferences("common_sp", Context.MODE_PRIVATE).edit().putBoolean("topics_show_red_dot", false).apply()
        topicsManger.refreshRedDot(context)
        val params = Bundle()
        params.putString("from", source)
        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent("discover_type_dialog_show", params)
            EventLogger.logEvent("discover_type_dialog_show", params, Logger2)
        }
        topicsManger.isRefreshing = true
    }
}
