package com.synerix.android.purchase.data;

/** One entitlement as the purchase server reports it (read by Gson from its JSON fields). */
public class EntitlementsBean {
    public String product_identifier;
    public int payment_state;
    public long expires_date_ms;
    public boolean is_valid;
    public boolean is_in_grace_period;
    public boolean is_account_hold;

    public long getExpires_date_ms() {
        return expires_date_ms;
    }

    public boolean isValid() {
        return is_valid;
    }

    public boolean isInGracePeriod() {
        return is_in_grace_period;
    }

    public boolean isAccountHold() {
        return is_account_hold;
    }

    @Override
    public String toString() {
        return "EntitlementsBean(" + product_identifier + ", valid=" + is_valid + ", expires=" + expires_date_ms + ")";
    }
}
