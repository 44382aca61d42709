/*
 * Function object invoked with the chosen options, a free-text extra feature, an issue text and an
 * email. If the first three inputs are all empty, it only shows a prompt toast. Otherwise it
 * dismisses the dialog, logs a SuggestionEvent and enqueues an asynchronous form post built from
 * the inputs and device details. FeedbackCallback receives the result.
 */
package app.dialog2

import android.app.Activity
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.widget.Toast
import logging.Logger2
import app.report.FeedbackReporter
import app.helpers.fixToastOnApi25
import okhttp3.FormBody
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.App
import org.json.JSONArray
import java.util.Locale

class FeedbackSubmitAction(val dialog: FeedbackDialogFragment) : (List<WantInfo>, String, String, String) -> Unit {

    override fun invoke(
        selectList: List<WantInfo>,
        otherFunction: String,
        issueStr: String,
        emailStr: String,
    ) {
        val context: Context? = App.instance
        // The email is not part of this check, so an email on its own still counts as empty
        // feedback.
        if (selectList.isEmpty() && otherFunction.isEmpty() && issueStr.isEmpty()) {
            val errorMsg = context?.getString(R.string.please_write_down_your_feedback_or_suggestion)
            // The toast is skipped when there is no context, the message is empty, or the context
            // is a finishing Activity.
            if (context != null && !errorMsg.isNullOrEmpty() && (context !is Activity || !context.isFinishing)) {
                val t = Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT)
                fixToastOnApi25(t)
            }
        } else {
            // The state-loss variant lets dismissal go through even after the fragment's state has
            // been saved, where a plain dismiss would throw.
            dialog.dismissAllowingStateLoss()
            val legacyEvent = SuggestionEvent(selectList, otherFunction, issueStr)
            Logger2.logEvent(legacyEvent)

            val jsonArr = JSONArray()
            // Only each option's key goes into the array; picking the first two options gives
            // ["WallPager","Ringtone"].
            selectList.forEach { info -> jsonArr.put(info.key) }
            // Posts the feedback as a form response
            FeedbackReporter.apiService.submitForm(
                "https://docs.google.com/forms/u/0/d/e/FORM_ID/formResponse",
                FormBody.Builder()
                    .add("entry.2015546131", "2.13.3")
                    .add("entry.380682879", Build.MODEL)
                    .add("entry.189440420", Locale.getDefault().language)
                    .add("entry.1125198720", Build.VERSION.SDK_INT.toString())
                    .add(
                        "entry.1088024912",
                        (if (context != null) {
                            val telMgrCountryCode = (context.getSystemService(Context.TELEPHONY_SERVICE)
                                    as TelephonyManager).networkCountryIso
                            // The network country is used first. When it is empty, the locale's
                            // country is read instead, and if that read throws, the empty network
                            // value is kept.
                            val isoCountryStr = (if (TextUtils.isEmpty(telMgrCountryCode)) {
                                try {
                                    context.resources.configuration.locale.country
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    telMgrCountryCode
                                }
                            } else {
                                telMgrCountryCode
                            })
                            // Only two-letter codes pass, upper-cased with Locale.US, so "gb"
                            // becomes "GB"; null, empty or other lengths become "??".
                            if (isoCountryStr != null && isoCountryStr.length == 2) {
                                isoCountryStr.uppercase(Locale.US)
                            } else {
                                "??"
                            }
                        } else {
                            "??"
                        })
                    )
                    .add("entry.1447647127", emailStr)
                    .add("entry.730849374", jsonArr.toString())
                    .add("entry.839747518", otherFunction)
                    .add("entry.298014994", issueStr)
                    .build())
                .enqueue(FeedbackCallback(context = context))
        }
    }
}
