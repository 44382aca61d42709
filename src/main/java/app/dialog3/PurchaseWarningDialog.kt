/*
 * Shows a subscription-status dialog chosen from an EntitlementsBean. Account hold and grace
 * period both show the payment-failed picture and title, and a valid subscription shows a
 * recovered message. The layout is set in init, the texts and the OK listener are filled in
 * onCreate, and onStart widens the window to 90% of the screen.
 */
package app.dialog3

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.synerix.android.purchase.data.EntitlementsBean
import instagram.video.downloader.story.saver.R

class PurchaseWarningDialog(context: Context, val entitlements: EntitlementsBean) :
    Dialog(
        context,
        R.style.CustomDialog
    ) {

    init {
        setContentView(R.layout.purchase_warning_dialog)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Any failure to start the view intent, such as no app that can open the URL, is caught and
     * only printed.
     */
    fun openUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tvDesc1 = findViewById<TextView>(R.id.tvDesc1)
        val tvDesc2 = findViewById<TextView>(R.id.tvDesc2)
        val tvTopTitle = findViewById<TextView>(R.id.tvTopTitle)
        val ivTopPic = findViewById<ImageView>(R.id.ivTopPic)
        val tvOK = findViewById<View>(R.id.tvOk)

        // Account hold is checked before grace period, so it wins if both hold. If none of the
        // three states match, the texts stay as laid out and OK gets no listener.
        if (entitlements.isAccountHold()) {
            ivTopPic.setImageResource(R.mipmap.top_pic_pay_failed)
            tvTopTitle.setText(R.string.premium_payment_failed)
            tvDesc1.setText(R.string.desc_account_hold)
            tvDesc2.setText(R.string.desc_fix_payment)
            // Each state passes its own code to PaymentActionListener: 0 for hold, 1 for grace, 2
            // for valid.
            tvOK.setOnClickListener(PaymentActionListener(this, 0))
        } else if (entitlements.isInGracePeriod()) {
            ivTopPic.setImageResource(R.mipmap.top_pic_pay_failed)
            tvTopTitle.setText(R.string.premium_payment_failed)
            // Counts whole days left, truncated by integer division: 3.5 days remaining is
            // 302,400,000 ms / 86,400,000 ms = 3.
            val graceDays =
                (entitlements.getExpires_date_ms() - System.currentTimeMillis()) / (3600L * 1000L * 24L)
            tvDesc1.setText(context.resources.getString(R.string.desc_grace_period, graceDays))
            tvDesc2.setText(R.string.desc_fix_payment)
            tvOK.setOnClickListener(PaymentActionListener(this, 1))
        } else if (entitlements.isValid()) {
            ivTopPic.setImageResource(R.mipmap.top_pic_pay_succeed)
            tvTopTitle.setText(R.string.congratulations)
            tvDesc1.setText(R.string.subscription_recovered)
            tvDesc2.visibility = View.GONE
            tvOK.setOnClickListener(PaymentActionListener(this, 2))
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window
        window?.let {
            // On a 1080 px wide screen the dialog becomes 972 px wide, and its height fits its
            // content.
            val width = context.resources.displayMetrics.widthPixels
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.setLayout((width * 0.9).toInt(), height)
        }
    }

}
