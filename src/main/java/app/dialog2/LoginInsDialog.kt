/*
 * Builds the Instagram login bottom sheet. In onCreate it sets the bound layout, renders the HTML
 * notice and turns the policy sentence into two clickable spans. The cookie span covers the start
 * of the formatted sentence and the privacy span covers its end, so both depend on login_policy
 * putting the cookie keyword first and the privacy keyword last. Tapping the login area dismisses
 * the sheet, and the underlined "why login" text opens the privacy page for the current language.
 * Each onCreate logs a login_show event whose type is primaryText.
 */
package app.dialog2

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import app.coroutines.setDebouncedClickListener
import app.language.LanguageManager
import logging.Logger
import app.ui.EventLogger
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity
import com.google.firebase.analytics.FirebaseAnalytics
import instagram.video.downloader.story.saver.R
import app.databinding.LoginContentBinding

class LoginInsDialog(val mContext: Context) : ExpandableBottomSheetDialog(mContext) {

    val binding = LoginContentBinding.inflate(LayoutInflater.from(mContext))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvMessage3.text = Html.fromHtml(context.getString(R.string.website_is_ins_official))
        val flLoginIns = findViewById<View>(R.id.flLoginIns)
        flLoginIns?.setDebouncedClickListener {
            dismiss()
        }

        val keyWord01 = context.getString(R.string.cookies_policy)

        val keyWord02 = context.getString(R.string.privacy_policy)
        val string = context.getString(R.string.login_policy, keyWord01, keyWord02)
        val span = SpannableStringBuilder(string)
        // The range starts at 0: with a 14-character cookie keyword it marks characters 0 to 14 of
        // the formatted sentence.
        span.setSpan(LoginInsCookieSpan(this), 0, keyWord01.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // This range is counted back from the end: in a 60-character sentence with a 14-character
        // privacy keyword it covers 46 to 60.
        span.setSpan(
            LoginInsPrivacySpan(this),
            string.length - keyWord02.length,
            string.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvPrivacyPolicy.text = span
        // LinkMovementMethod is required so that taps on the spans reach their onClick handlers.
        binding.tvPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()

        binding.tvWhyLogin.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvWhyLogin.setDebouncedClickListener {
            val context = it.context ?: return@setDebouncedClickListener
            val intent = Intent(context, WebViewActivity::class.java).apply {
                // Same language-to-page choice as LoginInsPrivacySpan, but started from the tapped
                // view's context.
                putExtra(
                    "URL", when (LanguageManager.currentLanguage() ?: "") {
                        "Español" -> "https://legal.example/clause/es/ins2_es_privacy_policy.html"
                        "Português" -> "https://legal.example/clause/pt/ins2_pt_privacy_policy.html"
                        else -> "https://legal.example/clause/default/ins2_privacy_policy.html"
                    }
                )
            }
            context.startActivity(intent)
        }

        context?.let {context ->
            val bundle = Bundle()
            // The type value is primaryText, inherited from ExpandableBottomSheetDialog.
            bundle.putString("type", primaryText)

            FirebaseAnalytics.getInstance(context).logEvent("login_show", bundle)
            EventLogger.logEvent("login_show", bundle, Logger)
        }
    }
}
