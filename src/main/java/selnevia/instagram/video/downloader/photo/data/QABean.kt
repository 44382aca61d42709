/*
 * Builds the help screen's question-and-answer entries from string resources. getQAList joins five
 * private generators in a fixed order: login, download, security, payment, then support. In each
 * generator only the first bean carries the section heading in qaTitle, and the later ones leave
 * it null. Answers that point users to support go through replaceEmail, which formats the template
 * and makes the address a clickable span. Clicking it logs an analytics event tagged with the
 * bean's key and opens a feedback dialog. All strings are resolved against the passed activity,
 * and the spans keep a reference to it.
 */
package selnevia.instagram.video.downloader.photo.data

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import app.dialog2.FeedbackDialogFragment
import instagram.video.downloader.story.saver.R
import logging.Logger2

/**
 * key labels the entry and is sent as the "type" parameter when that entry's address link is
 * clicked; a non-null qaTitle marks the first entry of a section.
 */
class QABean(
        val key: String,
        val titleStr: CharSequence,
        val contentList: List<CharSequence>,
        val qaTitle: CharSequence? = null)  {
    companion object {
        /**
         * Yields two entries, and only the first carries the download heading.
         */
        private fun genDownloadQA(activity: FragmentActivity): List<QABean> {
            val qaTitle: CharSequence = activity.getString(R.string.issues_download)
            val result = ArrayList<QABean>()

            var key = "download_1_invalid"
            var titleStr: CharSequence = activity.getString(R.string.issues_download_1_issues)
            val contentList = mutableListOf<CharSequence>()
            contentList.add(activity.getString(R.string.issues_download_1_answer_1))
            contentList.add(activity.getString(R.string.issues_download_1_answer_2))

            var value: CharSequence
            var tmpStr = activity.getString(R.string.issues_download_1_answer_3)
            // Passing the key ties any click on this answer's address to "download_1_invalid" in
            // the logged event.
            value = replaceEmail(activity,tmpStr, key)

            contentList.add(value)

            result.add(QABean(
                    key,
                    titleStr,
                    contentList,
                    qaTitle
            )
            )

            // key and titleStr are reused, and this bean omits qaTitle, so it sits under the
            // heading set by the entry before it.
            key = "download_2_advert"
            titleStr= activity.getString(R.string.issues_download_2_issues)

            result.add(QABean(
                    key,
                    titleStr,
                    arrayListOf(
                            activity.getString(R.string.issues_download_2_answer_1),
                            activity.getString(R.string.issues_download_2_answer_2)
                    )
            ))

            return result
        }

        private fun genLoginQA(activity: FragmentActivity): List<QABean> {
            val qaTitle = activity.getString(R.string.issues_login)
            val result = ArrayList<QABean>()

            result.add(QABean(
                    "login_1_need",
                    activity.getString(R.string.issues_login_1_issues),
                    arrayListOf(
                            activity.getString(R.string.issues_login_1_answer_1),
                            activity.getString(R.string.issues_login_1_answer_2),
                            activity.getString(R.string.issues_login_1_answer_3),
                            activity.getString(R.string.issues_login_1_answer_4),
                            activity.getString(R.string.issues_login_1_answer_5)
                    ),
                    qaTitle
            ))

            var key = "login_2_subscription"
            var titleStr: CharSequence = activity.getString(R.string.issues_login_2_issues)
            val contentList = mutableListOf<CharSequence>()

            contentList.add(activity.getString(R.string.issues_login_2_answer_1))
            // "Story" is passed twice as format arguments to the resource string.
            contentList.add(activity.getString(R.string.issues_login_2_answer_2, "Story", "Story"))
            // replaceEmail receives "login_2_subscription" here because key has not yet been
            // reassigned.
            contentList.add(replaceEmail(activity,activity.getString(R.string.issues_login_2_answer_3), key))

            result.add(QABean(
                    key,
                    titleStr,
                    contentList
            )
            )

            // Reassigned after the previous bean was built, so earlier entries keep their own key.
            key = "login_3_error"
            titleStr = activity.getString(R.string.issues_login_3_issues)
            result.add(QABean(
                    key,
                    titleStr,
                    arrayListOf(
                            replaceEmail(activity,activity.getString(R.string.issues_login_3_answer_1), key)
                    )
            )
            )


            return result
        }

        /**
         * Formats the template with the support e-mail address and makes that address clickable.
         */
        private fun replaceEmail(activity: FragmentActivity, template: String, key: String): CharSequence {

            // The same string is both the format argument and the text searched for the span, so
            // the two must stay identical.
            val emailStr =  "help@contact.example"
            // The template must contain a placeholder that receives the address, because the span
            // range comes from indexOf, which gives -1 when the address is absent, and setSpan
            // rejects that range.
            val content  = template.format(emailStr)
            val ss = SpannableString(content)

            val clickableSpan = object : ClickableSpan() {
                // Runs each time the address text is tapped.
                override fun onClick(widget: View) {
                    Logger2.log { "replaceEmail onClick: " }

                    val params = Bundle()
                    params.putString("type", key)
                    activity?.let {
                        // The same event name and bundle go to Firebase Analytics and through
                        // EventLogger.
                        FirebaseAnalytics.getInstance(it).logEvent("qa_click_email", params)
                        EventLogger.logEvent("qa_click_email", params, Logger2)

                    }
                    // A new dialog instance is created on every click and shown with the activity
                    // captured when the list was built.
                    FeedbackDialogFragment().showDialog(activity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // super applies the link color and underline, and the color is then
                    // overridden, so the underline stays.
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#416BE0")
                }
            }

            // Only the first occurrence is spanned. For example, if the address starts at index 9
            // and is n characters long, the span covers 9 to 9+n, and exclusive ends keep text
            // inserted at either edge out of the link.
            ss.setSpan(clickableSpan, content.indexOf(emailStr), content.indexOf(emailStr) + emailStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return ss
        }

        private fun genPaymentQA(activity: FragmentActivity): List<QABean> {
            val qaTitle: CharSequence = activity.getString(R.string.issues_payment)

            val result = ArrayList<QABean>()

            // var, because it is reassigned for the second payment entry.
            var key = "payment_1_advert"
            result.add(QABean(
                    key,
                    activity.getString(R.string.issues_payment_1_issues),
                    arrayListOf(
                            activity.getString(R.string.issues_payment_1_answer_1),
                            activity.getString(R.string.issues_payment_1_answer_2),
                            activity.getString(R.string.issues_payment_1_answer_3),
                            replaceEmail(activity,activity.getString(R.string.issues_payment_1_answer_4), key)
                    ),
                    qaTitle
            ))

            var titleStr = activity.getString(R.string.issues_payment_2_issues)
            key = "payment_2_cancel"
            result.add(QABean(
                    key,
                    titleStr,
                    arrayListOf(
                            replaceEmail(
                                activity,
                                activity.getString(R.string.issues_payment_2_answer_1),
                                key
                        )
                    )
            )
            )


            return result
        }

        private fun genSecurityQA(activity: FragmentActivity): List<QABean> {
            val qaTitle: CharSequence = activity.getString(R.string.issues_privacy)

            val result = ArrayList<QABean>()

            result.add(QABean(
                    "security_1_trust",
                    activity.getString(R.string.issues_security_1_issues),
                    arrayListOf(
                            activity.getString(R.string.issues_security_1_answer_1)
                    ),
                    qaTitle
            ))

            result.add(QABean(
                    "security_2_tip",
                    activity.getString(R.string.issues_security_2_issues),
                    arrayListOf(
                            activity.getString(R.string.issues_security_2_answer_1, "Android 6.0; Nexus 5"),
                            activity.getString(R.string.issues_security_2_answer_2),
                            activity.getString(R.string.issues_security_2_answer_3)
                    )
            ))

            return result
        }

        private fun genSupportQA(activity: FragmentActivity): List<QABean> {
            val qaTitle: CharSequence = activity.getString(R.string.issues_support)

            val result = ArrayList<QABean>()

            val key = "support_1_submit"
            result.add(QABean(
                    key,
                    activity.getString(R.string.issues_support_1_issues),
                    arrayListOf(
                            replaceEmail(activity,activity.getString(R.string.issues_support_1_answer_1), key)
                    ),
                    qaTitle
            ))

            return result
        }



        /**
         * Call order sets the display order: 3 login, 2 download, 2 security, 2 payment and 1
         * support, giving 10 beans. Every call rebuilds all strings and spans.
         */
        fun getQAList(activity: FragmentActivity): ArrayList<QABean> {
            val result = arrayListOf<QABean>()
            result.addAll(genLoginQA(activity))
            result.addAll(genDownloadQA(activity))
            result.addAll(genSecurityQA(activity))
            result.addAll(genPaymentQA(activity))
            result.addAll(genSupportQA(activity))
            return result

        }
    }
}
