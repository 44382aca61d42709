// Stand-in for Play Billing's SkuDetails (com.android.billingclient:billing, not served): a product
// with its type and price.
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku, type, price, priceCurrencyCode;
    private final long priceAmountMicros;

    SkuDetails(String sku, String type, String price, String priceCurrencyCode, long priceAmountMicros) {
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
        this.priceAmountMicros = priceAmountMicros;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }
}
