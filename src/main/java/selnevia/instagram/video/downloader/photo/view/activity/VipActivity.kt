/*
 * Shows a VIP purchase page in a single fragment container, and start is the way to open it. start
 * opens this activity only when the billing result code is 0, and it first logs a "vip_show" event
 * to Firebase and to Logger. onCreate then picks RegionalVipFragment or VipFragment and hands it
 * the same FromPage value.
 */
package selnevia.instagram.video.downloader.photo.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.commit

import com.google.firebase.analytics.FirebaseAnalytics

import app.util2.AnalyticsLogger.LogEventMessage as AnalyticsEvent

import app.purchase.PurchaseServiceLocator as BillingManager

import com.android.billingclient.api.v_2

import instagram.video.downloader.story.saver.R

import java.util.Locale

import app.screens.BaseActivity

import vip.RegionalVipFragment
import vip.VipFragment

import app.dialog3.GooglePayUnavailableDialog

import logging.Logger

class VipActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vip_activity)
        // On recreation the fragment manager restores the existing page, so a new one is only
        // added on first creation.
        if (savedInstanceState == null) {
            val fromPage = intent.getStringExtra("FromPage")
            supportFragmentManager.commit {
                replace(
                    // India and the "dev_test" entry get their own VIP page
                    R.id.container, when {
                        // The country comes from the default locale, so a locale such as en_IN
                        // yields "IN" and picks the regional page even without the dev_test value.
                        TextUtils.equals(Locale.getDefault().country, "IN")
                                || "dev_test" == fromPage -> {
                            RegionalVipFragment().apply {
                                arguments = Bundle().apply {
                                    putString("FromPage", fromPage)
                                }
                            }
                        }
                        else -> {
                            VipFragment().apply {
                                arguments = Bundle().apply {
                                    putString("FromPage", fromPage)
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    companion object {
        fun start(context: Context, fromPage: String?) {
            // When billing is not ready, the Google Pay unavailable dialog shows instead, and
            // neither the event is logged nor this screen opened from here.
            if (BillingManager.responseCodeHolder.resultCode.value != 0) {
                v_2.m(GooglePayUnavailableDialog(context))
                return
            }
            // The event bundle stores the page under "from", while the intent uses "FromPage".
            val data = Bundle().apply {
                putString("from", fromPage)
            }
            FirebaseAnalytics.getInstance(context)
                .logEvent("vip_show", data)
            // The same bundle goes to both Firebase and Logger, so both record identical data.
            Logger.log(AnalyticsEvent("vip_show", data))
            val intent = Intent(context, VipActivity::class.java).apply {
                putExtra("FromPage", fromPage)
            }
            context.startActivity(intent)
        }
    }

}
