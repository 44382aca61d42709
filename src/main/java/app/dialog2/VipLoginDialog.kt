/*
 * Full-screen dialog over an Activity that offers premium as an alternative to logging in.
 * onCreate fills the texts and click handlers. show starts an endlessly pulsing scale animation on
 * the get-now view, and dismiss cancels it. onWindowFocusChanged closes the dialog once the
 * purchase store reports VIP. Because onCreate logs eventType and the row taps read
 * resultCallback, setConfig has to run before the first show.
 */
package app.dialog2

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.LinearInterpolator
import androidx.core.content.res.ResourcesCompat
import app.coroutines.createImageSpanText
import app.coroutines.setDebouncedClickListener
import logging.Logger
import app.purchase.PurchaseServiceLocator
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import instagram.video.downloader.story.saver.R
import app.databinding.ScrollContentBindingBase
import kotlin.jvm.internal.Lambda

/**
 * premiumListener runs after the dialog dismisses itself from a title tap.
 */
class VipLoginDialog(private val activity: Activity, private val premiumListener: Function0<Unit>) : Dialog(activity, R.style.CustomDialog) {

    val binding = ScrollContentBindingBase.inflate(LayoutInflater.from(activity))
    /**
     * Kept so that show can cancel an earlier animation before starting a new one, and so dismiss
     * can stop it. It is null until the first show.
     */
    private var pulseAnimator: ValueAnimator? = null

    /**
     * Main-looper handler used to defer the VIP dismissal out of the focus callback.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Receives a category and a label ("Login" with "Login1" or "Login2") when a row is tapped; it
     * stays null until setConfig is called.
     */
    var resultCallback: Function2<String, String, Unit>? = null
    var eventType = ""
    var sourceName = ""

    /** Sets the event type, the link it is shown for and the login-click callback. */
    fun setConfig(type: String, url: String, callback: (String, String) -> Unit) {
        eventType = type
        sourceName = url
        resultCallback = callback
    }

    /**
     * The pulse repeats forever, so it must be cancelled here or it keeps scaling the view after
     * the dialog closes.
     */
    override fun dismiss() {
        super.dismiss()
        pulseAnimator?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.descriptionText.text = activity.getString(R.string.more_login_issues, activity.getString(R.string.qa))

        // The run block gives return@run a scope to leave if the diamond drawable is missing; in
        // that case the subtitle is left unchanged.
        run {
            val drawable = ResourcesCompat.getDrawable(
                activity.resources, R.drawable.ic_login_diamond, null
            ) ?: return@run
            // Converts 18dp to pixels with rounding: at density 2.75, 18 * 2.75 + 0.5 = 50 pixels.
            val size = (18 * activity.resources.displayMetrics.density + 0.5f).toInt()
            drawable.setBounds(0, 0, size, size)
            val span = ImageSpan(drawable)
            val stringVip = activity.getString(
                R.string.get_premium
            )
            // The template is filled with the premium label and the literal "ImageSpan0"; the
            // diamond span is passed separately to createImageSpanText.
            val fullString = activity.getString(
                R.string.dont_want_login
            ).format(stringVip, "ImageSpan0")


            val spanned = fullString.createImageSpanText(arrayListOf(span))
            // Bolds the first occurrence of the premium label, found by searching fullString.
            val vipIndex = fullString.indexOf(stringVip)
            spanned.setSpan(
                StyleSpan(Typeface.BOLD),
                vipIndex,
                vipIndex + stringVip.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.subtitleText.text = spanned
        }

        // Posting defers the height log until the view has been attached and laid out;
        // contentMaxHeight is passed as 0.
        binding.infoLayout.post {

            Logger.log(DialogHeightLogger(this, 0))
        }

        val context = context

        val keyword01 = context.getString(R.string.cookies_policy)


        val keyword02 = context.getString(R.string.privacy_policy)
        val string = context.getString(R.string.login_policy, keyword01, keyword02)
        val span = SpannableStringBuilder(string)
        // As in LoginInsDialog, the cookie link goes on the leading keyword and the privacy link
        // on the trailing one, which depends on the placeholder order in login_policy.
        span.setSpan(
            VipLoginCookieSpan(this), 0, keyword01.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(LoginInsPrivacySpan(this), string.length - keyword02.length, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.footerText.text = span
        binding.footerText.movementMethod = LinkMovementMethod.getInstance()

        // Both the back icon and the content layout close the dialog.
        binding.backImage.setDebouncedClickListener {
            dismiss()
        }
        binding.contentLayout.setDebouncedClickListener {
            dismiss()
        }
        binding.titleText.setDebouncedClickListener {
            // When resultCallback is set, invoking it returns Unit and the handler stops there.
            // Only when it is null does vipValue become null, so the dialog is dismissed and
            // premiumListener is called.
            val vipValue = resultCallback?.invoke("Login", "Login1")
            if (vipValue == Unit) {
                return@setDebouncedClickListener
            }
            dismiss()
            premiumListener()
        }
        binding.descriptionText.setDebouncedClickListener {
            val context = it.context
            // This uses the same callback gate. Without a callback, the feedback_web address is
            // opened in an external viewer.
            val vipValue = resultCallback?.invoke("Login", "Login2")
            if (vipValue == Unit) {
                return@setDebouncedClickListener
            }
            if (context != null) {
                val url = activity.getString(R.string.feedback_web)
                val safeUrl = url
                (Intent(Intent.ACTION_VIEW,  Uri.parse(safeUrl))).apply {
                    // FLAG_ACTIVITY_NEW_TASK allows the start to work even when the view's context
                    // is not an Activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }.also { context.startActivity(it) }
            }
        }
        context?.let {context ->
            val bundle = Bundle()
            // eventType comes from setConfig, so a config applied after the first show is missing
            // from this event.
            bundle.putString("type", eventType)
            FirebaseAnalytics.getInstance(context).logEvent("login_vip_show2", bundle)
            EventLogger.logEvent("login_vip_show2", bundle, Logger)
        }


    }

    override fun onStart() {
        super.onStart()
        // Each time the dialog starts, its window is stretched to fill the screen in both
        // directions.
        window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Only an explicit true counts, so a LiveData value that is still null is treated as
            // not VIP.
            val isVip = PurchaseServiceLocator.getIssueStore().vipLiveData.value == true
            Logger.log(VipStateLogger(isVip))
            if (isVip) {
                // Dismissal is posted rather than called directly, so it runs after this focus
                // callback has returned.
                mainHandler.post {
                    dismiss()
                }
            }
        }
    }

    override fun show() {
        super.show()
        findViewById<View>(R.id.tvGetNow)?.let {
            view ->
            pulseAnimator?.cancel()

            // Scales between 100% and 105%. Each direction takes 300 ms and REVERSE mode is used,
            // so one grow-and-shrink cycle lasts 600 ms and repeats until cancelled.
            pulseAnimator = ValueAnimator.ofFloat(1f, 1.05f).apply {
                addUpdateListener {
                    val scale = it.animatedValue as Float
                    view.scaleX = scale
                    view.scaleY = scale
                }
                duration = 300
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                start()
            }
        }

    }

    /**
     * Lazy log text for the VIP state read in onWindowFocusChanged.
     */
    private class VipStateLogger(private val isVip: Boolean) : Lambda<Any>(0), Function0<Any> {
        override fun invoke(): Any {
            return "onWindowFocusChanged: isVip: isVip: $isVip"
        }
    }
}
