// Stand-in for Play Billing's PurchasesResponseListener (com.android.billingclient:billing, not served).
package com.android.billingclient.api;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult result, java.util.List<Purchase> purchases);
}
