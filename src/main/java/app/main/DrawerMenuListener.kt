/*
 * Turns a tap on a drawer menu row into an action for the main activity: opening another screen,
 * showing a dialog, or asking the user to confirm logout. The tapped position is compared against
 * SettingItem ordinals, so row positions must follow that enum's order. Every branch except logout
 * ends by closing the start drawer. Logout instead stores its confirm dialog on the shared
 * DrawerController so that a later dismissDialog call can close it.
 */
package app.main

import android.content.Intent
import android.webkit.CookieManager
import androidx.core.view.GravityCompat
import app.dialog2.ConfirmDialog
import app.dialog2.FeedbackDialogFragment
import app.dialog2.RecommendFriendDialog
import dialogs.DialogHelper
import app.data.InsDataRepository
import app.drawer.DrawerCtaListener
import logging.Logger2
import app.ui.EventLogger
import app.topics.dialog.TopicsPreferencesDialog
import com.android.billingclient.api.v_2
import com.google.firebase.analytics.FirebaseAnalytics
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.developer.DeveloperActivity
import selnevia.instagram.video.downloader.photo.ui.guide.GuidePatchActivity
import selnevia.instagram.video.downloader.photo.view.activity.EmptySavedMediaActivity
import selnevia.instagram.video.downloader.photo.view.activity.MySavedMediaActivity
import selnevia.instagram.video.downloader.photo.view.activity.QAActivity
import selnevia.instagram.video.downloader.photo.view.activity.SettingsActivity
import selnevia.instagram.video.downloader.photo.view.drawer.SettingItem
import java.util.regex.Pattern

internal class DrawerMenuListener(
    private val controller: DrawerController,
) : DrawerCtaListener {
    /**
     * An item that matches no SettingItem ordinal runs no branch but still closes the drawer.
     */
    override fun onItemClick(item: Int) {
        val activity = controller.mainActivity
        when (item) {
            SettingItem.COLLECTION.ordinal -> {
                // A failing cookie lookup is treated like having no cookie, which counts as logged
                // out.
                val cookie = try {
                    CookieManager.getInstance().getCookie("https://www.instagram.com/")
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                // matches() must cover the whole cookie string. An empty capture, as in
                // "sessionid=; a=1", counts as logged out. With more than one sessionid, the
                // greedy prefix makes the last one win.
                val sessionidPattern = Pattern.compile(".*sessionid=([^;]*).*")
                var sessionid: String? = null
                if (!cookie.isNullOrEmpty()) {
                    val matcher = sessionidPattern.matcher(cookie)
                    if (matcher.matches()) {
                        sessionid = matcher.group(1)
                    }
                }
                val isInsLogin = !sessionid.isNullOrEmpty()
                val savedResult = InsDataRepository.mySavedResult.value
                // Only a logged-in user whose saved result is still null, or carries code 3305,
                // gets the empty screen. A logged-out user always gets MySavedMediaActivity.
                if (isInsLogin && (savedResult == null || savedResult.code == 3305)) {
                    controller.mainActivity.startActivity(
                        Intent(
                            controller.mainActivity,
                            EmptySavedMediaActivity::class.java
                        )
                    )
                } else {
                    controller.mainActivity.startActivity(
                        Intent(
                            controller.mainActivity,
                            MySavedMediaActivity::class.java
                        )
                    )
                }
            }
            SettingItem.PREFERENCES.ordinal -> {
                // Preferences, recommend and Q&A taps are each reported both to Firebase Analytics
                // and through EventLogger under the same event name.
                FirebaseAnalytics.getInstance(activity).logEvent("setting_click_preferences", null)
                EventLogger.log("setting_click_preferences", null, Logger2)
                v_2.m(TopicsPreferencesDialog(controller.mainActivity, "Setting"))
            }
            SettingItem.HELP.ordinal -> {
               controller.mainActivity.startActivity(
                    Intent(
                        controller.mainActivity,
                        GuidePatchActivity::class.java
                    )
                )
            }
            SettingItem.RECOMMEND_FRIEND.ordinal -> {
                FirebaseAnalytics.getInstance(activity).logEvent("setting_click_recommend", null)
                EventLogger.log("setting_click_recommend", null, Logger2)
                v_2.m(RecommendFriendDialog(controller.mainActivity, "setting"))
            }
            SettingItem.QA.ordinal -> {
                FirebaseAnalytics.getInstance(activity).logEvent("setting_click_qa", null)
                EventLogger.log("setting_click_qa", null, Logger2)
                controller.mainActivity.startActivity(
                    Intent(
                        controller.mainActivity,
                        QAActivity::class.java
                    )
                )
            }
            SettingItem.FEEDBACK.ordinal -> {
                // The feedback dialog is shown through DialogHelper with the activity, while the
                // other dialogs in this listener are passed to v_2.m.
                DialogHelper.show(FeedbackDialogFragment(), controller.mainActivity)
            }
            SettingItem.SETTINGS.ordinal -> {
                controller.mainActivity.startActivity(
                    Intent(
                        controller.mainActivity,
                        SettingsActivity::class.java
                    )
                )
            }
            SettingItem.DEVELOPER.ordinal -> {
                controller.mainActivity.startActivity(
                    Intent(
                        controller.mainActivity,
                        DeveloperActivity::class.java
                    )
                )
            }
            SettingItem.LOGOUT.ordinal -> {
                // Any earlier confirm dialog that is still showing is dismissed before a new one
                // replaces the reference in controller.dialog.
                controller.dismissDialog()
                val message =
                    activity.getString(R.string.exit_app_tips)
                val cancelClickListener = LogoutListener(controller, 0)
                val okClickListener = LogoutListener(controller,  1)
                val confirmDialog = ConfirmDialog(
                    controller.mainActivity,
                    message,
                    controller.mainActivity.getText(R.string.cancel),
                    controller.mainActivity.getText(R.string.confirm)
                )
                // Back press and touches outside the dialog are both allowed to cancel it.
                confirmDialog.setCancelable(true)
                confirmDialog.setCanceledOnTouchOutside(true)
                confirmDialog.cancelListener = cancelClickListener
                confirmDialog.confirmListener = okClickListener
                v_2.m(confirmDialog)
                // Stored after it is handed to v_2.m, so dismissDialog on the controller can find
                // it later.
                controller.dialog = confirmDialog
                // The drawer stays open while the logout confirmation is shown
                return
            }
        }
        // Reached by every branch except logout, which returns early.
        controller.binding.drawerLayout.closeDrawer(GravityCompat.START)
    }
}
