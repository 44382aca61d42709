/*
 * Offers to continue a purchase for the product named by the "sku" extra, which is looked up in
 * the current SKU details. The continue button submits that product, and PayStateObserver follows
 * the shared billing result code while this screen lives. onDestroy writes -2000 back into that
 * code.
 */
package selnevia.instagram.video.downloader.photo.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.purchase.PurchaseServiceLocator as BillingManager

import web.CloseClickListener

import payment.SubmitClickListener

import instagram.video.downloader.story.saver.R

import app.screens.BaseActivity

import observers.PayStateObserver

class ContinuePayActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_continue_pay)

        findViewById<ImageView>(R.id.ivClose).setOnClickListener(CloseClickListener(this, 0))

        val skuId = intent.getStringExtra("sku")
        val skuDetail =
            BillingManager.purchaseClient.skuDetails.value?.find { skuDetails ->
                skuDetails.sku == skuId
            }

        // A missing extra, a null list or no match all end the screen here, before the continue
        // button or the observer are set up.
        if (skuDetail == null) {
            finish()
            return
        }

        findViewById<TextView>(R.id.tvContinue).setOnClickListener(
            SubmitClickListener(this, skuDetail))

        BillingManager.analyticsStore.resultCode.observe(this, PayStateObserver(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        BillingManager.analyticsStore.resultCode.value = -2000
    }

    override fun onResume() {
        super.onResume()
        // Keep the navigation bar hidden while this screen is shown
        window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
}
