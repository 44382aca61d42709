/*
 * Records the user's choice of a VIP product: stores the tapped bean as the view model's selected
 * SKU and logs a "vip_product" event carrying the page source and product id.
 */
package app.membership

import android.os.Bundle
import logging.Logger2
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity
import selnevia.instagram.video.downloader.photo.member.model.VipSkuWrapBean

class ProductClickAction(val activity: VipGuidActivity) : (VipSkuWrapBean) -> Unit {
    override fun invoke(bean: VipSkuWrapBean) {
        val viewModel = activity.vipViewModel
        val pageFrom = activity.pageFrom
        // LaunchBillingFlowAction reads this field, so the most recently tapped product is the one
        // it tries to buy.
        viewModel.selectedSku = bean
        val productId = bean.sku.sku
        val bundle = Bundle()
        bundle.putString("from", pageFrom)
        bundle.putString("product_id", productId)
        FirebaseAnalytics.getInstance(activity).logEvent("vip_product", bundle)
        EventLogger.logEvent("vip_product", bundle, Logger2)
    }
}
