package vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.purchase.PurchaseServiceLocator
import payment.SubmitClickListener

/**
 * The VIP page of the older VipActivity: one row per product the store lists (id and price); a
 * tap opens the store's purchase flow for it. "FromPage" in the arguments names the entry.
 */
open class VipFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view as LinearLayout
        PurchaseServiceLocator.purchaseClient.skuDetails.observe(viewLifecycleOwner) { skus ->
            list.removeAllViews()
            skus?.forEach { sku ->
                list.addView(TextView(list.context).apply {
                    text = "${sku.sku}  ${sku.price}"
                    setPadding(48, 32, 48, 32)
                    setOnClickListener(SubmitClickListener(requireActivity(), sku))
                })
            }
        }
    }
}
