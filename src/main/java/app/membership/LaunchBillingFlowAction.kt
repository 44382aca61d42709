package app.membership

import android.os.Bundle
import logging.Logger2
import app.purchase.PurchaseServiceLocator
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import payment.SubmitClickListener
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity

class LaunchBillingFlowAction(val activity: VipGuidActivity) : () -> Unit {

    override fun invoke() {
        val vm = activity.vipViewModel
        val sku = vm.selectedSku
        // With no product selected the tap does nothing: no event and no billing flow.
        if (sku != null) {
            sku.sku.sku.let { productId ->
                activity.pageFromModel?.productId = productId

                val bundle = Bundle()
                bundle.putString("from", activity.pageFrom)
                bundle.putString("product_id", productId)
                FirebaseAnalytics.getInstance(activity).logEvent("vip_subscribe", bundle)
                EventLogger.logEvent("vip_subscribe", bundle, Logger2)

                // sku.sku is the SKU details object; its own sku field is the product id above.
                val skuDetails = sku.sku
                PurchaseServiceLocator.responseCodeHolder.resultCode.value = -2000
                // Without a billing repository the event is logged and the listener's productId
                // set, but no purchase flow opens. The same id is sent as obfuscated account and
                // profile id.
                SubmitClickListener(activity, skuDetails).onClick(null)
            }
        }
    }
}
