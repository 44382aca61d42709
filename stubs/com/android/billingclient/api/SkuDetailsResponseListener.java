// Stand-in for Play Billing's SkuDetailsResponseListener (com.android.billingclient:billing, not served).
package com.android.billingclient.api;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult result, java.util.List<SkuDetails> skuDetails);
}
