// Stand-in for Play Billing's PurchasesUpdatedListener (com.android.billingclient:billing, not served).
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, java.util.List<Purchase> purchases);
}
