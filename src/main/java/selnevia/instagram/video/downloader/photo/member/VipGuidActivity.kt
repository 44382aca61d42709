/*
 * Shows the VIP purchase page. launchVipPage logs a show event, then shows
 * GooglePayUnavailableDialog instead of opening when the stored billing result code is not 0.
 * Otherwise it records whether the user is already VIP and starts the activity with the source
 * tag. onCreate installs a VipPurchaseTracker as the shared purchase storage, observes VIP status
 * through MemberCenterNavigator, and renders Compose content. finish tells onFinishCallback
 * whether VIP status was gained since launch.
 */
package selnevia.instagram.video.downloader.photo.member

import ads.interstitial.DispatchRunnable
import app.util2.AnalyticsLogger.LogEventMessage
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.android.billingclient.api.v_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ktx.immersionBar
import app.databinding.ComposeBinding
import app.dialog3.GooglePayUnavailableDialog
import instagram.video.downloader.story.saver.R
import logging.Logger
import app.membership.MemberCenterNavigator
import app.membership.VipGuidContent
import app.membership.VipGuidViewModel
import app.purchase.PurchaseServiceLocator
import app.screens.BaseActivity
import app.push.VipPurchaseTracker

class VipGuidActivity : BaseActivity() {

    val vipViewModel: VipGuidViewModel by viewModels()
    /**
     * Created in onCreate and also published through PurchaseServiceLocator.purchaseStorage.
     */
    internal var pageFromModel: VipPurchaseTracker? = null

    override fun finish() {
        super.finish()
        // True only when the user was not VIP at launch and is VIP now; a user already VIP, or a
        // null status, gives false, and a null callback is skipped.
        onFinishCallback?.invoke(isVipAtLaunch == false && PurchaseServiceLocator.vipStatus().isVip.value == true)
    }

    companion object {
        /**
         * These companion fields are process-wide, and each launch overwrites isVipAtLaunch.
         */
        var onFinishCallback: ((vipChanged: Boolean) -> Unit)? = null
        var isVipAtLaunch = false
        fun launchVipPage(context: Context, pageFrom: String?) {
            val bundle = Bundle()
            bundle.putString("from", pageFrom)
            FirebaseAnalytics.getInstance(context).logEvent("vip_show", bundle)
            Logger.d(LogEventMessage("vip_show", bundle))

            // A missing result code becomes -999, so it counts as unavailable, just like any
            // nonzero code.
            if ((PurchaseServiceLocator.responseCodeHolder.resultCode.value ?: -999) != 0) {
                v_2.m(GooglePayUnavailableDialog(context))
                return
            }
            isVipAtLaunch = PurchaseServiceLocator.vipStatus().isVip.value == true
            val acBundle = Bundle()
            acBundle.putString("from", pageFrom)
            FirebaseAnalytics.getInstance(context).logEvent("vip_show", acBundle)
            Logger.d(LogEventMessage("vip_show", acBundle))
            context.startActivity(Intent(context, VipGuidActivity::class.java).apply {
                // Needed because the caller may pass a context that is not an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("page_from", pageFrom)
            })
        }
    }

    lateinit var pageFrom: String
    lateinit var binding: ComposeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vip_guid)
        immersionBar { hideBar(BarHide.FLAG_HIDE_STATUS_BAR) }
        // Posting defers the runnable until the decor view's queue reaches it, after this onCreate
        // returns.
        window.decorView.post(DispatchRunnable(this))
        // A missing extra becomes "", so pageFrom is always initialised for onDestroy.
        pageFrom = intent.getStringExtra("page_from") ?: ""
        pageFromModel = VipPurchaseTracker(pageFrom)
        // Replaces any earlier storage, so the most recently created page's tracker is the one in
        // use.
        PurchaseServiceLocator.purchaseStorage = pageFromModel
        PurchaseServiceLocator.vipStatus().isVip.observe(this, Observer(MemberCenterNavigator(this)))

        // VipGuidContent(this) yields a composable that is invoked inside setContent.
        binding.contentCv.setContent { VipGuidContent(this)() }
    }

    override fun onDestroy() {
        super.onDestroy()
        val bundle = Bundle()
        bundle.putString("FromPage", pageFrom)
        // The source is logged under "FromPage" here, while the show events use "from".
        FirebaseAnalytics.getInstance(this).logEvent("vip_page_close", bundle)
        Logger.d(LogEventMessage("vip_page_close", bundle))
    }


}
