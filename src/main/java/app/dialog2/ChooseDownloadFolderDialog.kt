/*
 * A dialog for picking where downloads go, either the phone ("PHONE") or the SD card ("sdcard").
 * onStart sizes the window, reads the saved choice, shows the matching checkmark and routes three
 * views' clicks to onClick. The row clicks change selectedSite and redraw the checkmarks. Confirm
 * logs an event chosen by source and hands selectedSite to the FolderSelectListener. The field is
 * shared state between onStart, onClick and updateSelectionViews, so onStart must run before any
 * click can read the lateinit views.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import storage.StorageHelper
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger2
import instagram.video.downloader.story.saver.R
import app.coroutines.setDebouncedClickListener
import app.ui.EventLogger

class ChooseDownloadFolderDialog(
    context: Context,
    private val showGuide: Boolean,
    private val callback: FolderSelectListener,
    private val source: String?
) : Dialog(context, R.style.CustomDialog), View.OnClickListener {

    private lateinit var confirmView: AppCompatTextView
    /**
     * Holds the current choice. Only "PHONE" and "sdcard" are set by clicks, but a saved value may
     * be any string.
     */
    private var selectedSite: String = "PHONE"
    private lateinit var choosePhoneView: View
    private lateinit var chooseSDView: View
    private lateinit var selectedPhoneView: AppCompatImageView
    private lateinit var selectedSDView: AppCompatImageView

    init {
        setContentView(R.layout.dialog_choose_download_folder)
    }

    override fun onStart() {
        super.onStart()

        // Touching outside does not close the dialog. The window is 80% of the display width, so a
        // 1080 px screen gives (1080 * 0.8).toInt() = 864 px, and its height wraps the content.
        setCanceledOnTouchOutside(false)
        window?.run {
            val dm = DisplayMetrics()
            this@ChooseDownloadFolderDialog.context.getSystemService(Context.WINDOW_SERVICE)
                    .let { it as WindowManager }.defaultDisplay
                    .getMetrics(dm)
            setLayout((dm.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // 默认选中手机
        selectedSite = StorageHelper.getSavedPath() ?: "PHONE"

        confirmView = findViewById(R.id.confirm_selected_view)
        choosePhoneView = findViewById(R.id.phone_bg_view)
        chooseSDView = findViewById(R.id.sd_bg_view)
        selectedPhoneView = findViewById(R.id.selected_phone_iv)
        selectedSDView = findViewById(R.id.selected_sd_iv)

        // The hint text is made visible only on request. Otherwise it keeps whatever visibility
        // the layout gives it.
        if (showGuide) {
            findViewById<AppCompatTextView>(R.id.guide_where_2_choose_view).visibility = View.VISIBLE
        }

        // The views are looked up just above, so the checkmarks can be drawn from the restored
        // choice before any click arrives.
        updateSelectionViews()

        // This dialog is the listener for both rows and the confirm view, so all three clicks end
        // in onClick.
        choosePhoneView.setDebouncedClickListener(500, this)
        chooseSDView.setDebouncedClickListener(500, this)
        confirmView.setDebouncedClickListener(500, this)
    }

    fun logEventAndDismiss() {
        if (!isShowing) {
            // The event name depends on where the dialog was opened from. A source other than the
            // two known ones, or null, logs nothing.
            val event = when (source) {
                "setting_page" -> "click_site_store_dialog"
                "before_download" -> "show_download_ago_store_dialog"
                else -> null
            }
            event?.let {
                context?.let { ctx ->
                    FirebaseAnalytics.getInstance(ctx).logEvent(it, null)
                    EventLogger.logEvent2(it, null, Logger2)
                }
            }

            com.android.billingclient.api.v_2.m(this)
        }
    }

    /**
     * Any value other than "sdcard", including an unknown saved path, shows the phone checkmark.
     * So a saved value of "/storage/x" displays as phone.
     */
    private fun updateSelectionViews() {
        if (selectedSite == "sdcard") {
            // 选中SD卡
            selectedPhoneView.visibility = View.GONE
            selectedSDView.visibility = View.VISIBLE
        } else {
            // 选中手机
            selectedPhoneView.visibility = View.VISIBLE
            selectedSDView.visibility = View.GONE
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.confirm_selected_view -> {
                // The confirm events carry the chosen site under the "site" key, so a confirm from
                // the settings page on SD logs click_site_store with site=sdcard.
                val event = when (source) {
                    "setting_page" -> "click_site_store"
                    "before_download" -> "click_show_download_ago_store_dialog"
                    else -> null
                }
                event?.let {
                    context?.let { ctx ->
                        val bundle = Bundle().apply { putString("site", selectedSite) }
                        FirebaseAnalytics.getInstance(ctx).logEvent(it, bundle)
                        EventLogger.logEvent2(it, bundle, Logger2)
                    }
                }

                if (isShowing) {
                    com.android.billingclient.api.v_2.d(this)
                }
                // The listener is called with the current choice whether or not the dialog was
                // still showing.
                callback.onFolderSelected(selectedSite)
            }

            R.id.phone_bg_view -> {
                // The guard skips a redraw when the tapped row is already chosen. An unknown saved
                // value is replaced by "PHONE" on the first tap.
                if (selectedSite != "PHONE") {
                    // 选中手机
                    selectedSite = "PHONE"
                    updateSelectionViews()
                }
            }

            R.id.sd_bg_view -> {
                if (selectedSite != "sdcard") {
                    // 选中SD卡
                    selectedSite = "sdcard"
                    updateSelectionViews()
                }
            }
        }
    }
}
